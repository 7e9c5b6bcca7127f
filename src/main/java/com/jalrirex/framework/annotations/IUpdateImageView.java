/*
 * Exposes a width and a height as two integer getters.
 */
package com.jalrirex.framework.annotations;

public interface IUpdateImageView {
    int getW();

    int getH();
}

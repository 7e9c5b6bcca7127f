/*
 * Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar), which is not on Maven Central:
 * the change listener of the range seek bar, as the app's filter drawer uses it.
 */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}

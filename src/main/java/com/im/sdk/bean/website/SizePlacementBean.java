/*
 * Screen string plus integer width and height, both 0 until set.
 */
package com.im.sdk.bean.website;

public class SizePlacementBean {
    public String screen;
    public int width;
    public int height;
}

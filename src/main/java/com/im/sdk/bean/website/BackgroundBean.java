/*
 * Public-field holder for background colors, image, border size and corner radius.
 */
package com.im.sdk.bean.website;

public class BackgroundBean {
    public String back_color;
    public String back_image;
    public String border_color;
    public int border_size;
    public int radius;
}

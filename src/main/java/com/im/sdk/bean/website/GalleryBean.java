/*
 * One gallery entry: integer type, image and text strings, a font, integer x/y position and
 * orientation, all 0 or null until set.
 */
package com.im.sdk.bean.website;

public class GalleryBean {
    public int type;
    public String image;
    public String text;
    /**
     * FontBean has no toString, so this field appears in toString as the default Object form, or
     * null.
     */
    public FontBean font;
    public int pos_x;
    public int pos_y;
    public int orientation;

    @Override
    public String toString() {
        return "GalleryBean{" +
                "type=" + type +
                ", image='" + image + '\'' +
                ", text='" + text + '\'' +
                ", font=" + font +
                ", pos_x=" + pos_x +
                ", pos_y=" + pos_y +
                ", orientation=" + orientation +
                '}';
    }
}

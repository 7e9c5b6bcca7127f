package com.luck.picture.lib.config;

/**
 * Stand-in for com.luck.picture.lib's PictureMimeType (PictureSelector, not served by Maven Central): the kinds
 * of media the gallery offers.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}

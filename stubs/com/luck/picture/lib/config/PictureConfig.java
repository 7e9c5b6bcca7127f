package com.luck.picture.lib.config;

/**
 * Stand-in for com.luck.picture.lib's PictureConfig (PictureSelector, not served by Maven Central): the
 * constants the app passes to the picker and reads back from its result.
 */
public final class PictureConfig {
    /** single pick */
    public static final int SINGLE = 1;
    /** multiple pick */
    public static final int MULTIPLE = 2;
    /** the request code the library proposes for a pick */
    public static final int CHOOSE_REQUEST = 188;
    /** the result extra: an ArrayList of LocalMedia */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}

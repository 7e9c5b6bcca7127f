package com.lzy.imagepicker;

/**
 * Stand-in for the image picker library com.lzy.imagepicker (ImagePicker, not served by Maven Central):
 * the picker's settings that the app sets (ImagePickerUtil) and its grid screen reads.
 */
public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean crop;
    private boolean showCamera;
    private boolean multiMode;
    private int selectLimit = 1;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    // issue 14 / 14P: the multi-pick of the publish screen (AddShowPhotoActivity keeps the picked images here;
    // PublishZFStyleFragment reads and clears them)
    private final java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> selectedImages = new java.util.ArrayList<>();

    /** the images picked so far, in the order they were picked */
    public java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /** forgets the picked images */
    public void clear() {
        selectedImages.clear();
    }
}

package com.jalrirex.util;

import com.lzy.imagepicker.ImagePicker;

/**
 * 图片选择器（com.lzy.imagepicker）的设置
 */
public final class ImagePickerUtil {

    private ImagePickerUtil() {
    }

    /** 一次选择的设置：设好后 apply() 交给 ImagePicker */
    public static final class Initialization {
        private boolean crop;
        private boolean showCamera;
        private boolean multiMode;
        private int selectLimit = 1;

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

        public void apply() {
            ImagePicker picker = ImagePicker.getInstance();
            picker.setCrop(crop);
            picker.setShowCamera(showCamera);
            picker.setMultiMode(multiMode);
            picker.setSelectLimit(selectLimit);
        }
    }
}

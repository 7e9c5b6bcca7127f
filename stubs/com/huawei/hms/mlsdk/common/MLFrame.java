/* Stand-in for the Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-cloud, Huawei Maven repository, not on Maven Central): only the members the app calls. */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/** An image to analyse */
public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap readBitmap() {
        return bitmap;
    }

    public static class Creator {
        private Bitmap bitmap;

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            return new MLFrame(bitmap);
        }
    }
}

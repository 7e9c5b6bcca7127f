/*
 * Crop task whose region is rescaled by scale when it is built, while the bitmap is used as given.
 */
package image.crop;

import android.graphics.Bitmap;

public class ScaledCropTask extends CropTask {
    public ScaledCropTask(CropInfo cropInfo, Bitmap bitmap, float scale) {
        super(cropInfo.scale(scale), bitmap);
    }
}

/*
 * Pairs a cropped bitmap with its status. failure gives a null bitmap with
 * FAILURE_GESTURE_IN_PROCESS, and there is no error factory here.
 */
package image.crop;

import android.graphics.Bitmap;

public class CropResult {
    public final Bitmap bitmap;
    public final CropStatus status;
    public CropResult(Bitmap bitmap, CropStatus status) {
        this.bitmap = bitmap;
        this.status = status;
    }

    public static CropResult failure() {
        return new CropResult(null, CropStatus.FAILURE_GESTURE_IN_PROCESS);
    }

    public static CropResult success(Bitmap bitmap) {
        return new CropResult(bitmap, CropStatus.SUCCESS);
    }


}

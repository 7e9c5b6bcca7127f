/*
 * Holds a bitmap and the region to cut from it. crop logs both and then delegates to
 * BitmapCropper.crop.
 */
package image.crop;

import android.graphics.Bitmap;
import android.util.Log;

public class CropTask {
    public final CropInfo cropInfo;
    public final Bitmap bitmap;

    public CropTask(CropInfo cropInfo, Bitmap bitmap) {
        this.cropInfo = cropInfo;
        this.bitmap = bitmap;
    }

    public Bitmap crop() throws IllegalArgumentException{
        // A null bitmap throws NullPointerException here, before any cropping.
        Log.i("Cropper", "cropinfo: "+cropInfo + ", bitmap: " + bitmap.getWidth()+", "+ bitmap.getHeight());
        return BitmapCropper.crop(bitmap, cropInfo);
    }
}

/*
 * Cuts a region out of a bitmap in one of two ways, chosen by CropInfo.addPadding: as a plain
 * sub-bitmap, or centred on a square background filled with the padding colour.
 */
package image.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BitmapCropper {

    /**
     * 添加补白
     *
     * @param originSouce 裁剪源图片
     * @param cropInfo    裁剪信息
     */
    public static Bitmap cropWithPadding(Bitmap originSouce, CropInfo cropInfo, int backgroundColor) throws OutOfMemoryError {
        if (originSouce == null) {
            return null;
        }

        Bitmap result = null;
        try {
            // The output is a square whose side fits the padded region in both directions. Width
            // 100, height 60, horizontal padding 10 and vertical padding 20 give max(120, 100) =
            // 120, and the region is drawn at (10, 30)-(110, 90).
            int width = Math.max(cropInfo.width + cropInfo.horizontalPadding * 2, cropInfo.height + cropInfo.verticalPadding * 2);
            result = Bitmap.createBitmap(width, width, originSouce.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawColor(backgroundColor);
            Rect destinationRect = new Rect((width - cropInfo.width) / 2, (width - cropInfo.height) / 2,
                    (width - cropInfo.width) / 2 + cropInfo.width, (width - cropInfo.height) / 2 + cropInfo.height);
            Rect sourceRect = new Rect(cropInfo.x, cropInfo.y, (cropInfo.x + cropInfo.width), (cropInfo.y + cropInfo.height));
            canvas.drawBitmap(originSouce, sourceRect, destinationRect, null);
        } catch (OutOfMemoryError memoryError) {
            if (result != null && !result.isRecycled()) {
                result.recycle();
            }
            throw memoryError;
        }
        return result;
    }

    public static Bitmap crop(Bitmap originSouce, CropInfo cropInfo) throws OutOfMemoryError,
            IllegalArgumentException {
        if (!cropInfo.addPadding) {
            // Negative origins are clamped to 0 and the size is cut to what remains in the source,
            // but width and height are not reduced by the clamped amount. Sizes of zero or less
            // still make Bitmap.createBitmap throw IllegalArgumentException.
            int minX = Math.max(0, cropInfo.x);
            int minY = Math.max(0, cropInfo.y);
            int width = originSouce.getWidth();
            int height = originSouce.getHeight();
            return Bitmap.createBitmap(originSouce, minX, minY, Math.min(width - minX, cropInfo.width),  Math.min(height - minY, cropInfo.height));
        } else {
            return cropWithPadding(originSouce, cropInfo, cropInfo.backgroundColor);
        }
    }
}

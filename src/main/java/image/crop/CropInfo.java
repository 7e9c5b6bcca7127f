/*
 * Immutable description of a crop region in source pixels, plus padding and background colour,
 * which BitmapCropper consumes. Factories build one that covers a whole bitmap or a Rect, and
 * scale maps it onto a bitmap of another resolution.
 */
package image.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class CropInfo {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final boolean addPadding;
    public final int verticalPadding;
    public final int horizontalPadding;

    public final int backgroundColor;

    /**
     * Takes horizontal padding before vertical padding, the reverse of the field order.
     */
    public CropInfo(int x, int y, int width, int height, boolean addPadding, int horizontalPadding, int verticalPadding, int backgroundColor) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.addPadding = addPadding;
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
        this.backgroundColor = backgroundColor;
    }

    public static CropInfo fromBitmap(Bitmap bitmap, boolean addPadding, int horizontalPadding, int verticalPadding, int backgroundColor) {
        return new CropInfo(0, 0, bitmap.getWidth(), bitmap.getHeight(), addPadding, horizontalPadding, verticalPadding, backgroundColor);
    }

    public static CropInfo fromRect(Rect rect, boolean addPadding, int horizontalPadding, int verticalPadding, int backgroundColor) {
        return new CropInfo(rect.left, rect.top, rect.width(), rect.height(), addPadding, horizontalPadding, verticalPadding, backgroundColor);
    }


    /**
     * Each coordinate and padding is multiplied and truncated toward zero, so x 101 at scale 0.5
     * becomes 50. addPadding and backgroundColor stay as they are.
     */
    public CropInfo scale(float scale) {
        return new CropInfo((int) (x * scale), (int) (y * scale), (int) (width * scale), (int) (height * scale),
                addPadding, (int) (horizontalPadding * scale), (int) (verticalPadding * scale), backgroundColor);
    }

    @Override
    public String toString() {
        // backgroundColor is left out of this text.
        return "CropInfo{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", addPadding=" + addPadding +
                ", verticalPadding=" + verticalPadding +
                ", horizontalPadding=" + horizontalPadding +
                '}';
    }
}

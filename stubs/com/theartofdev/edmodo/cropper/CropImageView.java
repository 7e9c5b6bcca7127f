/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which is not
 * published on Maven Central. Only the members this app calls: the image, the crop rectangle in the
 * image's pixels (the whole image until one is set) and the cropped bitmap.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪图片的视图：裁剪框以图片像素计，未设置时为整张图片。
 */
public class CropImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private Rect cropRect;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
    }

    /** 裁剪框（限于图片之内），没有图片时为 null */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = cropRect != null ? new Rect(cropRect) : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return rect;
    }

    /** 裁剪框内的图片，没有图片时为 null */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        return rect == null ? null : Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }
}

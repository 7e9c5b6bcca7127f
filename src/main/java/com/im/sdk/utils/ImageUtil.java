package com.im.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.im.sdk.IMSdk;
import com.im.sdk.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 发送前压缩图片：按最大宽高缩小，以 JPEG 写到缓存目录
 */
public final class ImageUtil {
    /** 压缩后不超过 1 MB */
    public static final long MAX_SIZE = 1024 * 1024;

    private ImageUtil() {
    }

    /**
     * 压缩图片
     *
     * @return 压缩后的文件；不是图片时抛出 IOException
     */
    public static File compressImage(File origin, float maxWidth, float maxHeight) throws IOException {
        if (origin == null || !origin.isFile()) {
            throw new IOException("File not found: " + origin);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(origin.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + origin);
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(origin.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + origin);
        }
        File dir = IMSdk.appContext != null ? new File(IMSdk.appContext.getCacheDir(), "im_images") : origin.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = origin.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        int quality = 90;
        do {
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }
            quality -= 10;
        } while (out.length() > MAX_SIZE && quality > 10);
        bitmap.recycle();
        LogUtil.d("ImageUtil>>>compressImage:" + origin.length() + " -> " + out.length());
        return out;
    }
}

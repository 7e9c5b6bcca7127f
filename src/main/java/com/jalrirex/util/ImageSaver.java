package com.jalrirex.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听：start 后相册新增的截屏图片（路径含 screenshot）经 ImageSaveListener 交出（商品详情页用它分享截屏），stop 停止
 */
public class ImageSaver {

    public interface ImageSaveListener {
        void onImageSaved(String url);
    }

    private final Context context;
    private ImageSaveListener listener;
    private ContentObserver observer;

    private ImageSaver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageSaver create(Context context) {
        return new ImageSaver(context);
    }

    public void setImageSaveListener(ImageSaveListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = latestImagePath();
                if (path != null && path.toLowerCase().contains("screenshot") && listener != null) {
                    listener.onImageSaved(path);
                }
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private String latestImagePath() {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.debug("读取截屏失败 " + e.getMessage());
        }
        return null;
    }
}

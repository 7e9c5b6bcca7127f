package com.jalrirex.framework.remote.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.AppPaths;
import com.jalrirex.util.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 以图搜图的图片：压缩后存到缓存图片路径再识别
 */
public class SearchImageManager {
    private static final int MAX_SIDE = 1024;
    private static final SearchImageManager INSTANCE = new SearchImageManager();

    public static SearchImageManager getInstance() {
        return INSTANCE;
    }

    /** 长边缩到 1024 以内、JPEG 质量 80，存到 {@link AppPaths.Dirs#cacheImagePath}，在主线程交给 observer */
    public void compressAndSaveImage(String imagePath, RequestObserver<File> observer) {
        Flowable.fromCallable(() -> compress(imagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private File compress(String imagePath) throws Exception {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            throw new FileNotFoundException("no image at " + imagePath);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(source.getWidth(), source.getHeight()));
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true)
                : source;
        File file = new File(AppPaths.Dirs.cacheImagePath);
        file.getParentFile().mkdirs();
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            BitmapUtils.prepareForSave(scaled).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }
}

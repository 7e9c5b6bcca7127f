package com.jalrirex.framework.module.camere;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * 以 SurfaceView 预览的相机（API 21 以下）：预览画面建好或页面取得焦点时自行打开相机；
 * 拍得的照片先作为图片显示，再交出文件路径
 */
public class SurfaceCameraController extends CameraController implements SurfaceHolder.Callback {
    public final SurfaceView surfaceView;
    public boolean surfaceReady;

    public SurfaceCameraController(Activity activity, SurfaceView surfaceView) {
        super(activity, false);
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
    }

    /** 页面取得焦点：相机未打开（如暂停后回来）时重新打开 */
    public void onFocusChanged() {
        if (surfaceReady) {
            openCamera();
        }
    }

    @Override
    public void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPictureSaved(byte[] data, String path) {
        if (data != null && data.length > 0) {
            callback.onPhotoBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        callback.onPhotoPath(path);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }
}

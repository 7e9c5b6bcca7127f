package com.jalrirex.framework.module.camere;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.jalrirex.view.widget.AutoFitTextureView;

import java.io.IOException;

/**
 * 以 TextureView 预览的相机（API 21 及以上）；相机由页面在取得权限后打开
 */
public class TextureCameraController extends CameraController implements TextureView.SurfaceTextureListener {
    public final AutoFitTextureView textureView;

    public TextureCameraController(Activity activity, AutoFitTextureView textureView, boolean frontFacing) {
        super(activity, frontFacing);
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
    }

    /** 打开相机，预览画面按相机的预览尺寸定宽高比（竖屏，宽高对调） */
    @Override
    public void openCamera() {
        super.openCamera();
        Camera.Parameters parameters = camera != null ? camera.getParameters() : null;
        Camera.Size size = parameters != null ? parameters.getPreviewSize() : null;
        if (size != null) {
            textureView.setAspectRatio(size.height, size.width);
        }
    }

    @Override
    public void startPreview() {
        if (camera == null || !textureView.isAvailable()) {
            return;
        }
        try {
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}

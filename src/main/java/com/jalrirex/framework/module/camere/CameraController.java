package com.jalrirex.framework.module.camere;

import android.app.Activity;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照搜索的相机控制（android.hardware.Camera）：打开/释放相机、切换前后摄像头、闪光灯、拍照。
 * 预览画面交给子类（TextureView / SurfaceView）。
 */
public abstract class CameraController {
    // 闪光灯模式，与 TakePhotoSearchActivity 的 MODE_ON / MODE_AUTO / MODE_OFF 一致
    public static final int FLASH_ON = 0;
    public static final int FLASH_AUTO = 1;
    public static final int FLASH_OFF = 2;

    public final Activity activity;
    public Camera camera;
    public int cameraId;
    public int flashMode = FLASH_AUTO;
    public CameraCallback callback;
    public boolean takingPicture;

    public CameraController(Activity activity, boolean frontFacing) {
        this.activity = activity;
        this.cameraId = findCamera(frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    /** 有预览画面时开始预览 */
    public abstract void startPreview();

    /** 打开相机（已打开时不再打开） */
    public void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            camera = null;
            return;
        }
        camera.setDisplayOrientation(90);
        applyFlashMode();
        startPreview();
    }

    /** 切换前后摄像头 */
    public void switchCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int facing = info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        cameraId = findCamera(facing);
        openCamera();
    }

    /** 快门：拍下一张照片，存为文件后交给回调，再回到预览 */
    public void switchCameraMode() {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        camera.takePicture(null, null, (data, cam) -> {
            takingPicture = false;
            String path = savePicture(data);
            if (callback != null) {
                onPictureSaved(data, path);
            }
            if (camera != null) {
                camera.startPreview();
            }
        });
    }

    /** 照片已保存：默认只交出文件路径 */
    public void onPictureSaved(byte[] data, String path) {
        callback.onPhotoPath(path);
    }

    public void setFlashMode(int mode) {
        flashMode = mode;
        applyFlashMode();
    }

    public void onPause() {
        releaseCamera();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        takingPicture = false;
    }

    public void applyFlashMode() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        String mode = flashMode == FLASH_ON ? Camera.Parameters.FLASH_MODE_ON
                : flashMode == FLASH_OFF ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_AUTO;
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** 照片写入缓存目录，返回文件路径；失败时为 null */
    public String savePicture(byte[] data) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "photo_search_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data != null ? data : new byte[0]);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }
}

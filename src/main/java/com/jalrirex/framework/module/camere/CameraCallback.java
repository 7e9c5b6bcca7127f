package com.jalrirex.framework.module.camere;

import android.graphics.Bitmap;

/**
 * 拍照结果回调：照片保存后的文件路径，或拍得的图片
 */
public interface CameraCallback {

    void onPhotoPath(String path);

    void onPhotoBitmap(Bitmap bitmap);
}

package com.vk.sdk.api.photo;

import android.graphics.Bitmap;

import com.vk.sdk.VKObject;

/**
 * Stand-in for the old VK SDK's VKUploadImage (see com.vk.sdk.VKSdk).
 */
public class VKUploadImage extends VKObject {
    public final Bitmap mImageData;
    public final VKImageParameters mParameters;

    public VKUploadImage(Bitmap data, VKImageParameters params) {
        this.mImageData = data;
        this.mParameters = params;
    }
}

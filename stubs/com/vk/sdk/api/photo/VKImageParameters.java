package com.vk.sdk.api.photo;

import com.vk.sdk.VKObject;

/**
 * Stand-in for the old VK SDK's VKImageParameters (see com.vk.sdk.VKSdk).
 */
public class VKImageParameters extends VKObject {
    public enum VKImageType {
        Jpg, Png
    }

    public VKImageType mImageType = VKImageType.Png;
    public float mJpegQuality;
}

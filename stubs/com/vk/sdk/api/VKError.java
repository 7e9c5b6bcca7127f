package com.vk.sdk.api;

import com.vk.sdk.VKObject;

/**
 * Stand-in for the old VK SDK's VKError (see com.vk.sdk.VKSdk).
 */
public class VKError extends VKObject {
    public VKError apiError;
    public String errorMessage;

    @Override
    public String toString() {
        return "VKError " + errorMessage;
    }
}

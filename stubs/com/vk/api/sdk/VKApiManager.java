package com.vk.api.sdk;

/**
 * Stand-in for the VK SDK's API manager (com.vk:android-sdk-core): VK API calls are not rebuilt;
 * ApiHolder only keeps a reference to it.
 */
public class VKApiManager {
    public VKApiManager() {
    }
}

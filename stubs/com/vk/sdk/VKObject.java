package com.vk.sdk;

/**
 * Stand-in for the old VK SDK's VKObject (see VKSdk): nothing is registered here.
 */
public class VKObject {
    public static VKObject getRegisteredObject(long id) {
        return null;
    }
}

package com.vk.api.sdk.auth;

/**
 * Stand-in for the VK SDK's VKScope (com.vk:android-sdk-core): the access rights a sign-in asks for.
 */
public enum VKScope {
    EMAIL
}

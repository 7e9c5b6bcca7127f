package com.vk.sdk;

/**
 * Stand-in for the old VK SDK's access token (see VKSdk): nobody is signed in, so there is no current token.
 */
public class VKAccessToken {
    public int expiresIn;
    public long created;

    public static VKAccessToken currentToken() {
        return null;
    }
}

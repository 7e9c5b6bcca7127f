/*
 * Lists the supported push services, each with a readable display name.
 */
package com.jalrirex.push;

public enum PushType {
    TYPE_PUSH_FCM("FCM"),
    TYPE_PUSH_HCM("Huawei");
    
    public final String name;

    PushType(String name) {
        this.name = name;
    }
}

// Stand-in for the Zego live-room SDK (com.zego.zegoliveroom): the answer to initSDK.
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}

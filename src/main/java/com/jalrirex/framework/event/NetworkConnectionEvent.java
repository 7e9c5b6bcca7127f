package com.jalrirex.framework.event;

/**
 * 网络连接变化（EventBus 发送）：connected 为是否已连上
 */
public class NetworkConnectionEvent {
    public final boolean connected;

    public NetworkConnectionEvent(boolean connected) {
        this.connected = connected;
    }
}

package com.jalrirex.framework.event;

/**
 * 通用事件：以 code 区分事件（85：直播间打开的商品详情显示/隐藏，直播间收回小窗并暂停播放）
 */
public class CommonEvent {
    public int code;

    public CommonEvent(int code) {
        this.code = code;
    }
}

package com.jalrirex.framework.module.community.helper;

/**
 * 发帖页图片数量变化的监听（PublishZFStyleFragment 增删图片后通知宿主）
 */
public interface OnCountChangeListener {
    void onCountChanged(int count);
}

package com.jalrirex.framework.module.community;

import androidx.annotation.NonNull;

import com.jalrirex.util.Logger;

/**
 * 直播接口（LiveApi）的结果回调：成功时给出结果；失败默认只记日志，页面按需覆盖 onError
 */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T result);

    public void onError(@NonNull Throwable e) {
        Logger.log("live request failed: " + e.getMessage());
    }
}

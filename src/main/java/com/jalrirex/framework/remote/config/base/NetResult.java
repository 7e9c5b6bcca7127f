/*
 * Wraps a response whose payload is in result. statusCode 200 means success, 202 also posts
 * StatusAcceptedEvent, and failures can toast msg or a generic message. isSuccess(true) chains the
 * check and the toast.
 */
package com.jalrirex.framework.remote.config.base;

import android.content.Context;

import com.jalrirex.R;

import com.jalrirex.framework.event.StatusAcceptedEvent;
import com.jalrirex.util.StringChecker;
import com.jalrirex.util.ToastUtil;

import java.util.Collection;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NetResult<T> extends NetBaseBean {
    public int statusCode;
    public int flag;
    public String msg;
    public T result;

    @Override
    public boolean checkResult() {
        if (result instanceof Collection)
            return ((Collection) result).size() > 0;
        else if (result instanceof Map)
            return ((Map) result).size() > 0;
        else
            return result != null;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        if (statusCode == 200) {
            return true;
        } else if (statusCode == 202) {
            EventBus.getDefault().post(new StatusAcceptedEvent());
            return false;
        }
        return false;
    }

    /**
     * Falls back to request_failed when msg is empty, since this wrapper has no errors field to
     * try.
     */
    public void showError() {
        if (StringChecker.isNotEmpty(msg)) {
            ToastUtil.show(msg);
        } else {
            ToastUtil.showRes(R.string.request_failed);
        }
    }

    public boolean isSuccess(boolean toast) {
        boolean result = isSuccess();
        if (!result && toast) showError();
        return result;
    }

    public void showError(Context context) {
        showError();
    }
}

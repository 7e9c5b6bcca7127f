/*
 * Wraps a response whose payload sits in data. statusCode decides success, and msg or errors
 * supplies the text shown on failure. isSuccess(true) combines the status check with showError.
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

public class CommunityRespondResult<T> extends NetBaseBean {
    public int statusCode;
    public String code;
    public String msg;
    public String errors;
    public T data;

    @Override
    public boolean checkResult() {
        if (data instanceof Collection)
            return ((Collection) data).size() > 0;
        else if (data instanceof Map)
            return ((Map) data).size() > 0;
        else
            return data != null;
    }

    public T getData() {
        return data;
    }

    /**
     * Only 200 is success. 202 posts StatusAcceptedEvent for subscribers but still returns false,
     * so callers treat it as a failure.
     */
    public boolean isSuccess() {
        if (statusCode == 200) {
            return true;
        } else if (statusCode == 202) {
            EventBus.getDefault().post(new StatusAcceptedEvent());
        }
        return false;
    }

    /**
     * Toast priority is msg, then errors, then the generic request_failed string.
     */
    public void showError() {
        if (StringChecker.isNotEmpty(msg)) {
            ToastUtil.show(msg);
        } else if (StringChecker.isNotEmpty(errors)) {
            ToastUtil.show(errors);
        } else {
            ToastUtil.showRes(R.string.request_failed);
        }
    }

    public boolean isSuccess(boolean toast) {
        boolean success = isSuccess();
        if (!success && toast) showError();
        return success;
    }

    public void showError(Context context) {
        showError();
    }
}

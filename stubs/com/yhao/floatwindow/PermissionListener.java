package com.yhao.floatwindow;

/**
 * Stand-in for yhao FloatWindow's PermissionListener: whether the overlay permission let the window in.
 */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}

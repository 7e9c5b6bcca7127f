package com.yhao.floatwindow;

/**
 * Stand-in for yhao FloatWindow's ViewStateListener: what happens to the floating view.
 */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onBackToDesktop();
}

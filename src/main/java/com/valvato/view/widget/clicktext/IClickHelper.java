package com.valvato.view.widget.clicktext;

import android.view.MotionEvent;

/**
 * 带可点击图标的输入框宿主：交回自身触摸处理，并给出四个图标的可见性。
 */
public interface IClickHelper {
    boolean superOnTouchEvent(MotionEvent event);

    /** 按 [start, top, end, bottom] 顺序 */
    boolean[] isVisible();
}

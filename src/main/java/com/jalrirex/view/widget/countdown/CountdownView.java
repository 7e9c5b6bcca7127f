package com.jalrirex.view.widget.countdown;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时文字（未付款订单提示里的付款剩余时间）
 */
public class CountdownView extends AppCompatTextView {
    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

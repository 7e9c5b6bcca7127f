package com.jalrirex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fz.multistateview.MultiStateView;

/**
 * 包裹页面内容的多状态布局
 */
public class MultiStatusView extends MultiStateView {

    public MultiStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStatusView(Context context, View contentView) {
        super(context);
        addView(contentView);
    }
}

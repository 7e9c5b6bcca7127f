package com.jalrirex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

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

    /** 空数据页的提示文字 */
    public void setEmptyText(@StringRes int resId) {
        View emptyView = getView(VIEW_STATE_EMPTY);
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(resId);
        }
    }
}

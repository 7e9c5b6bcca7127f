package com.jalrirex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;

/**
 * 列表页的加载状态布局（ZFBaseListFragment 的 loadLayout）：加载中、内容、错误、空数据；
 * 错误与空数据的视图可由页面替换（setStateLayout、setStateView，状态值 3 错误、4 空数据）
 */
public class LoadLayout extends MultiStateView {
    public static final int STATE_LOADING = 1;
    public static final int STATE_CONTENT = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_EMPTY = 4;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLoadingViewResId(R.layout.view_page_loading);
        setErrorViewResId(R.layout.view_page_error);
        setEmptyViewResId(R.layout.layout_empty);
    }

    /** 某状态的布局 */
    public void setStateLayout(int state, @LayoutRes int layoutId) {
        switch (state) {
            case STATE_LOADING:
                setLoadingViewResId(layoutId);
                break;
            case STATE_ERROR:
                setErrorViewResId(layoutId);
                break;
            case STATE_EMPTY:
                setEmptyViewResId(layoutId);
                break;
            default:
                break;
        }
    }

    /** 某状态的视图 */
    public void setStateView(int state, View view) {
        switch (state) {
            case STATE_LOADING:
                setViewForState(view, VIEW_STATE_LOADING);
                break;
            case STATE_ERROR:
                setViewForState(view, VIEW_STATE_ERROR);
                break;
            case STATE_EMPTY:
                setViewForState(view, VIEW_STATE_EMPTY);
                break;
            default:
                break;
        }
    }
}

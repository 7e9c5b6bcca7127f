package com.fz.multistateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.jalrirex.R;

/**
 * 多状态布局：内容、错误、空、加载、无网络，同一时间只显示一种
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_NO_NETWORK = 4;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private final SparseArray<Integer> stateLayouts = new SparseArray<>();
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 布局里以 msv_errorView 指定的错误视图（其中的重试按钮由页面查找）
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        int errorLayoutId = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        a.recycle();
        if (errorLayoutId != 0) {
            setErrorViewResId(errorLayoutId);
            getView(VIEW_STATE_ERROR);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (stateViews.get(VIEW_STATE_CONTENT) == null && stateViews.indexOfValue(child) < 0) {
            stateViews.put(VIEW_STATE_CONTENT, child);
            child.setVisibility(viewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        View target = getView(state);
        for (int i = 0; i < stateViews.size(); i++) {
            View view = stateViews.valueAt(i);
            view.setVisibility(view == target ? VISIBLE : GONE);
        }
    }

    /**
     * 某状态的视图，未创建时按其布局创建
     */
    @Nullable
    public View getView(int state) {
        View view = stateViews.get(state);
        Integer layoutId = stateLayouts.get(state);
        if (view == null && layoutId != null && layoutId != 0) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            stateViews.put(state, view);
            view.setVisibility(state == viewState ? VISIBLE : GONE);
            addView(view);
        }
        return view;
    }

    public void setViewForState(View view, int state) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        stateViews.put(state, view);
        if (view.getParent() == null) {
            addView(view);
        }
        setViewState(viewState);
    }

    private void setLayoutForState(@LayoutRes int layoutId, int state) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
            stateViews.remove(state);
        }
        stateLayouts.put(state, layoutId);
    }

    public void setEmptyViewResId(@LayoutRes int layoutId) {
        setLayoutForState(layoutId, VIEW_STATE_EMPTY);
    }

    public void setErrorViewResId(@LayoutRes int layoutId) {
        setLayoutForState(layoutId, VIEW_STATE_ERROR);
    }

    public void setLoadingViewResId(@LayoutRes int layoutId) {
        setLayoutForState(layoutId, VIEW_STATE_LOADING);
    }

    public void setNoNetworkViewResId(@LayoutRes int layoutId) {
        setLayoutForState(layoutId, VIEW_STATE_NO_NETWORK);
    }

    public View getErrorView() {
        return getView(VIEW_STATE_ERROR);
    }

    public View getNoNetworkView() {
        return getView(VIEW_STATE_NO_NETWORK);
    }

    public void showContent() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showError() {
        setViewState(VIEW_STATE_ERROR);
    }

    public void showEmpty() {
        setViewState(VIEW_STATE_EMPTY);
    }

    public void showLoading() {
        setViewState(VIEW_STATE_LOADING);
    }

    public void setStateLoading() {
        setViewState(VIEW_STATE_LOADING);
    }

    public void showNoNetwork() {
        setViewState(VIEW_STATE_NO_NETWORK);
    }

    public void setStateContent() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void setStateError() {
        setViewState(VIEW_STATE_ERROR);
    }
}

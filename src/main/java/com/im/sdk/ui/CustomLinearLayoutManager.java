package com.im.sdk.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.log.LogUtil;

/**
 * 聊天里用的 LinearLayoutManager：
 * 列表数据在布局时被替换（收到消息、加载历史）不致崩溃；嵌在消息条目里的列表可以关闭自身滚动。
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * @param nested 嵌在另一个列表的条目里：不自己滚动，由外层列表滚动
     */
    public CustomLinearLayoutManager(Context context, boolean nested) {
        super(context);
        this.scrollEnabled = !nested;
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            //数据在布局过程中改变
            LogUtil.e("CustomLinearLayoutManager>>>onLayoutChildren:" + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

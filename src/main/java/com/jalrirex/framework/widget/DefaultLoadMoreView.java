package com.jalrirex.framework.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jalrirex.R;

/**
 * 列表默认的加载更多行 (2.x 适配器): 加载中 / 加载失败 / 没有更多
 */
public class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.list_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

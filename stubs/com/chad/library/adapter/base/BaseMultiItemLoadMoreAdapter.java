/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only.
 */
package com.chad.library.adapter.base;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * A multi-type adapter (layout per item type, see {@link BaseMultiItemQuickAdapter}) that announces
 * load-more support, as the app's paged lists (points, community) use it.
 */
public abstract class BaseMultiItemLoadMoreAdapter<T, K extends RecyclerView.ViewHolder> extends BaseMultiItemQuickAdapter<T, K>
        implements LoadMoreModule {

    public BaseMultiItemLoadMoreAdapter(List<T> data) {
        super(data);
    }

    /** A string of the adapter's context. */
    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }
}

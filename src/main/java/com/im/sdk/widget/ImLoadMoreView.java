/*
 * A load-more footer for the adapter library that inflates one layout and names only a loading
 * view inside it. Fail and end view ids are returned as 0, and convert reacts to the loading
 * status alone.
 */
package com.im.sdk.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.im.sdk.R;

public class ImLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.im_load_more_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        // Returns 0 instead of a view id, so this layout provides no fail view; getLoadEndViewId
        // does the same for the end view.
        return 0;
    }

    @Override
    public int getLoadEndViewId() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder) {
        // Only STATUS_LOADING is handled; any other status leaves the holder's views as they were.
        switch (getLoadMoreStatus()) {
            case STATUS_LOADING:
                visibleLoading(baseViewHolder,true);
                break;
        }
    }

    private void visibleLoading(BaseViewHolder holder, boolean isVisible) {
        // Passes isVisible straight through as the holder's visibility flag for the loading view.
        holder.setGone(getLoadingViewId(), isVisible);
    }
}

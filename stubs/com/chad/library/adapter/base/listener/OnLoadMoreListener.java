/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only.
 */
package com.chad.library.adapter.base.listener;

/** 3.x load-more callback, set through BaseLoadMoreModule.setOnLoadMoreListener. */
public interface OnLoadMoreListener {
    void onLoadMore();
}

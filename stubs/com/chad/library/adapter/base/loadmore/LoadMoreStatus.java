/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only.
 */
package com.chad.library.adapter.base.loadmore;

/** 3.x state of the load-more row. */
public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}

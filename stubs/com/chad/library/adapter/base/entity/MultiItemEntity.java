/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only.
 */
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter: its item type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}

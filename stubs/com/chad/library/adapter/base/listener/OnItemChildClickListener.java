/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only.
 */
package com.chad.library.adapter.base.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 3.x name of the child-click callback. It is the 2.x {@link BaseQuickAdapter.OnItemChildClickListener}
 * under another name, so either kind can be passed to {@code setOnItemChildClickListener}.
 */
public interface OnItemChildClickListener extends BaseQuickAdapter.OnItemChildClickListener {
}

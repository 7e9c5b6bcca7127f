/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. Written from this app's callers only.
 */
package com.chad.library.adapter.base.module;

/**
 * 3.x marker: an adapter implementing it announces that it supports load-more through
 * {@code getLoadMoreModule()}. (In this stand-in every adapter has the module.)
 */
public interface LoadMoreModule {
}

/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which is not published on Maven Central. 2.x form of an expandable item.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * 可展开的列表项：展开状态、子项和层级。
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}

/*
 * Describes one tab so the same object can label a tab in the custom tab layout and act as a typed
 * entry in a multi-item list adapter. Title, bundle, class and item type are fixed at
 * construction, and only data can change later.
 */
package com.jalrirex.bean.community;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrirex.view.tab.ExTabLayout;

public class TabInfo<T> implements ExTabLayout.TabItem, MultiItemEntity {
    public final String title;
    public final Bundle bundle;
    public final Class<T> clazz;
    private final int itemType;
    /**
     * Mutable and set by no constructor, so it stays null until a caller assigns it.
     */
    public Object data;

    @Override
    public Object getTag() {
        // No tag is stored here; this defers to the interface's default implementation.
        return ExTabLayout.TabItem.super.getTag();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    /**
     * The constructors without an itemType argument use type 0. Either bundle or clazz may be
     * null, depending on the overload.
     */
    public TabInfo(String title, Class<T> clazz) {
        this.itemType = 0;
        this.title = title;
        this.clazz = clazz;
        this.bundle = null;
    }

    public TabInfo(String title, Bundle bundle, Class<T> clazz) {
        this.itemType = 0;
        this.title = title;
        this.clazz = clazz;
        this.bundle = bundle;
    }

    public TabInfo(String title, Bundle bundle) {
        this.title = title;
        this.clazz = null;
        this.bundle = bundle;
        this.itemType = 0;
    }

    public TabInfo(int itemType, String title, Bundle bundle) {
        this.title = title;
        this.clazz = null;
        this.bundle = bundle;
        this.itemType = itemType;
    }

    public TabInfo(int itemType, String title, Bundle bundle, Class<T> clazz) {
        this.title = title;
        this.bundle = bundle;
        this.itemType = itemType;
        this.clazz = clazz;
    }


}

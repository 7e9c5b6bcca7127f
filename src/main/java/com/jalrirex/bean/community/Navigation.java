/*
 * Describes one tab as a title, a target class and optional arguments, and supplies the title to
 * ExTabLayout through the TabItem interface.
 */
package com.jalrirex.bean.community;

import android.os.Bundle;

import com.jalrirex.framework.module.thematic.widget.ExTabLayout;

/**
 * 菜单
 */
public class Navigation<T> implements ExTabLayout.TabItem {

    /**
     * These fields are public and final, so each tab is fixed once built and its fields are read
     * directly.
     */
    public final String title;
    public final Class<T> clazz;
    public final Bundle bundle;

    public Navigation(String title, Class<T> clazz) {
        super();
        this.title = title;
        this.clazz = clazz;
        // The two-argument form leaves the bundle null, so code reading bundle must handle null.
        bundle = null;
    }

    public Navigation(String title, Bundle bundle, Class<T> clazz) {
        super();
        this.title = title;
        this.clazz = clazz;
        this.bundle = bundle;
    }


    @Override
    public CharSequence getTitle() {
        return title;
    }
}

/*
 * Wraps a value of any type as a row for a multi-type tracking list: getItemType returns type,
 * whose named values are the constants below, and getItemValue hands the wrapped value to the
 * adapter.
 */
package com.jalrirex.framework.module.order.adapter;

import com.gb.bind.adapter.GbMultiItemEntity;
import com.jalrirex.framework.remote.config.base.NetBaseBean;

public class TrackingInfoEntity<T> extends NetBaseBean implements GbMultiItemEntity {

    public static final int GOODS = 1;

    public static final int PACKAGE_INFO = 2;

    public static final int PACKAGE_PROGRESS_NORMAL = 3;

    public static final int PACKAGE_PROGRESS_NEWEST = 4;

    public static final int PACKAGE_PROGRESS_LAST = 5;

    public static final int EMPTY_PACKAGE = 6;

    public static final int SPACE = 7;

    public static final int DIVIDER_MARGIN_START = 8;


    public T value;

    public int type;

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public Object getItemValue() {
        return value;
    }
}

package com.jalrirex.framework.module.address.widget;

/**
 * 地区标签（CountryRegionTabLayout1）被点选时的回调
 */
public interface TabCallback {
    void onTabSelected(int index);
}

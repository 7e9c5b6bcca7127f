package com.jalrirex.framework.module.address.widget;

import android.view.View;

/**
 * 地区标签的点击：选中该标签并通知标签栏的回调（翻到对应的页）
 */
public class TabClickListener implements View.OnClickListener {
    private final int index;
    private final int type;
    private final CountryRegionTabLayout1 tabLayout;

    public TabClickListener(int index, int type, CountryRegionTabLayout1 tabLayout) {
        this.index = index;
        this.type = type;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        tabLayout.selectTab(index);
        if (tabLayout.getOnTabCallback() != null) {
            tabLayout.getOnTabCallback().onTabSelected(index);
        }
    }
}

package com.jalrirex.framework.module.geshop.component;

import android.view.View;

import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.navigation.GeShopNavigationHelper;

/**
 * 原生专题组件的交互
 */
public final class GeShopComponentHelper {

    private GeShopComponentHelper() {
    }

    /**
     * 组件交互的处理者(页面)：筛选栏按钮(见 {@link GeShopNavigationHelper.FilterHost})、页面滚动与滚动到组件
     */
    public interface OnComponentListener extends GeShopNavigationHelper.FilterHost {
        void onScroll(View view);

        void onComponentScroll(int currentPosition, int scroll, GeShopComponent component);
    }
}

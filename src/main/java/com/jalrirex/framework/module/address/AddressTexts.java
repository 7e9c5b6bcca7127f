package com.jalrirex.framework.module.address;

import com.jalrirex.R;
import com.jalrirex.util.ResUtils;

/**
 * 地址页的提示文字
 */
public final class AddressTexts {

    private AddressTexts() {
    }

    /**
     * 地址联想输入框下的提示：输入街道、门牌等以搜索该国家的地址
     */
    public static String getSearchErrorTip(String countryCode) {
        return ResUtils.getString(R.string.address_search_tip_12a);
    }
}

package com.jalrirex.framework.module.geshop.entities;

import android.text.TextUtils;

/**
 * 轮播项类型：有图片为图片项(1)，否则为空项(0)
 */
public final class BannerItemTypes {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_IMAGE = 1;

    private BannerItemTypes() {
    }

    public static int getItemType(BannerItem item) {
        return item != null && !TextUtils.isEmpty(item.getImageUrl()) ? TYPE_IMAGE : TYPE_EMPTY;
    }
}

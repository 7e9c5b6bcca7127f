package com.jalrirex.framework.module.geshop.entities;

/**
 * 轮播图的一项：图片与条目类型
 */
public interface BannerItem {
    String getImageUrl();

    int getItemType();
}

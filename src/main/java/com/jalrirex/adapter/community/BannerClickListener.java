package com.jalrirex.adapter.community;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalrirex.bean.product.BannerBean;

/**
 * 列表里 banner 的点击（模块位置、模块内位置与 banner）
 */
public interface BannerClickListener {
    void onBannerClick(@NonNull View v, int moudlePosition, int innerPosition, @NonNull BannerBean bannerBean);
}

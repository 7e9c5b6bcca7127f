/*
 * Binds each hot item to a full-width image: when the item has a positive width and height, the
 * view is resized to screen width with the height kept in proportion. The image is then loaded
 * from the item's URL, and a tap opens the item's link through the deep-link launcher.
 */
package com.jalrirex.framework.module.community.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.widget.RatioImageView;

import app.deeplink.DeepLinkLauncher;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ScreenUtil;

import java.util.List;

public class CommunityLiveDetailsHostAdapter extends BaseQuickAdapter<CommunityLiveListBean.LiveListBean.AndroidHotBean, BaseViewHolder> {
    public CommunityLiveDetailsHostAdapter(@Nullable List<CommunityLiveListBean.LiveListBean.AndroidHotBean> data) {
        super(R.layout.community_item_live_details_host, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CommunityLiveListBean.LiveListBean.AndroidHotBean item) {
        // The row's root view is cast to RatioImageView, so the layout root must be that type or a
        // ClassCastException is thrown.
        RatioImageView ivProductImg = (RatioImageView) holder.itemView;
        int viewWidth;
        int viewHeight;
        int imgWidth = ParseUtil2.toInt(item.getWidth());
        int imgHeight = ParseUtil2.toInt(item.getHeight());
        // If either size fails to parse to a positive number, the layout params stay as they are,
        // keeping whatever size the view already has.
        if (imgWidth > 0 && imgHeight > 0) {
            viewWidth = ScreenUtil.getScreenWidth();
            // Integer math, for example a 750x1000 image on a 1080 px screen gives 1000 * 1080 /
            // 750 = 1440.
            viewHeight = (imgHeight * viewWidth) / imgWidth;
            ViewGroup.LayoutParams layoutParams = ivProductImg.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
        }
        ivProductImg.setImageUrl(item.getImageUrl());
        ivProductImg.setOnClickListener( v-> {
            // The click is reported to the analytics agent before the link is opened.
            VdsAgent.lambdaOnClick(v);
            DeepLinkLauncher.openUrl(mContext, item.getLinkUrl());
        });
    }
}

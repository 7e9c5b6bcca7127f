package com.jalrirex.framework.module.community.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.R;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.util.GoodsTracker;

import java.util.Collections;

/**
 * 直播间商品列表（竖屏商品页、横屏商品栏、底部商品弹层）的点击：记下点击，打开该商品的详情页，
 * 详情页的来源记为这场直播（zme_live_ + 直播 id）
 */
public class LiveGoodsClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final String couponId;
    private final String liveId;
    private final Fragment fragment;

    /**
     * @param couponId 直播的优惠券 id（可为空），随点击一起记下
     * @param liveId   直播 id
     * @param fragment 直播间（或其中的商品页），由它打开商品详情
     */
    public LiveGoodsClickListener(String couponId, String liveId, Fragment fragment) {
        this.couponId = couponId;
        this.liveId = liveId;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (!(item instanceof CommunityLiveItemsBean.GoodsBean) || fragment.getActivity() == null) {
            return;
        }
        CommunityLiveItemsBean.GoodsBean goods = (CommunityLiveItemsBean.GoodsBean) item;
        if (TextUtils.isEmpty(goods.getGoodsId())) {
            return;
        }
        GoodsTracker.trackGoodsClick(goods.getGoodsSn(), "community_live", null,
                TextUtils.isEmpty(couponId) ? null : Collections.<String, Object>singletonMap("coupon_id", couponId));

        Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
        intent.putExtra("productId", goods.getGoodsId());
        intent.putExtra("title", goods.getGoodsTitle());
        intent.putExtra("productImg", goods.getGoodsImg());
        intent.putExtra("goods_sn", goods.getGoodsSn());
        intent.putExtra("gaScreenName", fragment.getString(R.string.screen_name_community_live_details));
        intent.putExtra("open_product_detail_flag", "zme_live_" + liveId);
        fragment.startActivity(intent);
    }
}

package com.jalrirex.framework.module.community.helper;

import android.text.TextUtils;

import com.jalrirex.bean.community.LivePopItemResponse;
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean;

import java.util.List;

/**
 * 直播间弹出的商品：从直播商品列表里找到同一商品，补上加购要用的仓库与 sku 名称
 */
public final class LivePopItemHelper {

    public static final LivePopItemHelper INSTANCE = new LivePopItemHelper();

    private LivePopItemHelper() {
    }

    /** 按商品 id（没有时按 goods_sn）在直播商品里找到弹出的商品，把它的仓库与 sku 名称放进弹出商品 */
    public void attachGoodsInfo(LivePopItemResponse.LivePopItem item, List<CommunityLiveItemsBean.GoodsBean> goodsList) {
        if (item == null || goodsList == null) {
            return;
        }
        for (CommunityLiveItemsBean.GoodsBean goods : goodsList) {
            boolean sameGoods = !TextUtils.isEmpty(item.getGoodsId())
                    ? TextUtils.equals(item.getGoodsId(), goods.getGoodsId())
                    : !TextUtils.isEmpty(item.getGoodsSn()) && TextUtils.equals(item.getGoodsSn(), goods.getGoodsSn());
            if (sameGoods) {
                item.setWarehouseCode(goods.getWarehouseCode());
                item.setSkuName(goods.getSkuName());
                return;
            }
        }
    }
}

/*
 * One position on a themed page with id, name, type, banners and goods; only banners, goods and
 * type can be read through getters.
 */
package com.jalrirex.framework.bean.thematic;

import com.jalrirex.bean.product.ProductBean;

import java.util.List;

@SuppressWarnings("unused")
public class ThematicBranch {

    private String positionId;
    private String positionName;
    private List<ThematicBannerBean> banners;
    private List<ProductBean> goodsList;
    private int positionType;//时间分类 0正常,1常下,2今日上新,3今日热卖

    public List<ThematicBannerBean> getBanners() {
        return banners;
    }

    public List<ProductBean> getGoodsList() {
        return goodsList;
    }

    public int getPositionType() {
        return positionType;
    }
}

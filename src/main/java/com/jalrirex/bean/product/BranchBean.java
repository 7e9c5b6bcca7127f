/*
 * One branch block of a product page. It holds banner lists and a goods list, and reports its
 * layout type to a multi-type adapter through getItemType.
 */
package com.jalrirex.bean.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BranchBean implements MultiItemEntity {
    private int branch;
    private List<BannerBean> banner;
    private List<BannerBean> banners;
    private List<BannerSkuBean> goodsList;
    /**
     * getItemType returns this field as it stands; nothing in this class assigns it.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        String s = "BranchBean{" +
                "branch=" + branch +
                ", banners=" + banners +
                ", banner=" + banner +
                ", goodsList=" + goodsList +
                '}';
        return s;
    }
}

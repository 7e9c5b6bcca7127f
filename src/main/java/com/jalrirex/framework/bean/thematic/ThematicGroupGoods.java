/*
 * A named navigation group and its products, both read-only through getters with no setters.
 */
package com.jalrirex.framework.bean.thematic;

import com.jalrirex.bean.product.ProductBean;

import java.util.List;

@SuppressWarnings("unused")
public class ThematicGroupGoods {

    private String navName;
    private List<ProductBean> goodsList;

    public List<ProductBean> getGoodsList() {
        return goodsList;
    }

    public String getNavName() {
        return navName;
    }
}

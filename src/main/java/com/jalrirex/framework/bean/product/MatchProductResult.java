package com.jalrirex.framework.bean.product;

import com.jalrirex.adapter.TypedItem;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.gsonbean.CategoryBean;

import java.util.List;

/**
 * 泳装上装/下装列表（goods/get_swimming_list）：分类标签、商品、总页数；adapterBeans 为列表页绑定后的条目
 */
public class MatchProductResult {
    public List<CategoryBean> cat_list;
    public List<ProductBean> data;
    public int total_page;
    public transient List<TypedItem<ProductBean>> adapterBeans;
}

package com.jalrirex.framework.module.product.dialog;

import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.bean.product.detail.ProductDetailBean;

import java.util.Collection;
import java.util.List;

public interface RecommendProductView {
    void showRecommendations(List<ProductBean> sameProducts, List<ProductBean> similarProducts, Collection<ProductDetailBean> recentBrowseProducts);
}

package com.jalrirex.framework.module.product.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.product.fragment.ProductDetailFragment;

/**
 * 商品详情页的宿主 (extras: productId 商品 id, title, productImg, goods_sn, open_product_detail_flag,
 * gaScreenName, SORT, af_rank)，extras 交给 ProductDetailFragment
 */
public class ProductDetailActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new ProductDetailFragment());
    }
}

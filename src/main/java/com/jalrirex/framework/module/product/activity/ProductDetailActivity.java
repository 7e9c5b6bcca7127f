package com.jalrirex.framework.module.product.activity;

import android.content.Context;
import android.content.Intent;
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

    /** 打开商品详情（订单详情里套装的一件商品） */
    public static void start(Context context, String productId, String productImg, String goodsSn) {
        context.startActivity(new Intent(context, ProductDetailActivity.class)
                .putExtra("productId", productId)
                .putExtra("productImg", productImg)
                .putExtra("goods_sn", goodsSn));
    }
}

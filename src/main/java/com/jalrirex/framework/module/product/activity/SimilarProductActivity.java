package com.jalrirex.framework.module.product.activity;

import android.content.Context;
import android.content.Intent;

import com.jalrirex.bean.response.product.UploadProductSearchImageResponse;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;

import java.util.ArrayList;

/**
 * 相似商品结果页的宿主：product_list 为相似商品，from_cart 表示从购物车进入
 */
public class SimilarProductActivity extends ZFBaseFragmentActivity {
    public static final String EXTRA_PRODUCT_LIST = "product_list";
    public static final String EXTRA_FROM_CART = "from_cart";

    public static void start(Context context, ArrayList<UploadProductSearchImageResponse.ProductSearchData> productList, boolean fromCart) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SimilarProductActivity.class);
        if (productList != null) {
            intent.putParcelableArrayListExtra(EXTRA_PRODUCT_LIST, productList);
        }
        intent.putExtra(EXTRA_FROM_CART, fromCart);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

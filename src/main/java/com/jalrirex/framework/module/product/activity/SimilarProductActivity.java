package com.jalrirex.framework.module.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.bean.response.product.UploadProductSearchImageResponse;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.product.fragment.ImageSearchProductsResultFragment;

import java.util.ArrayList;

/**
 * 相似商品结果页的宿主：product_list 为相似商品，from_cart 表示从购物车进入
 */
public class SimilarProductActivity extends ZFBaseFragmentActivity {
    public static final String EXTRA_PRODUCT_LIST = "product_list";
    public static final String EXTRA_FROM_CART = "from_cart";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            //找相似的结果页：按相似商品的 goods_sn 分页查询商品
            Bundle args = new Bundle();
            args.putInt("page_enter", 1);
            args.putParcelableArrayList("groupData", getIntent().getParcelableArrayListExtra(EXTRA_PRODUCT_LIST));
            ImageSearchProductsResultFragment fragment = new ImageSearchProductsResultFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment).commit();
        }
    }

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

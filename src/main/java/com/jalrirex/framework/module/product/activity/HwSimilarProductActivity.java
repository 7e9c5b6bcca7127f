package com.jalrirex.framework.module.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.product.fragment.HwImageSearchProductsResultFragment;

import java.util.ArrayList;

/**
 * 华为以图搜相似商品结果页的宿主：goods_id 为原商品，product_list 为识别出的商品（可为空）
 */
public class HwSimilarProductActivity extends ZFBaseFragmentActivity {
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_PRODUCT_LIST = "product_list";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            //找相似的结果页：华为识别出的商品按 goods_sn 分页查询
            Bundle args = new Bundle();
            args.putInt("page_enter", 1);
            HwImageSearchProductsResultFragment fragment = new HwImageSearchProductsResultFragment();
            fragment.setArguments(args);
            fragment.setProducts(getIntent().getParcelableArrayListExtra(EXTRA_PRODUCT_LIST));
            getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment).commit();
        }
    }

    public static void start(Context context, String goodsId, ArrayList<MLVisionSearchProduct> productList) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HwSimilarProductActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        if (productList != null) {
            intent.putParcelableArrayListExtra(EXTRA_PRODUCT_LIST, productList);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

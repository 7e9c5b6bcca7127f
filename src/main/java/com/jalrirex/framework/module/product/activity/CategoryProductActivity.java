package com.jalrirex.framework.module.product.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;

/**
 * 分类商品列表的宿主（分类 deep link 带分类 id 时打开），extras：categoryId、MAX_PRICE、MIN_PRICE、SORT、REFINE、
 * CATE_PARENT_PATH、title、featuring。列表碎片 CategoryProductsFragment 及其加购弹窗尚未接入
 */
public class CategoryProductActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }
}

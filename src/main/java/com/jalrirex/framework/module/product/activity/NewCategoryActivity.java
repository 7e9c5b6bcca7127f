package com.jalrirex.framework.module.product.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.product.fragment.ElfCategoryFragment;

/**
 * 分类主页的宿主（不在首页时，分类 deep link 没有分类 id 就打开它），内容为 ElfCategoryFragment
 */
public class NewCategoryActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new ElfCategoryFragment());
    }
}

/*
 * Shows the category screen by hosting ElfCategoryFragment inside a toolbar layout with no shadow.
 */
package com.jalrirex.framework.module.product.activity;

import androidx.fragment.app.Fragment;

import com.im.sdk.R;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.module.product.fragment.ElfCategoryFragment;

/**
 * 分类
 */

public class CategoryActivity extends ZFBaseActivity {

    @Override
    public Fragment createFragment() {
        return new ElfCategoryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_toolbar_without_shadow;
    }
}

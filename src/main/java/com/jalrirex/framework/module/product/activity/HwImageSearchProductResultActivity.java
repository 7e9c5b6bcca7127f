package com.jalrirex.framework.module.product.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.module.product.fragment.HwImageSearchProductHomeFragment;
import com.jalrirex.framework.module.product.fragment.HwImageSearchProductsResultFragment;

/**
 * 华为以图搜图结果页：upload_image_file_path 为拍照或相册选出的图片，open_product_detail_flag 为进入商品详情的来源；
 * 页面内容是 HwImageSearchProductHomeFragment（裁剪框与按分类的结果标签），列表往下滑时显示回到顶部按钮
 */
public class HwImageSearchProductResultActivity extends ZFBaseActivity implements HwImageSearchProductsResultFragment.SearchCallback {
    public AppCompatEditText etOpenSearch;
    public SearchView searchView;
    public View fabButton;
    public Unbinder unbinder;
    public HwImageSearchProductHomeFragment homeFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hw_image_search_product_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        fabButton.setOnClickListener(this::onScrollTopClick);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
        if (fragment instanceof HwImageSearchProductHomeFragment) {
            homeFragment = (HwImageSearchProductHomeFragment) fragment;
        } else {
            homeFragment = new HwImageSearchProductHomeFragment();
            homeFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_frame_content, homeFragment).commit();
        }
        homeFragment.setResultActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //回到当前结果列表的顶部
    private void onScrollTopClick(View view) {
        VdsAgent.lambdaOnClick(view);
        int current = homeFragment.viewPager != null ? homeFragment.viewPager.getCurrentItem() : 0;
        if (current < homeFragment.resultFragments.size()) {
            homeFragment.resultFragments.get(current).scrollToPosition(0);
        }
        onScrollAction(4099);
    }

    @Override
    public void onScrollAction(int action) {
        //4098 列表往下滑，4099 往上滑
        int visibility = action == 4098 ? View.VISIBLE : View.GONE;
        fabButton.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(fabButton, visibility);
    }

    @Override
    public void onTabsShown() {
    }

    @Override
    public void onTabsHidden() {
    }
}

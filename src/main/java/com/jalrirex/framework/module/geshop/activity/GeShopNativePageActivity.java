/*
 * Hosts a native topic page fragment inside a drawer layout and passes sort, category and filter
 * choices from GeShopFilterHelper to that fragment. The fragment is built from the intent extras
 * and attached in onStart. Each changed choice updates the fragment and restarts loading when it
 * is added. The choice is then remembered here and a refine tracking event is sent with the
 * current sort, category and filters. The end-side drawer is locked closed whenever it is closed,
 * and onClose toggles it between open and unlocked, and closed and locked.
 */
package com.jalrirex.framework.module.geshop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.module.geshop.entities.GeShopComponent;
import com.jalrirex.framework.module.geshop.entities.GeShopFilterData;
import com.jalrirex.framework.module.geshop.fragment.GeShopNativePageFragment2;

import com.jalrirex.framework.module.geshop.component.GeShopComponentHelper;
import com.jalrirex.framework.module.geshop.filter.GeShopFilterHelper;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

public class GeShopNativePageActivity extends ZFBaseActivity implements GeShopFilterHelper.OnFilterListener, GeShopComponentHelper.OnComponentListener {

    public DrawerLayout drawerLayout;

    public GeShopNativePageFragment2 fragment;
    public GeShopFilterHelper filterHelper;
    /**
     * sortId, categoryId and selectedFilters hold the last applied choices; the change callbacks
     * compare against them to skip repeats and pass them to tracking.
     */
    public String sortId;
    public String categoryId;
    public HashMap<String, String> selectedFilters;

    /**
     * SPECIAL_TITLE is read back in onCreate as the toolbar title.
     */
    public static void startActivity(Context context, String specialId, String specialTitle) {
        Intent intent = new Intent(context, GeShopNativePageActivity.class);
        intent.putExtra("SPECIAL_ID", specialId);
        intent.putExtra("SPECIAL_TITLE", specialTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ge_shop_native_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        // 初始化ToolBar
        initToolbar(getIntent().getStringExtra("SPECIAL_TITLE"));

        // The drawer starts locked closed so it can't be swiped open; only onClose unlocks it, and
        // only when it opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The callbacks below null-check filterHelper, so any call that arrives before this line
        // does nothing.
        filterHelper = new GeShopFilterHelper(this);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // createFragment builds a fragment only while this field is null, so repeated starts reuse
        // the same instance.
        fragment = attachFragment(fragment);
    }

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new GeShopNativePageFragment2();
            // The fragment gets the activity's intent extras as its arguments.
            fragment.setArguments(getIntentExtras());
        }
        return fragment;
    }

    @Override
    public void onScroll(View view) {
        if (null != filterHelper) {
            filterHelper.handleScroll(view);
        }
    }

    @Override
    public void onShowSort(View view) {
        if (null != filterHelper) {
            filterHelper.showSort(view);
        }
    }

    @Override
    public void onShowFilter(View view) {
        if (null != filterHelper) {
            filterHelper.showFilter(view);
        }
    }

    @Override
    public void onShowCategory(View view) {
        if (null != filterHelper) {
            filterHelper.showCategory(view);
        }
    }

    @Override
    public void onSortChanged(String sort, GeShopFilterData itemViewModel) {
        // 相同的sort不处理
        if (!ObjectsCompat.equals(sortId, itemViewModel.item_id)) {
            // sortId is updated even when no fragment exists, so a choice made early is remembered
            // and the same item is not resent.
            if (null != fragment) {
                fragment.onSortSelected(sort, itemViewModel);
                if (fragment.isAdded()) {
                    fragment.startLoadMore();
                }
            }
            sortId = itemViewModel.item_id;
            // getSortValue runs after sortId is updated, so the event reports the new sort.
            GoodsTracker.trackRefineEvent(getEventPrefix(), "sort_choice", getSortValue(), categoryId, "", selectedFilters);
        }
    }

    @Override
    public void onCategoryChanged(String category, GeShopFilterData itemViewModel) {
        // 相同的category不处理
        if (!ObjectsCompat.equals(categoryId, itemViewModel.item_id)) {
            if (null != fragment) {
                fragment.onCategorySelected(category, itemViewModel);
                if (fragment.isAdded()) {
                    fragment.startLoadMore();
                }
            }
            categoryId = itemViewModel.item_id;
            // Category events report the chosen item's title, while the sort and filter events
            // pass categoryId.
            GoodsTracker.trackRefineEvent(getEventPrefix(), "category_choice", getSortValue(), itemViewModel.item_title, "", selectedFilters);
        }
    }

    @Override
    public void onFilterChanged(int sourceType, HashMap<String, String> filters, HashMap<String, List<String>> all, double priceMin, double priceMax) {
        // ObjectsCompat.equals compares map contents and treats two nulls as equal, so an
        // unchanged choice only toggles the drawer and sends no reload or event.
        if (ObjectsCompat.equals(selectedFilters, filters)) {
            onClose();
            return ;
        }
        if (null != fragment) {
            // The fragment receives the per-key value lists in all, while only the flat filters
            // map is kept here for comparison and tracking.
            fragment.setRefineMapAndReload(sourceType,all);
            fragment.setPriceMin(priceMin);
            fragment.setPriceMax(priceMax);
            if (fragment.isAdded()) {
                fragment.startLoadMore();
            }
        }
        selectedFilters = filters;
        GoodsTracker.trackRefineEvent(getEventPrefix(), "filter_choice", getSortValue(), categoryId, "", filters);
        // onClose toggles the drawer; called while the drawer is open, it closes and relocks it.
        onClose();
    }

    @Override
    public void onFilterReset() {
        // Unlike the change callbacks, reset sends no tracking event and leaves sortId and
        // categoryId as they are.
        selectedFilters = null;
        if (null != fragment) {
            fragment.setRefineMapAndReload(0, null);
            fragment.setPriceMin(-1.0);
            fragment.setPriceMax(-1.0);
            if (fragment.isAdded()) {
                fragment.startLoadMore();
            }
        }
    }

    @Override
    public void onResetAll() {
        // Clears only the local state and the helper, without reloading the fragment.
        // selectedFilters is emptied in place, so the map object received in onFilterChanged is
        // emptied too.
        sortId = null;
        categoryId = null;
        if (null != selectedFilters) {
            selectedFilters.clear();
        }
        if (null != filterHelper) {
            filterHelper.reset();
        }
    }

    @Override
    public void onComponentScroll(int currentPosition, int scroll, GeShopComponent component) {
        if (null != fragment) {
            fragment.onComponentScrolled(currentPosition, scroll, component);
        }
    }

    public boolean isFragmentReady() {
        // Returns false until the fragment exists, and after that whatever canScrollFurther
        // reports.
        return null != fragment && fragment.canScrollFurther();
    }

    public String getEventPrefix() {
        if (null != fragment) {
            return fragment.getNativeTopicKey();
        } else {
            // Fallback prefix used when tracking fires before the fragment has been created.
            return "native_topic_";
        }
    }

    public String getSortValue() {
        // An empty sortId, as before any sort is chosen or after onResetAll, is reported as
        // "recommend".
        return StringUtils2.isEmpty(sortId) ? "recommend" : sortId;
    }

    @Override
    public void onClose() {
        if (null != drawerLayout) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                drawerLayout.openDrawer(Gravity.END);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }
}

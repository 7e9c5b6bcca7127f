package com.jalrirex.framework.module.product.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.adapter.product.SortAdapter;
import com.jalrirex.adapter.product.SortItem;
import com.jalrirex.adapter.product.AttributesAdapter;
import com.jalrirex.bean.product.AttributeBean;
import com.jalrirex.bean.product.gsonbean.CategoryBean;
import com.jalrirex.enums.ProductSort;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.event.CategoryNavEvent;
import com.jalrirex.framework.module.product.fragment.CategoryProductsFragment;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.ResultSubscriber;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.framework.widget.RotateIndicatorTextView;
import com.jalrirex.util.AutoDisposeHelper;
import com.jalrirex.view.widget.badge.BadgeFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 分类商品列表（分类 deep link 带分类 id 时打开）：子品类切换、排序、右侧筛选抽屉，列表为 CategoryProductsFragment。
 * extras：categoryId、MAX_PRICE、MIN_PRICE、SORT、REFINE、CATE_PARENT_PATH、title、featuring
 */
public class CategoryProductActivity extends ZFBaseActivity {
    public RotateIndicatorTextView tvCategory;
    public RotateIndicatorTextView tvSort;
    public BadgeFrameLayout bflRefine;
    public ViewGroup llCategory;
    public View fabScrollTop;
    public DrawerLayout drawerLayout;

    public Unbinder unbinder;
    public CategoryProductsFragment fragment;
    public RecyclerView rvSort;
    public SortAdapter sortAdapter;
    public RecyclerView rvRefine;
    public AttributesAdapter attributesAdapter;
    public TextView tvResultCount;
    public View tvCategoryEmpty;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_category_product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        rvSort = findViewById(R.id.rv_sort);
        rvRefine = findViewById(R.id.rv_refine);
        tvResultCount = findViewById(R.id.tv_result_count);
        tvCategoryEmpty = findViewById(R.id.tv_category_empty);
        bflRefine.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.END));
        findViewById(R.id.btn_refine_apply).setOnClickListener(v -> applyRefine());
        findViewById(R.id.btn_refine_reset).setOnClickListener(v -> resetRefine());

        initSort();
        attributesAdapter = new AttributesAdapter();
        rvRefine.setLayoutManager(new LinearLayoutManager(this));
        rvRefine.setAdapter(attributesAdapter);
        loadAttributes();

        if (savedInstanceState == null) {
            fragment = new CategoryProductsFragment();
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_category_products, fragment).commitNow();
        } else {
            fragment = (CategoryProductsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_category_products);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 排序：推荐、新品、价格升序、价格降序
     */
    public void initSort() {
        List<SortItem> items = new ArrayList<>();
        items.add(new SortItem(R.string.sort_recommend_9c, ProductSort.RECOMMEND));
        items.add(new SortItem(R.string.sort_new_arrivals_9c, ProductSort.NEW_ARRIVALS));
        items.add(new SortItem(R.string.sort_price_low_to_high_9c, ProductSort.PRICE_LOW_TO_HIGH));
        items.add(new SortItem(R.string.sort_price_high_to_low_9c, ProductSort.PRICE_HIGH_TO_LOW));
        sortAdapter = new SortAdapter();
        String sort = getIntent().getStringExtra("SORT");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).sort.sortName.equals(sort)) {
                sortAdapter.selectedPosition = i;
            }
        }
        rvSort.setLayoutManager(new LinearLayoutManager(this));
        rvSort.setAdapter(sortAdapter);
        sortAdapter.setList(items);
        tvSort.setText(items.get(sortAdapter.selectedPosition).sortResId);
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            SortItem item = sortAdapter.getItem(position);
            tvSort.setText(item.sortResId);
            rvSort.setVisibility(View.GONE);
            fragment.setOrderBy(item.sort.sortName);
            fragment.reloadData();
        });
    }

    /**
     * 筛选项（category/get_attr_list）
     */
    public void loadAttributes() {
        RequestParam param = new RequestParam();
        param.put("cat_id", getIntent().getStringExtra("categoryId"));
        ApiClient.productApi().getCategoryAttributes(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new ResultSubscriber<ApiResponse<List<AttributeBean>>>() {
                    @Override
                    public void onResult(ApiResponse<List<AttributeBean>> response) {
                        if (response.isSuccess() && response.getResult() != null) {
                            attributesAdapter.setList(response.getResult());
                        }
                    }
                });
    }

    /**
     * 应用筛选：选中的属性 id 以逗号连接
     */
    public void applyRefine() {
        StringBuilder refine = new StringBuilder();
        HashMap<String, String> refineMap = new HashMap<>();
        int count = 0;
        for (AttributeBean attribute : attributesAdapter.getData()) {
            if (attribute.getChildren() == null) continue;
            for (AttributeBean.Child child : attribute.getChildren()) {
                if (child.isChecked()) {
                    if (refine.length() > 0) refine.append(",");
                    refine.append(child.getId());
                    refineMap.put(child.getId(), attribute.getName());
                    count++;
                }
            }
        }
        bflRefine.setBadgeCount(count);
        drawerLayout.closeDrawer(GravityCompat.END);
        fragment.setRefineFilters(refine.toString(), refineMap);
        fragment.reloadData();
    }

    public void resetRefine() {
        for (AttributeBean attribute : attributesAdapter.getData()) {
            if (attribute.getChildren() == null) continue;
            for (AttributeBean.Child child : attribute.getChildren()) {
                child.setChecked(false);
            }
        }
        attributesAdapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_sort) {
            rvSort.setVisibility(rvSort.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            llCategory.setVisibility(View.GONE);
        } else if (id == R.id.tv_category) {
            llCategory.setVisibility(llCategory.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            rvSort.setVisibility(View.GONE);
        } else if (id == R.id.fab_scroll_top) {
            fragment.scrollToTop();
        } else if (id == R.id.tv_category_empty) {
            //没有结果：回到全部商品（清空筛选）
            resetRefine();
            applyRefine();
        }
    }

    /**
     * 子品类：点击切换列表的分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCategoryDataEvent(CategoryNavEvent event) {
        ViewGroup list = llCategory;
        list.removeAllViews();
        for (CategoryBean bean : event.subNav) {
            TextView item = new TextView(this);
            item.setText(bean.getCatName());
            int padding = getResources().getDimensionPixelSize(R.dimen.category_all_banner_end_spacing);
            item.setPadding(padding, padding, padding, padding);
            item.setSelected(event.current == bean);
            item.setOnClickListener(v -> {
                llCategory.setVisibility(View.GONE);
                tvCategory.setText(bean.getCatName());
                fragment.setCategoryId(bean.getCatId());
                fragment.reloadData();
            });
            list.addView(item);
        }
        if (event.current != null) {
            tvCategory.setText(event.current.getCatName());
        }
    }

    /**
     * 列表选中了引导词
     */
    public void onGuideWordSelected() {
        rvSort.setVisibility(View.GONE);
        llCategory.setVisibility(View.GONE);
    }

    /**
     * 列表首页加载完，是否有结果
     */
    public void onProductsLoaded(boolean hasResult) {
        tvCategoryEmpty.setVisibility(hasResult ? View.GONE : View.VISIBLE);
    }

    public void setResultCount(String resultCount) {
        tvResultCount.setText(resultCount);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

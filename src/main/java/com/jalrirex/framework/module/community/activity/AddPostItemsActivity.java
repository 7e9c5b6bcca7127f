package com.jalrirex.framework.module.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;
import com.jalrirex.bean.community.PostGoodsBean;
import com.jalrirex.bean.community.PostOrderBean;
import com.jalrirex.bean.favorite.FavoriteBean;
import com.jalrirex.db.RecentViewGoods;
import com.jalrirex.db.RecentViewStore;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.module.community.adapter.PostsCartItemsAdapter;
import com.jalrirex.framework.module.community.adapter.PostsFavoriteItemsAdapter;
import com.jalrirex.framework.module.community.adapter.PostsOrderItemsAdapter;
import com.jalrirex.framework.module.community.adapter.PostsRecentItemsAdapter;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加商品（发帖页的“添加商品”打开，带着已标记的 extra_selected_goods）：购物车、订单、心愿单、最近浏览四个页签，
 * 点商品选中或取消（最多 MAX_GOODS 件，各页签的适配器经 isGoodsSelected 显示勾选），完成时带着选中的商品返回
 */
public class AddPostItemsActivity extends ZFBaseActivity {

    public static final String EXTRA_SELECTED_GOODS = "extra_selected_goods";
    /** 一篇帖子最多标记的商品数（同发帖页的添加按钮） */
    public static final int MAX_GOODS = 6;

    public TextView tvTitle;
    public TextView tvDone;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public final ArrayList<PostGoodsBean> selectedGoods = new ArrayList<>();
    public final List<RecyclerView> pages = new ArrayList<>();
    public PostsCartItemsAdapter cartAdapter;
    public PostsOrderItemsAdapter orderAdapter;
    public PostsFavoriteItemsAdapter favoriteAdapter;
    public PostsRecentItemsAdapter recentAdapter;
    private Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_post_items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        ArrayList<PostGoodsBean> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_GOODS);
        if (selected != null) {
            selectedGoods.addAll(selected);
        }
        cartAdapter = new PostsCartItemsAdapter();
        orderAdapter = new PostsOrderItemsAdapter();
        favoriteAdapter = new PostsFavoriteItemsAdapter();
        recentAdapter = new PostsRecentItemsAdapter();
        addPage(cartAdapter);
        addPage(orderAdapter);
        addPage(favoriteAdapter);
        addPage(recentAdapter);
        final String[] titles = {getString(R.string.post_items_tab_bag), getString(R.string.post_items_tab_orders),
                getString(R.string.post_items_tab_wishlist), getString(R.string.post_items_tab_recent)};
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.setOffscreenPageLimit(pages.size());
        tabLayout.setupWithViewPager(viewPager);
        updateTitle();
        loadGoods();
    }

    private void addPage(BaseQuickAdapter<?, ?> adapter) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            toggle(toPostGoods(a.getData().get(position)));
            a.notifyItemChanged(position + a.getHeaderLayoutCount());
        });
        pages.add(recyclerView);
    }

    /** 四个页签的商品：购物车、订单、心愿单来自接口，最近浏览来自本机 */
    public void loadGoods() {
        load(ApiClient.getCommunityApi().getPostCartGoods(new CommunityRequestParam().createRequestBody()),
                list -> cartAdapter.setNewData(new ArrayList<Object>(list)));
        CommunityRequestParam orderParam = new CommunityRequestParam();
        orderParam.put("page", 1);
        orderParam.put("page_size", 60);
        load(ApiClient.getCommunityApi().getPostOrderGoods(orderParam.createRequestBody()),
                response -> orderAdapter.setNewData(new ArrayList<Object>(response.getData() == null
                        ? new ArrayList<PostOrderBean>() : response.getData())));
        load(ApiClient.getCommunityApi().getPostWishGoods(new CommunityRequestParam().createRequestBody()),
                list -> favoriteAdapter.setNewData(new ArrayList<Object>(list)));
        recentAdapter.setNewData(new ArrayList<>(RecentViewStore.getAll()));
    }

    private interface OnData<T> {
        void onData(T data);
    }

    private <T> void load(Observable<ApiResult<T>> call, OnData<T> onData) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResult<T>>bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<T>>(this) {
                    @Override
                    public void onSuccess(ApiResult<T> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            onData.onData(result.getData());
                        }
                    }
                });
    }

    /** 各页签的商品统一成帖子里的商品 */
    private static PostGoodsBean toPostGoods(Object item) {
        PostGoodsBean goods = new PostGoodsBean();
        if (item instanceof CartGoodsBean) {
            CartGoodsBean bean = (CartGoodsBean) item;
            goods.setGoodsId(bean.goods_id);
            goods.setGoodsImage(bean.wp_image);
            goods.setShopPrice(bean.shop_price);
        } else if (item instanceof PostOrderBean) {
            PostOrderBean bean = (PostOrderBean) item;
            goods.setGoodsId(bean.getGoodsId());
            goods.setGoodsImage(bean.getGoodsThumb());
            goods.setShopPrice(bean.getShopPrice());
        } else if (item instanceof FavoriteBean) {
            FavoriteBean bean = (FavoriteBean) item;
            goods.setGoodsId(bean.goodsId());
            goods.setGoodsImage(bean.imageUrl());
            goods.setShopPrice(bean.shopPrice());
        } else if (item instanceof RecentViewGoods) {
            RecentViewGoods bean = (RecentViewGoods) item;
            goods.setGoodsId(bean.goodsId);
            goods.setGoodsImage(bean.goodsImage);
            goods.setShopPrice(bean.shopPrice);
        }
        return goods;
    }

    /** 选中或取消一件商品 */
    public void toggle(PostGoodsBean goods) {
        if (goods.getGoodsId() == null) {
            return;
        }
        if (selectedGoods.contains(goods)) {
            selectedGoods.remove(goods);
        } else if (selectedGoods.size() >= MAX_GOODS) {
            ToastUtil.show(getString(R.string.post_items_limit, MAX_GOODS));
            return;
        } else {
            selectedGoods.add(goods);
        }
        updateTitle();
    }

    /** 商品是否已选（各页签的适配器调用） */
    public boolean isGoodsSelected(String goodsId) {
        for (PostGoodsBean goods : selectedGoods) {
            if (goods.getGoodsId() != null && goods.getGoodsId().equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    private void updateTitle() {
        tvTitle.setText(getString(R.string.post_items_title, selectedGoods.size(), MAX_GOODS));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.post_tv_done) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTED_GOODS, selectedGoods));
            finish();
        } else if (id == R.id.post_close) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

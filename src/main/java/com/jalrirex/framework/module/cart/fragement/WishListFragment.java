package com.jalrirex.framework.module.cart.fragement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.cart.CartGoodsResponse;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 心愿单的商品列表：收藏接口返回的商品（标题、价格）；参数 SHOW_NUM 为 true 时显示商品数
 */
public class WishListFragment extends ZFBaseFragment {
    public RecyclerView recyclerView;
    public TextView tvWishCount;
    public boolean showNum;

    public final BaseQuickAdapter<CartGoodsBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<CartGoodsBean, BaseViewHolder>(R.layout.item_wish_goods) {
                @Override
                protected void convert(BaseViewHolder helper, CartGoodsBean item) {
                    helper.setText(R.id.tv_wish_goods_title, item.goods_title);
                    helper.setText(R.id.tv_wish_goods_price, item.shop_price);
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wish_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        showNum = arguments != null && arguments.getBoolean("SHOW_NUM", false);
        tvWishCount = findViewById(R.id.tv_wish_count);
        recyclerView = findViewById(R.id.rv_wish_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        loadWishList();
    }

    public void loadWishList() {
        ApiClient.favoriteApi().getCollectionList(new RequestParam().createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<CartGoodsResponse<CartGoodsBean>>>() {
                    @Override
                    public void onSuccess(ApiResult<CartGoodsResponse<CartGoodsBean>> model) {
                        CartGoodsResponse<CartGoodsBean> response = model != null ? model.result : null;
                        List<CartGoodsBean> goods = response != null ? response.getGoodsList() : null;
                        adapter.setNewData(goods);
                        int count = goods != null ? goods.size() : 0;
                        tvWishCount.setText(getResources().getQuantityString(R.plurals.wish_count, count, count));
                        tvWishCount.setVisibility(showNum ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        adapter.setNewData(null);
                        tvWishCount.setVisibility(View.GONE);
                    }
                });
    }
}

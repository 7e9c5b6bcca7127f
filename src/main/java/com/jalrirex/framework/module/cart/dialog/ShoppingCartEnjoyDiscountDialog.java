package com.jalrirex.framework.module.cart.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.dialog.BottomDialogFragment;
import com.fz.multistateview.MultiStateView;
import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.CartGoodsBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 购物车“享受优惠”弹框：标题为优惠提示，列出参加该优惠的购物车商品
 */
public class ShoppingCartEnjoyDiscountDialog extends BottomDialogFragment {
    public TextView tvTitle;
    public ImageView ivClose;
    public RecyclerView recyclerView;
    public MultiStateView multiStateView;

    private Unbinder unbinder;
    private String title;
    private final List<CartGoodsBean> goodsList = new ArrayList<>();

    public static ShoppingCartEnjoyDiscountDialog newInstance(String title, List<CartGoodsBean> goodsList) {
        ShoppingCartEnjoyDiscountDialog dialog = new ShoppingCartEnjoyDiscountDialog();
        dialog.title = title;
        if (goodsList != null) {
            dialog.goodsList.addAll(goodsList);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shopping_cart_enjoy_discount_10c, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ProductListAdapter adapter = new ProductListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(goodsList);
        multiStateView.setEmptyViewResId(R.layout.layout_empty);
        multiStateView.setViewState(goodsList.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}

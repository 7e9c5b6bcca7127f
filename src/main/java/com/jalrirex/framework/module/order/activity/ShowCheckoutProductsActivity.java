package com.jalrirex.framework.module.order.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.adapter.order.CheckoutProductsAdapter;
import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.bean.cart.CartGoodsBean;

import java.util.ArrayList;

/**
 * 结算商品清单页的宿主（CheckoutAdapter 的商品行启动）：PRODUCTS 商品，USING_COD_PAY 是否货到付款，
 * COD_CURRENCY 货到付款的货币；清单由 CheckoutProductsAdapter 显示。
 */
public class ShowCheckoutProductsActivity extends ZFBaseFragmentActivity {
    public CheckoutProductsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        ArrayList<CartGoodsBean> products = (ArrayList<CartGoodsBean>) getIntent().getSerializableExtra("PRODUCTS");
        boolean usingCod = getIntent().getBooleanExtra("USING_COD_PAY", false);
        String codCurrency = getIntent().getStringExtra("COD_CURRENCY");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckoutProductsAdapter(usingCod, codCurrency);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(products != null ? products : new ArrayList<>());
        ((ViewGroup) findViewById(getFragmentContainerId())).addView(recyclerView);
    }
}

package com.jalrirex.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.order.OrderBean;
import com.jalrirex.view.widget.countdown.CountdownView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 个人中心的未付款订单提示：订单状态、首件商品、件数与金额；没有未付款订单时隐藏
 */
public class UnPayOrderView extends FrameLayout {
    public TextView tvStatus;
    public CountdownView countdownView;
    public View llPrice;
    public TextView tvPay;
    public RecyclerView rvGoodsImg;
    public TextView tvGoodsName;
    public TextView tvPrice;
    public TextView tvCount;

    public UnPayOrderView(Context context) {
        this(context, null);
    }

    public UnPayOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_unpay_order, this, true);
        ButterKnife.bind(this);
    }

    public void setOrder(@Nullable OrderBean order) {
        if (order == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvStatus.setText(order.getOrderStatusStr());
        tvPrice.setText(order.getTotalFee());
        List<OrderBean.Goods> goods = order.getGoods();
        int count = 0;
        if (goods != null) {
            for (OrderBean.Goods item : goods) {
                count += item.getGoodsNumber();
            }
        }
        tvGoodsName.setText(goods != null && !goods.isEmpty() ? goods.get(0).getGoodsTitle() : "");
        tvCount.setText(String.valueOf(count));
    }
}

package com.jalrirex.framework.module.order.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.bean.order.GoodsBean;
import com.jalrirex.framework.bean.order.OrderBean;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.ArrayList;

/**
 * 我的订单列表（OrderFragment）：订单号、状态、金额与各商品图
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_order_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_order_sn, item.order_sn);
        helper.setText(R.id.tv_order_status, item.order_status_str);
        helper.setText(R.id.tv_order_amount, item.total_fee);
        LinearLayout goodsImages = helper.getView(R.id.ll_goods_img);
        goodsImages.removeAllViews();
        if (item.goods == null) {
            return;
        }
        int size = goodsImages.getResources().getDimensionPixelSize(R.dimen.order_goods_img_size);
        for (GoodsBean goods : item.goods) {
            RatioImageView image = new RatioImageView(goodsImages.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageUrl(goods.goods_thumb);
            goodsImages.addView(image, new ViewGroup.LayoutParams(size, size));
        }
    }
}

package com.jalrirex.framework.module.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.community.PostGoodsBean;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.List;

/**
 * 发帖页标记的商品（横向列表）：商品图、价格与删除（fl_close）
 */
public class AddGoodsAdapter extends BaseQuickAdapter<PostGoodsBean, BaseViewHolder> {

    public AddGoodsAdapter(List<PostGoodsBean> data) {
        super(R.layout.item_post_add_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostGoodsBean item) {
        ((RatioImageView) helper.getView(R.id.img_shop)).setImageUrl(item.getGoodsImage());
        helper.setText(R.id.tv_price, item.getShopPrice());
        helper.addOnClickListener(R.id.fl_close);
    }
}

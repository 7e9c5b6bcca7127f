package com.jalrirex.framework.module.cart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.ArrayList;

/**
 * 购物车商品列表：图片、名称、属性、价格、数量（加减）与删除；加减与删除交给子控件点击监听
 */
public class ShoppingCartAdapter extends BaseMultiItemQuickAdapter<CartEntity<?>, BaseViewHolder> {

    public ShoppingCartAdapter() {
        super(new ArrayList<>());
        addItemType(CartEntity.TYPE_GOODS, R.layout.item_shopping_cart_goods_10c);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartEntity<?> item) {
        if (item.getItemType() != CartEntity.TYPE_GOODS || !(item.data instanceof CartGoodsBean)) {
            return;
        }
        CartGoodsBean goods = (CartGoodsBean) item.data;
        RatioImageView image = helper.getView(R.id.iv_cart_goods_img);
        image.setImageUrl(TextUtils.isEmpty(goods.wp_image) ? goods.goods_img : goods.wp_image);
        helper.setText(R.id.tv_cart_goods_name, TextUtils.isEmpty(goods.goods_title) ? goods.goods_name : goods.goods_title);
        String attr = joinAttr(goods.attr_color, goods.attr_size);
        helper.setText(R.id.tv_cart_goods_attr, attr);
        helper.setGone(R.id.tv_cart_goods_attr, !TextUtils.isEmpty(attr));
        CurrencyTextView price = helper.getView(R.id.tv_cart_goods_price);
        price.setCurrency(goods.shop_price);
        helper.setText(R.id.tv_cart_goods_number, String.valueOf(goods.buy_number));
        // 数量为 1 时不能再减
        helper.getView(R.id.iv_cart_goods_minus).setEnabled(goods.buy_number > 1);
        helper.addOnClickListener(R.id.iv_cart_goods_minus, R.id.iv_cart_goods_plus, R.id.tv_cart_goods_delete);
    }

    private static String joinAttr(String color, String size) {
        if (TextUtils.isEmpty(color)) {
            return size == null ? "" : size;
        }
        return TextUtils.isEmpty(size) ? color : color + " / " + size;
    }
}

/*
 * Renders the checkout screen's list of cart products, one row per CartGoodsBean: image, name, a
 * comma-joined attribute line, a color/size line, quantity and tags. Each row also shows a price,
 * drawn in gold with a recommended retail price when the item has a VIP price type. The two
 * constructor arguments decide for all rows whether prices are shown converted to a given currency
 * code. The divider under a row is hidden only at the last position.
 */
package com.jalrirex.adapter.order;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.bean.product.MultiAttrBean;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.framework.module.product.ProductTagsHelper;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.CollectionUtils;
import com.jalrirex.util.LocaleUtil;
import com.jalrirex.util.NumberUtils;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckoutProductsAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    /**
     * Read on every bind, so changing it later affects only rows bound afterwards.
     */
    public boolean convertCurrency;
    public String currencyCode;

    public CheckoutProductsAdapter(boolean convertCurrency, String currencyCode) {
        super(new ArrayList<CartGoodsBean>());
        this.convertCurrency = convertCurrency;
        this.currencyCode = currencyCode;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CartGoodsBean item) {
        // The layout position is compared with the item count below to hide the last row's
        // divider.
        int position = baseViewHolder.getLayoutPosition();
        if (item != null) {
            RatioImageView productImage = baseViewHolder.getView(R.id.item_cart_good_img);
            productImage.setImageUrl(item.goods_img);
            // price_type is turned into a string because the VIP check takes one; a VIP row gets
            // the gold text color and a visible RRP view.
            boolean isPlusVip = PriceTypeUtils.isVipPrice(String.valueOf(item.price_type));
            TextView color = baseViewHolder.getView(R.id.item_tv_color);
            TextView size = baseViewHolder.getView(R.id.item_tv_size);
            TextView count = baseViewHolder.getView(R.id.item_cart_goods_count);
            CurrencyTextView mCurrencyPrice = baseViewHolder.getView(R.id.item_cart_goods_price);
            mCurrencyPrice.setConfigPriceExponentType(1);
            mCurrencyPrice.setTextColor(ResourceUtils.getColor(isPlusVip ? R.color.color_c5a76a : R.color.color_2d2d2d));
            RRPTextView goodsRRP = baseViewHolder.getView(R.id.item_cart_goods_rrp);
            // The RRP label text comes from stored preferences and is empty when nothing is stored
            // under rrp_price_label.
            goodsRRP.setRrpText(AppPreferenceManager.getForeverString("rrp_price_label", ""));
            int rrpVisibility = isPlusVip ? View.VISIBLE : View.GONE;
            goodsRRP.setVisibility(rrpVisibility);
            VdsAgent.onSetViewVisibility(goodsRRP, rrpVisibility);

            // The market price is formatted before it reaches the RRP view, while the shop price
            // is passed as the raw field.
            String marketPrice = NumberUtils.formatNumber(item.market_price);
            // With conversion on, both prices are rendered in currencyCode; otherwise setCurrency
            // and setPriceCurrentcy are used without a code.
            if(convertCurrency) {
                mCurrencyPrice.setCurrencyByCode(item.shop_price, currencyCode);
                goodsRRP.setPriceCurrencyByCode(marketPrice, currencyCode);
            } else {
                mCurrencyPrice.setCurrency(item.shop_price);
                goodsRRP.setPriceCurrentcy(marketPrice);
            }

            baseViewHolder.setText(R.id.item_tv_desp, item.goods_name);
            String attr_color = item.attr_color;
            String attr_size = item.attr_size;
            // Builds the line from color, then size; e.g. color "Red" and size "M" give "Red,M",
            // and color "Red" alone gives "Red". When both are empty the view is hidden.
            String colorSize = "";
            if (!TextUtils.isEmpty(attr_color)) {
                colorSize += attr_color;
            }
            if (!TextUtils.isEmpty(attr_size)) {
                colorSize += ("," + attr_size);
            }
            if (!StringUtils.isEmpty(colorSize)) {
                size.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(size, View.VISIBLE);
                size.setText(colorSize);
            } else {
                size.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(size, View.GONE);
            }
            List<MultiAttrBean> multiAttrBeans = item.multi_attr;
            StringBuilder multi_sb = new StringBuilder();
            if (CollectionUtils.isNotEmpty(multiAttrBeans)) {
                // Values are joined with commas and no trailing comma; e.g. S, Blue and Cotton
                // become "S,Blue,Cotton". An empty list leaves the builder empty, which hides the
                // view.
                for (int j = 0; j < multiAttrBeans.size(); j++) {
                    MultiAttrBean tempBean = multiAttrBeans.get(j);
                    if (j == multiAttrBeans.size() - 1) {
                        multi_sb.append(tempBean.getValue());
                    } else {
                        multi_sb.append(tempBean.getValue());
                        multi_sb.append(",");
                    }
                }
            }
            if (!StringUtils.isEmpty(multi_sb.toString())) {
                color.setText(multi_sb.toString());
                color.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(color, View.VISIBLE);
            } else {
                color.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(color, View.GONE);
            }

            // Gravity is changed only for right-to-left locales; other locales keep the gravity
            // from the layout.
            if (LocaleUtil.isRtl()) {
                count.setGravity(Gravity.START);
            }

            // Quantity gets an "x" prefix; e.g. goods_number 3 shows "x3".
            count.setText("x" + item.goods_number);

            LinearLineWrapLayout ll_tag = baseViewHolder.getView(R.id.item_tag_wrap);
            // A new helper is created on each bind from the item's tags and fills the wrap layout.
            ProductTagsHelper tagHelp = new ProductTagsHelper(mContext, item.tags);
            tagHelp.bindTagFlow(ll_tag);

            View mVgVer = baseViewHolder.getView(R.id.vg_ver);
            // With 3 items only position 2 hides the divider; positions 0 and 1 show it.
            if (position == getItemCount() - 1) {
                mVgVer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mVgVer, View.GONE);
            } else {
                mVgVer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mVgVer, View.VISIBLE);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates item_checkout_product, whatever viewType is passed.
        return new BaseViewHolder(getItemView(R.layout.item_checkout_product, parent));
    }

}

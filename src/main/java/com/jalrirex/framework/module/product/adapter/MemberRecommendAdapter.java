/*
 * Product grid for member recommendations, using the single item type 0. While a listener is set,
 * each bind records the product in the fragment's exposedProducts, keyed by its 1-based offset
 * from the smallest position bound so far. A key is never overwritten. getProductItems returns all
 * type-0 items. Each row shows the image and sale price, calls setGone(false) on the retail, RRP
 * and coupon views, and binds the avatar and name.
 */
package com.jalrirex.framework.module.product.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.ui.e0_2;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductDataSource;

import avatar.AvatarNameBinder;

import numeric.MathUtils;

import recycler.RecyclerViewUtils;

import member.MemberRecommendFragment;

public class MemberRecommendAdapter extends BaseMultiItemLoadMoreAdapter implements ProductDataSource {
    public interface MemberRecommendListener {
    }

    public MemberRecommendListener listener;
    /**
     * -1 means nothing has been bound yet. It is lowered whenever a smaller position binds. For
     * example, a first bind at position 3 stores key 1; a later bind at 5 stores key 3.
     */
    public int firstPosition = -1;

    public MemberRecommendAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.new_item_product_grid);
    }

    @Override
    public final List getProductItems(int start, int end) {
        List<ProductBean> itemList = new ArrayList<>();
        try {
            List<ProductBean> data = getData();
            for (ProductBean bean : data) {
                if (bean.getItemType() == 0) {
                    itemList.add(bean);
                }
            }
            return itemList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data) {
        final ProductBean productItem = (ProductBean) data;
        if (productItem == null) return;
        if (listener != null) {
            int currentPosition = helper.getAdapterPosition();
            if (firstPosition == -1 || currentPosition < firstPosition) {
                firstPosition = currentPosition;
            }
            int offset = currentPosition - firstPosition;
            // record each exposed product once, keyed by its 1-based offset from the first bound position
            MemberRecommendFragment fragment = (MemberRecommendFragment) ((e0_2) listener).b;
            if (fragment.exposedProducts.indexOfKey(offset + 1) < 0) {
                fragment.exposedProducts.put(offset + 1, productItem);
            }
        }
        RatioImageView mLogPhoto = helper.getView(R.id.product_photo);
        mLogPhoto.setImageUrl(productItem.getGoodsImage());
        boolean hasPromotion = RecyclerViewUtils.hasPromotion(productItem.getPromotion());
        CurrencyTextView mPriceTv = helper.getView(R.id.view_price_sale);
        mPriceTv.setConfigPriceExponentType(1);
        mPriceTv.setTextColor(MathUtils.getColor(hasPromotion ? R.color.red_app_main : R.color.adapterBlackText, getContext()));
        mPriceTv.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mPriceTv, View.VISIBLE);
        // The shop price string is parsed as a double, which throws on null or non-numeric text.
        mPriceTv.setCurrency(Double.parseDouble(productItem.getShopPrice()));
        // setGone with false leaves each of these three views not GONE.
        helper.setGone(R.id.retail_price,false);
        helper.setGone(R.id.retail_price_RRP, false);
        helper.setGone(R.id.tv_coupon, false);
        RatioImageView rivCommunityHeader = helper.getView(R.id.riv_community_header);
        TextView userNameText = helper.getView(R.id.tv_evaluate_user_name);
        String userName = productItem.getNickname();
        AvatarNameBinder binder = new AvatarNameBinder(getContext(), userName);
        String url = productItem.getAvatar();
        binder.bind(rivCommunityHeader, userNameText, url, productItem.getUserId(), productItem.getUserLevel());
    }

    @Override
    public final String getTag() {
        return "SaleFragment";
    }

}

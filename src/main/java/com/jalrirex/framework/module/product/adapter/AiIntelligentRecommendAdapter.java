/*
 * Grid adapter with two registered item types, 22 and 23. convert fills only type 23 rows, whose
 * CommunityListItem value must be a ProductBean. Such a row shows the product image, a price
 * coloured by promotion, an RRP price shown only under a promotion, the author's avatar and user
 * details, and a flag view driven by the product's ins flag.
 */
package com.jalrirex.framework.module.product.adapter;

import android.view.View;

import community.CommunityListItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.source.k_2;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.List;

import strings.StringUtils;

import numeric.MathUtils;

import recycler.RecyclerViewUtils;

import preference.AppPreferences;

import prefs.PreferenceReader;

import userinfo.UserInfoBinder;

public class AiIntelligentRecommendAdapter extends BaseMultiItemQuickAdapter {

    public AiIntelligentRecommendAdapter(List data) {
        super(data);
        addItemType(22, R.layout.pb_grid_item_ai_intelligent_recommend);
        addItemType(23, R.layout.grid_country_intelligence_item);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data) {
        CommunityListItem cmtListItem = (CommunityListItem) data;
        if (helper.getItemViewType() == 23) {
            final ProductBean productItem = (ProductBean) cmtListItem.value;
            RatioImageView mLogPhoto = (RatioImageView) helper.getView(R.id.product_photo);
            mLogPhoto.setImageUrl(productItem.getGoodsImage());
            // This one flag sets both the price colour (red or black) and whether the RRP view is
            // shown.
            boolean hasPromotion = RecyclerViewUtils.hasPromotion(productItem.getPromotion());
            CurrencyTextView mPriceTv = helper.getView(R.id.retail_price);
            mPriceTv.setConfigPriceExponentType(1);
            mPriceTv.setTextColor(MathUtils.getColor(hasPromotion ? R.color.red_app_main : R.color.adapterBlackText, getContext()));
            mPriceTv.setCurrency(productItem.getShopPrice());
            RRPTextView mRRPTv = helper.getView(R.id.retail_price_RRP);
            mRRPTv.setPriceCurrency(productItem.getRrpPrice());
            AppPreferences.PreferenceManager preferenceManager = AppPreferences.Holder.preferenceManager;
            // The label in front of the RRP price comes from the preference value under
            // "rrp_price_label".
            mRRPTv.setRrpText(PreferenceReader.getString(preferenceManager, "rrp_price_label"));
            int rrpVisibility = hasPromotion ? View.VISIBLE : View.GONE;
            mRRPTv.setVisibility(rrpVisibility);
            VdsAgent.onSetViewVisibility(mRRPTv, rrpVisibility);
            // The runnable is queued only when the RRP view is visible, which happens only under a
            // promotion. View.post defers it until the view's queue runs it.
            if (mRRPTv.getVisibility() == View.VISIBLE) {
                mRRPTv.post(new k_2(mRRPTv, mPriceTv, null, helper.itemView, 2));
            }
            RatioImageView rivCommunityHeader = helper.getView(R.id.riv_community_header);
            String avatar = productItem.getAvatar();
            // The header image is shown and loaded only for a non-empty avatar URL; otherwise it
            // is GONE.
            if (StringUtils.isNotEmpty(avatar)) {
                rivCommunityHeader.setVisibility(View.VISIBLE);
                rivCommunityHeader.setImageUrl(avatar);
            } else {
                rivCommunityHeader.setVisibility(View.GONE);
            }
            String userName = productItem.getNickname();
            UserInfoBinder userInfoBinder = new UserInfoBinder(getContext(), helper, userName);
            String avatarUrl = productItem.getAvatar();
            userInfoBinder.setData(productItem.getUserId(), productItem.getUserLevel(), avatarUrl);
            userInfoBinder.apply();
            // setGone with true hides the flag view, so it is hidden exactly when the ins flag
            // equals "1". A null flag compares false and leaves the view visible.
            helper.setGone(R.id.tv_ins_flag, "1".equals(productItem.getInsFlag()));
        }
    }
}

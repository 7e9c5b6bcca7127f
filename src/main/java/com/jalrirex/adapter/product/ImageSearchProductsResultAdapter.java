/*
 * Shows image-search results: a header row with the number of related items (view type 1000) and
 * product rows. Each product row has an image, a price with an optional RRP, label tags, a sale
 * countdown, an instalment line and a new-product marker. GBBaseBindAdapter sends rows to the
 * @BindItem methods by layout and type. The header reads the count field, so setCount has to be
 * called before that row is bound.
 */
package com.jalrirex.adapter.product;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.countdowntimer.CountdownView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.view.widget.LinearLineWrapLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.jalrirex.MainApplication;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.bean.product.ProductBean;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.widget.CurrencyTextView;
import com.jalrirex.framework.widget.RRPTextView;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.framework.widget.PriceViewHelper;
import com.jalrirex.framework.module.product.ProductTagsHelper;
import com.jalrirex.util.PriceTypeUtils;
import com.jalrirex.util.ResourceUtils;

import java.util.ArrayList;

public class ImageSearchProductsResultAdapter extends GBBaseBindAdapter<ProductBean, BaseViewHolder> {

    /**
     * Total shown in the header row; it is separate from the number of items in the list.
     */
    public int count = 0;

    public ImageSearchProductsResultAdapter() {
        super(new ArrayList<>());
    }


    /**
     * A positive countdown shows the timer and one of two stubs: the right-hand stub when the app
     * language is "en" (any case), the left-hand one otherwise. Zero or a negative value hides all
     * three. Calling setVisibility(VISIBLE) on a ViewStub inflates it on first use.
     */
    public void bindCountdown(BaseViewHolder holder, ProductBean item){
        long countDown = item.getCountdownTime();
        ViewStub startLeft = holder.getView(R.id.vr_start_left);
        ViewStub startRight = holder.getView(R.id.vr_start_right);
        if (countDown > 0){
            boolean currenIsEn = "en".equalsIgnoreCase(MainApplication.getInstance().getLanguageCode());
            startLeft.setVisibility(currenIsEn?View.GONE:View.VISIBLE);
            startRight.setVisibility(currenIsEn?View.VISIBLE:View.GONE);
            CountdownView countdownView = holder.getView(R.id.countdownView);
            countdownView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(countdownView, View.VISIBLE);
            // The timer is restarted from the item's remaining time on every bind.
            countdownView.start(countDown);
        }else {
            startLeft.setVisibility(View.GONE);
            startRight.setVisibility(View.GONE);
            CountdownView countdownView = holder.getView(R.id.countdownView);
            countdownView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(countdownView, View.GONE);
        }
    }

    @BindItem(layout = R.layout.item_group_item_num, type = 1000)
    public void bindItemNum(BaseViewHolder holder, ProductBean item) {
        TextView textView = holder.getView(R.id.item_number_tv);
        String spliString = mContext.getResources().getString(R.string.related_items);
        // Counts above 99999 are capped in the text; e.g. 120 gives "120 " followed by the
        // related_items string, and 150000 gives "99999+ " followed by it.
        String finalCount = count > 99999 ? "99999+" : (count + "");
        textView.setText(String.format("%s " + spliString, finalCount));
    }

    @BindItem(layout = R.layout.item_image_search_product_item)
    public void doBindViewHolder(BaseViewHolder holder, ProductBean item) {
        if (item != null) {
            String imageUrl = item.getGoodsImg();
            RatioImageView goodsImage = holder.getView(R.id.item_cart_good_img);
            goodsImage.setImageUrl(imageUrl);
            // A VIP price type selects the gold price color and shows the RRP view.
            boolean isPlusVip = PriceTypeUtils.isVipPrice(item.getPriceType());
            CurrencyTextView mCurrencyPrice = holder.getView(R.id.item_cart_goods_price);
            mCurrencyPrice.setConfigPriceExponentType(1);
            mCurrencyPrice.setTextColor(ResourceUtils.getColor(isPlusVip ? R.color.color_c5a76a : R.color.color_2d2d2d));
            mCurrencyPrice.setCurrency(item.getShopPrice());
            RRPTextView goodsRRP = holder.getView(2131364045);
            goodsRRP.setPriceCurrentcy(item.getMarketPrice());
            goodsRRP.setRrpText(AppPreferenceManager.getForeverString("rrp_price_label", ""));
            int rrpVisibility = isPlusVip ? View.VISIBLE : View.GONE;
            goodsRRP.setVisibility(rrpVisibility);
            VdsAgent.onSetViewVisibility(goodsRRP, rrpVisibility);

            // Runs after both price views have their text and visibility set, since it receives
            // both of them and the row view.
            PriceViewHelper.adjust(goodsRRP, mCurrencyPrice, holder.itemView);

            RatioImageView tagImage = holder.getView(R.id.item_tag_img);
            TextView tagText = holder.getView(R.id.item_tag_text);
            ProductTagsHelper tagHelp = new ProductTagsHelper(mContext, item.getTags());
            LinearLineWrapLayout ll_tag = holder.getView(R.id.item_tag_wrap);

            // The single label (image or text plus style) and the flowing tag list are bound
            // separately by the same helper.
            tagHelp.bindTag(
                    tagImage, tagText, item.getLabelImage(), item.getLabelText(), item.getLabelStyle());
            tagHelp.bindTagFlow(ll_tag);

            // 倒计时
            bindCountdown(holder,item);

            // 分期
            Instalment instalment = item.getInstalment();
            // The line shows only when an instalment exists and reports itself valid; setGone
            // treats true as visible and false as gone.
            boolean isShowInstalment = instalment != null && instalment.isValid();
            holder.setGone(R.id.tv_instalment, isShowInstalment);
            if (isShowInstalment){
                // The text is the count, " x ", the formatted per-instalment amount and the suffix
                // string; e.g. 4 instalments give "4 x " followed by the formatted amount and the
                // suffix.
                holder.setText(R.id.tv_instalment, instalment.instalments + " x " +
                        CurrencyManager.getInstance().formatStringDefault(instalment.per, 1) + instalment.installment_str);
            }

            // 是否新品的标识
            boolean isNewProduct = "1".equals(item.getIsNew());
            // Only the exact string "1" counts as new; null or any other value hides the marker.
            holder.setGone(R.id.vg_is_new_pro, isNewProduct);
        }
    }

    /**
     * Only stores the value and does not refresh the list, so the header keeps its old text until
     * it is bound again.
     */
    public void setCount(int count) {
        this.count = count;
    }
}

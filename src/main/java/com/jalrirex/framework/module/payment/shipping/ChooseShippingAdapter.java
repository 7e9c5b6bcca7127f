/*
 * Binds the checkout's shipping-method rows: each type 1 item shows a method's name, price,
 * selection radio, optional tips icon and, when disabled, a hint line with a link to edit the
 * address. A type 2 item is an empty spacer row. Row taps, address-link taps and tips taps all
 * call back into the owning ChooseShippingFragment, which publishes the choice. The selected row
 * is found by comparing each method's id with the id captured when the adapter is built.
 */
package com.jalrirex.framework.module.payment.shipping;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.framework.widget.CurrencyTextView;

import common.app.module.checkout.adapter.item.CheckoutItem;
import common.base.utils.ResourceUtils;

import java.util.List;

/**
 * 结算页 选择配送方式列表适配器
 */
public class ChooseShippingAdapter extends GBBaseBindAdapter<CheckoutItem, BaseViewHolder> {
    //选中 shipping 的 id
    public int selectedId;
    /**
     * Owner that receives shipping selections and address-edit requests; the callers below check
     * it for null before using it.
     */
    public ChooseShippingFragment fragment;

    /**
     * Keeps only the list, the owning fragment and the initially selected id; the isCod and
     * codCurrency arguments are not stored.
     */
    public ChooseShippingAdapter(List<CheckoutItem> data, ChooseShippingFragment fragment, boolean isCod, String codCurrency, int selectedId) {
        super(data);
        this.selectedId = selectedId;
        this.fragment = fragment;
    }

    /**
     * 显示 Tips
     *
     * @param listBean    ShippingListBean
     */
    private void showShipTips(CheckoutInfoBean.ShippingListBean listBean, View view) {
        // Reports the click to the VdsAgent hook before showing the dialog, which has only the
        // method's ship_tips text as its message.
        VdsAgent.lambdaOnClick(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(listBean.ship_tips);
        VdsAgent.showAlertDialogBuilder(builder, builder.show());
    }

    /**
     * 选择 Shipping Method
     *
     * @param listBean    ShippingListBean
     */
    private void onShippingClick(CheckoutInfoBean.ShippingListBean listBean, View view) {
        // The tracking hook runs before the disabled check, so taps on disabled rows are still
        // reported.
        VdsAgent.lambdaOnClick(view);
        // A disabled method cannot be chosen, so the fragment is never told about it and the page
        // stays open.
        if(listBean.isDisabled()) {
            return;
        }

        if (fragment != null) {
            fragment.selectShipping(listBean);
        }
    }

    @BindItem(layout = R.layout.item_checkout_shipping, type = 1)
    public void shipping(BaseViewHolder holder, CheckoutItem item) {
        AppCompatTextView tvShipName = holder.getView(R.id.tv_shipping_name);
        AppCompatTextView tvDisabledHint = holder.getView(R.id.tv_disabled_hint);
        CurrencyTextView tvPrice = holder.getView(R.id.ctv_price);
        ImageView ivCheck = holder.getView(R.id.iv_checked);

        // For type 1 items the value is assumed to be a ShippingListBean; a null value leaves the
        // recycled row's views as the previous binding left them.
        CheckoutInfoBean.ShippingListBean listBean = (CheckoutInfoBean.ShippingListBean) item.getItemValue();
        if(listBean != null) {
            //禁用时样式处理
            if(listBean.isDisabled()) {
                // Disabled rows show the hint line, grey out name and price, and hide the radio
                // icon entirely; enabled rows reverse each of these, so recycled views never keep
                // stale styling.
                tvDisabledHint.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvDisabledHint, View.VISIBLE);
                tvShipName.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
                ivCheck.setVisibility(View.GONE);
            }else {
                tvDisabledHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDisabledHint, View.GONE);
                tvShipName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_2d2d2d));
                ivCheck.setVisibility(View.VISIBLE);
            }

            // Name and description are joined, so ship_name "Standard" with ship_desc "7 days"
            // shows "Standard (7 days)".
            holder.setText(R.id.tv_shipping_name, listBean.ship_name + " (" + listBean.ship_desc + ")");
            // 运费为0时直接显示Free
            if (listBean.ship_price != 0) {
                tvPrice.setCurrency(listBean.ship_price);
            } else {
                tvPrice.setText(R.string.freight_free);
            }

            //是否显示分割线
            View vLine = holder.getView(R.id.v_line);
            // The divider is toggled per row from the bean's own flag, not from the row's position
            // in the list.
            int showLine = listBean.isShowLine() ? View.VISIBLE : View.GONE;
            vLine.setVisibility(showLine);
            VdsAgent.onSetViewVisibility(vLine, showLine);

            //是否被选中
            if (selectedId == listBean.id) {
                holder.setImageResource(R.id.iv_checked, R.mipmap.icon_radio_selected);
            } else {
                holder.setImageResource(R.id.iv_checked, R.mipmap.icon_radio_default);
            }

            //是否显示提示
            ImageView ivTips = holder.getView(R.id.iv_tips);
            // The tips icon and its click listener exist only when ship_tips is non-empty; empty
            // rows just hide the icon.
            if(!TextUtils.isEmpty(listBean.ship_tips)) {
                ivTips.setVisibility(View.VISIBLE);
                ivTips.setOnClickListener(v->showShipTips(listBean, v));
            }else {
                ivTips.setVisibility(View.GONE);
            }

            /** 是否需要修改地址处理 **/
            SpannableString ss = new SpannableString(ResourceUtils.getString(R.string.need_edit));
            // The first span makes the prompt text clickable with no underline and no action
            // beyond the tracking call, so it reads as plain text beside the link.
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds); //去掉下画线
                    ds.setUnderlineText(false);
                }

                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                }
            };
            // The span runs from 0 to the string's length, so it covers the whole prompt.
            ss.setSpan(clickSpan, 0, ResourceUtils.getString(R.string.need_edit).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second span is the real link: it asks the fragment to open address editing and
            // keeps the underline so it looks tappable.
            clickSpan = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(fragment != null) {
                        fragment.openAddressEdit();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds); //显示下画线
                    ds.setUnderlineText(true);
                }
            };
            SpannableString hh = new SpannableString(mContext.getResources().getString(R.string.modify_shipping_address));
            hh.setSpan(clickSpan, 0, ResourceUtils.getString(R.string.modify_shipping_address).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Colour spans are added after the clickable spans so the prompt draws in light grey
            // and the link in green, whatever colour the clickable span sets.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hh.setSpan(new ForegroundColorSpan(Color.parseColor("#06B190")), 0, hh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(ss);
            builder.append(hh);
            tvDisabledHint.setText(builder);
            // LinkMovementMethod is what routes taps inside the TextView to the ClickableSpans;
            // without it the address link would not respond.
            tvDisabledHint.setMovementMethod(LinkMovementMethod.getInstance());

            // The whole row is the tap target for choosing the method; onShippingClick filters out
            // disabled methods.
            holder.itemView.setOnClickListener(v->onShippingClick(listBean, v));
        }
    }

    /**
     * Spacer row with no data to bind; buildItems places one of these at the top of the list.
     */
    @BindItem(layout = R.layout.item_checkout_shipping_space, type = 2)
    public void space(BaseViewHolder holder, CheckoutItem item) {
    }
}

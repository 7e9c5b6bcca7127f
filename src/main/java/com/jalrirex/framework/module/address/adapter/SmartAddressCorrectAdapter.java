/*
 * Lists the user's own address and suggested corrections so one can be chosen. The choice is
 * stored in selectedAddress and matched by reference. Tapping a row makes it the choice and
 * rebinds all rows. The edit icon appears only on the chosen row, and only when that row is a
 * suggestion; tapping it hands the bean to actionListener.
 */
package com.jalrirex.framework.module.address.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.framework.bean.SmartCorrectAddressBean;

import com.jalrirex.util.StringUtils;

import java.util.List;

/**
 * description：地址校验适配器
 */
public class SmartAddressCorrectAdapter extends GBBaseBindAdapter<SmartCorrectAddressBean.AddressCorrectBean, BaseViewHolder> {

    /**
     * Compared with ==, so it must be the same instance held in the list; null means nothing has
     * been chosen yet.
     */
    public SmartCorrectAddressBean.AddressCorrectBean selectedAddress;

    public OnAddressActionListener actionListener;

    public SmartAddressCorrectAdapter(Context context, List<SmartCorrectAddressBean.AddressCorrectBean> list) {
        super(list);
    }

    @BindItem(layout = R.layout.list_item_smart_address_correct, type = 0)
    public void address(BaseViewHolder holder, SmartCorrectAddressBean.AddressCorrectBean bean) {
        if (bean == null) {
            return;
        }
        try {
            RelativeLayout rlItemRoot = holder.getView(R.id.rl_item_root);
            View divider = holder.getView(R.id.view_divider);
            TextView tvTitle = holder.getView(R.id.tv_address_type);
            ImageView ivSelectIcon = holder.getView(R.id.iv_selected_radio);
            TextView tvAddressContent = holder.getView(R.id.tv_address_content);
            ImageView ivEdit = holder.getView(R.id.iv_edit);
            // The chosen row gets the filled radio; its edit icon stays hidden when the row is the
            // user's own address and shows only for a suggestion.
            if (selectedAddress != null && bean == selectedAddress) {
                ivSelectIcon.setImageResource(R.drawable.shape_icon_selected_select);
                if (bean.isOriginAddress) {
                    ivEdit.setVisibility(View.GONE);
                } else {
                    ivEdit.setVisibility(View.VISIBLE);
                }
            } else {
                ivEdit.setVisibility(View.GONE);
                ivSelectIcon.setImageResource(R.drawable.shape_icon_selected_default);
            }
            // The last row hides its divider so no line is drawn under the final entry.
            if (holder.getLayoutPosition() == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(divider, View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(divider, View.VISIBLE);
            }
            if (bean.isOriginAddress) {
                tvTitle.setText(R.string.app_your_address);
            } else {
                tvTitle.setText(R.string.app_suggested_address);
            }

            // A highlight_address with markup is rendered through Html.fromHtml. Otherwise the
            // fields are joined with commas and ",," is collapsed, e.g. an empty addressline2
            // turns "A,,PH" into "A,PH".
            if (StringUtils.isNotEmpty(bean.highlight_address)) {
                tvAddressContent.setText(Html.fromHtml(bean.highlight_address));
            } else {

                StringBuilder sbAddressContent = new StringBuilder();
                sbAddressContent.append(bean.addressline1)
                        .append(",")
                        .append(bean.addressline2)
                        .append(",")
                        .append(bean.country)
                        .append(",")
                        .append(bean.province)
                        .append(",")
                        .append(bean.city)
                        .append(",")
                        .append(bean.zipcode);

                if (StringUtils.isNotEmpty(sbAddressContent.toString())) {
                    tvAddressContent.setText(sbAddressContent.toString().replaceAll(",,", ","));
                }
            }
            // The root and the edit icon use different tag keys, and each click handler reads only
            // its own key.
            rlItemRoot.setTag(R.id.app_id_item_tag, bean);
            rlItemRoot.setOnClickListener(v -> onItemSelect(v));
            ivEdit.setTag(R.id.id_single_model_value, bean);
            ivEdit.setOnClickListener(v -> onActionClick(v));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onItemSelect(View findViewById) {
        VdsAgent.lambdaOnClick(findViewById);
        SmartCorrectAddressBean.AddressCorrectBean tag = (SmartCorrectAddressBean.AddressCorrectBean) findViewById.getTag(R.id.app_id_item_tag);

        // Tapping the row that is already chosen returns early and skips a full rebind.
        if (selectedAddress != null && selectedAddress == tag) {
            return;
        }
        selectedAddress = tag;
        notifyDataSetChanged();
    }

    private void onActionClick(View findViewById) {
        VdsAgent.lambdaOnClick(findViewById);
        SmartCorrectAddressBean.AddressCorrectBean tag = (SmartCorrectAddressBean.AddressCorrectBean) findViewById.getTag(R.id.id_single_model_value);
        // With no listener set, edit taps have no effect.
        if (actionListener != null) {
            actionListener.onAddressAction(tag);
        }
    }

    public void setActionListener(OnAddressActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnAddressActionListener {
        void onAddressAction(SmartCorrectAddressBean.AddressCorrectBean address);
    }

}

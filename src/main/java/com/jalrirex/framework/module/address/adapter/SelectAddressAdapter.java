/*
 * Shows a list of saved addresses in one row layout and sends taps back to the owning
 * AddressFragment. The fragment's operationType picks the mode: when it is 1, each row shows a
 * selection radio and a row tap selects the address. Otherwise each row shows edit and delete
 * actions plus a default badge, and a row tap opens editing. Every clickable view carries its
 * AddressBean as a tag under app_id_item_tag, and the shared onClick reads that tag back.
 * selectedAddressId must be set through setSelectedAddressId before rows bind, because binding
 * calls equals on it.
 */
package com.jalrirex.framework.module.address.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrirex.R;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.module.address.fragment.AddressFragment;

import com.jalrirex.util.StringUtils;

import java.util.List;

public class SelectAddressAdapter extends GBBaseBindAdapter<AddressListBean.AddressBean, BaseViewHolder> implements View.OnClickListener {
    public AddressFragment fragment;
    public Context context;
    /**
     * Id of the address whose radio is drawn as selected; it is compared with each row's
     * address_id by equals.
     */
    public String selectedAddressId;

    public SelectAddressAdapter(AddressFragment fragmentActivity, List<AddressListBean.AddressBean> data) {
        super(data);
        this.fragment = fragmentActivity;
        this.context = fragmentActivity.getContext();
    }

    @Override
    public boolean isOpenAutoBindView() {
        return true;
    }

    @BindItem(layout = R.layout.item_address_2, type = 0)
    public void one(BaseViewHolder helper, AddressListBean.AddressBean item) {
        if (item == null) {
            return;
        }
        ConstraintLayout rl_item = helper.getView(R.id.ll_root);
        AppCompatImageView iv_radio = helper.getView(R.id.iv_selected_radio);
        AppCompatTextView tv_tel = helper.getView(R.id.tv_tel);

        helper.setText(R.id.tv_name, (item.firstname + " " + item.lastname));

        // The phone line is "+code " followed by supplier_number and tel with no separator between
        // them, e.g. code 63, supplier_number 9, tel 171234567 gives "+63 9171234567"; trim drops
        // the trailing space when only the code is present.
        StringBuilder sbTel = new StringBuilder();
        //国家代码
        if (StringUtils.isNotEmpty(item.code)) {
            sbTel.append("+").append(item.code).append(" ");
        }
        //supplier_number
        if (StringUtils.isNotEmpty(item.supplier_number)) {
            sbTel.append(item.supplier_number);
        }
        sbTel.append(item.tel);
        tv_tel.setText(sbTel.toString().trim());
        // setGone shows the view when its flag is true and hides it otherwise. So the default
        // badge appears only outside select mode and only for the default address.
        helper.setGone(R.id.tv_default_address, fragment.operationType != 1 && item.isDefault());
        //selected_checked
        helper.setGone(R.id.fl_selected_checked, fragment.operationType == 1);
        helper.setGone(R.id.group_action, fragment.operationType != 1);
        //设置选中
        iv_radio.setImageResource(selectedAddressId.equals(item.address_id) ? R.drawable.shape_icon_selected_select : R.drawable.shape_icon_selected_default);
        iv_radio.setTag(R.id.app_id_item_tag, item);
        iv_radio.setOnClickListener(this);
        // The first line is addressline1, with ",addressline2" added when that part exists. A CRLF
        // follows, then an optional "barangay,", then "city,province/country,zipcode".
        String address1 = item.addressline1;
        if (StringUtils.isNotEmpty(item.addressline2)) {
            address1 += "," + item.addressline2;
        }
        StringBuilder sbAddress2 = new StringBuilder();
        sbAddress2.append(address1).append("\r\n");
        if (StringUtils.isNotEmpty(item.barangay)) {
            sbAddress2.append(item.barangay).append(",");
        }
        sbAddress2.append(item.city)
                .append(",")
                .append(item.province)
                .append("/")
                .append(item.country_name)
                .append(",")
                .append(item.zipcode);
        helper.setText(R.id.tv_detail_address, sbAddress2.toString());
        //编辑展示
        TextView tvEdit = helper.getView(R.id.tv_edit);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        tvEdit.setTag(R.id.app_id_item_tag, item);
        tvEdit.setOnClickListener(this);
        tvDelete.setTag(R.id.app_id_item_tag, item);
        tvDelete.setOnClickListener(this);
        rl_item.setTag(R.id.app_id_item_tag, item);
        rl_item.setOnClickListener(this);

        // The row's params are margin params, so only the top margin is changed; new
        // match-parent/wrap-content params are used when none are set yet.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) rl_item.getLayoutParams();
        if (marginLayoutParams == null) {
            marginLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only the first row gets the dp_9 top gap. Other rows reset it to 0 because recycled
        // holders may still carry the margin from position 0.
        if (helper.getLayoutPosition() == 0) {
            marginLayoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_9);
        } else {
            marginLayoutParams.topMargin = 0;
        }
        rl_item.setLayoutParams(marginLayoutParams);
    }

    public void setSelectedAddressId(String selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent is told about the click before it is handled.
        VdsAgent.onClick(this, view);
        AddressListBean.AddressBean tag = (AddressListBean.AddressBean) view.getTag(R.id.app_id_item_tag);
        // Views without an address tag are ignored.
        if (tag == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_selected_radio://当前选中的图标状态
                selectAddress(tag);
                break;
            case R.id.tv_edit://编辑
                fragment.editAddress(tag);
                break;
            case R.id.ll_root:
                //选中地址，直接返回，修改地址，跳转
                if (fragment.operationType == 1) {
                    selectAddress(tag);
                } else {
                    fragment.editAddress(tag);
                }
                break;
            case R.id.tv_delete://删除
                fragment.deleteAddress(tag);
                break;
        }
    }

    //选中地址，直接返回
    public final void selectAddress(AddressListBean.AddressBean tag) {
        // The id is stored before notifyDataSetChanged so every row rebinds and only the tapped
        // address shows as selected; the fragment is told afterwards.
        selectedAddressId = tag.address_id;
        notifyDataSetChanged();
        fragment.onAddressSelected(tag);
    }
}

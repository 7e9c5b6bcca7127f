/*
 * Binds the rows of a phone-login country picker: each row shows an optional icon, the region
 * name, and a check mark when its region_name matches selectedCountry ignoring case. The row's
 * bean is stored as a tag on its body view so the one handler onCountryClick can read it back and
 * pass it to the CountrySelectListener. A click does not change selectedCountry; the caller sets
 * that field and rebinds rows to move the check mark.
 */
package com.jalrirex.framework.module.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.framework.bean.address.PhoneLoginCountryBean;

import com.jalrirex.util.ImageLoader;
import com.jalrirex.util.SizeTipUtils;

import java.util.List;

public class PhoneLoginSelectCountryAdapter extends GBBaseBindAdapter<PhoneLoginCountryBean, BaseViewHolder> {

    public Context context;
    /**
     * Compared by region_name only, so rows with equal names are all marked.
     */
    public PhoneLoginCountryBean selectedCountry;

    public PhoneLoginSelectCountryAdapter(Context context, List<PhoneLoginCountryBean> data) {
        super(data);
        this.context = context;
    }

    public interface CountrySelectListener {
        void onCountrySelected(PhoneLoginCountryBean country);
    }

    public CountrySelectListener listener;

    public void setCountrySelectListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    @BindItem(layout = 2131558944, type = 0)
    public void selectCountry(BaseViewHolder helper, PhoneLoginCountryBean bean) {
        if (bean == null){
            return;
        }
        LinearLayout llBody = helper.getView(R.id.ll_item_body);
        AppCompatImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvRegionName = helper.getView(R.id.tv_region_name);
        ImageView ivSelect = helper.getView(R.id.iv_select);

        // Both branches set visibility so a recycled row never keeps the icon of a country shown
        // before.
        if (SizeTipUtils.isNotEmpty(bean.icon)){
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.Builder build = ImageLoader.with(context);
            build.url(bean.icon);
            build.into(ivIcon);
            build.show();
        }else {
            ivIcon.setVisibility(View.GONE);
        }
        tvRegionName.setText(bean.region_name);

        // A null selection or an empty selected name marks no row.
        if (selectedCountry != null && SizeTipUtils.isNotEmpty(selectedCountry.region_name) && selectedCountry.region_name.equalsIgnoreCase(bean.region_name)){
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            ivSelect.setVisibility(View.GONE);
        }
        // The tag is reset on every bind, so a recycled row reports the country it shows now.
        llBody.setTag(R.id.tag_select_country, bean);
        helper.getView(R.id.ll_item_body).setOnClickListener(this::onCountryClick);
    }

    private void onCountryClick(View view){
        VdsAgent.lambdaOnClick(view);
        PhoneLoginCountryBean country = (PhoneLoginCountryBean) view.getTag(R.id.tag_select_country);
        // With no listener set the tap reaches only VdsAgent.
        if (listener != null){
            listener.onCountrySelected(country);
        }
    }
}

package com.jalrirex.framework.module.setting.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.stystem.HelpBean;

/**
 * 帮助列表：每行一个帮助页面的标题
 */
public class HelpAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {

    public HelpAdapter() {
        super(R.layout.item_setting_help);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HelpBean item) {
        helper.setText(R.id.tv_help_title, item.getTitle());
    }
}

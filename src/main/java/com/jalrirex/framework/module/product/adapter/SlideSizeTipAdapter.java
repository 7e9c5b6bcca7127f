package com.jalrirex.framework.module.product.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.product.SlideSizeTipBean;

import java.util.List;

/**
 * 尺码的各项尺寸（名称与数值），横向滑动；超出屏幕宽度时显示滑动提示
 */
public class SlideSizeTipAdapter extends BaseQuickAdapter<SlideSizeTipBean, BaseViewHolder> {
    public boolean overflow;

    public SlideSizeTipAdapter(List<SlideSizeTipBean> data) {
        super(R.layout.item_slide_size_tip_9c, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SlideSizeTipBean item) {
        helper.setText(R.id.tv_size_tip_name, item.getName());
        helper.setText(R.id.tv_size_tip_value, item.getValue());
    }

    public void setOverflow(boolean overflow) {
        this.overflow = overflow;
    }
}

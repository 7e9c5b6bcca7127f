package com.jalrirex.framework.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.bean.home.MenuListData;
import com.jalrirex.framework.widget.RatioImageView;

/**
 * 首页频道页：组件中的坑位（广告图），按图片宽高比展示
 */
public class HomeChannelAdapter extends BaseQuickAdapter<MenuListData, BaseViewHolder> {

    public HomeChannelAdapter() {
        super(R.layout.item_home_channel_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuListData item) {
        RatioImageView imageView = helper.getView(R.id.iv_banner);
        imageView.setRatioSize(1000, (int) (1000 * item.getImageRatio()));
        imageView.setContentDescription(item.name);
        imageView.setImageUrl(item.image);
    }
}

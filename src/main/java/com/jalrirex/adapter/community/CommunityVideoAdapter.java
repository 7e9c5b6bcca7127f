package com.jalrirex.adapter.community;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.util.ImageLoader;

/**
 * 社区视频列表（CommunityVideoFragment）：封面、标题与观看数（视频条目的布局同社区列表的视频条目）
 */
public class CommunityVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public BannerClickListener bannerClickListener;

    public CommunityVideoAdapter() {
        super(R.layout.item_community_video);
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        ImageView cover = helper.getView(R.id.adapter_zme_item_img);
        ImageLoader.with(mContext).url(item.getCoverUrl()).into(cover).show();
        helper.setText(R.id.adapter_zme_item_title, item.getTitle());
        helper.setText(R.id.tv_community_view_count, mContext.getString(R.string.community_video_views, item.getViewCount() == null ? "0" : item.getViewCount()));
    }
}

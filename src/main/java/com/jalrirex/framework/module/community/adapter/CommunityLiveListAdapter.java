/*
 * Binds live-stream rows: each cover takes the item's aspect ratio, then the title, the view
 * count, a section header chosen by position and a time line chosen by item type. Position 0 shows
 * the videos header and videosHeaderPosition shows the livestreams header, so the caller must set
 * that value to match the data.
 */
package com.jalrirex.framework.module.community.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommunityLiveListAdapter extends BaseQuickAdapter<CommunityLiveListBean.LiveListBean, BaseViewHolder> {

    /**
     * Stays 0 until set, and in that case position 0 matches the livestreams branch first and
     * never shows the videos header.
     */
    public int videosHeaderPosition;
    public CommunityLiveListAdapter(@Nullable List<CommunityLiveListBean.LiveListBean> data) {
        super(R.layout.community_item_live_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityLiveListBean.LiveListBean item) {
        RatioImageView ivCover = helper.getView(R.id.iv_live_list);
        int imgWidth = ParseUtil2.toInt(item.getWidth());
        int imgHeight = ParseUtil2.toInt(item.getHeight());
        if (imgWidth > 0 && imgHeight > 0) {
            ConstraintLayout.LayoutParams coverLp = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
            // The ratio is built as "width:height", so 1280 by 720 gives "1280:720"; without valid
            // sizes the layout's own ratio is kept.
            coverLp.dimensionRatio = imgWidth + ":" + imgHeight;
        }
        ivCover.setImageUrl(item.getCoverUrl());

        helper.setText(R.id.tv_live_title, item.getTitle())
                .setText(R.id.tv_live_views_count, item.getViewNum() + ResourceUtils.getString(R.string.community_common_views));

        bindHeaderAndTime(helper, item);
    }

    /**
     * Only rows bound after this call use the new value; rows already on screen keep their header
     * until they are rebound.
     */
    public void setVideosHeaderPosition(int videosHeaderPosition) {
        this.videosHeaderPosition = videosHeaderPosition;
    }

    public final void bindHeaderAndTime(BaseViewHolder holder, CommunityLiveListBean.LiveListBean item) {
        TextView tvHeader = holder.getView(R.id.tv_live_header);
        TextView tvTime = holder.getView(R.id.tv_live_time);
        int type = item.getType();
        // 第一页的回放视频排在直播前面：位置 0 是视频的标题，videosHeaderPosition（视频条数）是直播的标题
        if (holder.getAdapterPosition() == videosHeaderPosition) {
            tvHeader.setVisibility(View.VISIBLE);
            tvHeader.setText(R.string.community_live_livestreams);
            tvHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.community_live_header_left, 0, R.mipmap.community_live_header_right, 0);
        } else if (holder.getAdapterPosition() == 0) {
            tvHeader.setVisibility(View.VISIBLE);
            tvHeader.setText(R.string.community_live_videos);
            tvHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.community_replay_header_left, 0, R.mipmap.community_replay_header_right, 0);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        // Type 3 hides the time, type 1 shows the pending icon and text, and any other type shows
        // the streaming indicator and text.
        if (type == 3) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            // The US locale fixes the digit and pattern output; the time zone is the device
            // default.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
            if (type == 1) {
                tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.community_live_pending, 0, 0, 0);
                // Date takes the start time as epoch milliseconds.
                tvTime.setText(ResourceUtils.getFormatString(R.string.community_live_livestreams_pending_time, new Object[]{format.format(new Date(item.getStartTime()))}));
            } else {
                tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.community_live_streaming_indicator, 0, 0, 0);
                tvTime.setText(ResourceUtils.getFormatString(R.string.community_live_livestreams_streaming_time, new Object[]{format.format(new Date(item.getStartTime()))}));
            }
        }
    }
}

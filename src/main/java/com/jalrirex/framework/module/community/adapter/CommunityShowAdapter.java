package com.jalrirex.framework.module.community.adapter;

import placeholder.DimenUtils;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import communitylist.CommunityListItem;

import strings.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.community.ReviewPicBean;
import com.jalrirex.constant.Constants;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import screen.ScreenUtils;

import numbers.MathUtils;

import viewutil.RecyclerViewUtils;

import video.VideoItemListener;

import communitybean.CommunityItem;

public class CommunityShowAdapter extends BaseMultiItemLoadMoreAdapter<CommunityListItem, BaseViewHolder> {

    public static final int DEFAULT_TYPE = 0;

    public View selectedView;

    public int screenWidth;
    public final Handler handler = new Handler();

    public CommunityShowAdapter() {
        super(new ArrayList<CommunityListItem>());
        screenWidth = ScreenUtils.getScreenWidth();
        addItemType(1, R.layout.item_community_me);
        addItemType(2, R.layout.item_community_ins);
        addItemType(3, R.layout.item_community_video);
        addItemType(4, R.layout.item_community_hashtag);
        addChildClickViewIds(R.id.iv_community_item_community_me_like, R.id.community_item_community_video);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, CommunityListItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                int imagePosition = helper.getAdapterPosition();
                RatioImageView adapterZMeItemImg = helper.getView(R.id.adapter_zme_item_img);
                ZMeAvatarView adapterZMeItemAvatar = helper.getView(R.id.adapter_zme_item_avatar);
                TextView adapterZMeItemLikeCount = helper.getView(R.id.adapter_zme_item_like_count);
                TextView adapterZMeItemTitle = helper.getView(R.id.adapter_zme_item_title);
                TextView adapterZMeItemName = helper.getView(R.id.adapter_zme_item_name);
                ImageView ivCommunityItemCommunityMeLike = helper.getView(R.id.iv_community_item_community_me_like);
                CommunityItem itemCommunity = (CommunityItem) item.value;

                if (itemCommunity != null) {
                    int width = (this.screenWidth - MathUtils.getDimenPixels(getContext(), R.dimen.dp_16) * 3) / 2;
                    ViewGroup.LayoutParams layoutParams = adapterZMeItemImg.getLayoutParams();
                    layoutParams.width = width;

                    List<ReviewPicBean> reviewPicList = itemCommunity.getReviewPics();
                    if (reviewPicList != null && reviewPicList.size() > 0) {
                        ReviewPicBean reviewPicBean = reviewPicList.get(0);
                        if (reviewPicBean.getWidth() > 0 && reviewPicBean.getHeight() > 0) {
                            double height = reviewPicBean.getHeight() * width / reviewPicBean.getWidth();
                            layoutParams.height = (int) height;
                        } else {
                            layoutParams.height = width;
                        }

                        adapterZMeItemImg.setLayoutParams(layoutParams);
                        adapterZMeItemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        adapterZMeItemImg.setPlaceholderDrawable(DimenUtils.getDefaultDrawable(imagePosition));
                        adapterZMeItemImg.setErrorDrawable(DimenUtils.getDefaultDrawable(imagePosition));

                        String picUrl = reviewPicBean.getUrl();
                        adapterZMeItemImg.loadImage(width, layoutParams.height, picUrl);
                    } else {
                        layoutParams.height = width;

                        adapterZMeItemImg.setLayoutParams(layoutParams);
                        adapterZMeItemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        adapterZMeItemImg.setImageDrawable(DimenUtils.getDefaultDrawable(imagePosition));
                    }

                    List<String> tags = itemCommunity.getTags();
                    StringBuilder stringBuilder = new StringBuilder();
                    if (tags != null) {
                        for (int i = 0; i < tags.size(); i++) {
                            stringBuilder.append(tags.get(i)).append(" ");
                        }
                    }
                    stringBuilder.append(itemCommunity.getDescription());

                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        adapterZMeItemTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(adapterZMeItemTitle, View.GONE);
                    } else {
                        adapterZMeItemTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(adapterZMeItemTitle, View.VISIBLE);
                        adapterZMeItemTitle.setText(stringBuilder.toString().trim());
                    }

                    helper.setVisible(R.id.iv_community_item_community_me_highlight, itemCommunity.isFeatured());

                    String userName = itemCommunity.getUserName();
                    adapterZMeItemName.setText(TextUtils.isEmpty(userName) ? "" : userName);

                    String likeCount = itemCommunity.getLikeCount();
                    adapterZMeItemLikeCount.setText(TextUtils.isEmpty(likeCount) || "0".equals(likeCount) ? "" : likeCount);
                    adapterZMeItemLikeCount.setSelected(itemCommunity.isLiked());
                    ivCommunityItemCommunityMeLike.setSelected(itemCommunity.isLiked());

                    adapterZMeItemAvatar.setImageUrl(itemCommunity.getAvatarUrl());
                    adapterZMeItemAvatar.setHonorDrawableUrl(itemCommunity.getHonorUrl());
                }
                break;
            case 2:
                int colorPosition2 = helper.getAdapterPosition();
                RatioImageView day_img = helper.getView(R.id.adapter_zme_item_img);
                int width2 = (this.screenWidth - MathUtils.getDimenPixels(getContext(), R.dimen.dp_16) * 3) / 2;
                day_img.setPlaceholderDrawable(DimenUtils.getDefaultDrawable(colorPosition2));
                day_img.setErrorDrawable(DimenUtils.getDefaultDrawable(colorPosition2));
                ViewGroup.LayoutParams dayLayoutParams = day_img.getLayoutParams();
                dayLayoutParams.width = width2;
                CommunityItem dayListItemValue = (CommunityItem) item.value;

                if (dayListItemValue != null) {
                    helper.setText(R.id.adapter_zme_item_title, dayListItemValue.getName());
                    helper.setText(2131364727, String.valueOf(dayListItemValue.getViewCount()));

                    if (dayListItemValue.getRatioWidth() > 0 && dayListItemValue.getRatioHeight() > 0) {
                        double height = dayListItemValue.getRatioHeight() * width2 / dayListItemValue.getRatioWidth();
                        dayLayoutParams.height = (int) height;
                    } else {
                        dayLayoutParams.height = width2;
                    }
                    day_img.setLayoutParams(dayLayoutParams);
                    String imageUrl = dayListItemValue.getImageUrl();
                    day_img.loadImage(width2, dayLayoutParams.height, imageUrl);
                }
                break;
            case 3:
                int colorPosition3 = helper.getAdapterPosition();
                RatioImageView video_img = helper.getView(R.id.adapter_zme_item_img);
                int width3 = (this.screenWidth - MathUtils.getDimenPixels(getContext(), R.dimen.dp_16) * 3) / 2;
                video_img.setPlaceholderDrawable(DimenUtils.getDefaultDrawable(colorPosition3));
                video_img.setErrorDrawable(DimenUtils.getDefaultDrawable(colorPosition3));
                ViewGroup.LayoutParams videoLayoutParams = video_img.getLayoutParams();
                videoLayoutParams.width = width3;
                videoLayoutParams.height = width3;
                video_img.setLayoutParams(videoLayoutParams);
                CommunityItem videoListItemValue = (CommunityItem) item.value;

                if (videoListItemValue != null) {
                    helper.setText(R.id.adapter_zme_item_title, videoListItemValue.getVideoTitle());
                    helper.setText(2131364727, videoListItemValue.getCommentCount());
                    helper.setText(R.id.tv_community_item_community_video_play, videoListItemValue.getSubtitle());
                    helper.setVisible(R.id.tv_community_item_community_video_play, StringUtils.isNotEmpty(videoListItemValue.getSubtitle()));
                    helper.setVisible(R.id.iv_community_item_community_me_highlight, videoListItemValue.isFeatured());
                    String videoId = videoListItemValue.getVideoId();
                    video_img.setListener(new VideoItemListener(this, videoId, width3, videoLayoutParams.height, video_img));
                    String apiKey = Constants.Api.KEY;
                    String url = "http://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg";
                    video_img.loadImage(width3, videoLayoutParams.height, url);
                }
                break;
            case 4:
                int colorPosition4 = helper.getAdapterPosition();
                RatioImageView ins_img = helper.getView(R.id.adapter_zme_item_img);
                int width4 = (this.screenWidth - MathUtils.getDimenPixels(getContext(), R.dimen.dp_16) * 3) / 2;
                ins_img.setPlaceholderDrawable(DimenUtils.getDefaultDrawable(colorPosition4));
                ins_img.setErrorDrawable(DimenUtils.getDefaultDrawable(colorPosition4));
                ViewGroup.LayoutParams insLayoutParams = ins_img.getLayoutParams();
                insLayoutParams.width = width4;
                CommunityItem insListItemValue = (CommunityItem) item.value;

                if (insListItemValue != null) {
                    helper.setText(R.id.adapter_zme_item_title, insListItemValue.getName());
                    helper.setText(2131364448, String.valueOf(insListItemValue.getCommentCount()));

                    int imageWidth = MathUtils.getOrDefault(0, insListItemValue.getImageWidth());
                    int imageHeight = MathUtils.getOrDefault(0, insListItemValue.getImageHeight());
                    if (imageWidth > 0 && imageHeight > 0) {
                        insLayoutParams.height = imageHeight * width4 / imageWidth;
                    } else {
                        insLayoutParams.height = width4;
                    }
                    ins_img.setLayoutParams(insLayoutParams);

                    String imageUrl = insListItemValue.getCoverUrl();
                    ins_img.loadImage(width4, insLayoutParams.height, imageUrl);
                }
                break;
            default:
                break;
        }

    }

    public final void updateLikeStatus(String itemId, boolean isLike) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }

        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            CommunityListItem listItem = getItemOrNull(i);
            if (listItem == null) {
                continue;
            }

            CommunityItem communityItem = (CommunityItem) listItem.value;
            if (communityItem == null) {
                continue;
            }

            if (itemId.equals(communityItem.getId())) {
                communityItem.setLiked(isLike);

                int oldLikeCount = MathUtils.getOrDefault(0, communityItem.getLikeCount());
                int newLikeCount = 0;
                if (isLike) {
                    newLikeCount = oldLikeCount + 1;
                } else {
                    if (oldLikeCount > 0) {
                        newLikeCount = oldLikeCount - 1;
                    }
                }
                communityItem.setLikeCount(MathUtils.formatNumber(newLikeCount));

                if (isLike && selectedView != null) {
                    RecyclerViewUtils.tintView(selectedView, Color.parseColor("#FE5269"));
                    selectedView = null;
                }

                notifyItemChanged(i);
                break;
            }
        }
    }
}

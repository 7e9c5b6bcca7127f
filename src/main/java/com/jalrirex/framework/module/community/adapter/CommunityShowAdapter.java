/*
 * Community feed adapter that binds four item types to their own layouts and sizes each image for
 * a two-column grid derived from the screen width. Types 1, 2 and 4 keep the picture's aspect
 * ratio when its size is known, while type 3 video cells are always square. Clicks on the like
 * icon and on the video container are reported through the adapter's child-click ids.
 * updateLikeStatus later changes the matching item's like state and count, rebinds that row, and
 * tints selectedView if one was stored.
 */
package com.jalrirex.framework.module.community.adapter;

import com.jalrirex.framework.widget.PlaceholderDrawableFactory;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrirex.bean.community.CommunityListItem;

import com.jalrirex.util.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.bean.community.ReviewPicBean;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import com.jalrirex.util.ScreenUtils2;

import com.jalrirex.util.MathUtils;

import com.jalrirex.util.RecyclerViewUtils;


import com.jalrirex.bean.community.CommunityShowsBean;

public class CommunityShowAdapter extends BaseMultiItemLoadMoreAdapter<CommunityListItem, BaseViewHolder> {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Held until a like arrives in updateLikeStatus, which tints this view and then clears it.
     */
    public View selectedView;

    /**
     * Set once in the constructor from the screen width; every cell width is derived from it.
     */
    public int screenWidth;
    public final Handler handler = new Handler();

    public CommunityShowAdapter() {
        super(new ArrayList<CommunityListItem>());
        screenWidth = ScreenUtils2.getScreenWidth();
        addItemType(1, R.layout.item_community_me);
        addItemType(2, R.layout.item_community_ins);
        addItemType(3, R.layout.item_community_video);
        addItemType(4, R.layout.item_community_hashtag);
        // Only these two child views report clicks through the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_community_item_community_me_like, R.id.community_item_community_video);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, CommunityListItem item) {
        // Only view types 1 to 4 bind anything; any other type falls to default and is left as
        // inflated.
        switch (helper.getItemViewType()) {
            case 1:
                int imagePosition = helper.getAdapterPosition();
                RatioImageView adapterZMeItemImg = helper.getView(R.id.adapter_zme_item_img);
                ZMeAvatarView adapterZMeItemAvatar = helper.getView(R.id.adapter_zme_item_avatar);
                TextView adapterZMeItemLikeCount = helper.getView(R.id.adapter_zme_item_like_count);
                TextView adapterZMeItemTitle = helper.getView(R.id.adapter_zme_item_title);
                TextView adapterZMeItemName = helper.getView(R.id.adapter_zme_item_name);
                ImageView ivCommunityItemCommunityMeLike = helper.getView(R.id.iv_community_item_community_me_like);
                // item.value is cast for every type, so each item must carry a CommunityShowsBean
                // or null.
                CommunityShowsBean itemCommunity = (CommunityShowsBean) item.value;

                if (itemCommunity != null) {
                    // Two columns with three dp_16 gaps (both edges and the middle): on a 1080 px
                    // screen where dp_16 is 48 px, (1080 - 144) / 2 = 468 px.
                    int width = (this.screenWidth - MathUtils.getDimensionPixelSize(getContext(), R.dimen.dp_16) * 3) / 2;
                    ViewGroup.LayoutParams layoutParams = adapterZMeItemImg.getLayoutParams();
                    layoutParams.width = width;

                    List<ReviewPicBean> reviewPicList = itemCommunity.getReviewPic();
                    if (reviewPicList != null && reviewPicList.size() > 0) {
                        ReviewPicBean reviewPicBean = reviewPicList.get(0);
                        if (reviewPicBean.getWidth() > 0 && reviewPicBean.getHeight() > 0) {
                            // The first picture's height is scaled to the cell width: an 800x1200
                            // picture in a 468 px cell gives 1200 * 468 / 800 = 702 px. Unknown
                            // dimensions fall back to a square, which also avoids dividing by
                            // zero.
                            double height = reviewPicBean.getHeight() * width / reviewPicBean.getWidth();
                            layoutParams.height = (int) height;
                        } else {
                            layoutParams.height = width;
                        }

                        adapterZMeItemImg.setLayoutParams(layoutParams);
                        adapterZMeItemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The placeholder and the error drawable are each created from the adapter
                        // position.
                        adapterZMeItemImg.setPlaceholderDrawable(PlaceholderDrawableFactory.create(imagePosition));
                        adapterZMeItemImg.setErrorDrawable(PlaceholderDrawableFactory.create(imagePosition));

                        String picUrl = reviewPicBean.getPicUrl();
                        adapterZMeItemImg.loadImage(picUrl, width, layoutParams.height);
                    } else {
                        // Without any picture, the cell is square and shows only the placeholder;
                        // no image is loaded.
                        layoutParams.height = width;

                        adapterZMeItemImg.setLayoutParams(layoutParams);
                        adapterZMeItemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        adapterZMeItemImg.setImageDrawable(PlaceholderDrawableFactory.create(imagePosition));
                    }

                    List<String> tags = itemCommunity.getTopicList();
                    // Topics come first, each followed by a space, then the content; the result is
                    // trimmed before display, and the title is hidden only when nothing was
                    // appended.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (tags != null) {
                        for (int i = 0; i < tags.size(); i++) {
                            stringBuilder.append(tags.get(i)).append(" ");
                        }
                    }
                    stringBuilder.append(itemCommunity.getContent());

                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        adapterZMeItemTitle.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(adapterZMeItemTitle, View.GONE);
                    } else {
                        adapterZMeItemTitle.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(adapterZMeItemTitle, View.VISIBLE);
                        adapterZMeItemTitle.setText(stringBuilder.toString().trim());
                    }

                    helper.setVisible(R.id.iv_community_item_community_me_highlight, itemCommunity.isTop());

                    String userName = itemCommunity.getNickname();
                    adapterZMeItemName.setText(TextUtils.isEmpty(userName) ? "" : userName);

                    String likeCount = itemCommunity.getLikeCount();
                    // A missing count or "0" shows blank text rather than a zero.
                    adapterZMeItemLikeCount.setText(TextUtils.isEmpty(likeCount) || "0".equals(likeCount) ? "" : likeCount);
                    // The count and the like icon both use the selected state to show whether the
                    // item is liked.
                    adapterZMeItemLikeCount.setSelected(itemCommunity.isLiked());
                    ivCommunityItemCommunityMeLike.setSelected(itemCommunity.isLiked());

                    adapterZMeItemAvatar.setImageUrl(itemCommunity.getAvatar());
                    adapterZMeItemAvatar.setHonorDrawableUrl(itemCommunity.getIdentifyIcon());
                }
                break;
            case 2:
                int colorPosition2 = helper.getAdapterPosition();
                RatioImageView day_img = helper.getView(R.id.adapter_zme_item_img);
                // Same two-column width as type 1; the height follows the list picture's ratio, or
                // equals the width when either dimension is not positive.
                int width2 = (this.screenWidth - MathUtils.getDimensionPixelSize(getContext(), R.dimen.dp_16) * 3) / 2;
                day_img.setPlaceholderDrawable(PlaceholderDrawableFactory.create(colorPosition2));
                day_img.setErrorDrawable(PlaceholderDrawableFactory.create(colorPosition2));
                ViewGroup.LayoutParams dayLayoutParams = day_img.getLayoutParams();
                dayLayoutParams.width = width2;
                CommunityShowsBean dayListItemValue = (CommunityShowsBean) item.value;

                if (dayListItemValue != null) {
                    helper.setText(R.id.adapter_zme_item_title, dayListItemValue.getTitle());
                    helper.setText(2131364727, String.valueOf(dayListItemValue.getViewNum()));

                    if (dayListItemValue.getAndroidListpicWidth() > 0 && dayListItemValue.getAndroidListpicHeight() > 0) {
                        double height = dayListItemValue.getAndroidListpicHeight() * width2 / dayListItemValue.getAndroidListpicWidth();
                        dayLayoutParams.height = (int) height;
                    } else {
                        dayLayoutParams.height = width2;
                    }
                    day_img.setLayoutParams(dayLayoutParams);
                    String imageUrl = dayListItemValue.getAndroidListpic();
                    day_img.loadImage(imageUrl, width2, dayLayoutParams.height);
                }
                break;
            case 3:
                int colorPosition3 = helper.getAdapterPosition();
                RatioImageView video_img = helper.getView(R.id.adapter_zme_item_img);
                int width3 = (this.screenWidth - MathUtils.getDimensionPixelSize(getContext(), R.dimen.dp_16) * 3) / 2;
                video_img.setPlaceholderDrawable(PlaceholderDrawableFactory.create(colorPosition3));
                video_img.setErrorDrawable(PlaceholderDrawableFactory.create(colorPosition3));
                ViewGroup.LayoutParams videoLayoutParams = video_img.getLayoutParams();
                videoLayoutParams.width = width3;
                // The size is set before the null check, so video cells stay square even without
                // data.
                videoLayoutParams.height = width3;
                video_img.setLayoutParams(videoLayoutParams);
                CommunityShowsBean videoListItemValue = (CommunityShowsBean) item.value;

                if (videoListItemValue != null) {
                    helper.setText(R.id.adapter_zme_item_title, videoListItemValue.getVideoTitle());
                    helper.setText(2131364727, videoListItemValue.getViewNum());
                    helper.setText(R.id.tv_community_item_community_video_play, videoListItemValue.getDuration());
                    // The duration label is shown only when a duration is present.
                    helper.setVisible(R.id.tv_community_item_community_video_play, StringUtils.isNotEmpty(videoListItemValue.getDuration()));
                    helper.setVisible(R.id.iv_community_item_community_me_highlight, videoListItemValue.isTop());
                    String videoId = videoListItemValue.getVideoId();
                    video_img.setListener(new VideoItemListener(this, videoId, width3, videoLayoutParams.height, video_img));
                    // The thumbnail comes from YouTube's public image host for the item's video
                    // id.
                    String url = "http://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg";
                    video_img.loadImage(url, width3, videoLayoutParams.height);
                }
                break;
            case 4:
                int colorPosition4 = helper.getAdapterPosition();
                RatioImageView ins_img = helper.getView(R.id.adapter_zme_item_img);
                int width4 = (this.screenWidth - MathUtils.getDimensionPixelSize(getContext(), R.dimen.dp_16) * 3) / 2;
                ins_img.setPlaceholderDrawable(PlaceholderDrawableFactory.create(colorPosition4));
                ins_img.setErrorDrawable(PlaceholderDrawableFactory.create(colorPosition4));
                ViewGroup.LayoutParams insLayoutParams = ins_img.getLayoutParams();
                insLayoutParams.width = width4;
                CommunityShowsBean insListItemValue = (CommunityShowsBean) item.value;

                if (insListItemValue != null) {
                    helper.setText(R.id.adapter_zme_item_title, insListItemValue.getTitle());
                    helper.setText(2131364448, String.valueOf(insListItemValue.getJoinNumber()));

                    // Picture sizes pass through MathUtils.toInt with 0 as its first argument; a
                    // non-positive result on either side gives a square cell. The height uses
                    // integer arithmetic: a 1080x1350 picture at 468 px gives 1350 * 468 / 1080 =
                    // 585.
                    int imageWidth = MathUtils.toInt(0, insListItemValue.getAndroidPicWidth());
                    int imageHeight = MathUtils.toInt(0, insListItemValue.getAndroidPicHeight());
                    if (imageWidth > 0 && imageHeight > 0) {
                        insLayoutParams.height = imageHeight * width4 / imageWidth;
                    } else {
                        insLayoutParams.height = width4;
                    }
                    ins_img.setLayoutParams(insLayoutParams);

                    String imageUrl = insListItemValue.getAndroidPicUrl();
                    ins_img.loadImage(imageUrl, width4, insLayoutParams.height);
                }
                break;
            default:
                break;
        }

    }

    public final void updateLikeStatus(String itemId, boolean isLike) {
        // An empty id can match nothing, so the method returns at once.
        if (TextUtils.isEmpty(itemId)) {
            return;
        }

        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // Positions without a data item come back null and are skipped.
            CommunityListItem listItem = getItemOrNull(i);
            if (listItem == null) {
                continue;
            }

            CommunityShowsBean communityItem = (CommunityShowsBean) listItem.value;
            if (communityItem == null) {
                continue;
            }

            // Only the first item with this review id is changed, because the loop breaks after
            // it.
            if (itemId.equals(communityItem.getReviewId())) {
                communityItem.setLiked(isLike);

                // The count is parsed with 0 as the first argument to MathUtils.toInt, then raised
                // by one on a like or lowered by one on an unlike, never below 0: "5" becomes 6 or
                // 4, and "0" stays 0 on an unlike.
                int oldLikeCount = MathUtils.toInt(0, communityItem.getLikeCount());
                int newLikeCount = 0;
                if (isLike) {
                    newLikeCount = oldLikeCount + 1;
                } else {
                    if (oldLikeCount > 0) {
                        newLikeCount = oldLikeCount - 1;
                    }
                }
                communityItem.setLikeCount(MathUtils.formatNumber(newLikeCount));

                // The stored view is tinted only on a like and is then cleared, so a later update
                // does not tint it again.
                if (isLike && selectedView != null) {
                    RecyclerViewUtils.tintView(selectedView, Color.parseColor("#FE5269"));
                    selectedView = null;
                }

                // Rebinds only this row, so convert redraws its like icon and count.
                notifyItemChanged(i);
                break;
            }
        }
    }
}

/*
 * Renders a mixed community feed in a list with load-more support. Each CommunityListItem carries
 * a view type, and its value is read according to that type: a single post bean, or a list of
 * videos, topics or banners, which convert casts and draws. Post rows pass taps to postCallback
 * using the adapter position stored in view tags, while video and topic rows start activities
 * themselves. The banner row fills one shared BannerPagerAdapter, whose page taps go to
 * bannerListener. Callers set the public callback fields before rows are bound, because post
 * listeners are attached only when postCallback is non-null at bind time.
 */
package com.jalrirex.adapter.community;

import analytics.PostTracker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import banner.BannerItemCallback;

import callback.PostItemCallback;

import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fz.common.view.utils.ViewSpacingUtils;
import com.valvato.view.widget.AutoScrollLoopViewPager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.viewpagerindicator.CirclePageIndicator;
import com.jalrirex.R;
import com.jalrirex.bean.community.ReviewPicBean;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.product.BannerBean;
import com.jalrirex.framework.module.community.activity.CommunityVideoActivity;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.module.community.activity.ListOfTopicsActivity;
import com.jalrirex.framework.module.community.activity.ListOfTopicsDetailActivity;
import com.jalrirex.framework.module.community.activity.TopicslistsActivity;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.view.widget.tags.TagTextView;

import display.ScreenUtils;

import feed.PostBean;
import feed.TopicBean;

import format.DateFormats;

import grid.BaseListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import logging.Logger2;

import model.CommunityListItem;

import review.FeatureProductReviewAdapter;

import user.UserHelper;

import utils.MathUtils;

/**
 * Items start empty and are supplied later through the base adapter; each view type registered in
 * the constructor has its own layout and its own case in convert.
 */
public class PostsItemAdapter extends BaseMultiItemLoadMoreAdapter<CommunityListItem, BaseViewHolder> {
    /**
     * Compared with the text of a tapped topic tag in openTopicList, so tapping the tag equal to
     * this label opens nothing; it must be set before any tag is tapped, because equals is called
     * on it.
     */
    public String topicLabel;
    public Context context;
    /**
     * Created on the first bind of a non-empty banner row and reused afterwards; each banner bind
     * only swaps its banners list.
     */
    public BannerPagerAdapter bannerAdapter;
    public PostItemCallback postCallback;
    public BannerItemCallback bannerListener;
    /**
     * Set to the tapped favorite layout just before onLikeClick fires, so the callback's owner can
     * find the view whose like state changed.
     */
    public View lastClickedView;
    /**
     * Compared with each post's user id to hide the follow button on the viewer's own posts; it
     * stays "0" unless the caller assigns it.
     */
    public String currentUserId = "0";

    public PostsItemAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
        new UserHelper(context);
        // banner, video, topic and post item layouts
        addItemType(11, 2131558794);
        addItemType(12, 2131558796);
        addItemType(13, 2131558795);
        addItemType(14, 2131558960);
    }

    /**
     * Dispatches on the holder's view type. Each case rebinds every view it uses, because holders
     * are recycled between items of the same type.
     */
    @Override
    public final void convert(@NonNull BaseViewHolder helper, CommunityListItem item) {
        switch (helper.getItemViewType()) {
            case 14: // post
                // The layout position at bind time is written into view tags, and the listeners
                // read it back from the tags when a view is clicked; the tags are refreshed only
                // when postCallback is set at bind.
                int position = helper.getLayoutPosition();
                PostBean data = (PostBean) item.value;
                Button btnFollow = helper.getView(R.id.btn_follow);
                ZMeAvatarView mAvatar = helper.getView(R.id.z_avatar);
                TextView tvUserName = helper.getView(R.id.tv_user_name);
                TextView tvUserSign = helper.getView(R.id.tv_user_sign);
                TextView post_messages_num = helper.getView(R.id.post_messages_num);
                FrameLayout post_favoriteLayout = helper.getView(R.id.post_favorite_layout);
                TextView tvDate = helper.getView(R.id.tv_post_time);
                FrameLayout post_shareLayout = helper.getView(R.id.post_share_layout);
                TagTextView post_content = helper.getView(R.id.post_content);
                GridView reviewImageGridView = helper.getView(R.id.review_image_gv);
                View post_user_layout = helper.getView(R.id.post_user_layout);
                View post_date_layout = helper.getView(R.id.post_date_layout);
                View post_content_layout = helper.getView(R.id.post_content_layout);
                View post_item_line = helper.getView(R.id.post_item_line);

                ImageView img_close = helper.getView(R.id.img_close);
                // The separator line and the close icon are hidden on every post in this list.
                post_item_line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(post_item_line, View.GONE);
                img_close.setVisibility(View.GONE);
                // Listeners are attached only if a callback exists now, and each lambda checks
                // again because postCallback is a public field that can be cleared after binding.
                if (null != postCallback) {
                    //set post click events
                    btnFollow.setTag(R.id.position, position);
                    btnFollow.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (postCallback != null) {
                            postCallback.onFollowClick((Integer) v.getTag(R.id.position));
                        }
                    });
                    post_user_layout.setTag(R.id.position, position);
                    post_user_layout.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (postCallback != null) {
                            postCallback.onUserClick((Integer) v.getTag(R.id.position));
                        }
                    });
                    post_date_layout.setTag(R.id.position, position);
                    post_date_layout.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (postCallback != null) {
                            postCallback.onPostClick((Integer) v.getTag(R.id.position));
                        }
                    });
                    post_messages_num.setTag(R.id.position, position);
                    // the position is read from the first child of the layout
                    post_favoriteLayout.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (postCallback != null) {
                            // Recorded before the callback runs, so the callback can already read
                            // it.
                            lastClickedView = v;
                            postCallback.onLikeClick((Integer) post_favoriteLayout.getChildAt(0).getTag(R.id.position));
                        }
                    });
                    post_content_layout.setTag(R.id.position, position);
                    post_content_layout.setOnClickListener(this::onPostContentLayoutClick);
                    tvUserSign.setTag(R.id.position, position);
                    post_shareLayout.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (postCallback != null) {
                            postCallback.onShareClick((Integer) post_shareLayout.getChildAt(0).getTag(R.id.position));
                        }
                    });
                }
                // the follow button is hidden on the current user's own posts
                if (currentUserId.equals(data.getUserId())) {
                    btnFollow.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(btnFollow, View.GONE);
                } else {
                    // Only a value of 1 counts as followed. A followed author's button is hidden,
                    // and any other value shows it as an unselected follow button.
                    boolean isFollow = data.getIsFollow() == 1;
                    int followVisibility = isFollow ? View.GONE : View.VISIBLE;
                    btnFollow.setVisibility(followVisibility);
                    VdsAgent.onSetViewVisibility(btnFollow, followVisibility);
                    btnFollow.setSelected(isFollow);
                    btnFollow.setText(isFollow ? 2131887403 : 2131887402);
                }

                //post和评论用户头像
                mAvatar.setImageUrl(data.getAvatar());
                //设置荣誉
                mAvatar.setHonorDrawableUrl(data.getHonorUrl());
                //用户名
                tvUserName.setText(data.getNickname());
                // A null or empty signature shows as blank text rather than being passed to
                // setText as is.
                tvUserSign.setText(TextUtils.isEmpty(data.getSign()) ? "" : data.getSign());
                // A missing like count shows blank, and the count view is selected only when
                // getIsLike returns 1, which marks the post as liked.
                post_messages_num.setText(!TextUtils.isEmpty(data.getLikeCount()) ? data.getLikeCount() : "");
                post_messages_num.setSelected(data.getIsLike() == 1);
                //时间
                tvDate.setText(DateFormats.dateFormat.format(new Date(MathUtils.toLong(0, data.getAddTime()) * 1000L)));

                //图片
                List<ReviewPicBean> picBeans = data.getReviewPics();

                List<String> topList = data.getTopicList();
                Logger2.log("topList-->" + topList);
                // Each topic is followed by a space, so ["a","b"] becomes "a b ", and this string
                // is put in front of the post content shown in post_content.
                StringBuilder listBuilder = new StringBuilder();
                if (topList != null) {
                    for (String s : topList) {
                        listBuilder.append(s).append(" ");
                    }
                }

                //post内容
                post_content.setOnTagClickListener(this::openTopicList);
                // The content view is hidden only when the topic prefix and the content together
                // give empty text.
                if (TextUtils.isEmpty(listBuilder.toString() + data.getContent())) {
                    post_content.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(post_content, View.GONE);
                } else {
                    post_content.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(post_content, View.VISIBLE);
                    post_content.setText(listBuilder.toString() + data.getContent());
                }
                //多图bean
                if (picBeans != null && picBeans.size() > 0) {
                    reviewImageGridView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(reviewImageGridView, View.VISIBLE);
                    int size = picBeans.size();
                    int columns = 2;
                    if (size == 3 || size == 5 || size == 6) {
                        columns = 3;
                    } else if (size == 1) {
                        columns = 1;
                    }
                    // Cell width is the screen width minus twice the dimension resource, divided
                    // by the column count. For example, a 1080 px screen, a 30 px dimension and 3
                    // columns give (1080 - 60) / 3 = 340 px.
                    int itemMaxWidth = (ScreenUtils.getScreenWidth() - 2 * MathUtils.getDimensionPixelSize(context, 2131165240)) / columns;
                    Logger2.log("doBindItem>>>>columnsWidth=" + itemMaxWidth + ",size=" + size + ",columns=" + columns);
                    // A new image adapter is built on every bind, and an image tap opens the post
                    // through onReviewImageClick, using the position captured for this row.
                    final BaseListAdapter featureProductReviewAdapter = new FeatureProductReviewAdapter(context, itemMaxWidth);
                    reviewImageGridView.setNumColumns(columns);
                    reviewImageGridView.setAdapter(featureProductReviewAdapter);
                    featureProductReviewAdapter.setData(picBeans);
                    featureProductReviewAdapter.itemClickListener = (view, index) -> onReviewImageClick(position, view, index);
                } else {
                    reviewImageGridView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(reviewImageGridView, View.GONE);
                }
                break;
            case 12: // video
                Logger2.log("TYPE_VIDEO");
                final LinearLayout layoutVideo = helper.getView(R.id.ll_video);
                final TextView tvVideoAll = helper.getView(R.id.tv_video_all);
                tvVideoAll.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    Intent intent = new Intent(context, CommunityVideoActivity.class);
                    context.startActivity(intent);
                });
                // Clearing first is needed because the row is recycled; without it, the views of
                // the previous bind would pile up below the new ones.
                layoutVideo.removeAllViews();
                // For this view type the item value must be a list of VideoBean, and the unchecked
                // cast fails only when an element is used.
                List<VideoBean> videoBeans = (List<VideoBean>) item.value;
                for (VideoBean videoBean : videoBeans) {
                    View videoView = ViewSpacingUtils.inflate(layoutVideo, 2131558816);
                    String youtubeId = videoBean.getYoutubeId();
                    String title = videoBean.getTitle();
                    // 加载网络图片
                    RatioImageView imageView = videoView.findViewById(R.id.iv_thumb);
                    // The thumbnail address is built from the video's YouTube id and uses the
                    // high-quality default thumbnail.
                    String vidP = "http://img.youtube.com/vi/" + youtubeId + "/hqdefault.jpg";
                    imageView.setImageUrl(vidP);
                    TextView titleView = videoView.findViewById(R.id.tv_title);
                    titleView.setText(title);
                    // An alpha of 230 out of 255 leaves the title background about 90% opaque,
                    // which applies to the drawable's current state.
                    titleView.getBackground().setAlpha(230);
                    layoutVideo.addView(videoView);
                    videoView.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        // Records a tracking event for this video before opening its detail
                        // screen, with the VideoBean passed as the "videoBean" extra.
                        PostTracker.track(videoBean.getId(), "community_topic", null, null, "video", null);
                        Intent intent = new Intent(context, CommunityVideoDetailActivity.class);
                        intent.putExtra("videoBean", videoBean);
                        context.startActivity(intent);
                    });
                }
                // A trailing "more" view is always appended after the videos, even when the list
                // is empty, and it opens the same video list as tvVideoAll.
                View videoMoreView = ViewSpacingUtils.inflate(layoutVideo, 2131558817);
                videoMoreView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    Intent intent = new Intent(context, CommunityVideoActivity.class);
                    context.startActivity(intent);
                });
                layoutVideo.addView(videoMoreView);
                break;
            case 13: // topic
                Logger2.log("TYPE_TOPIC");
                final LinearLayout layoutTopic = helper.getView(R.id.ll_topic);
                helper.setOnClickListener(R.id.tv_topic_all, v -> {
                    VdsAgent.lambdaOnClick(v);
                    context.startActivity(new Intent(context, ListOfTopicsActivity.class));
                });
                // Cleared for the same reason as the video row: recycled holders still contain the
                // topic views from their last bind.
                layoutTopic.removeAllViews();
                List<TopicBean> topicBeans = (List<TopicBean>) item.value;
                for (TopicBean topicBean : topicBeans) {
                    View topicView = ViewSpacingUtils.inflate(layoutTopic, 2131558812);
                    String img = topicBean.getImage();
                    // 加载网络图片
                    RatioImageView ivImage = topicView.findViewById(R.id.iv_icon);
                    ivImage.setImageUrl(img);
                    layoutTopic.addView(topicView);
                    topicView.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        // The detail screen receives the topic id under the "TOPICS_ID" extra; the
                        // tile itself shows only the topic image.
                        context.startActivity(new Intent(context, ListOfTopicsDetailActivity.class).putExtra("TOPICS_ID", topicBean.getId()));
                    });
                }
                // The "more" tile always comes last and opens the full topic list, the same as
                // tv_topic_all.
                View topicMoreView = ViewSpacingUtils.inflate(layoutTopic, 2131558813);
                topicMoreView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    context.startActivity(new Intent(context, ListOfTopicsActivity.class));
                });
                layoutTopic.addView(topicMoreView);
                break;
            case 11: // banner
                CardView bannerContainer = helper.getView(R.id.cv_banner_container);
                List<BannerBean> bannerBeans = (List<BannerBean>) item.value;
                if (bannerBeans != null && bannerBeans.size() > 0) {
                    // The single adapter instance is shared by every banner row, so a later banner
                    // bind replaces the list that earlier pagers show.
                    if (bannerAdapter == null) {
                        bannerAdapter = new BannerPagerAdapter();
                    }
                    bannerAdapter.banners = bannerBeans;
                    bannerContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(bannerContainer, View.VISIBLE);
                    bannerContainer.setCardElevation(MathUtils.getDimensionPixelSize(context, 2131165570));
                    AutoScrollLoopViewPager viewPager = helper.getView(R.id.banner_view_pager);
                    // -1 is MATCH_PARENT width, and the height is the screen width times 360/720,
                    // which is half the width; for example, a 1080 px screen gives 540 px.
                    viewPager.setLayoutParams(new FrameLayout.LayoutParams(-1, (int) (ScreenUtils.getScreenWidth() * (360.0f / 720))));
                    viewPager.setAdapter(bannerAdapter);
                    CirclePageIndicator pager_page_indicator = helper.getView(R.id.pager_page_indicator);
                    int size2 = bannerBeans.size();
                    viewPager.setCurrentItem(0);
                    // The pager is reset to the first page and told to advance every 4500 ms once
                    // auto scroll starts.
                    viewPager.setInterval(4500);
                    pager_page_indicator.setViewPager(viewPager);
                    pager_page_indicator.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(pager_page_indicator, View.VISIBLE);
                    // With a single banner, the indicator is hidden, looping is turned off and
                    // auto scroll is never started; with two or more banners, the indicator shows
                    // and scrolling begins.
                    if (size2 < 2) {
                        pager_page_indicator.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(pager_page_indicator, View.GONE);
                        viewPager.setCycle(false);
                    } else {
                        pager_page_indicator.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(pager_page_indicator, View.VISIBLE);
                        viewPager.startAutoScroll();
                    }
                } else {
                    // An empty or null banner list hides the whole card rather than showing an
                    // empty pager.
                    bannerContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(bannerContainer, View.GONE);
                }
                break;
        }
    }

    /**
     * Opens the topic list for a tapped tag unless the tag equals topicLabel; the tag text is
     * passed as a CharSequence extra under "topic_label".
     */
    private void openTopicList(CharSequence charSequence) {
        if (!topicLabel.equals(charSequence)) {
            Intent intent = new Intent(context, TopicslistsActivity.class);
            intent.putExtra("topic_label", charSequence);
            context.startActivity(intent);
        }
    }

    /**
     * Tapping any image in a post's grid is treated the same as tapping the post: the view and the
     * image index are ignored, and only the post position is reported.
     */
    private void onReviewImageClick(int postPosition, View view, int imagePosition) {
        if (postCallback != null) {
            postCallback.onPostClick(postPosition);
        }
    }

    /**
     * Reads the position that convert stored on the content layout, so it reports the row as it
     * was at its last bind.
     */
    private void onPostContentLayoutClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (postCallback != null) {
            postCallback.onContentClick((Integer) view.getTag(R.id.position));
        }
    }

    /**
     * Inner class, so it uses the outer adapter's context and bannerListener. Its banners field is
     * replaced by convert on each banner bind, and the pager must be given a new adapter or
     * notified for the change to show.
     */
    public final class BannerPagerAdapter extends PagerAdapter {
        public List<BannerBean> banners;

        @Override
        public final int getCount() {
            // Reporting 0 pages for a null list means instantiateItem is never asked for a page,
            // so it can index banners without a null check.
            return banners != null ? banners.size() : 0;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself, so a view matches only the object
            // returned for it.
            return view == object;
        }

        @NonNull
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching to the container so that it can be added explicitly
            // below; destroyItem removes the same view.
            View view = LayoutInflater.from(context).inflate(2131558792, container, false);
            final BannerBean bannerBean = banners.get(position);
            if (bannerBean != null) {
                // A click listener is attached only if bannerListener is set when the page is
                // created; pages already built do not pick up a listener set later.
                if (bannerListener != null) {
                    view.setTag(R.id.position, position);
                    view.setOnClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (bannerListener != null) {
                            bannerListener.onBannerClick((Integer) v.getTag(R.id.position));
                        }
                    });
                }
                // 加载网络图片
                String img = bannerBean.image;
                RatioImageView mImageRv = view.findViewById(R.id.iv_banner_image);
                mImageRv.setImageUrl(img);
            }
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view returned by instantiateItem; nothing is cached, so a page that
            // returns is inflated again.
            container.removeView((View) object);
        }
    }
}

/*
 * Binds the rows of a community post detail list: the post itself with its image gallery, author,
 * text, tags and copy button, a pager of related goods, a section title, two-column cards of
 * related posts, and a short preview of replies. Each row is an AdapterBean whose value is cast to
 * the class its item type expects, and each @BindItem method forwards to one public bind method.
 * User actions go out through the PostActionListener and RelatedGoodsListener set on the adapter,
 * while link, topic, copy and photo preview taps are handled here by starting activities or
 * copying text. After the host learns a like result, updateReviewLikeState or updatePostLikeState
 * edits the matching bean in place and rebinds the whole list. The follow, like, comment and more
 * handlers call the listener fields directly, so those listeners must be set before such taps
 * arrive.
 */
package com.jalrirex.adapter.community;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.jalrirex.bean.community.ReviewDetailBean;
import com.jalrirex.bean.community.ReviewPicBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.response.community.PostDetailRelateShowResponse;
import com.jalrirex.bean.response.community.ReplyReviewsBean;
import com.jalrirex.bean.response.community.ReplyReviewsResponse;
import com.jalrirex.framework.base.PhotosPreviewActivity;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.community.activity.TopicslistsActivity;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.view.widget.PostDetailRelatedPagerIndicator;
import com.jalrirex.view.widget.tags.TagTextView;

import com.jalrirex.util.DensityUtils;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.ScreenUtils2;
import com.jalrirex.util.ClickDelayHelper;
import com.jalrirex.framework.widget.PlaceholderDrawableFactory;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.HtmlUtils;
import com.jalrirex.util.DateFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * Five item types pick the row kinds, and each binder casts data.value to a different class, so a
 * row's type must match the value it carries.
 */
public class NewCommunityPostDetailAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> {
    private static final int TYPE_COMMENT_DETAIL = 1;
    private static final int TYPE_RELATED_GOODS = 2;
    private static final int TYPE_POST_ITEM_TITLE = 3;
    private static final int TYPE_POST_ITEM = 4;
    private static final int TYPE_COMMENT_REPLY = 5;

    /**
     * Starts as "0", but the constructor replaces it with the logged-in id; bindReviewDetail
     * compares it with the post author to decide whether to show the like button.
     */
    public String currentUserId = "0"; // 当前用户id
    /**
     * Holds the like icon of the last related post card whose like was tapped; updatePostLikeState
     * clears it once a like is confirmed.
     */
    public View lastClickedView;
    public RelatedGoodsListener relatedGoodsListener;
    public PostActionListener postActionListener;
    /**
     * Read at bind time, so a change only shows after the detail row is rebound.
     */
    public boolean showBadge;

    /**
     * Receives taps from the related goods pager and from its more button.
     */
    public interface RelatedGoodsListener {
        void onGoodsClick(ReviewDetailBean.GoodsInfoBean goods, View view, int position);

        void onRelatedMoreClick();
    }

    /**
     * Receives actions from the detail row, the reply preview and the related post cards;
     * onFollowStateChange gets true from the follow box and false from the view-all-replies row.
     */
    public interface PostActionListener {
        void onFollowStateChange(boolean follow);

        void onLikeClick();

        void onCommentClick();

        void onImageDoubleClick(View clickedView);

        void onPostImageClick(PostDetailRelateShowResponse.PostEntity item);

        void onPostClick(PostDetailRelateShowResponse.PostEntity item);
    }

    /**
     * A new instance is made for every gallery image, each holding the whole picture list of the
     * post, so every image tracks its own last tap time.
     */
    public class ReviewPicClickListener implements View.OnClickListener {
        public long lastClickTime;
        public List<ReviewPicBean> picList;

        public ReviewPicClickListener(List<ReviewPicBean> picList) {
            this.picList = picList;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // A second tap within 300 ms of the previous one on the same image counts as a double
            // tap: ClickDelayHelper.cancel() is called and onImageDoubleClick is reported instead
            // of the preview. E.g. taps at 1000 and 1250 ms form a double tap, while taps at 1000
            // and 1400 ms both take the single-tap path.
            if (System.currentTimeMillis() - lastClickTime <= 300L) { //双击
                lastClickTime = 0;
                ClickDelayHelper.cancel();
                if (postActionListener != null) {
                    postActionListener.onImageDoubleClick(v);
                }
            } else {
                // The preview is handed to ClickDelayHelper.runDelayed with the same 300 ms used
                // as the double-tap window.
                ClickDelayHelper.runDelayed(300L,
                        delay -> showPreviewAfterDelay(v, delay));
            }
            // Recorded after both branches, so the next tap is always measured against this one.
            lastClickTime = System.currentTimeMillis();
        }

        /**
         * The delay value is not used; the tapped view carries the index tag that showPhotoPreview
         * reads.
         */
        private void showPreviewAfterDelay(View v, long delay) {
            showPhotoPreview(v, picList);
        }
    }

    /**
     * The user id is read only once here; setCurrentUserId must be called if the login changes
     * while the adapter is alive.
     */
    public NewCommunityPostDetailAdapter() {
        super(new ArrayList<>());
        currentUserId = LoginManager.getInstance().getUserId();
    }

    /**
     * The annotation names the item type and the layout this method binds; all five binders only
     * delegate to the public bind methods below.
     */
    @BindItem(type = TYPE_COMMENT_DETAIL, layout = 2131558855)
    public void bindDetailDataItem(BaseViewHolder holder, AdapterBean data) {
        bindReviewDetail(holder, data);
    }

    @BindItem(type = TYPE_RELATED_GOODS, layout = 2131558856)
    public void bindRelatedGoodsListItem(BaseViewHolder holder, AdapterBean data) {
        bindRelatedGoods(holder, data);
    }

    @BindItem(type = TYPE_POST_ITEM_TITLE, layout = 2131558857)
    public void bindPostItemTitle(BaseViewHolder holder, AdapterBean data) {
        bindPostTitle(holder, data);
    }

    /**
     * The only binder that receives the position, which bindPostCard uses to pick placeholder
     * drawables.
     */
    @BindItem(type = TYPE_POST_ITEM, layout = 2131558949)
    public void bindPostItem(BaseViewHolder holder, AdapterBean data, int position) {
        bindPostCard(holder, data, position);
    }

    @BindItem(type = TYPE_COMMENT_REPLY, layout = 2131558854)
    public void bindCommentsReply(BaseViewHolder holder, AdapterBean data) {
        bindReplyReviews(holder, data);
    }

    /**
     * Fills the post detail row. The gallery is rebuilt on every bind: the old image views are
     * removed, then one full-width image per picture is added, with a height that keeps that
     * picture's aspect ratio.
     */
    public final void bindReviewDetail(@NonNull BaseViewHolder holder, AdapterBean data) {
        if (data != null) {
            setFullSpanItem(holder.itemView);
            ReviewDetailBean bean = (ReviewDetailBean) data.value;
            int winWidth = ScreenUtils2.getScreenWidth();
            LinearLayout llGallery = holder.getView(R.id.community_detail_ll_gallery);
            ViewGroup.LayoutParams params = llGallery.getLayoutParams();
            // Forces the gallery to the screen width so that the computed image heights match the
            // width the images are loaded at.
            params.width = winWidth;
            llGallery.setLayoutParams(params);
            // Clearing first keeps a rebind from stacking a second copy of the gallery.
            llGallery.removeAllViews();
            List<ReviewPicBean> picList = bean.getReviewPics(); //帖子图片
            if (picList != null && picList.size() > 0) { //load 图片列表
                int picSize = picList.size();
                for (int i = 0; i < picSize; i++) {
                    ReviewPicBean item = picList.get(i);
                    float bW = (float) item.getWidth();
                    float bH = (float) item.getHeight();
                    float wHScale = 1f;
                    // A zero height would divide by zero, so the ratio stays 1 and the image
                    // becomes square.
                    if (bH != 0) {
                        wHScale = bW / (bH * 1f);
                    }
                    // The height comes from the ratio and is rounded up: a 1080x1350 picture on a
                    // 1080 px screen gives a ratio of 0.8 and a height of ceil(1080 / 0.8) = 1350.
                    int strictHeight = (int) Math.ceil(winWidth / wHScale);
                    RatioImageView iv = new RatioImageView(mContext);
                    // This index tag lets showPhotoPreview open the preview at the tapped picture.
                    iv.setTag(R.id.ll_gallery_image_position, i);
                    iv.setOnClickListener(new ReviewPicClickListener(picList));
                    LinearLayout.LayoutParams ivParam = new LinearLayout.LayoutParams(winWidth, strictHeight); //有数据设置宽高
                    ivParam.bottomMargin = ResourceUtils.getDimensionPixelSize(2131165692); //添加底部间距
                    iv.setLayoutParams(ivParam);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setPlaceholderDrawable(ContextCompat.getDrawable(mContext, 2131231177));
                    iv.setErrorDrawable(ContextCompat.getDrawable(mContext, 2131231146));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The image is requested at the same size as its layout params.
                    iv.loadImage(item.getPicUrl(), winWidth, strictHeight);
                    llGallery.addView(iv);
                }
            } else {
                // A post with no pictures hides the gallery.
                llGallery.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llGallery, View.GONE);
            }
            Button btnLike = holder.getView(R.id.community_detail_btn_like);
            btnLike.setOnClickListener(v -> onLikeClick(v));
            // Authors viewing their own post get no like button; for everyone else, its selected
            // state and text follow likeStatus, where 1 means liked.
            if (currentUserId.equals(bean.getUserId())) { //与自己的发贴详情页面 不能点赞
                btnLike.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btnLike, View.GONE);
            } else {
                boolean isLike = bean.getLikeStatus() == 1;
                btnLike.setSelected(isLike);
                btnLike.setText(isLike ? R.string.community_detail_following : R.string.community_detail_follow);
            }

            ZMeAvatarView avatarView = holder.getView(R.id.community_detail_avatar);
            TextView tvUserName = holder.getView(R.id.community_detail_username);
            ImageView tvHotIcon = holder.getView(R.id.community_detail_iv_hot);
            TextView tvBrowerLink = holder.getView(R.id.community_detail_brower_link); //链接
            avatarView.setImageUrl(bean.getAvatar());
            avatarView.setHonorDrawableUrl(bean.getIdentifyIcon());
            tvUserName.setText(bean.getNickname());
            // The badge is visible only while showBadge is true.
            if (showBadge) {
                tvHotIcon.setVisibility(View.VISIBLE);
            } else {
                tvHotIcon.setVisibility(View.GONE);
            }
            // This one listener reports onCommentClick for the avatar, the name, the badge and,
            // when the post has no browser link, the counts line.
            View.OnClickListener onAvatarClickListener = v -> onCommentClick(v);
            // Without a browser link, the line shows the related and comment counts and acts like
            // the avatar; with a link, it shows the link text and a tap opens it in
            // BrowserActivity.
            if (TextUtils.isEmpty(bean.getBrowserLink())) {
                tvBrowerLink.setText(String.format(ResourceUtils.getString(R.string.community_detail_related_comment_count),
                        bean.getRelatedCount(), bean.getCommentCount()));
                tvBrowerLink.setOnClickListener(onAvatarClickListener);
            } else {
                tvBrowerLink.setText(bean.getBrowserLink());
                tvBrowerLink.setOnClickListener(v -> onBrowserLinkClick(v));
            }

            avatarView.setOnClickListener(onAvatarClickListener);
            tvUserName.setOnClickListener(onAvatarClickListener);
            tvHotIcon.setOnClickListener(onAvatarClickListener);

            TextView tvContent = holder.getView(R.id.community_detail_tv_content);
            // Review type 1 joins title and content, adding a line break unless
            // StringUtils2.isSentenceEnd accepts the title; other types show only the trimmed
            // content and hide the view when that is empty.
            switch (bean.getReviewType()) {
                case 1:
                    tvContent.setText(new StringBuffer().append(bean.getTitle())
                            .append(StringUtils2.isSentenceEnd(bean.getTitle()) ? "" : "\n")
                            .append(bean.getContent())
                            .toString().trim());
                    break;
                default:
                    if (StringUtils2.isEmpty(bean.getContent())) {
                        tvContent.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(tvContent, View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvContent, View.VISIBLE);
                        tvContent.setText(bean.getContent().trim());
                    }
                    break;
            }

            TagTextView ttvTitle = holder.getView(R.id.community_detail_ttv_title);
            List<String> related = bean.getTags();
            // Each tag is followed by a space, and the trailing space is trimmed before display,
            // so [a, b] becomes "a b"; a null or empty list leaves the builder empty and hides the
            // tag view.
            StringBuilder relatedStr = new StringBuilder();
            if (related != null) {
                for (String str : related) {
                    relatedStr.append(str).append(" ");
                }
            }

            if (relatedStr.length() <= 0) {
                ttvTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ttvTitle, View.GONE);
            } else {
                // Tapping a tag opens the topic list for that tag name.
                ttvTitle.setOnTagClickListener(s -> openTopicList(s));
                ttvTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ttvTitle, View.VISIBLE);
                ttvTitle.setText(relatedStr.toString().trim());
            }

            // The copy button appears only when the post has text to copy; its label comes from
            // the post and falls back to the default copy string.
            String copyContent = bean.getCopyText();
            TextView btnContentCopy = holder.getView(R.id.community_detail_btn_content_copy);
            if (!TextUtils.isEmpty(copyContent)) {
                btnContentCopy.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(btnContentCopy, View.VISIBLE);
                String copyButton = bean.getCopyButtonText();
                if (TextUtils.isEmpty(copyButton)) {
                    btnContentCopy.setText(R.string.community_detail_copy);
                } else {
                    btnContentCopy.setText(copyButton);
                }
                btnContentCopy.setOnClickListener(v -> copyText(copyContent, v));
            } else {
                btnContentCopy.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btnContentCopy, View.GONE);
            }

            TextView tvLikeAndCreate = holder.getView(R.id.community_detail_like_create);
            // Shows the reply count and the creation date, formatted as month, day and year.
            tvLikeAndCreate.setText(String.format(ResourceUtils.getString(R.string.community_detail_reply_create_time),
                    String.valueOf(bean.getReplyCount()),
                    DateFormats.format(bean.getCreateTime(), "MMM dd, yyyy")));

            ZMeAvatarView commentAvatael = holder.getView(R.id.community_detail_comment_avatar);
            TextView tvFollow = holder.getView(R.id.community_detail_et_follow);
            tvFollow.setClickable(true);
            // The follow box shows the logged-in user's avatar rather than the author's, and
            // reports onFollowStateChange(true) when tapped.
            commentAvatael.setImageUrl(LoginManager.getInstance().getAvatar());
            tvFollow.setOnClickListener(v -> onFollowClick(v)); //跟帖
        }
    }

    /**
     * Each click handler below first passes the view to VdsAgent.lambdaOnClick and then forwards
     * the tap to a listener field, which must already be set.
     */
    private void onFollowClick(View v) {
        VdsAgent.lambdaOnClick(v);
        postActionListener.onFollowStateChange(true);
    }

    private void onUnfollowClick(View v) {
        VdsAgent.lambdaOnClick(v);
        postActionListener.onFollowStateChange(false);
    }

    private void onLikeClick(View v) {
        VdsAgent.lambdaOnClick(v);
        postActionListener.onLikeClick();
    }

    private void onCommentClick(View v) {
        VdsAgent.lambdaOnClick(v);
        postActionListener.onCommentClick();
    }

    /**
     * Uses the text of the tapped view as the url, so the view must show only the link, as
     * bindReviewDetail sets it.
     */
    private void onBrowserLinkClick(View v) {
        VdsAgent.lambdaOnClick(v);
        Intent intent = new Intent(mContext, BrowserActivity.class);
        intent.putExtra("url", ((TextView) v).getText().toString());
        mContext.startActivity(intent);
    }

    /**
     * Makes a row span all columns when the list uses a StaggeredGridLayoutManager and does
     * nothing for other layout params; post cards skip this call, so each of them fills a single
     * column.
     */
    public final void setFullSpanItem(View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams headerLayoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
            headerLayoutParams.setFullSpan(true);
        }
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setRelatedGoodsListener(RelatedGoodsListener relatedGoodsListener) {
        this.relatedGoodsListener = relatedGoodsListener;
    }

    public void setPostActionListener(PostActionListener postActionListener) {
        this.postActionListener = postActionListener;
    }

    private void onRelatedMoreClick(View v) {
        VdsAgent.lambdaOnClick(v);
        relatedGoodsListener.onRelatedMoreClick();
    }

    /**
     * Pages the related goods six to a page, with at most two pages. E.g. 15 goods give pages 0-5
     * and 6-11, and goods 12-14 are not shown; 8 goods give pages 0-5 and 6-7; 6 or fewer give one
     * page and hide the indicator.
     */
    public final void bindRelatedGoods(@NonNull BaseViewHolder holder, AdapterBean adapterBean) {
        setFullSpanItem(holder.itemView);
        ViewPager viewPager = holder.getView(R.id.vp_related_goods_list);
        PostDetailRelatedPagerIndicator indicator = holder.getView(R.id.community_detail_relatedgoods_indicator);
        List<ReviewDetailBean.GoodsInfoBean> relatedGoods = (List<ReviewDetailBean.GoodsInfoBean>) adapterBean.value;
        // A null list hides only the indicator and returns before touching the pager or the more
        // button.
        if (relatedGoods == null) {
            indicator.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(indicator, View.GONE);
            return;
        }
        RelatedGoodsPagerAdapter adapter;
        if (relatedGoods.size() > 6) {
            // The second sublist ends at index 12 or at the end of the list, whichever comes
            // first.
            adapter = new RelatedGoodsPagerAdapter(mContext, new List[]{relatedGoods.subList(0, 6),
                    relatedGoods.size() > 12 ? relatedGoods.subList(6, 12) : relatedGoods.subList(6, relatedGoods.size())});
        } else {
            adapter = new RelatedGoodsPagerAdapter(mContext, new List[]{relatedGoods});
            indicator.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(indicator, View.GONE);
        }
        // The same goods listener is handed on to the pager adapter.
        adapter.setListener(relatedGoodsListener);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        View btnMore = holder.getView(R.id.community_detail_tv_more);
        btnMore.setOnClickListener(v -> onRelatedMoreClick(v));
    }

    /**
     * The row value is an Integer: 0 titles the section as related shows, and any other value
     * titles it as related outfits.
     */
    public final void bindPostTitle(BaseViewHolder holder, AdapterBean data) {
        if ((data != null)) {
            setFullSpanItem(holder.itemView);
            int postType = (Integer) data.value;
            TextView tvTitle = holder.getView(R.id.community_detail_post_type);
            if (postType == 0) {
                tvTitle.setText(ResourceUtils.getString(R.string.community_detail_related_shows));
            } else {
                tvTitle.setText(ResourceUtils.getString(R.string.community_detail_related_outfits));
            }
        }
    }

    /**
     * Fills one related post card in the two-column grid. The card width is half of what remains
     * of the screen after three 12 dp gaps, and the height follows the ratio of the first picture.
     */
    public final void bindPostCard(@NonNull BaseViewHolder holder, AdapterBean bean, int position) {
        if (bean != null) {
            RatioImageView ivPost = holder.getView(R.id.community_detail_post_image);
            ZMeAvatarView ivPostFace = holder.getView(R.id.community_detail_post_header);
            TextView tvPostLike = holder.getView(R.id.community_detail_post_like);
            TextView tvContent = holder.getView(R.id.community_detail_post_tv_content);
            TextView tvPostNick = holder.getView(R.id.community_detail_post_nick);
            LinearLayout commentDetailLike = holder.getView(R.id.community_detail_comment_like);
            ImageView tvLikeIcon = holder.getView(R.id.community_detail_iv_like);

            PostDetailRelateShowResponse.PostEntity postDetailBean = (PostDetailRelateShowResponse.PostEntity) bean.value;

            // E.g. a 1080 px screen at density 3 gives (1080 - 3 * 36) / 2 = 486 px.
            int dimen = (ScreenUtils2.getScreenWidth() - DensityUtils.dpToPx(12) * 3) / 2;
            ViewGroup.LayoutParams viewLayoutParams = ivPost.getLayoutParams();
            viewLayoutParams.width = dimen;

            if (postDetailBean != null) {
                List<PostDetailRelateShowResponse.PostPicBean> path = postDetailBean.getReviewPic();
                if (path != null && path.size() > 0) {
                    PostDetailRelateShowResponse.PostPicBean singleBean = path.get(0);
                    // Both sizes must be positive: an 800x1200 picture gives 486 * 1200 / 800 =
                    // 729 px, while a missing size falls back to a square card.
                    if (singleBean.getBigPicWidth() > 0.0 && singleBean.getBigPicHeight() > 0.0) {
                        viewLayoutParams.height = (int) (dimen * singleBean.getBigPicHeight() / singleBean.getBigPicWidth());
                    } else {
                        viewLayoutParams.height = dimen;
                    }
                    ivPost.setLayoutParams(viewLayoutParams);
                    ivPost.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The placeholder and error drawables are both chosen from the position, so
                    // they vary from card to card.
                    ivPost.setPlaceholderDrawable(PlaceholderDrawableFactory.create(position));
                    ivPost.setErrorDrawable(PlaceholderDrawableFactory.create(position));
                    ivPost.setImageUrl(singleBean.getBigPic());
                } else {
                    // A post without pictures gets a square card showing only the placeholder.
                    viewLayoutParams.height = dimen;
                    ivPost.setLayoutParams(viewLayoutParams);
                    ivPost.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivPost.setImageDrawable(PlaceholderDrawableFactory.create(position));
                }
                //listener
                if (postActionListener != null) {
                    // Listeners are attached only if postActionListener is set at bind time. Both
                    // like views pass the like icon rather than the tapped view, so
                    // lastClickedView is set to the icon.
                    holder.itemView.setOnClickListener(v -> onPostItemClicked(postDetailBean, v));
                    commentDetailLike.setOnClickListener(v -> onPostImageTapped(tvLikeIcon, postDetailBean, v));
                    tvLikeIcon.setOnClickListener(v -> onPostImageTapped2(tvLikeIcon, postDetailBean, v));
                }
                //head
                ivPostFace.setImageUrl(postDetailBean.getAvatar());
                ivPostFace.setHonorDrawableUrl(postDetailBean.getIdentifyIcon());
                List<String> topicList = postDetailBean.getTopicList(); //标签
                // Topics, each followed by a space, are placed before the content; the text view
                // is hidden only when the joined text is empty.
                StringBuilder topicAndContentString = new StringBuilder();
                if (topicList != null) {
                    for (int i = 0; i < topicList.size(); i++) {
                        topicAndContentString.append(topicList.get(i));
                        topicAndContentString.append(" ");
                    }
                }
                topicAndContentString.append(postDetailBean.getContent());
                if (StringUtils2.isEmpty(topicAndContentString.toString())) {
                    tvContent.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvContent, View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvContent, View.VISIBLE);
                    tvContent.setText(topicAndContentString.toString().trim());
                }
                tvPostNick.setText(StringUtils2.isEmpty(postDetailBean.getNickname()) ? "" : postDetailBean.getNickname());
                String likeCount = postDetailBean.getLikeCount();
                // A like count that is empty or "0" shows as blank, so a zero count displays no
                // number.
                tvPostLike.setText(StringUtils2.isEmpty(postDetailBean.getLikeCount()) || "0".equals(postDetailBean.getLikeCount())
                        ? "" : likeCount);
                // The count text and the icon both mark the liked state.
                tvPostLike.setSelected(postDetailBean.isLiked());
                tvLikeIcon.setSelected(postDetailBean.isLiked());
            }
        }
    }

    /**
     * Puts the post's copy text on the clipboard through StringUtils2.
     */
    private void copyText(String contentStr, View v) {
        VdsAgent.lambdaOnClick(v);
        StringUtils2.copyToClipboard(mContext, contentStr);
    }

    /**
     * Starts TopicslistsActivity with the tag name in the topic_label extra.
     */
    private void openTopicList(CharSequence topicName) {
        Intent intent = new Intent(mContext, TopicslistsActivity.class);
        intent.putExtra("topic_label", topicName);
        mContext.startActivity(intent);
    }

    /**
     * Rebuilds the reply preview on every bind. Replies at indexes 0 and 1 are inflated; the first
     * non-null reply at index 2 or later is replaced by a centred view-all row with the total
     * reply count, and the loop stops there. E.g. five replies show two rows plus view-all, while
     * two replies show no view-all row.
     */
    public final void bindReplyReviews(BaseViewHolder holder, AdapterBean data) {
        if (data != null) {
            setFullSpanItem(holder.itemView);
            // The view-all row reports onFollowStateChange(false) through this listener.
            View.OnClickListener onClickListener = v -> onUnfollowClick(v);
            LinearLayout commentReplaylayout = holder.getView(R.id.community_detail_comment_reply_ll);
            commentReplaylayout.removeAllViews();
            ReplyReviewsResponse replyDataBean = (ReplyReviewsResponse) data.value;

            // Nothing is added when the context is missing or the list is null or empty; the old
            // rows were already cleared above.
            if (mContext != null && replyDataBean != null && replyDataBean.getList() != null && replyDataBean.getList().size() > 0) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                for (int i = 0; i < replyDataBean.getList().size(); i++) {
                    ReplyReviewsBean bean = replyDataBean.getList().get(i);
                    if (bean != null) {
                        // Null replies are skipped before this check, so a null at index 2 moves
                        // the view-all row to the next non-null index.
                        if (i >= 2) { // 展示前两条
                            int ten = DensityUtils.dpToPx(10);
                            FrameLayout fl = new FrameLayout(mContext);
                            ViewGroup.LayoutParams flParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            fl.setLayoutParams(flParam);

                            TextView textView = new TextView(mContext);
                            // The total comes from getReplyCount, not from the size of the list.
                            textView.setText(mContext.getString(R.string.community_detail_view_all_comments, "" + replyDataBean.getReplyCount()));
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(14));
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                    2131231135, 0);
                            textView.setOnClickListener(onClickListener);
                            textView.setClickable(true);

                            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            textParams.gravity = Gravity.CENTER;
                            textParams.topMargin = ten;
                            textParams.bottomMargin = ten;
                            fl.addView(textView, textParams);
                            commentReplaylayout.addView(fl);
                            // Ends the loop so that no further replies are added.
                            break;
                        }
                        View view = inflater.inflate(2131559004, commentReplaylayout, false);
                        TextView model = view.findViewById(R.id.community_detail_comment_reply_model);
                        // The model label is hidden in every preview row.
                        model.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(model, View.GONE);

                        TextView tvUsername = view.findViewById(R.id.community_detail_comment_reply_username);
                        tvUsername.setText(bean.getNickname());

                        TextView replayContent = view.findViewById(R.id.community_detail_comment_reply);
                        String content = bean.getContent();
                        if (StringUtils2.isNotEmpty(content)) {
                            // The content is passed through HtmlUtils.cleanHtml, stripped of line
                            // breaks and trimmed, then parsed as HTML, with FROM_HTML_MODE_LEGACY
                            // on API 24 and above and the one-argument call below that; empty
                            // content leaves the text unset.
                            String cleanHtml = HtmlUtils.cleanHtml(content);
                            String contentWithRemovedN = cleanHtml.replace("\n", "");
                            String finalStr = contentWithRemovedN.trim();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                replayContent.setText(Html.fromHtml(finalStr, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                replayContent.setText(Html.fromHtml(finalStr));
                            }
                        }

                        // Reply avatars are forced to a 30 dp square.
                        int size = DensityUtils.dpToPx(30);
                        ZMeAvatarView zMeAvatarView = view.findViewById(R.id.community_detail_avatar);
                        ViewGroup.LayoutParams params = zMeAvatarView.getLayoutParams();
                        params.width = size;
                        params.height = size;
                        zMeAvatarView.setLayoutParams(params);
                        zMeAvatarView.setImageUrl(bean.getAvatar());
                        zMeAvatarView.setHonorDrawableUrl(bean.getIdentifyIcon());

                        commentReplaylayout.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Both like taps on a post card, on the like area and on the icon, end in notifyPostImageClick
     * with the like icon.
     */
    private void onPostImageTapped(ImageView tvLikeIcon, PostDetailRelateShowResponse.PostEntity postDetailBean, View v) {
        VdsAgent.lambdaOnClick(v);
        notifyPostImageClick(tvLikeIcon, postDetailBean);
    }

    private void onPostImageTapped2(ImageView tvLikeIcon, PostDetailRelateShowResponse.PostEntity postDetailBean, View v) {
        VdsAgent.lambdaOnClick(v);
        notifyPostImageClick(tvLikeIcon, postDetailBean);
    }

    private void onPostItemClicked(PostDetailRelateShowResponse.PostEntity postDetailBean, View v) {
        VdsAgent.lambdaOnClick(v);
        if (postActionListener != null) {
            postActionListener.onPostClick(postDetailBean);
        }
    }

    /**
     * Stores the view before calling onPostImageClick; when no listener is set, nothing happens
     * and the view is not stored.
     */
    public final void notifyPostImageClick(View v, PostDetailRelateShowResponse.PostEntity postEntity) {
        if (postActionListener != null) {
            lastClickedView = v;
            postActionListener.onPostImageClick(postEntity);
        }
    }

    /**
     * Builds the URL list in gallery order, adding "" for a missing URL so that indexes still line
     * up with the tapped image's position tag. E.g. tapping the third image opens the preview at
     * index 2 even if the first URL is empty.
     */
    public final void showPhotoPreview(View v, List<ReviewPicBean> picList) {
        ArrayList<String> imageList = new ArrayList<>();
        for (ReviewPicBean picBean : picList) {
            String picUrl = picBean.getPicUrl();
            if (StringUtils2.isNotEmpty(picUrl)) {
                imageList.add(picUrl);
            } else {
                imageList.add("");
            }
        }
        // Requires the position tag that bindReviewDetail sets on each gallery image.
        int pos = (Integer) v.getTag(R.id.ll_gallery_image_position);

        Intent intent = new Intent(mContext, PhotosPreviewActivity.class);
        intent.putStringArrayListExtra("PREVIEW_IMAGES", imageList);
        intent.putExtra("PREVIEW_POSITION", pos);
        intent.putExtra("PREVIEW_SHOW_VIEW_ITEMS", true);
        mContext.startActivity(intent);
    }

    /**
     * Finds the first row holding a ReviewDetailBean with this id, sets likeStatus to 1 or 0 and
     * rebinds every row; an empty id or no match changes nothing.
     */
    public void updateReviewLikeState(String reviewId, boolean liked) {
        if (StringUtils2.isEmpty(reviewId)) return;
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            AdapterBean data = getItem(i);
            if (data == null) continue;
            Object value = data.value;
            if (!(value instanceof ReviewDetailBean)) continue;

            ReviewDetailBean bean = (ReviewDetailBean) value;
            if (reviewId.equals(bean.getReviewId())) {
                bean.setLikeStatus(liked ? 1 : 0);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Finds the first related post with this id, sets its liked flag, moves its count by one and
     * rebinds every row; an empty id or no match changes nothing.
     */
    public void updatePostLikeState(String postId, boolean liked) {
        if (StringUtils2.isEmpty(postId)) return;
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            AdapterBean data = getItem(i);
            if (data == null) continue;
            Object value = data.value;
            if (!(value instanceof PostDetailRelateShowResponse.PostEntity)) continue;

            PostDetailRelateShowResponse.PostEntity entity = (PostDetailRelateShowResponse.PostEntity) value;
            if (entity != null && postId.equals(entity.getReviewId())) {
                entity.setLiked(liked);
                // E.g. a count of "5" becomes "6" when liked and "4" when unliked, while a count
                // of 0 stays 0 when unliked instead of going negative.
                int likeCount = ParseUtil2.toInt(entity.getLikeCount());
                if (liked) {
                    likeCount += 1;
                } else {
                    if (likeCount > 0) { //小于0, 数量是0
                        likeCount -= 1;
                    } else {
                        likeCount = 0;
                    }
                }
                entity.setLikeCount(ParseUtil2.toStr(likeCount));
                // A confirmed like clears the stored like icon; an unlike leaves it as it is.
                if (liked && lastClickedView != null) {
                    lastClickedView = null;
                }
                notifyDataSetChanged();
                break;
            }
        }
    }
}

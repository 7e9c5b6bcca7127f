/*
 * Hosts a ViewPager of review-detail pages, one CommunityPostDetailItemFragment per review id, and
 * keeps the toolbar title, two one-time guide overlays and an end-of-list toast in step with
 * paging. Arguments read in onViewCreated go to initReviews, which builds the pages either from a
 * related-id list or from a single review id. When the first detail arrives through
 * onReviewDetailLoaded and no related list was given, the detail's liked-review ids are appended
 * as extra pages. Each loaded detail is cached by page position, and the page-change listener
 * reads that cache to update the host activity's title.
 */
package com.jalrirex.framework.module.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.json.tanping.tpaoplib.anniotions.EnableScanAspect;
import com.jalrirex.R;
import com.jalrirex.bean.community.ReviewDetailBean;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.widget.RatioImageView;

import com.jalrirex.framework.event.RelatedGuideHideEvent;
import com.jalrirex.framework.event.PicPreviewEvent;
import com.jalrirex.util.ReviewLogUtils;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 帖子详情
 */
@EnableScanAspect
public class CommunityPostDetailMainFragment extends ZFBaseFragment {
    /**
     * Pages in pager order; currentIndex and the positions used by the page-change listener index
     * into this list.
     */
    public List<CommunityPostDetailItemFragment> itemFragments = new ArrayList<>();
    public FragmentTabAdapter<CommunityPostDetailItemFragment> pagerAdapter;
    /**
     * Loaded details keyed by page position, filled by onReviewDetailLoaded; its size also tells
     * whether any page has reported a detail yet.
     */
    public SparseArray<ReviewDetailBean> reviewDetails = new SparseArray<>();
    /**
     * True only while the user's finger is dragging the pager; written by onPageScrollStateChanged
     * and read by onPageScrolled.
     */
    public boolean isDragging = false;
    /**
     * Set when the no-more-posts toast fires and cleared two seconds later, so one overscroll
     * gesture produces only a single toast.
     */
    public boolean isHintShowing;
    /**
     * Position of the visible page; pic-preview events are routed to the page at this index.
     */
    public int currentIndex = 0;
    /**
     * Ids passed as RELATED_REVIEW_IDS; when non-empty they define every page and also stop
     * onReviewDetailLoaded from appending liked reviews.
     */
    public List<String> relatedReviewIds;

    @BindView(R.id.vp_post_detail)
    public ViewPager vpPostDetail;
    @BindView(R.id.cs_post_detail_related_guide)
    public ConstraintLayout csPostDetailRelatedGuide;
    @BindView(R.id.iv_guide)
    public RatioImageView ivGuide;
    @BindView(R.id.cs_double_click_guide)
    public ConstraintLayout csDoubleClickGuide;
    @BindView(R.id.iv_double_click_guide)
    public RatioImageView ivDoubleClickGuide;

    public Unbinder unbinder;

    //region 生命周期
    @Override
    public int getLayoutId() {
        return 2131558538;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initReviews, which uses vpPostDetail right away.
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            initReviews(arguments);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickPostDetailsPicPreviewViewItemsEvent(@NonNull PicPreviewEvent event) {
        // With no pages yet there is nothing to preview; otherwise the event goes only to the
        // visible page.
        if (SizeTipUtils.isEmpty(itemFragments)) {
            return;
        }
        CommunityPostDetailItemFragment communityPostDetailItemFragment = itemFragments.get(currentIndex);
        if (communityPostDetailItemFragment != null) {
            communityPostDetailItemFragment.onPicPreviewClicked();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
    //endregion

    //region 页面初始化
    public final void showRelatedGuide() {
        csPostDetailRelatedGuide.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(csPostDetailRelatedGuide, View.VISIBLE);
        csPostDetailRelatedGuide.setOnClickListener(this::onRelatedGuideClicked);
        ivGuide.setImageUrl(R.mipmap.post_detail_related_guide);
    }

    public final void showDoubleClickGuide() {
        // The flag defaults to true and is cleared only when the hint is actually shown, so if the
        // related guide is on screen the hint is postponed to a later page selection rather than
        // lost.
        if (AppPreferenceManager.getForeverPreferenceManager().getBoolean("post_detail_double_click_guide", true) && csPostDetailRelatedGuide.getVisibility() != View.VISIBLE) {
            AppPreferenceManager.getForeverPreferenceManager().putBoolean("post_detail_double_click_guide", false);
            csDoubleClickGuide.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(csDoubleClickGuide, View.VISIBLE);
            csDoubleClickGuide.setOnClickListener(this::onDoubleClickGuideClicked);
            ivDoubleClickGuide.setImageUrl(R.mipmap.post_detail_double_click_guide);
        }
    }

    public final void initReviews(Bundle itemBundle) {
        String reviewId = itemBundle.getString("REVIEW_ID", "");
        ReviewLogUtils.i(reviewId, reviewId);
        relatedReviewIds = itemBundle.getStringArrayList("RELATED_REVIEW_IDS");
        // A related list wins: ids [a, b, c] become pages 0, 1 and 2, each carrying its list index
        // as CURRENT_REVIEW_INDEX.
        if (SizeTipUtils.isNotEmpty(relatedReviewIds)) {
            for (int i = 0; i < relatedReviewIds.size(); i++) {
                CommunityPostDetailItemFragment itemFragment = new CommunityPostDetailItemFragment();
                Bundle cacheBundle = new Bundle();
                cacheBundle.putString("REVIEW_ID", relatedReviewIds.get(i));
                cacheBundle.putInt("CURRENT_REVIEW_INDEX", i);
                itemFragment.setArguments(cacheBundle);

                itemFragments.add(itemFragment);
            }
        } else if (!TextUtils.isEmpty(reviewId)){
            Bundle cacheBundle = new Bundle();
            cacheBundle.putString("REVIEW_ID", reviewId);
            cacheBundle.putInt("CURRENT_REVIEW_INDEX", 0);
            CommunityPostDetailItemFragment itemFragment = new CommunityPostDetailItemFragment();
            itemFragment.setArguments(itemBundle);
            itemFragments.add(itemFragment);
        }

        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());
        pagerAdapter.setFragments(itemFragments);
        // Keeps two pages on each side of the current one alive, so neighbouring details stay
        // loaded while swiping.
        vpPostDetail.setOffscreenPageLimit(2);
        vpPostDetail.setAdapter(pagerAdapter);
        // Starting page comes from the arguments and defaults to 0 when the key is absent.
        currentIndex = itemBundle.getInt("CURRENT_REVIEW_INDEX");
        vpPostDetail.setCurrentItem(currentIndex);
        vpPostDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                boolean isLastPage = vpPostDetail.getCurrentItem() == pagerAdapter.getCount() - 1;
                // On the last page there is no next page to scroll into, so a drag leaves
                // positionOffsetPixels at 0; e.g. with 3 pages, current item 2 and a finger drag,
                // the toast shows as long as at least one detail has loaded.
                boolean shouldShowHint = !isHintShowing                     // 提示没有显示
                        && isLastPage                                       // 现在可以滚到最后一页
                        && isDragging                                      // 手指拖动
                        && positionOffsetPixels == 0                        // 滚到最后一页，positionOffsetPixels是0
                        && reviewDetails.size() > 0;                     // reviewDetails 至少有一个
                if (shouldShowHint) {
                    isHintShowing = true;
                    showToast(R.string.community_detail_no_more_posts);

                    // Clearing the flag after two seconds lets a later overscroll show the toast
                    // again.
                    vpPostDetail.postDelayed(() -> hideHint(), 2000L);
                }
            }

            private void hideHint() {
                isHintShowing = false;
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Pages whose detail has not arrived yet leave the previous title in place.
                if (reviewDetails.get(position) != null) {
                    updateActivityTitle(reviewDetails.get(position).getTitle());
                }
                ((CommunityPostDetailActivity) getActivity()).updatePageInfo(itemFragments.get(position).getPageInfo());
                // Every page selection retries the double-tap hint, which shows at most once
                // overall.
                showDoubleClickGuide();

                if ((pagerAdapter.getItem(position) != null) && (pagerAdapter.getItem(position).getArguments() != null)) {
                    String reviewIdTab = pagerAdapter.getItem(position).getArguments().getString("REVIEW_ID");
                    ReviewLogUtils.i(reviewIdTab, reviewIdTab);
                }
            }
        });
    }

    public final void updateActivityTitle(String title) {
        FragmentActivity act = getActivity();
        if (act instanceof CommunityPostDetailActivity) {
            ((CommunityPostDetailActivity) act).setToolbarTitle(title);
        }
    }

    public void onReviewDetailLoaded(ReviewDetailBean reviewDetailBean, int position) {
        boolean isFirstOpen = AppPreferenceManager.getForeverPreferenceManager().getBoolean("post_detail_show_guide", true);
        if (isFirstOpen) {
            showRelatedGuide();
            AppPreferenceManager.getForeverPreferenceManager().putBoolean("post_detail_show_guide", false);
        }
        // True only for the first detail to arrive, and only when no related list was passed in.
        boolean noCache = reviewDetails.size() < 1 && SizeTipUtils.isEmpty(relatedReviewIds);

        if (noCache) {
            List<String> likeReviewIds = reviewDetailBean.getLikeReviewIds();
            // 第一次加载时，有相关推荐数据时，需要加载相关推荐数据
            if (pagerAdapter.getCount() == 1 && !SizeTipUtils.isEmpty(likeReviewIds)) {
                for (int i = 0; i < likeReviewIds.size(); i++) {
                    CommunityPostDetailItemFragment itemFragment = new CommunityPostDetailItemFragment();
                    Bundle cacheBundle = new Bundle(getArguments());
                    cacheBundle.putString("REVIEW_ID", likeReviewIds.get(i));
                    cacheBundle.putInt("CURRENT_REVIEW_INDEX", i + 1);
                    itemFragment.setArguments(cacheBundle);
                    itemFragments.add(itemFragment);
                }
                pagerAdapter.setFragments(itemFragments);
                pagerAdapter.notifyDataSetChanged();
                // Posted so the jump runs after the pager has handled the data change; it returns
                // to page 0 without animation.
                vpPostDetail.post(() -> resetToFirstPage());
            }
            updateActivityTitle(reviewDetailBean.getTitle());
        }

        // Cached after the noCache check, so that check sees the state from before this detail.
        reviewDetails.put(position, reviewDetailBean);
    }

    private void resetToFirstPage() {
        // The view may already be unbound when the posted runnable runs.
        if (vpPostDetail != null) {
            vpPostDetail.setCurrentItem(0, false);
            currentIndex = 0;
        }
    }

    /**
     * Sends the same page number to every page.
     */
    public void notifyItemsPosition(int page) {
        for (CommunityPostDetailItemFragment itemFragment : itemFragments) {
            if (itemFragment != null) itemFragment.updatePage(page);
        }
    }
    //endregion

    private void onDoubleClickGuideClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        hideDoubleClickGuide();
    }


    private void onRelatedGuideClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        hideRelatedGuide();
    }

    public final void hideRelatedGuide() {
        csPostDetailRelatedGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(csPostDetailRelatedGuide, View.GONE);
        // The event lets other subscribers react to the related guide being dismissed.
        postEvent(new RelatedGuideHideEvent());
    }

    public final void hideDoubleClickGuide() {
        csDoubleClickGuide.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(csDoubleClickGuide, View.GONE);
    }

    public void refreshCurrentItem() {
        // Nothing to refresh before the view is bound and initReviews has created the adapter.
        if (vpPostDetail != null && pagerAdapter != null) {
            pagerAdapter.getItem(vpPostDetail.getCurrentItem()).refresh();
        }
    }
}

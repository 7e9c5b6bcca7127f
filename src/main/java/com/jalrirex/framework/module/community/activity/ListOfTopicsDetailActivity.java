package com.jalrirex.framework.module.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;
import com.jalrirex.bean.community.TopicDetailBean;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.event.LoginEvent;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.framework.widget.RatioImageView;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.view.widget.countdown.CountdownView;
import com.jalrirex.view.widget.tags.TagTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.deeplink.DeepLinkLauncher;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 话题详情页（参数 TOPICS_ID，从某帖进入时带 REVIEW_ID，该帖在热门列表置顶）：话题图、标题、内容（#标签 打开标签页），
 * 参与人数与点赞数，话题活动（奖励、倒计时、链接、规则），“热门”（排行列表）与“最新”（瀑布流）两页帖子。
 */
public class ListOfTopicsDetailActivity extends ZFBaseActivity {
    public RatioImageView ivBannerImage;
    public TextView tvTopicTitle;
    public TagTextView tvTopicContent;
    public TextView tvContentMore;
    public TextView tvLink;
    public TextView tvOutfitsRule;
    public TabLayout tabLayout;
    public AppBarLayout appbar;
    public ViewPager viewPager;
    public TextView tvJoinIn;
    public CountdownView cvCountDown;
    public TextView tvWinnerReward;
    public TextView tvLikeCount;
    public FloatingActionButton fabBottom;
    public ImageView ivCreateOutfits;

    public String topicId;
    public String reviewId;
    public TopicDetailBean topicDetail;
    public final List<TopicPostsPage> pages = new ArrayList<>();
    public Unbinder unbinder;

    public static void start(Context context, String topicId, String reviewId) {
        Intent intent = new Intent(context, ListOfTopicsDetailActivity.class);
        intent.putExtra("TOPICS_ID", topicId);
        intent.putExtra("REVIEW_ID", reviewId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_list_of_topics_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicId = getIntent().getStringExtra("TOPICS_ID");
        reviewId = getIntent().getStringExtra("REVIEW_ID");
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTopicContent.setOnTagClickListener(tag -> {
            Intent intent = new Intent(this, TopicslistsActivity.class);
            intent.putExtra("topic_label", tag);
            startActivity(intent);
        });
        pages.add(createPage(TopicPostsPage.TYPE_LIST, "hot"));
        pages.add(createPage(TopicPostsPage.TYPE_GRID, "new"));
        final String[] titles = {getString(R.string.topic_tab_hot), getString(R.string.topic_tab_new)};
        viewPager.setAdapter(TopicPostsPage.pagerAdapter(pages, titles));
        tabLayout.setupWithViewPager(viewPager);
        requestTopicDetail();
        loadPages();
    }

    /** 一页帖子：sort 为 hot（点赞多的在前）或 new（新发的在前） */
    public TopicPostsPage createPage(int itemType, String sort) {
        return new TopicPostsPage(this, itemType, () -> {
            CommunityRequestParam param = new CommunityRequestParam();
            param.put("topicId", topicId);
            param.put("sort", sort);
            param.put("reviewId", reviewId);
            param.put("page", 1);
            param.put("pageSize", 20);
            return ApiClient.getCommunityApi().getTopicPosts(param.createRequestBody());
        });
    }

    public void loadPages() {
        for (TopicPostsPage page : pages) {
            page.load();
        }
    }

    public void requestTopicDetail() {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("topicId", topicId);
        ApiClient.getCommunityApi().getTopicDetail(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ApiResult<TopicDetailBean>>(this) {
                    @Override
                    public void onSuccess(ApiResult<TopicDetailBean> result) {
                        if (ListOfTopicsDetailActivity.this.isDestroyed()) {
                            return;
                        }
                        if (result.isSuccess(true)) {
                            showTopicDetail(result.getData());
                        } else {
                            result.showErrorMessage(ListOfTopicsDetailActivity.this);
                        }
                    }
                });
    }

    public void showTopicDetail(TopicDetailBean detail) {
        topicDetail = detail;
        setToolbarTitle(detail.getLabel() == null ? "" : detail.getLabel());
        ivBannerImage.setImageUrl(detail.getAndroidDetailpic());
        tvTopicTitle.setText(detail.getTitle());
        tvTopicContent.setText(detail.getContent());
        tvJoinIn.setText(getString(R.string.topic_join_in, detail.getJoinNumber()));
        tvLikeCount.setText(detail.getLikedNum());
        TopicDetailBean.ActivityBean activity = detail.getActivity();
        boolean hasActivity = activity != null && activity.getStatus() == 1;
        tvWinnerReward.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
        tvOutfitsRule.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
        cvCountDown.setVisibility(hasActivity && activity.getTime() > 0 ? View.VISIBLE : View.GONE);
        tvLink.setVisibility(hasActivity && !TextUtils.isEmpty(activity.getDeeplinkUrl()) ? View.VISIBLE : View.GONE);
        if (hasActivity) {
            tvWinnerReward.setText(activity.getContent());
            tvLink.setText(activity.getDeeplinkTitle());
            tvLink.setOnClickListener(v -> DeepLinkLauncher.openUrl(this, activity.getDeeplinkUrl()));
            long seconds = activity.getTime();
            cvCountDown.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_content_more) {
            // 展开话题全文
            tvTopicContent.setMaxLines(Integer.MAX_VALUE);
            tvContentMore.setVisibility(View.GONE);
        } else if (id == R.id.tv_outfits_rule) {
            if (topicDetail != null && topicDetail.getActivity() != null) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.topic_outfits_rule)
                        .setMessage(topicDetail.getActivity().getContent())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } else if (id == R.id.fabBottom) {
            // 回到顶部
            appbar.setExpanded(true);
            pages.get(viewPager.getCurrentItem()).recyclerView.scrollToPosition(0);
        } else if (id == R.id.iv_create_outfits) {
            // 参与话题需登录；登录后打开发帖页，带上本话题
            if (LoginChecker.checkLogin(true)) {
                PublishZFStyleActivity.start(this, topicId, topicDetail == null ? null : topicDetail.getLabel());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent event) {
        // 登录后重新取帖子（点赞、关注状态随用户而变）
        loadPages();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

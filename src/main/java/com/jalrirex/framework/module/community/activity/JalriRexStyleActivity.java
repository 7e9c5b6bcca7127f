package com.jalrirex.framework.module.community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrirex.R;
import com.jalrirex.bean.community.JalriRexStyleBean;
import com.jalrirex.framework.base.ZFBaseActivity;
import com.jalrirex.framework.event.FollowEvent;
import com.jalrirex.framework.event.LoginEvent;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.util.EventHub;
import com.jalrirex.util.LoginChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户社区主页（参数 USER_ID；好友搜索、消息、帖子详情、帖子列表的头像打开）：头像、昵称、认证，
 * 关注数、粉丝数、获赞数，关注/取消关注（自己的主页不显示；未登录时打开登录页），“Shows”“Outfits”两页帖子。
 */
public class JalriRexStyleActivity extends ZFBaseActivity {
    public TextView tvFollowingUserCount;
    public LinearLayout llFollowing;
    public ZMeAvatarView ivMyStyleHead;
    public ImageView ivStar;
    public TextView tvFollowersUserCount;
    public LinearLayout llFollowers;
    public LinearLayout rlHead;
    public LinearLayout appbarContainer;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView tvBeLikedCount;
    public LinearLayout llBeLiked;
    public View llFollowStatus;
    public TextView tvFollowStatus;
    public TextView tvHonor;
    public TextView tvShareBrief;
    public LinearLayout llBlog;
    public Button btGetHistGift;
    public Button btEnterHisDraw;

    public String userId;
    public JalriRexStyleBean styleBean;
    public final List<TopicPostsPage> pages = new ArrayList<>();
    public Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_jalri_rex_style;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("USER_ID");
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        pages.add(createPage("show"));
        pages.add(createPage("outfit"));
        final String[] titles = {getString(R.string.community_tab_shows), getString(R.string.community_tab_outfits)};
        viewPager.setAdapter(TopicPostsPage.pagerAdapter(pages, titles));
        tabLayout.setupWithViewPager(viewPager);
        requestUserInfo();
        for (TopicPostsPage page : pages) {
            page.load();
        }
    }

    /** 该用户的一类帖子（show 或 outfit），两列瀑布流 */
    public TopicPostsPage createPage(String postType) {
        return new TopicPostsPage(this, TopicPostsPage.TYPE_GRID, () -> {
            CommunityRequestParam param = new CommunityRequestParam();
            param.put("userId", userId);
            param.put("post_type", postType);
            param.put("page", 1);
            param.put("pageSize", 20);
            return ApiClient.getCommunityApi().getUserPosts(param.createRequestBody());
        });
    }

    public void requestUserInfo() {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("userId", userId);
        ApiClient.getCommunityApi().getStyleUser(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ApiResult<JalriRexStyleBean>>(this) {
                    @Override
                    public void onSuccess(ApiResult<JalriRexStyleBean> result) {
                        if (JalriRexStyleActivity.this.isDestroyed()) {
                            return;
                        }
                        if (result.isSuccess(true)) {
                            showUser(result.getData());
                        } else {
                            result.showErrorMessage(JalriRexStyleActivity.this);
                        }
                    }
                });
    }

    public void showUser(JalriRexStyleBean bean) {
        styleBean = bean;
        setToolbarTitle(bean.getNickName() == null ? "" : bean.getNickName());
        ivMyStyleHead.setImageUrl(bean.getAvatar());
        boolean identified = bean.getIdentifyType() > 0;
        ivStar.setVisibility(identified ? View.VISIBLE : View.GONE);
        tvHonor.setVisibility(identified && !TextUtils.isEmpty(bean.getIdentifyContent()) ? View.VISIBLE : View.GONE);
        tvHonor.setText(bean.getIdentifyContent());
        tvFollowingUserCount.setText(String.valueOf(bean.getFollowingCount()));
        tvFollowersUserCount.setText(String.valueOf(bean.getFollowersCount()));
        tvBeLikedCount.setText(TextUtils.isEmpty(bean.getLikeCount()) ? "0" : bean.getLikeCount());
        // 自己的主页不显示关注按钮
        llFollowStatus.setVisibility(isMine() ? View.GONE : View.VISIBLE);
        showFollowStatus(bean.getIsFollow() == 1);
    }

    public boolean isMine() {
        return userId != null && userId.equals(LoginManager.getInstance().getUserId());
    }

    public void showFollowStatus(boolean following) {
        llFollowStatus.setSelected(following);
        tvFollowStatus.setText(following ? R.string.style_following : R.string.style_follow);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ll_follow_status) {
            followUser();
        }
    }

    /** 关注或取消关注；成功后更新按钮与粉丝数 */
    public void followUser() {
        if (styleBean == null || !LoginChecker.checkLogin(true)) {
            return;
        }
        final boolean follow = !llFollowStatus.isSelected();
        TopicRequestManager.getInstance().follow(userId, follow ? 1 : 0, new RequestObserver<ApiResult>(this) {
            @Override
            public void onSuccess(ApiResult result) {
                if (!result.isSuccess()) {
                    result.showErrorMessage(JalriRexStyleActivity.this);
                    return;
                }
                showFollowStatus(follow);
                int followers = 0;
                try {
                    followers = Integer.parseInt(tvFollowersUserCount.getText().toString());
                } catch (NumberFormatException ignored) {
                }
                tvFollowersUserCount.setText(String.valueOf(Math.max(0, followers + (follow ? 1 : -1))));
                for (TopicPostsPage page : pages) {
                    page.adapter.updateFollowState(userId, follow);
                }
                // 消息、好友搜索等页面据此更新该用户的关注状态
                EventHub.getDefault().post(new FollowEvent(userId, follow));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                Toast.makeText(JalriRexStyleActivity.this, R.string.failed_to_follow, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowMessageEvent(FollowEvent event) {
        // 别处（帖子列表、好友搜索、消息）关注或取消关注了这位用户
        if (userId != null && userId.equals(event.getUserId()) && llFollowStatus.isSelected() != event.isFollowed()) {
            requestUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginEvent event) {
        // 登录后重新取关注状态
        requestUserInfo();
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

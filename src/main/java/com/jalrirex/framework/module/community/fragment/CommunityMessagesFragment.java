/*
 * Shows a paged list of community messages and handles what the user does with them. requestData
 * sends the page, page size, fixed type and directory values, and the current user id to the
 * messages API on the io scheduler. It takes the result on the main thread and passes the list and
 * page count to the base class, or reports a failed load. Adapter callbacks open the review, post
 * detail, user page or topic detail screen. A tap on the follow control toggles the follow state
 * through TopicRequestManager, and on success the resulting FollowEvent goes to postEvent.
 * onReceiveMessage then updates the adapter's rows for that user.
 */
package com.jalrirex.framework.module.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.R;
import com.jalrirex.adapter.community.CommunityMessagesAdapter;
import com.jalrirex.bean.community.CommunityMessagesBean;
import com.jalrirex.bean.response.community.CommunityMessagesResponse;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity;
import com.jalrirex.framework.module.community.activity.CommunityPostReviewActivity;
import com.jalrirex.framework.module.community.activity.ListOfTopicsDetailActivity;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.framework.remote.model.LoginManager;

import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.event.FollowEvent;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import analytics2.PageTracker;
import com.jalrirex.util.LoginChecker;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.GrowingIOTracker;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class CommunityMessagesFragment extends BaseRecyclerViewFragment<CommunityMessagesAdapter> implements CommunityMessagesAdapter.ActionListener {
    /**
     * Set just before a follow request, holding the followed user's id and the requested new
     * state. It is cleared after a successful request posts it, or when any FollowEvent is
     * received. A failed request leaves it set.
     */
    public FollowEvent pendingFollowEvent;

    /**
     * Only child views with this one id trigger a follow; clicks on any other child view do
     * nothing here.
     */
    private void onChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == 2131362034) {
            followUser(position);
        }
    }

    public int getItemLayoutId() {
        return 2131558644;
    }

    @Override
    public int getLayoutId() {
        return 2131558624;
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public boolean requestData() {
        CommunityRequestParam communityRequestParam = new CommunityRequestParam();
        // page and pageSize are fields inherited from the base list fragment, so each load-more
        // call sends whatever page the base class has reached.
        communityRequestParam.put("page", this.page);
        communityRequestParam.put("pageSize", this.pageSize);
        communityRequestParam.put("type", "9");
        communityRequestParam.put("directory", "58");
        communityRequestParam.put("user_id", LoginManager.getInstance().getUserId());
        // The network call runs on the io scheduler and its result is observed on the main thread,
        // so the callbacks below can touch the adapter directly.
        ApiClient.getCommunityApi().getMessages(communityRequestParam.createRequestBody()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<ApiResult<CommunityMessagesResponse>, ApiResult<CommunityMessagesResponse>>() {
            @Override
            public ApiResult<CommunityMessagesResponse> apply(ApiResult<CommunityMessagesResponse> apiResult) throws Exception {
                return apiResult;
            }
        }).as(bindLifecycle()).subscribe(new RequestObserver<ApiResult<CommunityMessagesResponse>>() {
            @Override
            public void onSuccess(ApiResult<CommunityMessagesResponse> apiResult) {
                // A response that is not a success goes through onError with a generic exception,
                // so server-side and transport failures both end in handleLoadFailed(true).
                if (apiResult.isSuccess()) {
                    CommunityMessagesResponse response = apiResult.getResult();
                    CommunityMessagesFragment.this.handleListData(response.list, response.getPageCount());
                    return;
                }
                onError(new Exception("fail"));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                CommunityMessagesFragment.this.handleLoadFailed(true);
            }
        });
        // Returns true as soon as the request has started; the list data arrives later through the
        // observer.
        return true;
    }

    @Override
    @NonNull
    public CommunityMessagesAdapter createAdapter() {
        return new CommunityMessagesAdapter();
    }

    @Override
    public void onFollowRequest(CommunityMessagesBean communityMessagesBean) {
        // Opens the review screen with the keyboard flag false; the review object is attached only
        // when it exists and has a non-empty reply id.
        String reviewId = communityMessagesBean.getReviewId();
        Intent intent = new Intent(getContext(), CommunityPostReviewActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        intent.putExtra("keyboard", false);
        if (communityMessagesBean.getReviewObj() != null && StringUtils2.isNotEmpty(communityMessagesBean.getReviewObj().getReplyId())) {
            intent.putExtra("IS_REVIEW_OBJ", communityMessagesBean.getReviewObj());
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((CommunityMessagesAdapter) this.adapter).setActionListener(this);
        // PageTracker and the GrowingIO event builder both receive the same page title string, and
        // the builder also gets the class's simple name as the page name.
        PageTracker.getInstance().trackPage(this.context, getString(R.string.community_messages_page), null);
        GrowingIOTracker.GrowingEventBuilder builder = GrowingIOTracker.newEvent(this.context);
        builder.setPageTitle(getString(R.string.community_messages_page));
        builder.setPageName(CommunityMessagesFragment.class.getSimpleName());
        builder.send();
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CommunityMessagesFragment.this.onChildClick(baseQuickAdapter, view, i);
            }
        });
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull FollowEvent event) {
        if (event == null) {
            return;
        }
        // Rows for the event's user id are updated with its followed flag. pendingFollowEvent is
        // cleared whether or not the adapter exists.
        if (this.adapter != null) {
            ((CommunityMessagesAdapter) this.adapter).updateReadState(event.getUserId(), event.isFollowed());
        }
        this.pendingFollowEvent = null;
    }

    public void onResume() {
        // Every row is rebound each time the fragment resumes, before the base class's onResume
        // runs.
        if (this.adapter != null) {
            ((CommunityMessagesAdapter) this.adapter).notifyDataSetChanged();
        }
        super.onResume();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setRootBackgroundColor(ResourceUtils.getColor(2131099866));
    }

    @Override
    public void onPrimaryAction(CommunityMessagesBean communityMessagesBean) {
        Logger.debug("点击帖子首图进入社区详情页");
        String reviewId = communityMessagesBean.getReviewId();
        Intent intent = new Intent(this.activity, CommunityPostDetailActivity.class);
        intent.putExtra("REVIEW_ID", reviewId);
        startActivity(intent);
    }

    @Override
    public void onUserClick(String str) {
        Logger.debug("关注，评论，点赞，点击进入用户社区中心主页");
        Intent intent = new Intent(this.activity, JalriRexStyleActivity.class);
        intent.putExtra("USER_ID", str);
        startActivity(intent);
    }

    public void followUser(int position) {
        Logger.debug("对某人关注,position:" + position);
        // Continues only when LoginChecker passes. A user who is still not logged in is then sent
        // to LoginActivity and no request is made.
        if (LoginChecker.check(getContext(), true)) {
            if (!LoginManager.getInstance().isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            // BaseQuickAdapter.getItem returns null for a position outside the data range, which
            // is why the null check below is needed.
            CommunityMessagesBean communityMessagesBean = (CommunityMessagesBean) this.adapter.getItem(position);
            if (communityMessagesBean != null) {
                // toggle: already followed (1) -> unfollow (0), otherwise follow (1)
                int flag = communityMessagesBean.getIsFollow() == 1 ? 0 : 1;
                String loginUserId = LoginManager.getInstance().getUserId();
                String followedUserId = communityMessagesBean.getUserId();
                // The event carries the new state. For example, getIsFollow() == 1 gives flag 0
                // and an event with followed false; any other value gives flag 1 and followed
                // true.
                this.pendingFollowEvent = new FollowEvent(followedUserId, flag == 1);
                CommunityRequestParam communityRequestParam = new CommunityRequestParam();
                communityRequestParam.put("loginUserId", loginUserId);
                communityRequestParam.put("followedUserId", followedUserId);
                communityRequestParam.put("type", "2");
                communityRequestParam.put("flag", flag);
                RequestObserver<ApiResult> observer = new RequestObserver<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult apiResult) {
                        // The event is posted only when the call succeeds and pendingFollowEvent
                        // is still set; it is cleared right after, so it is posted once.
                        if (apiResult.isSuccess(true) && CommunityMessagesFragment.this.pendingFollowEvent != null) {
                            CommunityMessagesFragment communityMessagesFragment = CommunityMessagesFragment.this;
                            communityMessagesFragment.postEvent(communityMessagesFragment.pendingFollowEvent);
                            CommunityMessagesFragment.this.pendingFollowEvent = null;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // On failure only a toast is shown, and neither the adapter nor
                        // pendingFollowEvent is changed.
                        CommunityMessagesFragment.this.showToast(R.string.community_follow_failed);
                    }
                };
                TopicRequestManager.getInstance().follow(followedUserId, flag, observer);
            }
        }
    }

    @Override
    public void onItemOpen(CommunityMessagesBean communityMessagesBean) {
        // Opens the topic detail screen for the item's topic id, passing its review id as well.
        ListOfTopicsDetailActivity.start(this.activity, communityMessagesBean.getTopicId(), communityMessagesBean.getReviewId());
    }
}

/*
 * Lists users that match a search keyword and lets the user follow or unfollow them or open their
 * profile. loadRemoteData sends the keyword, login user id, page and pageSize. parseFriendResponse
 * runs in the stream's map step and turns matches into adapter rows. When nothing matches, it
 * builds a header row followed by the recommended friends passed in through the fragment
 * arguments. A follow click requires login, sends the toggled status and posts a FollowEvent on
 * success. onReceiveMessage passes any FollowEvent to the adapter's updateFollowStatus.
 */
package com.jalrirex.framework.module.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvato.view.widget.layoutmanage.CustomLinearLayoutManager;
import com.jalrirex.R;
import com.jalrirex.adapter.community.FriendsSearchResultAdapter;
import com.jalrirex.bean.community.RecommendFriends;
import com.jalrirex.bean.community.gsonbean.FindFriendBean;
import com.jalrirex.bean.product.AdapterBean;
import com.jalrirex.bean.response.community.FindFriendResponse;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.community.activity.JalriRexStyleActivity;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.framework.remote.model.LoginManager;

import app.decoration.FlexibleItemDecoration;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.event.FollowEvent;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.LoginChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsSearchResultFragment extends BaseRecyclerViewFragment<FriendsSearchResultAdapter> {

    /**
     * Read from the "list_users" argument in onCreate; used only when a search returns no matches.
     */
    public List<RecommendFriends> recommendedFriends;//推荐的好友信息
    /**
     * The latest follow event sent to the server; cleared on success only if no newer click has
     * replaced it.
     */
    public FollowEvent pendingFollow;
    //搜索关键字
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_friends_search_result;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    public void onVisibilityChanged(boolean visible) {
        // Reloads whether the fragment became visible or hidden.
        reload();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public FriendsSearchResultAdapter createAdapter() {
        return new FriendsSearchResultAdapter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(getActivity());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new FlexibleItemDecoration(true, 0, 0);
    }
    private void onFollowClick(int position) {
        // If checkLogin(true) returns false, the click does nothing.
        if (!LoginChecker.checkLogin(true)) {
            return;
        }
        AdapterBean adapterBean = listAdapter.getItem(position);
        if (adapterBean == null) {
            return;
        }
        // Only rows holding a FindFriendBean can be followed; header and recommendation rows are
        // ignored.
        if (adapterBean.value instanceof FindFriendBean) {
            FindFriendBean findFriendBean = (FindFriendBean) adapterBean.value;
            //构建请求参数
            int followStatus = findFriendBean.getIsFollow() ? 0 : 1;
            String members = findFriendBean.getUserId();
            //关注之后还需要更新自身的状态
            final FollowEvent followEvent = new FollowEvent(members, followStatus == 1);
            pendingFollow = followEvent;
            //更新服务器
            TopicRequestManager.getInstance().follow(members, followStatus,
                    new RequestObserver<ApiResult>(context) {
                        @Override
                        public void onSuccess(ApiResult result) {
                            // A result that fails isSuccess(true) posts no event and leaves
                            // pendingFollow set.
                            if (!result.isSuccess(true)) {
                                return;
                            }
                            //完成，则更新整页状态
                            postEvent(followEvent);
                            // An identity check, so a newer pending event from a later click is
                            // not cleared by this response.
                            if (pendingFollow == followEvent) {
                                pendingFollow = null;
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            super.onError(throwable);
                            // On a network error a toast is shown, and no event is posted.
                            showToast(R.string.failed_to_follow);
                        }
                    });
        }
    }

    private void openFriendProfile(BaseQuickAdapter adapter, View view, int position) {
        AdapterBean bean = listAdapter.getItem(position);
        if (bean != null && bean.value instanceof FindFriendBean) {
            FindFriendBean findFriendBean = (FindFriendBean) bean.value;
            String members = findFriendBean.getUserId();
            Intent intent = new Intent(getActivity(), JalriRexStyleActivity.class);
            intent.putExtra("USER_ID", members);
            // The current follow status is passed on so the profile screen starts in the same
            // state.
            intent.putExtra("FOLLOW_STATUS", findFriendBean.getIsFollow());
            startActivity(intent);
        }
    }

    /**
     * 解析查询的信息
     */
    private FindFriendResponse parseFriendResponse(ApiResult result) throws Exception {
        // Any unsuccessful result gives null.
        if (result.isSuccess()) {
            FindFriendResponse response = (FindFriendResponse) result.getResult();
            if (response != null) {
                List<FindFriendBean> findFriendBeans = response.list;
                ArrayList<AdapterBean> usersToRecommend = new ArrayList<>();
                // With two matches, the rows are two type-3 rows. With no matches and three
                // recommended friends, they are one type-1 header plus three type-2 rows. With
                // neither, the list stays empty.
                if (findFriendBeans != null && findFriendBeans.size() > 0) {
                    for (FindFriendBean bean : findFriendBeans) {
                        usersToRecommend.add(new AdapterBean(3, bean));
                    }
                } else {
                    if (recommendedFriends != null && recommendedFriends.size() > 0) {
                        usersToRecommend.add(new AdapterBean(1));
                        for (RecommendFriends bean : recommendedFriends) {
                            usersToRecommend.add(new AdapterBean(2, bean));
                        }
                    }
                }
                // The built rows are stored on the response, where onSuccess reads them for
                // onPageLoaded.
                response.adapterBeans = usersToRecommend;
            }
            return response;
        } else {
            return null;
        }
    }

    /**
     * 请求服务器
     */
    @Override
    public boolean loadRemoteData() {
        CommunityRequestParam communityRequestParam = new CommunityRequestParam();
        communityRequestParam.put("type", "9");
        communityRequestParam.put("directory", "57");
        // The logged-in user's id is sent along with the search.
        communityRequestParam.put("loginUserId", LoginManager.getInstance().getUserId());
        communityRequestParam.put("page", page);
        communityRequestParam.put("pageSize", pageSize);
        communityRequestParam.put("key_word", keyword);
        ApiClient.getService().searchFriends(communityRequestParam.createRequestBody())
                .map(this::parseFriendResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver<FindFriendResponse>() {
                    @Override
                    public void onSuccess(FindFriendResponse findFriendResponse) {
                        // Defaults when the parsed response is null: no rows and a page count of
                        // 1.
                        List<AdapterBean> findFriendBeans = null;
                        int pages = 1;
                        if (findFriendResponse != null) {
                            findFriendBeans = findFriendResponse.adapterBeans;
                            pages = findFriendResponse.pageCount;
                        }
                        onPageLoaded(findFriendBeans, pages);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        onPageLoadFailed(true);
                    }
                });
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Both values stay null when no arguments are given.
            recommendedFriends = args.getParcelableArrayList("list_users");
            keyword = args.getString("keyword");
        }
        // Follow clicks and row clicks are routed to the handlers above.
        listAdapter.setOnFollowClickListener(position -> onFollowClick(position));
        listAdapter.setOnItemClickListener((adapter, view, position) -> openFriendProfile(adapter, view, position));
    }
    /**
     * 当关注状态改变后更新当前整页
     *
     * @param followEvent 关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull FollowEvent followEvent) {
        // The null check keeps an event that arrives without an adapter from throwing.
        if (listAdapter != null) {
            listAdapter.updateFollowStatus(followEvent.getUserId(), followEvent.isFollowed());
        }
    }
}

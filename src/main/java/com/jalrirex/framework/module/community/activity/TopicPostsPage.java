package com.jalrirex.framework.module.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.R;
import com.jalrirex.adapter.community.TopicsDetailListAdapter;
import com.jalrirex.bean.community.CommunityPostBean;
import com.jalrirex.framework.event.FollowEvent;
import com.jalrirex.framework.module.community.TopicRequestManager;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.EventHub;
import com.jalrirex.util.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 话题详情页、话题标签页与用户主页的一页帖子（TopicsDetailListAdapter）：
 * 点帖子进帖子详情，点头像/昵称进该用户主页，点赞、关注（未登录时打开登录页），点评论进评论页。
 */
public class TopicPostsPage implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /** TopicsDetailListAdapter 的两种行：排行列表与两列瀑布流 */
    public static final int TYPE_LIST = 11;
    public static final int TYPE_GRID = 12;

    /** 取一页帖子的请求 */
    public interface Loader {
        Observable<ApiResult<List<CommunityPostBean>>> load();
    }

    public final Activity activity;
    public final int itemType;
    public final Loader loader;
    public final TopicsDetailListAdapter adapter = new TopicsDetailListAdapter();
    public final RecyclerView recyclerView;

    public TopicPostsPage(Activity activity, int itemType, Loader loader) {
        this.activity = activity;
        this.itemType = itemType;
        this.loader = loader;
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(itemType == TYPE_GRID
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /** 每页一个帖子列表的 ViewPager 适配器（titles 为各页的标签） */
    public static PagerAdapter pagerAdapter(final List<TopicPostsPage> pages, final String[] titles) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position).recyclerView;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
    }

    public void load() {
        loader.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ApiResult<List<CommunityPostBean>>>() {
                    @Override
                    public void onSuccess(ApiResult<List<CommunityPostBean>> result) {
                        List<CommunityPostBean> posts = result.isSuccess() && result.getData() != null
                                ? result.getData() : new ArrayList<>();
                        for (CommunityPostBean post : posts) {
                            post.setItemType(itemType);
                        }
                        adapter.setList(posts);
                        if (posts.isEmpty()) {
                            adapter.setEmptyView(R.layout.layout_empty, recyclerView);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        CommunityPostBean post = adapter.getItemOrNull(position);
        if (post != null) {
            CommunityPostDetailActivity.start(activity, post.getReviewId());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        CommunityPostBean post = adapter.getItemOrNull(position);
        if (post == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.user_photo || id == R.id.user_nickname || id == R.id.tv_time) {
            Intent intent = new Intent(activity, JalriRexStyleActivity.class);
            intent.putExtra("USER_ID", post.getUserId());
            activity.startActivity(intent);
        } else if (id == R.id.tv_reply_count || id == R.id.comment) {
            Intent intent = new Intent(activity, CommunityPostReviewActivity.class);
            intent.putExtra("REVIEW_ID", post.getReviewId());
            activity.startActivity(intent);
        } else if (id == R.id.tv_like_value || id == R.id.prise || id == R.id.iv_like) {
            like(post, view);
        } else if (id == R.id.tv_follow) {
            follow(post);
        }
    }

    /** 点赞或取消点赞；成功后更新该帖（点赞时飘出 +1） */
    public void like(CommunityPostBean post, View view) {
        if (!LoginChecker.checkLogin(true)) {
            return;
        }
        final boolean liked = post.getIsLiked() != 1;
        final String reviewId = post.getReviewId();
        TopicRequestManager.getInstance().likePost(reviewId, liked ? 1 : 0, new RequestObserver<ApiResponse<Object>>(activity) {
            @Override
            public void onSuccess(ApiResponse<Object> result) {
                if (result.isSuccess()) {
                    adapter.setCurrentPriseView(view);
                    adapter.updateLikeState(reviewId, liked);
                } else {
                    result.showErrorMessage(activity);
                }
            }
        });
    }

    /** 关注帖子的作者；成功后更新同一作者的所有帖子 */
    public void follow(CommunityPostBean post) {
        if (!LoginChecker.checkLogin(true)) {
            return;
        }
        final String userId = post.getUserId();
        TopicRequestManager.getInstance().follow(userId, 1, new RequestObserver<ApiResult>(activity) {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.isSuccess()) {
                    adapter.updateFollowState(userId, true);
                    EventHub.getDefault().post(new FollowEvent(userId, true));
                } else {
                    result.showErrorMessage(activity);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                Toast.makeText(activity, R.string.failed_to_follow, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

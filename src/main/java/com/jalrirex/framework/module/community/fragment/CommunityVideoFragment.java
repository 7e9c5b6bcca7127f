/*
 * Loads a video list from the community service into the list run by the base recycler fragment.
 * It reports banner impressions and handles clicks on videos and banners. loadRemoteData builds a
 * request from the current page and pageSize, then hands the video list and page count to
 * onPageLoaded on the main thread, or calls onPageLoadFailed on error. onCreate registers this
 * fragment as the adapter's banner listener and sets an item listener. An item click opens the
 * detail screen with the chosen VideoBean. A banner click opens the banner's deep link and records
 * tracking events.
 */
package com.jalrirex.framework.module.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.R;
import com.jalrirex.adapter.community.CommunityVideoAdapter;
import com.jalrirex.bean.community.VideoBean;
import com.jalrirex.bean.product.BannerBean;
import com.jalrirex.bean.response.community.VideoResponse;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.community.activity.CommunityVideoDetailActivity;
import com.jalrirex.framework.remote.config.CommunityRequestParam;

import app.deeplink.DeepLinkLauncher;
import com.jalrirex.adapter.community.BannerClickListener;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.util.AfTracker;
import com.jalrirex.util.GoodsTracker;
import com.jalrirex.util.ImpressionTracker;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.GrowingIOTracker;
import com.jalrirex.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityVideoFragment extends BaseRecyclerViewFragment<CommunityVideoAdapter> implements BannerClickListener {
    /**
     * Localized page title, filled in onCreate and passed to the GrowingIO tracker as the page
     * name.
     */
    public String title;
    /**
     * True only until the first loadRemoteData call, so only the first request is built with
     * CommunityRequestParam(true); every later request, such as a refresh, is built with false.
     */
    public boolean firstRequest = true;

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_swipe_video;
    }

    @Override
    @NonNull
    public CommunityVideoAdapter createAdapter() {
        return new CommunityVideoAdapter();
    }

    @Override
    public boolean loadRemoteData() {
        CommunityRequestParam communityRequestParam = new CommunityRequestParam(firstRequest);
        // Cleared right after being read, so the next call already sees false even if this request
        // fails.
        firstRequest = false;
        communityRequestParam.put("pageSize", pageSize);
        communityRequestParam.put("curPage", page);
        communityRequestParam.put("type", "9");
        communityRequestParam.put("directory", "51");
        ApiClient.getService().getVideoList(communityRequestParam.createRequestBody())
                .map(apiResult -> {
                    if (apiResult.isSuccess()) {
                        return apiResult.getResult();
                    } else {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver<VideoResponse>(context) {
                    @Override
                    public void onSuccess(VideoResponse videoResponse) {
                        // Defaults used when the response is null: no items and a page count of 1
                        // are passed to onPageLoaded.
                        List<VideoBean> videoBeans = null;
                        int pages = 1;
                        if (videoResponse != null) {
                            videoBeans = videoResponse.getVideoList();
                            pages = videoResponse.getPageCount();
                            // Impressions are reported before the page is handed to the list.
                            reportImpression(videoResponse, videoBeans);
                        }
                        onPageLoaded(videoBeans, pages);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        onPageLoadFailed(true);
                    }
                });
        // Returns true once the request has started; the data arrives later through the observer
        // above.
        return true;
    }

    /**
     * 上报 banner 的曝光
     *
     * @param videoResponse 视频列表的响应
     */
    public final void reportImpression(@NonNull VideoResponse videoResponse, List<VideoBean> videoBeans) {
        if (videoResponse != null) {
            //非缓存数据中上报
            if (!videoResponse.isCacheData()) {
                ImpressionTracker.reportBannerImpression(0, "impression_z_me_video", videoResponse.getBannerlist());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are registered on listAdapter here, so the adapter must already exist when
        // onCreate runs.
        listAdapter.setOnBannerClickListener(this);
        getActivity().setTitle(getString(R.string.me_video_title));
        title = ResourceUtils.getString(R.string.me_video_title);
        // Page name and class name are set on the builder before commit sends them.
        GrowingIOTracker.Builder tracker = GrowingIOTracker.with(getActivity());
        tracker.setPageName(title);
        tracker.setPageClassName(CommunityVideoFragment.class.getSimpleName());
        tracker.commit();
        listAdapter.setOnItemClickListener((adapter, view, position) -> openVideoDetail(adapter, view, position));
    }

    /**
     * 打开视频的详情页
     */
    private void openVideoDetail(BaseQuickAdapter adapter, View view, int position) {
        // A null item is skipped, so a click on a position with no VideoBean does nothing.
        VideoBean dataBean = listAdapter.getItem(position);
        if (dataBean != null) {
            GoodsTracker.trackCommunityClick(dataBean.getId(),
                    "post_video",
                    null, null, "video", null);
            Intent intent = new Intent(getContext(), CommunityVideoDetailActivity.class);
            Logger.debug("传递数据》》》" + dataBean.toString());
            intent.putExtra("videoBean", dataBean);

            startActivity(intent);
        }
    }

    @Override
    public void onBannerClick(@NonNull View v, int moudlePosition, int innerPosition, @NonNull BannerBean bannerBean) {
        Logger.debug("用户点击了banner,bannerBean:" + bannerBean);
        String deeplink_uri = bannerBean.getDeeplinkUri();
        Logger.debug("show log,community live page click deeplink_uri:" + deeplink_uri);

        // The deep link is opened before the AppsFlyer and impression click events are recorded.
        DeepLinkLauncher.openUrl(getContext(), deeplink_uri);
        Map map = new HashMap();
        // The empty-string concatenation turns a null banner name into the text "null" instead of
        // storing null.
        map.put("af_content_type", bannerBean.getName() + "");
        AfTracker.getInstance().trackEvent(context, ResourceUtils.getString(R.string.af_community_video_banner_click), map);
        ImpressionTracker.reportBannerClick(moudlePosition, innerPosition, "impression_z_me_video_", bannerBean);
    }

}

package com.jalrirex.framework.module.community;

import androidx.lifecycle.LifecycleOwner;

import com.jalrirex.framework.bean.community.CommunityLiveListBean;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播列表的请求（CommunityLiveListFragment）：直播中与预告的直播（live_list）和直播回放（video_list），按页取
 */
public class CommunityLiveRepository {

    private static final CommunityLiveRepository INSTANCE = new CommunityLiveRepository();

    private CommunityLiveRepository() {
    }

    public static CommunityLiveRepository getInstance() {
        return INSTANCE;
    }

    /** 第 page 页（从 1 开始，每页 pageSize 条）的直播与回放；请求随页面销毁而结束 */
    public void getLiveList(LifecycleOwner owner, int page, int pageSize, RequestObserver<ApiResponse<CommunityLiveListBean>> observer) {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("page", page);
        param.put("page_size", pageSize);
        ApiClient.getCommunityApi().getLiveList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResponse<CommunityLiveListBean>>bindLifecycle(owner))
                .subscribe(observer);
    }
}

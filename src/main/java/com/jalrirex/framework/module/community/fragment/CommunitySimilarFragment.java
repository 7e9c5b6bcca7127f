package com.jalrirex.framework.module.community.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrirex.R;
import com.jalrirex.bean.response.product.SearchProductListBySkuResponse;
import com.jalrirex.framework.module.product.fragment.ImageSearchProductsResultFragment;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.CommunityRequestParam;
import com.jalrirex.util.SizeTipUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 帖子相似商品的一个分类标签页（CommunitySimilarHomeFragment 的标签）：该分类下与帖子商品相似的商品，
 * 列表、收藏与打开商品详情同找相似的结果页（{@link ImageSearchProductsResultFragment}）。
 * 参数：reviewId、catId、catName、postType、bts_test。
 */
public class CommunitySimilarFragment extends ImageSearchProductsResultFragment {
    public String reviewId;
    public String catId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            reviewId = bundle.getString("reviewId");
            catId = bundle.getString("catId");
            btsParams = bundle.getParcelableArrayList("bts_test");
        }
        screenName = "Community - SimilarItems";
        pageEnterType = 1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_community_similar;
    }

    @Override
    public boolean requestData() {
        CommunityRequestParam param = new CommunityRequestParam();
        param.put("type", "9");
        param.put("reviewId", reviewId);
        param.put("catId", catId);
        param.put("page", page);
        param.put("page_size", pageSize);
        if (SizeTipUtils.isNotEmpty(btsParams)) {
            param.put("bts_test", btsParams);
        }
        ApiClient.getApi().getSimilarGoodsList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver<ApiResult<SearchProductListBySkuResponse>>() {
                    @Override
                    public void onSuccess(ApiResult<SearchProductListBySkuResponse> result) {
                        SearchProductListBySkuResponse response = result.getResult();
                        // 满一页时还有下一页
                        boolean fullPage = response != null && response.getGoodsList() != null && response.getGoodsList().size() >= pageSize;
                        totalPages = fullPage ? page + 1 : page;
                        onSearchProductsLoaded(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        onLoadFailed(true);
                    }
                });
        return true;
    }

    /** 回到列表顶部（悬浮按钮） */
    public void scrollToTop() {
        scrollToPosition(0);
    }
}

package com.jalrirex.framework.module.community.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalrirex.adapter.community.NewCommunityPostDetailAdapter;
import com.jalrirex.adapter.community.RelatedGoodsPagerAdapter;
import com.jalrirex.bean.community.ReviewDetailBean;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.AutoDisposeHelper;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.BtsParamsToJalrirexPHP;
import com.jalrirex.framework.remote.config.CommunityRequestParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情底部“相关商品”浮窗：第一次打开时请求帖子的商品（请求前后通知页面，页面在请求中禁用底栏），
 * 之后按按钮的选中状态显示或收起浮窗；商品点击交给页面（RelatedGoodsListener）
 */
public class ReviewRelatedManager {

    public interface ReviewRelatedListener {
        void onRequestStart();

        void onRequestEnd();
    }

    private final Fragment fragment;
    private final String reviewId;
    private final String flag;
    private ReviewRelatedListener listener;
    private List<ReviewDetailBean.GoodsInfoBean> related = new ArrayList<>();
    private List<BtsParamsToJalrirexPHP> btsParams;
    private int reviewType;
    private int currentIndex;
    private boolean loading;
    private PopupWindow popup;

    public ReviewRelatedManager(Fragment fragment, String reviewId, String flag) {
        this.fragment = fragment;
        this.reviewId = reviewId;
        this.flag = flag;
    }

    public void setListener(ReviewRelatedListener listener) {
        this.listener = listener;
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
    }

    public void setBtsParams(List<BtsParamsToJalrirexPHP> btsParams) {
        this.btsParams = btsParams;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean hasRelated() {
        return !related.isEmpty();
    }

    /** 打开加载：还没有商品时请求，请求到后显示浮窗 */
    public void setLoadingEnabled(boolean enabled) {
        if (!enabled || loading || hasRelated()) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onRequestStart();
        }
        CommunityRequestParam params = new CommunityRequestParam();
        params.put("reviewId", reviewId);
        params.put("reviewType", reviewType);
        if (btsParams != null && !btsParams.isEmpty()) {
            params.put("bts_test", btsParams);
        }
        ApiClient.getApi().getReviewGoods(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.<ApiResult<List<ReviewDetailBean.GoodsInfoBean>>>bindLifecycle(fragment))
                .subscribe(new RequestObserver<ApiResult<List<ReviewDetailBean.GoodsInfoBean>>>() {
                    @Override
                    public void onResponse(ApiResult<List<ReviewDetailBean.GoodsInfoBean>> result) {
                        loading = false;
                        if (result != null && result.isSuccess(true)) {
                            related = result.getData();
                        }
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                        setGoodsSelected(hasRelated());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        loading = false;
                        if (listener != null) {
                            listener.onRequestEnd();
                        }
                    }
                });
    }

    /** 显示（selected）或收起浮窗 */
    public void setGoodsSelected(boolean selected) {
        View anchor = fragment.getView();
        if (!selected || anchor == null || !hasRelated()) {
            if (popup != null) {
                popup.dismiss();
            }
            return;
        }
        ViewPager pager = new ViewPager(anchor.getContext());
        pager.setBackgroundColor(Color.WHITE);
        List<List<ReviewDetailBean.GoodsInfoBean>> pages = new ArrayList<>();
        for (int i = 0; i < related.size(); i += 6) {
            pages.add(related.subList(i, Math.min(related.size(), i + 6)));
        }
        @SuppressWarnings("unchecked")
        RelatedGoodsPagerAdapter adapter = new RelatedGoodsPagerAdapter(anchor.getContext(), pages.toArray(new List[0]));
        if (fragment instanceof NewCommunityPostDetailAdapter.RelatedGoodsListener) {
            adapter.setListener((NewCommunityPostDetailAdapter.RelatedGoodsListener) fragment);
        }
        pager.setAdapter(adapter);
        pager.setCurrentItem(Math.min(currentIndex, pages.size() - 1));
        popup = new PopupWindow(pager, ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * anchor.getResources().getDisplayMetrics().density));
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }
}

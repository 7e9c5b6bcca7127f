package com.jalrirex.framework.module.order.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrirex.R;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.bean.cart.CartGoodsResponse;
import com.jalrirex.framework.event.ReviewSuccessEvent;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * 订单评论两个标签（待评论、已评论）共用的分页列表：按页请求，商品总数显示在 ReviewTabFragment 的标签上；评论成功后刷新
 */
public abstract class ReviewListFragment<ADAPTER extends BaseQuickAdapter<ITEM, ?>, ITEM> extends BaseRecyclerViewFragment<ADAPTER> {

    /** 本标签的列表请求 */
    abstract Observable<ApiResult<CartGoodsResponse<ITEM>>> requestList(RequestBody body);

    /** 本标签在 ReviewTabFragment 中的位置 */
    abstract int getTabIndex();

    /** 标签文字（%s 为商品总数） */
    @StringRes
    abstract int getTabTextRes();

    @Override
    public int getEmptyViewResId() {
        return R.layout.empty_layout_default;
    }

    @Override
    public boolean requestData() {
        RequestParam param = new RequestParam();
        param.put("page", page);
        param.put("page_size", pageSize);
        requestList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new RequestObserver<ApiResult<CartGoodsResponse<ITEM>>>(context, false) {
                    @Override
                    public void onSuccess(ApiResult<CartGoodsResponse<ITEM>> model) {
                        CartGoodsResponse<ITEM> response = model == null ? null : model.result;
                        if (response == null) {
                            onLoadFailed(true);
                            return;
                        }
                        if (requestType != REQ_TYPE_APPEND) {
                            clearAdapterData();
                        }
                        if (getParentFragment() instanceof ReviewTabFragment) {
                            ((ReviewTabFragment) getParentFragment()).setTabText(getTabIndex(), getString(getTabTextRes(), String.valueOf(response.getTotal())));
                        }
                        setPagedData(response.getGoodsList(), response.getTotalPage());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        onLoadFailed(true);
                    }
                });
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewSuccessEvent(ReviewSuccessEvent event) {
        reloadData();
    }
}

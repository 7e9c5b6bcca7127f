package com.jalrirex.framework.module.coupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jalrirex.bean.coupon.CouponListBean;
import com.jalrirex.framework.base.BaseRecyclerViewFragment;
import com.jalrirex.framework.module.coupon.adapter.CouponAdapter;
import com.jalrirex.framework.module.coupon.adapter.CouponEntity;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;
import com.jalrirex.util.AutoDisposeHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券的一个标签页（MyCouponFragment 按标签创建）：type 1 可使用、2 已使用、3 已过期，
 * 券取自 user/get_coupons（结算页选券时点可使用的券带回券码）；没有券时空页显示推荐商品（CouponRecommendHelper），请求失败显示出错页
 */
public class CouponFragment extends BaseRecyclerViewFragment<CouponAdapter> {

    private static final String ARG_TYPE = "coupon_type";
    public static final String EXTRA_COUPON_CODE = "coupon_code";

    public int type = 1;
    public CouponRecommendHelper recommendHelper;

    public static CouponFragment newInstance(int type) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE, 1);
        }
    }

    @NonNull
    @Override
    public CouponAdapter createAdapter() {
        CouponAdapter couponAdapter = new CouponAdapter();
        // 结算页选券（startActivityForResult 打开）：点一张可使用的券，带回它的券码
        couponAdapter.setOnItemClickListener((a, view, position) -> {
            if (type == 1 && requireActivity().getCallingActivity() != null) {
                requireActivity().setResult(Activity.RESULT_OK,
                        new Intent().putExtra(EXTRA_COUPON_CODE, couponAdapter.getItem(position).value.code));
                requireActivity().finish();
            }
        });
        return couponAdapter;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public boolean requestData() {
        RequestParam param = new RequestParam();
        param.put("type", type);
        ApiClient.getApiService().getUserCoupons(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.bindLifecycle(this))
                .subscribe(new RequestObserver<ApiResult<CouponListBean>>() {
                    @Override
                    public void onSuccess(ApiResult<CouponListBean> result) {
                        if (result == null || !result.isSuccess()) {
                            onLoadFailed(true);
                            return;
                        }
                        List<CouponEntity<CouponListBean.CouponBean>> items = new ArrayList<>();
                        CouponListBean couponList = result.getData();
                        if (couponList != null && couponList.getCouponList() != null) {
                            for (CouponListBean.CouponBean coupon : couponList.getCouponList()) {
                                CouponEntity<CouponListBean.CouponBean> entity = new CouponEntity<>();
                                entity.type = CouponEntity.MY_COUPON;
                                entity.value = coupon;
                                items.add(entity);
                            }
                        }
                        setListData(items, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadFailed(true);
                    }
                });
        return true;
    }

    /**
     * 没有券：空页换成推荐商品列表（头部为无结果提示）
     */
    @Override
    public void showEmptyState() {
        if (recommendHelper == null && stateView != null) {
            recommendHelper = new CouponRecommendHelper(requireActivity(), stateView);
            recommendHelper.loadProducts(false);
        }
        super.showEmptyState();
    }
}

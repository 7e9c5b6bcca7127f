package com.jalrirex.framework.module.product.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.dialog.BottomDialogFragment;
import com.jalrirex.R;
import com.jalrirex.adapter.product.CouponListAdapter;
import com.jalrirex.bean.coupon.CouponListBean;

import java.util.ArrayList;

/**
 * 商品详情页的优惠券列表弹框：列出可领的券，点领取交给 {@link OnCouponListener}（由详情页去领取并刷新列表）
 */
public class CoponsListDialog extends BottomDialogFragment {

    private CouponListBean couponList;
    private CouponListAdapter adapter;
    private OnCouponListener onCouponListener;

    public void setCouponList(CouponListBean couponList) {
        this.couponList = couponList;
    }

    public void setOnCouponListener(OnCouponListener listener) {
        this.onCouponListener = listener;
    }

    /**
     * 领取后详情页重新请求到的列表
     */
    public void updateCoupons(CouponListBean couponList) {
        this.couponList = couponList;
        if (adapter != null) {
            adapter.setList(couponList != null && couponList.getCouponList() != null
                    ? couponList.getCouponList() : new ArrayList<>());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_coupons_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_coupons_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView recyclerView = view.findViewById(R.id.rv_coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponListAdapter(mContext);
        adapter.setOnCouponReceiveListener(couponBean -> {
            if (onCouponListener != null) {
                onCouponListener.onCouponClick(couponBean);
            }
        });
        recyclerView.setAdapter(adapter);
        updateCoupons(couponList);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onCouponListener != null) {
            onCouponListener.onDismiss();
        }
    }

    public interface OnCouponListener {
        void onCouponClick(CouponListBean.CouponBean couponBean);

        void onDismiss();
    }
}

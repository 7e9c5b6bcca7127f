package com.jalrirex.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalrirex.R;
import com.jalrirex.bean.coupon.CouponListBean;
import com.jalrirex.bean.coupon.CouponTitleMulti;

import java.util.List;

/**
 * 通用优惠券条目：标题、使用条件、有效期，商品详情场景下带领取按钮
 */
public class CommonCouponItemView extends FrameLayout {

    /** 可领取 */
    public static final int STATUS_RECEIVABLE = 1;

    private final TextView tvTitle;
    private final TextView tvCondition;
    private final TextView tvEndTime;
    private final TextView tvReceive;
    private CouponListBean.CouponBean couponData;
    private OnCouponReceiveCallBack onCouponReceiveCallBack;

    public CommonCouponItemView(Context context) {
        this(context, null);
    }

    public CommonCouponItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_coupon_item, this, true);
        tvTitle = findViewById(R.id.tv_coupon_title);
        tvCondition = findViewById(R.id.tv_coupon_condition);
        tvEndTime = findViewById(R.id.tv_coupon_end_time);
        tvReceive = findViewById(R.id.tv_coupon_receive);
        tvReceive.setOnClickListener(v -> {
            // 只有可领取的券才回调领取
            if (couponData != null && couponData.getCouponStats() == STATUS_RECEIVABLE && onCouponReceiveCallBack != null) {
                onCouponReceiveCallBack.onCouponReceive();
            }
        });
    }

    public void setCouponData(CouponScene scene, CouponListBean.CouponBean data) {
        couponData = data;
        List<CouponTitleMulti> titles = data.getCouponTitleMulti();
        if (titles != null && !titles.isEmpty()) {
            tvTitle.setText(titles.get(0).getTitle());
            tvCondition.setText(titles.get(0).getSubTitle());
        } else {
            tvTitle.setText(data.coupon_title);
            tvCondition.setText(data.coupon_condition);
        }
        String endTime = data.getEndTime();
        tvEndTime.setVisibility(TextUtils.isEmpty(endTime) ? View.GONE : View.VISIBLE);
        tvEndTime.setText(getContext().getString(R.string.coupon_end_time_9dd, endTime));
        boolean receivable = data.getCouponStats() == STATUS_RECEIVABLE;
        tvReceive.setVisibility(scene == CouponScene.PRODUCT_DETAIL ? View.VISIBLE : View.GONE);
        tvReceive.setEnabled(receivable);
        tvReceive.setText(receivable ? R.string.coupon_get_9dd : R.string.coupon_received_9dd);
    }

    public void setOnCouponReceiveCallBack(OnCouponReceiveCallBack callBack) {
        this.onCouponReceiveCallBack = callBack;
    }

    public interface OnCouponReceiveCallBack {
        void onCouponReceive();
    }
}

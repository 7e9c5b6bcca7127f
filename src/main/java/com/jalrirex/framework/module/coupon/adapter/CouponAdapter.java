package com.jalrirex.framework.module.coupon.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.coupon.CouponListBean;
import com.jalrirex.view.widget.CommonCouponItemView;
import com.jalrirex.view.widget.CouponScene;

import java.util.ArrayList;

/**
 * 我的优惠券列表（CouponFragment）：已领取的券（{@link CouponEntity#MY_COUPON}）用 CommonCouponItemView 显示
 */
public class CouponAdapter extends BaseMultiItemQuickAdapter<CouponEntity<CouponListBean.CouponBean>, BaseViewHolder> {

    public CouponAdapter() {
        super(new ArrayList<>());
        addItemType(CouponEntity.MY_COUPON, R.layout.item_common_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity<CouponListBean.CouponBean> item) {
        CommonCouponItemView itemView = helper.getView(R.id.ciCouponItem);
        itemView.setCouponData(CouponScene.MY_COUPON, item.value);
    }
}

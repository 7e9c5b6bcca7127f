package com.jalrirex.adapter.product

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.coupon.CouponBean
import com.jalrirex.bean.coupon.CouponListBean
import com.jalrirex.view.widget.CommonCouponItemView
import coupon.CouponScene

class CouponListAdapter(private val mContext: Context) : BaseQuickAdapter<CouponListBean.CouponBean, BaseViewHolder>(R.layout.item_common_coupon) {

    private var onCouponReceiveListener: OnCouponReceiveListener? = null

    override fun convert(holder: BaseViewHolder, item: CouponListBean.CouponBean) {
        val data = CouponBean(
            code = item.code, endTime = item.endTime,
            noMail = item.noMail, detail_descr = item.detail_descr, detail_descr_list = item.detail_descr_list,
            couponId = item.couponId, couponStats = item.couponStats, couponTitleMulti = item.couponTitleMulti,
            soonExpired = item.soonExpired)

        val view = holder.getView<CommonCouponItemView>(R.id.ciCouponItem)
        view.setCouponData(CouponScene.PRODUCT_DETAIL, data)
        view.setOnCouponReceiveCallBack(){
            onCouponReceiveListener?.onCouponReceive(item)
        }
    }

    public fun setOnCouponReceiveListener(listener: OnCouponReceiveListener) {
        this.onCouponReceiveListener = listener
    }

    interface OnCouponReceiveListener {
        fun onCouponReceive(couponBean: CouponListBean.CouponBean)
    }
}

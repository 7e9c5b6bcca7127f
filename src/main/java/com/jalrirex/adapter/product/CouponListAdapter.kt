/*
 * Shows each coupon in a shared coupon item view set up for the product detail scene. The view's
 * receive callback is passed on to the registered listener with that row's coupon.
 */
package com.jalrirex.adapter.product

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.R
import com.jalrirex.bean.coupon.CouponListBean
import com.jalrirex.view.widget.CommonCouponItemView
import com.jalrirex.view.widget.CouponScene

class CouponListAdapter(private val mContext: Context) : BaseQuickAdapter<CouponListBean.CouponBean, BaseViewHolder>(R.layout.item_common_coupon) {

    private var onCouponReceiveListener: OnCouponReceiveListener? = null

    override fun convert(holder: BaseViewHolder, item: CouponListBean.CouponBean) {
        // 条目直接用列表里的券（它带着 code、endTime、noMail、detail_descr、couponId、couponStats、couponTitleMulti、soonExpired）
        val data = item

        val view = holder.getView<CommonCouponItemView>(R.id.ciCouponItem)
        view.setCouponData(CouponScene.PRODUCT_DETAIL, data)
        // Set again on each bind so a recycled view reports its current coupon. Nothing happens
        // until setOnCouponReceiveListener has been called.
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

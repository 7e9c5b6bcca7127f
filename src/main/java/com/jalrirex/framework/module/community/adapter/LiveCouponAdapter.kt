/*
 * Shows live-stream coupons and lets a logged-in user claim them. convert draws each coupon from
 * its status: a claim button only for status 1, and a status label for any other status. The
 * button calls claimCoupon, which checks claimEnabled, then login, and then posts the coupon ID.
 * It updates that coupon's status from the server's result code and redraws its row. claimEnabled
 * is shared by drawing, where it dims the button, and by claiming, where it refuses with a toast.
 */
package com.jalrirex.framework.module.community.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valvato.hqpay.utils.ToastUtils
import com.jalrirex.R
import com.jalrirex.bean.response.coupon.DetailCouponReceiveResponse
import com.jalrirex.framework.bean.community.CommunityLiveItemsBean
import com.jalrirex.framework.module.account.activity.LoginActivity
import com.jalrirex.framework.remote.config.RequestParam
import com.jalrirex.growingio.EventTracker
import com.jalrirex.framework.remote.ApiClient as ApiManager
import com.jalrirex.framework.remote.model.LoginManager
import com.jalrirex.framework.remote.RequestObserver as BaseSubscriber
import com.jalrirex.framework.remote.ApiResult
import com.jalrirex.util.RxLifecycleUtils as RxLifecycleUtil
import com.jalrirex.util.ToastUtil
import com.jalrirex.util.ResourceUtils as ResourceUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveCouponAdapter(
    couponBeans: List<CommunityLiveItemsBean.CouponBean>?
) : BaseQuickAdapter<CommunityLiveItemsBean.CouponBean, BaseViewHolder>(
    R.layout.community_live_details_coupon,
    couponBeans
) {

    /**
     * Whether coupons can be claimed; while disabled the claim button is dimmed
     */
    private var claimEnabled: Boolean = true

    /**
     * Redraws every row so each claim button's alpha matches the new state.
     */
    fun setClaimEnabled(isEnabled: Boolean) {
        claimEnabled = isEnabled
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: CommunityLiveItemsBean.CouponBean?) {
        if (item == null) return
        //1:未领取
        //2:已领取
        //3:已领完
        //4:已过期
        val available = item.status == 1

        // Background, text color and the choice between button and label all hinge on status 1.
        // Every other status gets the disabled look.
        helper.itemView.setBackgroundResource(
            if (available) R.mipmap.community_bg_live_details_coupon_available
            else R.mipmap.community_bg_live_details_coupon_disable
        )

        helper.getView<TextView>(R.id.tv_community_live_details_off).let {
            it.text = item.discount
        }

        helper.getView<TextView>(R.id.tv_community_live_coupon_time).let {
            it.text = item.validTime
        }

        helper.getView<TextView>(R.id.tv_community_live_coupon_scope).let {
            it.text = item.scope
        }

        val textColor =
            if (available) Color.WHITE else
                ResourceUtil.getColor(R.color.color_AAAAAA)

        helper.getView<TextView>(R.id.tv_community_live_coupon_claim).let {
            if (available) {
                it.visibility = View.VISIBLE
                // A disabled claim is only dimmed, not made unclickable; claimCoupon refuses it
                // with a toast.
                if (claimEnabled) {
                    it.alpha = 1f
                } else {
                    it.alpha = 0.5f
                }
                it.setOnClickListener {
                    // Reads the holder's position at click time, since the holder may be rebound
                    // to another position after this bind.
                    claimCoupon(helper.adapterPosition)
                }
            } else {
                it.visibility = View.GONE
            }
        }

        helper.getView<TextView>(R.id.tv_community_live_coupon_claimed).let {
            val id = item.status
            if (id != 1) {
                // Status 2 reads as claimed and 4 as expired. Status 3 and any unknown value fall
                // to the used-up text.
                when (id) {
                    2 -> it.setText(R.string.coupon_status_claimed)
                    4 -> it.setText(R.string.text_expired)
                    else -> it.setText(R.string.coupon_status_used_up)
                }
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        // Applied after the visibility logic: white on available coupons and grey otherwise.
        helper.setTextColor(R.id.tv_community_live_details_off, textColor)
        helper.setTextColor(R.id.tv_community_live_coupon_time, textColor)
        helper.setTextColor(R.id.tv_community_live_coupon_scope, textColor)
    }

    /**
     * Expects position to index data, and mContext must be a LifecycleOwner because it is cast to
     * one for RxLifecycleUtil.bindLifecycle.
     */
    fun claimCoupon(position: Int) {
        if (!claimEnabled){
            ToastUtil.showRes(R.string.live_coupon_calim_failed_pending)
            return
        }
        val userInfo = LoginManager.getInstance()
        // Logged-out users are sent to LoginActivity and nothing else happens: no request and no
        // tracking.
        if (!userInfo.isLogin()) {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
        } else {
            val couponBean = data[position]

            // The request body carries only couponId.
            val params = RequestParam().apply {
                put("couponId", couponBean.couponId)
            }
            // Runs the call on the io scheduler and handles the result on the main thread, where
            // the adapter data and rows can be updated.
            ApiManager.getApiService().receiveCoupon(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtil.bindLifecycle<ApiResult<DetailCouponReceiveResponse>>(mContext as LifecycleOwner))
                .subscribe(object : BaseSubscriber<ApiResult<DetailCouponReceiveResponse>>(
                    mContext,
                    true
                ) {
                    override fun onSuccess(response: ApiResult<DetailCouponReceiveResponse>?) {
                        // A null response or result gives a null code, which falls to the else
                        // branch and asks the user to try again.
                        val resultCode = response?.result?.resultCode
                        when (resultCode) {
                            // Codes 1 and 3 both mark the coupon claimed (status 2) and redraw the
                            // row; they differ only in the toast. Code 4 shows a pending tip and
                            // leaves the status alone.
                            1 -> {
                                ToastUtil.show(
                                    mContext,
                                    R.string.coupon_claim_success
                                )
                                data[position].also {
                                    it.status = 2
                                    notifyItemChanged(position)
                                }
                            }
                            3 -> {
                                ToastUtils.showToastRes(mContext, R.string.coupon_status_claimed)
                                data[position].also {
                                    it.status = 2
                                    notifyItemChanged(position)
                                }
                            }
                            4 -> {
                                ToastUtils.showToastRes(
                                    mContext,
                                    R.string.coupon_status_pending_tips
                                )
                            }
                            // Code 5 marks the coupon expired (4) and code 6 marks it used up (3),
                            // so the row swaps its button for the matching label.
                            5 -> {
                                ToastUtils.showToastRes(
                                    mContext,
                                    R.string.coupon_status_expired_tips
                                )
                                data[position].also {
                                    it.status = 4
                                    notifyItemChanged(position)
                                }
                            }
                            6 -> {
                                ToastUtil.show(
                                    mContext,
                                    R.string.no_more_coupons
                                )
                                data[position].also {
                                    it.status = 3
                                    notifyItemChanged(position)
                                }
                            }
                            else -> ToastUtil.show(mContext, R.string.coupon_claim_again)
                        }
                    }

                    // Keeps the base error handling, then adds the retry toast.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ToastUtil.show(mContext, R.string.coupon_claim_again)
                    }
                })

            // Tracking fires as soon as the request is subscribed, before any result arrives. Its
            // exceptions are caught so they cannot break the claim.
            try {
                EventTracker.getInstance().trackCoupon(
                    true,
                    mContext.getString(R.string.screen_name_community_live_details),
                    couponBean.scope
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

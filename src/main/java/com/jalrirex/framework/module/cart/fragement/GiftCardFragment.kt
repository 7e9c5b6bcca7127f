/*
 * Shows the user's gift cards in a pull-to-refresh list and, unless the flag argument is 1, lets
 * the user pick one and returns its code to the hosting activity. The arguments supply the flag
 * and the code already chosen. The flag also goes to the server as "is_show_expire". loadGiftCards
 * is the one request path: the first load, a pull-to-refresh and the error-page retry all call it,
 * and its observer switches the state view between loading, empty, content and error. The adapter
 * must be built before setupListeners runs, because the listeners use the lateinit adapter.
 */
package com.jalrirex.framework.module.cart.fragement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrirex.R
import com.jalrirex.framework.base.ZFBaseListFragment
import com.jalrirex.framework.bean.cart.GiftCardBean
import com.jalrirex.framework.bean.cart.GiftCardData
import com.jalrirex.framework.module.cart.adapter.GiftCardAdapter
import com.jalrirex.framework.remote.config.RequestParam
import com.fz.multistateview.MultiStateView
import com.jalrirex.framework.remote.ApiClient
import com.jalrirex.framework.remote.ApiObserver
import com.jalrirex.framework.remote.ApiResponse
import com.jalrirex.util.SizeTipUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GiftCardFragment : ZFBaseListFragment() {

    // 此版本基类的多状态视图
    private val mStateView get() = statusView

    private lateinit var giftCardAdapter: GiftCardAdapter
    /**
     * Value 1 means view-only, and 1 is also used when the argument is absent. The same number is
     * sent as the request's "is_show_expire" value.
     */
    private var giftCardFlag: Int = 1
    /**
     * Code of the card already chosen by the caller. The adapter uses it to mark the selected row.
     * It stays null when nothing was passed.
     */
    private var curSelGiftCard: String? = null

    @LayoutRes
    override fun getLayoutResId(): Int {
        return 2131558628
    }

    // 此版本的基类：空页面带提示文字，出错页带重试按钮
    override fun getEmptyViewResId(): Int = R.layout.layout_gift_card_empty_10a

    override fun getErrorViewResId(): Int = R.layout.layout_net_error

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            giftCardFlag = getInt("GIFT_CARD_FLAG", 1)
            curSelGiftCard = getString("CUR_SEL_GIFT_CARD")
        }

        // setListMode(-1)：此版本的列表基类没有加载更多，不需要

        giftCardAdapter = GiftCardAdapter(mContext, arrayListOf()).apply {
            selectedCode = curSelGiftCard
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = giftCardAdapter
        }

        // The empty layout must contain tv_no_date_tips, or the non-null assertion throws.
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY)!!.findViewById<TextView>(R.id.tv_no_date_tips)!!.text = getString(R.string.gift_card_empty_10a)

        // Only the first load and the retry show the loading page. A swipe refresh keeps the
        // current content and relies on the spinner instead.
        mStateView.showLoading()
        loadGiftCards()

        // Must run after giftCardAdapter is assigned above, since the item-click listener uses it.
        setupListeners()
    }

    private fun setupListeners() {
        swipeRefreshLayout.setOnRefreshListener { loadGiftCards() }

        // The error layout must contain btn_retry. Retry shows the loading page again before it
        // re-requests.
        mStateView.errorView!!.findViewById<TextView>(R.id.btn_retry)!!.setOnClickListener {
            mStateView.showLoading()
            loadGiftCards()
        }

        giftCardAdapter.setOnItemClickListener { _, _, position ->
            // In flag mode 1 the cards are shown for viewing only, not for selection
            if (giftCardFlag == 1) return@setOnItemClickListener
            giftCardAdapter.run {
                // The cast assumes every adapter item is a GiftCardBean. The row is re-marked
                // before the screen closes.
                selectedCode = (data[position] as GiftCardBean).code
                notifyDataSetChanged()
            }

            // The result uses the same "CUR_SEL_GIFT_CARD" key that the arguments are read with,
            // so the caller can pass it straight back next time.
            val intent = Intent().apply {
                putExtra("CUR_SEL_GIFT_CARD", giftCardAdapter.selectedCode)
            }
            setResultData(Activity.RESULT_OK, intent)
            finishActivity()
        }
    }

    private fun loadGiftCards() {
        val params = RequestParam().apply {
            put("is_show_expire", giftCardFlag)
        }
        ApiClient.getService().getGiftCards(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDispose())
                .subscribe(object : ApiObserver<ApiResponse<GiftCardData>>(context, false) {

                    override fun onSuccess(response: ApiResponse<GiftCardData>?) {
                        // Both a missing result and an empty or null list show the empty page. The
                        // adapter then keeps whatever data it held before.
                        if (response?.result == null || !SizeTipUtils.isNotEmpty(response.result!!.list)) {
                            mStateView.showEmpty()
                            return
                        }
                        mStateView.showContent()
                        giftCardAdapter.run {
                            setNewData(response.result!!.list)
                            notifyDataSetChanged()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mStateView.showError()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        swipeRefreshLayout.isRefreshing = false
                    }
                })
    }
}

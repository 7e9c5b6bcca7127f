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
import common.app.base.net.ApiClient
import common.app.base.net.observer.ApiObserver
import common.app.base.net.observer.response.ApiResponse
import common.app.base.util.SizeTipUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GiftCardFragment : ZFBaseListFragment() {

    private lateinit var giftCardAdapter: GiftCardAdapter
    private var giftCardFlag: Int = 1
    private var curSelGiftCard: String? = null

    @LayoutRes
    override fun getListLayoutId(): Int {
        return 2131558628
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            giftCardFlag = getInt("GIFT_CARD_FLAG", 1)
            curSelGiftCard = getString("CUR_SEL_GIFT_CARD")
        }

        setListMode(-1)

        giftCardAdapter = GiftCardAdapter(mContext, arrayListOf()).apply {
            selectedCode = curSelGiftCard
        }

        mRecyclerView.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = giftCardAdapter
        }

        view.findViewById<TextView>(R.id.tv_no_date_tips).text = getString(2131886915)

        mStateView.showLoading()
        loadGiftCards()

        setupListeners()
    }

    private fun setupListeners() {
        mSwipeRefresh.setOnRefreshListener { loadGiftCards() }

        requireView().findViewById<TextView>(R.id.btn_retry).setOnClickListener {
            mStateView.showLoading()
            loadGiftCards()
        }

        giftCardAdapter.setOnItemClickListener { _, _, position ->
            // In flag mode 1 the cards are shown for viewing only, not for selection
            if (giftCardFlag == 1) return@setOnItemClickListener
            giftCardAdapter.run {
                selectedCode = (data[position] as GiftCardBean).code
                notifyDataSetChanged()
            }

            val intent = Intent().apply {
                putExtra("CUR_SEL_GIFT_CARD", giftCardAdapter.selectedCode)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun loadGiftCards() {
        val params = RequestParam().apply {
            put("is_show_expire", giftCardFlag)
        }
        ApiClient.getService().getGiftCards(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDisposeConverter())
                .subscribe(object : ApiObserver<ApiResponse<GiftCardData>>(context, false) {

                    override fun onSuccess(response: ApiResponse<GiftCardData>?) {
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
                        mSwipeRefresh.isRefreshing = false
                    }
                })
    }
}

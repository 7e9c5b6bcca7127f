package com.jalrirex.framework.module.stationletter.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrirex.R
import com.jalrirex.framework.base.BaseRecyclerViewFragment
import com.jalrirex.framework.module.community.activity.CommunityPostDetailActivity
import com.jalrirex.framework.module.stationletter.adapter.CommunityLetterHomeMessagesAdapter
import com.jalrirex.framework.module.stationletter.bean.CommunityHomeMessages
import com.jalrirex.framework.module.stationletter.bean.response.CommunityHomeMessageResponse
import com.jalrirex.framework.remote.config.NewCommunityRequestParam
import com.jalrirex.framework.remote.model.LoginManager
import common.analytics.page.GrowingIOTracker
import common.app.core.api.ApiClient
import common.app.core.api.observer.RequestObserver
import common.app.net.response.ApiResult
import common.app.track.PageTracker
import common.app.view.recycler.decoration.OffsetItemDecoration
import common.base.util.DensityUtils
import common.base.util.ResourceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommunityLetterHomeMessagesFragment : BaseRecyclerViewFragment<CommunityLetterHomeMessagesAdapter>() {

    var viewCache: HashMap<Any, Any>? = null

    override fun emptyViewLayoutId(): Int = R.layout.layout_empty_community_letter

    override fun layoutId(): Int = R.layout.fragment_refresh_recyclerview

    override fun loadMessages(): Boolean {
        val param = NewCommunityRequestParam()
        param.put("page", pageNum)
        param.put("pageSize", pageSize)
        param.put("user_id", LoginManager.getInstance().userId)
        ApiClient.getCommunityApi().getHomeMessages(param.createRequestBody())
                .map(CommunityMessageFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindLifecycle())
                .subscribe(object : RequestObserver<ApiResult<CommunityHomeMessageResponse>>() {
                    override fun onResponse(httpResponse: ApiResult<CommunityHomeMessageResponse>) {
                        val response = httpResponse.getData()
                        if (response != null) {
                            if (isFirstPage()) {
                                showUnreadCount(response.unread)
                            }
                            appendMessages(response.list, response.pageCount)
                        } else {
                            onError(Exception("fail"))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showLoadFailed(true)
                    }
                })
        return true
    }

    override fun createAdapter(): CommunityLetterHomeMessagesAdapter = CommunityLetterHomeMessagesAdapter(hostContext)

    override fun createItemDecoration(): RecyclerView.ItemDecoration = OffsetItemDecoration(Rect(0, DensityUtils.dp2px(16.0f), 0, DensityUtils.dp2px(16.0f)))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PageTracker.getInstance().trackPageView(hostActivity, getString(2131887160), null)
        GrowingIOTracker.create(hostActivity).pageName(getString(2131887160)).pageClass(CommunityLetterHomeMessagesFragment::class.java.simpleName).track()
        messageAdapter?.setOnItemClickListener { _, _, position ->
            val data = messageAdapter?.getItem(position) as CommunityHomeMessages?
            if (data != null) CommunityPostDetailActivity.start(hostContext, data.review_id)
        }
    }

    override fun onResume() {
        messageAdapter?.notifyDataSetChanged()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setContentBackgroundColor(ResourceUtils.getColor(2131099866))
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}

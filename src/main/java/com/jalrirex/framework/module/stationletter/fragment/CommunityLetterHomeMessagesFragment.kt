/*
 * Shows a paged list of community home messages for the signed-in user, on top of a base recycler
 * fragment that supplies paging, refresh state and result handling. Each request sends the page,
 * page size and user id, strips null pictures from the response, and delivers the result on the
 * main thread, bound to the fragment's lifecycle. A refresh also posts the unread count, and
 * tapping an item opens the matching post detail. Creating the fragment records a screen view with
 * two trackers.
 */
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
import app.decoration.SpaceItemDecoration
import com.jalrirex.framework.remote.ApiClient
import com.jalrirex.framework.remote.ApiResult
import com.jalrirex.framework.remote.RequestObserver
import com.jalrirex.util.DensityUtils
import com.jalrirex.util.GrowingIOTracker
import com.jalrirex.util.ProductTracker
import com.jalrirex.util.ResourceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommunityLetterHomeMessagesFragment : BaseRecyclerViewFragment<CommunityLetterHomeMessagesAdapter>() {

    /**
     * Holds cached entries keyed by any object; onDestroyView empties it through clearViewCache.
     */
    var viewCache: HashMap<Any, Any>? = null

    override fun getEmptyViewResId(): Int = R.layout.layout_empty_community_letter

    override fun getLayoutId(): Int = R.layout.fragment_refresh_recyclerview

    /**
     * Always returns true once the request has been started; the result arrives later through the
     * observer.
     */
    override fun requestData(): Boolean {
        val param = NewCommunityRequestParam()
        param.put("page", page)
        param.put("pageSize", pageSize)
        param.put("user_id", LoginManager.getInstance().userId)
        // Because map sits above subscribeOn and observeOn, the picture filtering runs on the io
        // scheduler with the request, before results switch to the main thread.
        ApiClient.getCommunityApi().getHomeMessages(param.createRequestBody())
                .map(CommunityMessageFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindLifecycle())
                .subscribe(object : RequestObserver<ApiResult<CommunityHomeMessageResponse>>() {
                    override fun onResponse(httpResponse: ApiResult<CommunityHomeMessageResponse>) {
                        val response = httpResponse.getData()
                        // Null data is routed to onError, so it is handled the same way as a
                        // failed request.
                        if (response != null) {
                            if (isRefresh) {
                                // The unread count is posted only when isRefresh is set, not when
                                // further pages are loaded.
                                postEvent(response.unread)
                            }
                            // Hands the list and its page count to the base class's paging.
                            setPagedData(response.list, response.pageCount)
                        } else {
                            onError(Exception("fail"))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The base observer's error handling runs first, and only then is the base
                        // fragment told that the load failed.
                        super.onError(e)
                        onLoadFailed(true)
                    }
                })
        return true
    }

    override fun createAdapter(): CommunityLetterHomeMessagesAdapter = CommunityLetterHomeMessagesAdapter(hostContext)

    /**
     * The rect holds 16 dp in its top and bottom fields and zero at both sides.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration = SpaceItemDecoration(Rect(0, DensityUtils.dp2px(16.0f), 0, DensityUtils.dp2px(16.0f)), false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProductTracker.getInstance().trackScreenView(hostActivity, getString(R.string.community_messages_page), null)
        GrowingIOTracker.newPage(hostActivity).setPageTitle(getString(R.string.community_messages_page)).setPageName(CommunityLetterHomeMessagesFragment::class.java.simpleName).send()
        // The listener casts the item to CommunityHomeMessages, does nothing when the item is
        // null, and otherwise opens the post detail by its review_id.
        adapter?.setOnItemClickListener { _, _, position ->
            val data = adapter?.getItem(position) as CommunityHomeMessages?
            if (data != null) CommunityPostDetailActivity.start(hostContext, data.review_id)
        }
    }

    override fun onResume() {
        // Redraws every row each time the fragment resumes, before the base resume runs.
        adapter?.notifyDataSetChanged()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListBackgroundColor(ResourceUtils.getColor(2131099866))
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied only after the base class has torn down the view.
        clearViewCache()
    }
}

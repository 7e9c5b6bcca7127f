package com.jalrirex.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirex.MainApplication
import com.jalrirex.analytics.track.AppsFlyerTrackable
import com.jalrirex.util.AfTracker

/**
 * 列表曝光上报队列：绑定列表后，停止滑动时把可见条目（RangeDataSource 的区间）的 AppsFlyer 数据各上报一次
 */
class RequestQueue {
    private val reported = HashSet<Any>()
    private var recyclerView: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) report(recyclerView)
        }
    }

    /** 绑定列表；reset 为 true 时清空已上报的条目 */
    fun attach(recyclerView: RecyclerView, reset: Boolean) {
        if (reset) reported.clear()
        if (this.recyclerView !== recyclerView) {
            this.recyclerView?.removeOnScrollListener(scrollListener)
            this.recyclerView = recyclerView
            recyclerView.addOnScrollListener(scrollListener)
        }
        recyclerView.post { report(recyclerView) }
    }

    private fun report(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val source = recyclerView.adapter as? RangeDataSource ?: return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        if (first < 0 || last < first) return
        for (item in source.getRangeData(first, last + 1)) {
            if (item !is AppsFlyerTrackable || !reported.add(item)) continue
            for (event in item.getAppsFlyerTrackList()) {
                @Suppress("UNCHECKED_CAST")
                val values = event as? Map<String, Any> ?: continue
                AfTracker.getInstance().trackEvent(MainApplication.getContext(), "af_impression", values)
            }
        }
    }
}

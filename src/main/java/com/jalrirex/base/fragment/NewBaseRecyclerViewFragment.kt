package com.jalrirex.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.jalrirex.R

/**
 * 列表页基类：列表（分页加载）与加载中/空/错误状态。子类给出适配器、请求（requestData）和状态布局，
 * 请求结果交给 showPageData，失败交给 showLoadError
 */
abstract class NewBaseRecyclerViewFragment : Fragment() {

    val handler = Handler(Looper.getMainLooper())

    /** 当前页（从 1 开始） */
    var page = 1

    var pageSize = 20

    /** 列表 */
    var listView: RecyclerView? = null

    val listRecyclerView: RecyclerView?
        get() = listView

    private var listAdapter: RecyclerView.Adapter<*>? = null
    private var dividerEnabled = true
    private var stateContainer: FrameLayout? = null
    private var hasMore = false
    private var loading = false

    abstract fun createAdapter(): RecyclerView.Adapter<*>?

    abstract fun requestData(): Boolean

    open fun getLoadMoreView(): BaseLoadMoreView? = null

    open fun getEmptyLayoutId(): Int = 0

    open fun getLoadingLayoutId(): Int = 0

    open fun getErrorLayoutId(): Int = 0

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun getLayoutManager(): RecyclerView.LayoutManager? = LinearLayoutManager(context)

    fun setDividerEnabled(enabled: Boolean) {
        dividerEnabled = enabled
    }

    fun requireBundle(): Bundle = arguments ?: Bundle()

    fun getListAdapter(): RecyclerView.Adapter<*> {
        return listAdapter ?: createAdapter()!!.also { listAdapter = it }
    }

    @Suppress("UNCHECKED_CAST")
    private fun quickAdapter(): BaseQuickAdapter<Any, *>? = getListAdapter() as? BaseQuickAdapter<Any, *>

    fun getListItemCount(): Int = quickAdapter()?.data?.size ?: getListAdapter().itemCount

    fun getListItem(position: Int): Any? = quickAdapter()?.getItemOrNull(position)

    fun getItemCount(): Int = getListItemCount()

    fun getItem(position: Int): Any? = getListItem(position)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_base_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateContainer = view.findViewById(R.id.fl_list_state)
        val list = view.findViewById<RecyclerView>(R.id.rv_list)!!
        listView = list
        list.layoutManager = getLayoutManager()
        getItemDecoration()?.let { list.addItemDecoration(it) }
        if (dividerEnabled) {
            list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        list.adapter = getListAdapter()
        // 滑到末尾时加载下一页
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (hasMore && !loading && manager.findLastVisibleItemPosition() >= getListItemCount() - 1) {
                    loading = true
                    page++
                    requestData()
                }
            }
        })
        showLoading()
        loading = true
        page = 1
        requestData()
    }

    private fun showState(layoutId: Int) {
        val container = stateContainer ?: return
        container.removeAllViews()
        if (layoutId != 0) {
            LayoutInflater.from(container.context).inflate(layoutId, container, true)
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }

    fun showLoading() {
        showState(getLoadingLayoutId())
    }

    fun hideLoading() {
        showState(0)
    }

    /**
     * 一页数据：第一页替换列表，之后追加；hasMore 还有下一页；showEmpty 无数据时显示空页面
     */
    fun showPageData(list: List<Any>?, hasMore: Boolean, showEmpty: Boolean, notify: Boolean) {
        loading = false
        this.hasMore = hasMore
        val adapter = quickAdapter()
        if (adapter != null) {
            if (page <= 1) {
                adapter.setNewInstance(ArrayList(list ?: emptyList()))
            } else if (!list.isNullOrEmpty()) {
                adapter.addData(list)
            }
        } else if (notify) {
            getListAdapter().notifyDataSetChanged()
        }
        if (showEmpty && getListItemCount() == 0) {
            showState(getEmptyLayoutId())
        } else {
            hideLoading()
        }
    }

    companion object {
        /** 请求失败：第一页显示错误页面（点击重试），之后的页回退页码 */
        @JvmStatic
        fun showLoadError(fragment: NewBaseRecyclerViewFragment, showError: Boolean, code: Int) {
            fragment.loading = false
            if (fragment.page > 1) {
                fragment.page--
                return
            }
            if (showError) {
                fragment.showState(fragment.getErrorLayoutId())
                fragment.stateContainer?.setOnClickListener {
                    fragment.showLoading()
                    fragment.loading = true
                    fragment.requestData()
                }
            }
        }
    }
}

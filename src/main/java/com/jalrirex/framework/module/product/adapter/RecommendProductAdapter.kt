package com.jalrirex.framework.module.product.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jalrirex.R
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.framework.widget.CurrencyTextView
import com.jalrirex.framework.widget.RatioImageView

/**
 * 推荐商品列表（三列）：头部条目（setHeaderData，itemType 不为 0，由 addDelegate 加入的委托创建）、
 * 商品条目（图片、标题、价格，点击回调 setOnProductClickListener）、加载更多（setLoadMoreView）
 */
class RecommendProductAdapter(context: Context) :
    BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_recommend_product, ArrayList()) {

    private val delegatesManager = AdapterDelegatesManager<List<ProductBean>>()
    // 委托的条目经它创建与绑定（委托按 holder 的类型找到自己）
    private val delegationAdapter = ListDelegationAdapter(delegatesManager)
    private val delegateHolders = HashMap<BaseViewHolder, RecyclerView.ViewHolder>()
    private var delegateCount = 0
    private var headers: List<ProductBean> = emptyList()
    private var onDataChangedListener: (() -> Unit)? = null
    private var onProductClickListener: ((View, ProductBean, Int) -> Unit)? = null

    init {
        // 头部占满一行
        setSpanSizeLookup { gridLayoutManager, position ->
            if (position < headers.size) gridLayoutManager.spanCount else 1
        }
    }

    fun setOnDataChangedListener(listener: () -> Unit) {
        onDataChangedListener = listener
    }

    fun setOnProductClickListener(listener: (View, ProductBean, Int) -> Unit) {
        onProductClickListener = listener
    }

    fun addDelegate(delegate: AdapterDelegate<List<ProductBean>>) {
        delegatesManager.addDelegate(DELEGATE_VIEW_TYPE + delegateCount++, delegate)
    }

    fun setHeaderData(list: List<ProductBean>) {
        val products = data.drop(headers.size)
        headers = list
        super.setNewData((list + products).toMutableList())
        onDataChangedListener?.invoke()
    }

    override fun setNewData(data: List<ProductBean>?) {
        super.setNewData((headers + (data ?: emptyList())).toMutableList())
        onDataChangedListener?.invoke()
    }

    override fun addData(newData: Collection<ProductBean>) {
        super.addData(newData)
        onDataChangedListener?.invoke()
    }

    override fun getDefItemViewType(position: Int): Int {
        return if (data[position].itemType != 0) delegatesManager.getItemViewType(data, position) else 0
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType < DELEGATE_VIEW_TYPE) {
            return super.onCreateDefViewHolder(parent, viewType)
        }
        val delegateHolder = delegationAdapter.createViewHolder(parent, viewType)
        return BaseViewHolder(delegateHolder.itemView).also { delegateHolders[it] = delegateHolder }
    }

    override fun convert(helper: BaseViewHolder, item: ProductBean) {
        val position = data.indexOf(item)
        val delegateHolder = delegateHolders[helper]
        if (delegateHolder != null) {
            delegationAdapter.items = data
            delegationAdapter.bindViewHolder(delegateHolder, position)
            return
        }
        val imageView = helper.getView<RatioImageView>(R.id.goods_image_view)
        imageView.setImageUrl(item.getGoodsImg())
        helper.setText(R.id.tv_title, item.getGoodsTitle())
        helper.getView<CurrencyTextView>(R.id.goods_price_view).setCurrency(item.getPrice())
        helper.itemView.setOnClickListener { onProductClickListener?.invoke(it, item, position - headers.size) }
    }

    companion object {
        private const val DELEGATE_VIEW_TYPE = 1000
    }
}

package analytics

import com.fz.analysis.appsflyer.AppsFlyerEvent
import com.jalrirex.bean.product.AfParamsBean
import com.jalrirex.bean.product.ProductBean

/**
 * 商品列表的点击上报（AppsFlyer af_recommend_list_click）：商品、位置、列表类型与来源页
 */
object GoodsAnalytics {

    @JvmStatic
    fun trackProductClick(
        bean: ProductBean, rank: Int, listType: String?, source: String?, keyword: String?,
        pageName: String?, pageSource: String?, afParams: AfParamsBean?, goodsMap: Map<String, Any>?
    ) {
        AppsFlyerEvent.create("af_recommend_list_click")
            .setContentId(bean.getGoodsSn())
            .setSource(source)
            .setGoodsRank(rank.toString())
            .setPageSource(pageSource)
            .build().send()
    }
}

package analytics

import com.fz.analysis.appsflyer.AppsFlyerEvent
import com.jalrirex.bean.product.AfParamsBean
import com.jalrirex.bean.product.ProductBean
import com.jalrirex.util.PriceTypeUtils

/**
 * 商品列表的点击上报（AppsFlyer af_recommend_list_click）：商品、位置、列表类型、来源页、搜索词与附加参数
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
            .addParam("af_list_type", listType)
            .addParam("af_page_name", pageName)
            .addParam("af_keyword", keyword)
            .addParams(HashMap<String, Any>().also { PriceTypeUtils.putAfParams(it, afParams) })
            .addParams(goodsMap)
            .build().send()
    }
}

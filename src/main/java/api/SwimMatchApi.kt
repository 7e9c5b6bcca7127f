package api

import com.jalrirex.bean.product.ProductBean
import com.jalrirex.framework.bean.product.MatchGroup
import com.jalrirex.framework.bean.product.MatchProductResult
import com.jalrirex.framework.bean.product.SwimMatchInfo
import com.jalrirex.framework.remote.ApiClient
import com.jalrirex.framework.remote.ApiResult
import com.jalrirex.framework.remote.config.RequestParams
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 泳装上下装搭配（SwimTopAndBottomActivity / SwimmingTopBottomFragment）的接口
 */
interface SwimMatchApi {

    /** 商品的泳装搭配信息（上装/下装、男女款） */
    @POST("goods/get_swim_match_info")
    suspend fun swimMatchInfo(@Body body: RequestBody): ApiResult<SwimMatchInfo>

    /** 搭配分组 */
    @POST("goods/get_swim_match_groups")
    suspend fun matchGroups(@Body body: RequestBody): ApiResult<List<MatchGroup>>

    /** 已选搭配商品可加购的商品 */
    @POST("goods/get_swim_match_goods")
    suspend fun matchProducts(@Body body: RequestBody): ApiResult<List<ProductBean>>

    /** 上装/下装列表（分页，可按分类标签筛选） */
    @POST("goods/get_swimming_list")
    suspend fun getSwimmingList(@Body body: RequestBody): ApiResult<MatchProductResult>

    companion object {
        fun create(): SwimMatchApi = ApiClient.create(SwimMatchApi::class.java)

        suspend fun getSwimMatchInfo(goodsId: String?): ApiResult<SwimMatchInfo> {
            val params = RequestParams()
            params.putData("goods_id", goodsId)
            return create().swimMatchInfo(params.createRequestBody())
        }

        suspend fun getMatchGroups(type: Int, clothType: Int): ApiResult<List<MatchGroup>> {
            val params = RequestParams()
            params.putData("type", type)
            params.putData("clothing_type", clothType)
            return create().matchGroups(params.createRequestBody())
        }

        suspend fun getMatchProducts(products: List<ProductBean>): ApiResult<List<ProductBean>> {
            val params = RequestParams()
            params.putData("goods_id", products.joinToString(",") { it.goodsId ?: "" })
            return create().matchProducts(params.createRequestBody())
        }
    }
}

package api

import app.collection.CartGoodsResponse
import app.result.ApiResult
import cl.a_2
import cl.o_2
import com.jalrirex.framework.bean.cart.CartGoodsBean
import com.jalrirex.framework.bean.cart.CartResponse
import okhttp3.c0_2

interface CollectionApi {
    @o_2("collection/del_collection")
    suspend fun deleteCollection(@a_2 request: c0_2): ApiResult<CartResponse>

    @o_2("collection/operation_collection")
    suspend fun operateCollection(@a_2 params: c0_2): ApiResult<CartResponse>

    @o_2("collection/get_collection")
    suspend fun getCollection(@a_2 request: c0_2): ApiResult<CartGoodsResponse<CartGoodsBean>>
}

/*
 * Declares the favorites (collection) endpoints in two forms. Suspend calls parse the replies into
 * CartResponse or CartGoodsResponse, while RxJava 3 Observables parse the same paths into
 * favorite-specific beans.
 */
package api

import com.jalrirex.bean.response.user.DeleteFavoriteResponse
import com.jalrirex.framework.bean.cart.AddOrCancelResponse
import com.jalrirex.framework.bean.cart.CartGoodsResponse
import com.jalrirex.framework.remote.ApiResult
import com.jalrirex.framework.bean.cart.CartGoodsBean
import com.jalrirex.framework.bean.cart.CartResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import okhttp3.RequestBody as c0_2

interface CollectionApi {
    @o_2("collection/del_collection")
    suspend fun deleteCollection(@a_2 request: c0_2): ApiResult<CartResponse>

    @o_2("collection/operation_collection")
    suspend fun operateCollection(@a_2 params: c0_2): ApiResult<CartResponse>

    @o_2("collection/get_collection")
    suspend fun getCollection(@a_2 request: c0_2): ApiResult<CartGoodsResponse<CartGoodsBean>>

    // FavoriteManager 的 RxJava 调用形式
    @o_2("collection/operation_collection")
    fun addFavorite(@a_2 params: c0_2): Observable<ApiResult<AddOrCancelResponse>>

    @o_2("collection/operation_collection")
    fun addFavoriteByParams(@a_2 params: c0_2): Observable<ApiResult<AddOrCancelResponse>>

    /**
     * del_collection is parsed into DeleteFavoriteResponse here, whereas deleteCollection reads
     * the same reply as CartResponse.
     */
    @o_2("collection/del_collection")
    fun deleteFavorite(@a_2 params: c0_2): Observable<ApiResult<DeleteFavoriteResponse>>

    /**
     * Rx counterpart of getCollection, with the identical generic result type.
     */
    @o_2("collection/get_collection")
    fun getCollectionList(@a_2 request: c0_2): Observable<ApiResult<CartGoodsResponse<CartGoodsBean>>>
}

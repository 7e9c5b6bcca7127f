/*
 * Posts to the host root; the leading slash drops any base-URL path.
 */
package app.remote.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import root.RootResponse

interface RootApi {
    @POST("/")
    suspend fun fetchRootPage(@Body params: RequestBody): RootResponse
}

/*
 * Declares Retrofit endpoints for station letters: the list, the menu, the unread total, clearing,
 * and marking a letter clicked. Every call is a suspend POST with a caller-built body, and every
 * reply is wrapped in ApiResult.
 */
package app.remote.api

import com.jalrirex.framework.module.stationletter.bean.UnreadTotal
import com.jalrirex.framework.module.stationletter.bean.StationLetter
import com.jalrirex.framework.module.stationletter.bean.response.CommunitySystemMessageResponse
import okhttp3.RequestBody
import com.jalrirex.framework.remote.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface StationLetterApi {
    @POST("api/letter/list")
    suspend fun fetchLetterList(
        @Body requestBody: RequestBody
    ): ApiResult<CommunitySystemMessageResponse>

    @POST("api/letter/menu")
    suspend fun fetchLetterMenu(
        @Body requestBody: RequestBody
    ): ApiResult<List<StationLetter>>

    @POST("api/letter/unread-total")
    suspend fun fetchUnreadTotal(
        @Body requestBody: RequestBody
    ): ApiResult<UnreadTotal>

    /**
     * clearLetters and markLetterClicked return only a String payload, not an updated count or
     * list.
     */
    @POST("api/letter/clear")
    suspend fun clearLetters(
        @Body requestBody: RequestBody
    ): ApiResult<String>

    @POST("api/letter/click")
    suspend fun markLetterClicked(
        @Body requestBody: RequestBody
    ): ApiResult<String>
}

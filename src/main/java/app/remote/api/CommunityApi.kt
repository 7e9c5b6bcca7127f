/*
 * Declares Retrofit endpoints for community features. Most calls share one path and query
 * parameter, so the server can tell them apart only by the RequestBody the caller builds; each
 * method here fixes just the type its reply is decoded into. Reports, post sharing, post creation,
 * letter reviews and review topics have paths of their own. Replies come wrapped in ApiResult or
 * CommunityResponse, except that post creation and sharing return a bare PostResult.
 */
package app.remote.api

import bean.CommunityBadge
import bean.CommunityCard
import bean.CommunityEntry
import bean.CommunityFeed
import bean.CommunityFollow
import bean.CommunityLink
import bean.CommunityMessages
import bean.CommunityMeta
import bean.CommunityOptions
import bean.CommunityPage
import bean.CommunityRank
import bean.CommunityStats
import bean.CommunityStatus
import bean.CommunityUserInfo
import bean.CommunityUserPosts
import bean.PostComments
import bean.PostDetail
import bean.PostLikes
import bean.PostResult
import bean.PostSummary
import bean.TopicFeed
import com.jalrirex.bean.community.CommunityDetailBean
import com.jalrirex.bean.community.ReviewDetailBean
import com.jalrirex.bean.community.UserProfileBean
import com.jalrirex.bean.response.community.CommunityHomeCategoryBean
import com.jalrirex.bean.response.community.OutfitsResponse
import com.jalrirex.bean.response.product.ProductPostListResponse
import com.jalrirex.framework.module.community.activity.ReportReason
import community.CommunityResponse
import letter.LetterReviews
import okhttp3.RequestBody
import report.ReviewTopic
import app.report.UserReportResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface CommunityApi {
    /**
     * This path is shared by most methods in the interface, so the method chosen for a given body
     * sets only how the reply is decoded. A body meant for one call sent through another method is
     * still posted, but its reply is parsed as the wrong type.
     */
    @POST("do?site=zafulcommunity")
    suspend fun fetchHomeCategories(
        @Body params: RequestBody
    ): CommunityResponse<List<CommunityHomeCategoryBean>>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityUserInfo(@Body request: RequestBody): ApiResult<CommunityUserInfo>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityUserPosts(@Body request: RequestBody): ApiResult<CommunityUserPosts>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityUserReviews(@Body request: RequestBody): ApiResult<CommunityDetailBean>

    /**
     * Report reasons come from a dedicated path, as do submitReport, cancelReport and
     * fetchUserReportItems. These four do not go through the shared path.
     */
    @POST("report-reason?site=zafulcommunity")
    suspend fun fetchReportReasons(@Body requestBody: RequestBody): ApiResult<List<ReportReason>>

    @POST("user-report-item?site=zafulcommunity")
    suspend fun fetchUserReportItems(@Body requestBody: RequestBody): CommunityResponse<UserReportResponse>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityMessages(@Body params: RequestBody): ApiResult<CommunityMessages>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityTags(@Body request: RequestBody): ApiResult<List<String>>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityStats(@Body params: RequestBody): ApiResult<CommunityStats>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityCounts(@Body params: RequestBody): ApiResult<UserProfileBean>

    @POST("review-topic-list?site=zafulcommunity")
    suspend fun fetchReviewTopics(@Body requestBody: RequestBody): ApiResult<List<ReviewTopic>>

    @POST("do?site=zafulcommunity")
    suspend fun fetchReviewDetail(@Body params: RequestBody): ApiResult<ReviewDetailBean>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityFeed(@Body params: RequestBody): ApiResult<CommunityFeed>

    @POST("report-cancel?site=zafulcommunity")
    suspend fun cancelReport(@Body requestBody: RequestBody): CommunityResponse<String>

    @POST("do?site=zafulcommunity")
    suspend fun fetchPostDetail(@Body request: RequestBody): ApiResult<PostDetail>

    /**
     * sharePost and createPost return PostResult directly rather than inside ApiResult, so any
     * outcome fields must be read from PostResult itself.
     */
    @POST("do-post-share?site=zafulcommunity")
    suspend fun sharePost(@Body requestBody: RequestBody): PostResult

    @POST("do?site=zafulcommunity")
    suspend fun fetchPostSummary(@Body request: RequestBody): ApiResult<PostSummary>

    /**
     * The payload is typed Any?, so whatever the converter produces for it is passed through
     * without a model type.
     */
    @POST("do?site=zafulcommunity")
    suspend fun submitCommunityAction(@Body requestBody: RequestBody): ApiResult<Any?>

    /**
     * The star projection leaves the payload type unknown, so callers must cast before reading the
     * data; fetchCommunityNullable has the same shape.
     */
    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityPayload(@Body request: RequestBody): ApiResult<*>

    @POST("do?site=zafulcommunity")
    suspend fun fetchProductPosts(
        @Body params: RequestBody
    ): ApiResult<ProductPostListResponse>

    @POST("letter-review-list?site=zafulcommunity")
    suspend fun fetchLetterReviews(@Body requestBody: RequestBody): ApiResult<LetterReviews>

    @POST("do-post?site=zafulcommunity")
    suspend fun createPost(@Body request: RequestBody): PostResult

    @POST("do?site=zafulcommunity")
    suspend fun fetchPostComments(@Body request: RequestBody): ApiResult<PostComments>

    @POST("do?site=zafulcommunity")
    suspend fun fetchPostLikes(@Body request: RequestBody): ApiResult<PostLikes>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityBadge(@Body params: RequestBody): ApiResult<CommunityBadge>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityFollow(@Body params: RequestBody): ApiResult<CommunityFollow>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityRank(@Body params: RequestBody): ApiResult<CommunityRank>

    /**
     * The payload is a bare String rather than a model, as with fetchCommunityName and
     * fetchCommunityTags, which returns a list of strings.
     */
    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityText(@Body request: RequestBody): ApiResult<String>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityNullable(@Body params: RequestBody): ApiResult<*>

    @POST("report?site=zafulcommunity")
    suspend fun submitReport(@Body requestBody: RequestBody): ApiResult<String>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityMeta(@Body request: RequestBody): ApiResult<CommunityMeta>

    /**
     * Topic feed, home categories, entries, outfits and user report items are wrapped in
     * CommunityResponse instead of ApiResult, so code handling these replies must use that
     * wrapper's fields.
     */
    @POST("do?site=zafulcommunity")
    suspend fun fetchTopicFeed(
        @Body params: RequestBody
    ): CommunityResponse<TopicFeed>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityCard(@Body request: RequestBody): ApiResult<CommunityCard>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityLink(@Body request: RequestBody): ApiResult<CommunityLink>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityPage(@Body requestBody: RequestBody): ApiResult<CommunityPage>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityOptions(@Body params: RequestBody): ApiResult<CommunityOptions>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityName(@Body params: RequestBody): ApiResult<String>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityEntries(
        @Body params: RequestBody
    ): CommunityResponse<CommunityEntry>

    @POST("do?site=zafulcommunity")
    suspend fun fetchCommunityStatus(@Body request: RequestBody): ApiResult<CommunityStatus>

    @POST("do?site=zafulcommunity")
    suspend fun fetchOutfits(
        @Body params: RequestBody
    ): CommunityResponse<OutfitsResponse>
}

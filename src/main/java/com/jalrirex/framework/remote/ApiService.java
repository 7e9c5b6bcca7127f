package com.jalrirex.framework.remote;

import com.jalrirex.bean.coupon.CouponListBean;
import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.bean.response.coupon.DetailCouponReceiveResponse;
import com.jalrirex.framework.bean.bts.BtsListResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 通用接口（{@link ApiClient#getService()}）：BTS 实验分流等。
 */
public interface ApiService {

    /** 单个实验的分流结果 */
    @POST("bts/get_bts_result")
    Observable<BtsResponse> getBtsResult(@Body RequestBody body);

    /** 多个实验的分流结果（engineShuntParams） */
    @POST("bts/get_bts_list_result")
    Observable<BtsListResponse> getBtsListResult(@Body RequestBody body);

    // 商品详情页（ProductDetailFragment）

    /** 商品详情的缓存部分（CDN）：content 为参数的 JSON */
    @GET("goods/detail_cache")
    Observable<ApiResult<com.jalrirex.bean.response.product.ProductDetailResponse>> getDetailCache(@Query("content") String content);

    /** 商品详情的实时部分：库存、价格、收藏状态 */
    @POST("goods/detail_real_time")
    Observable<ApiResult<com.jalrirex.bean.response.product.ProductDetailResponse>> getRealTimeDetail(@Body RequestBody body);

    /** 商品详情页下方的推荐商品 */
    @POST("goods/same_cate_goods")
    Observable<ApiResult<com.jalrirex.bean.response.product.ProductDetailResponse>> getDetailExtras(@Body RequestBody body);

    /** 到货提醒 */
    @POST("GoodsStockNotify/notify")
    Observable<ApiResult<String>> subscribeRestock(@Body RequestBody body);

    /** 搭配购 */
    @POST("goods/get_collocation_buy")
    Observable<ApiResult<com.jalrirex.framework.bean.product.MatchPurchaseResponse>> getMatchPurchase(@Body RequestBody body);

    /** 分享商品后上报分享渠道 */
    @POST("goods/save_share_id")
    Observable<ApiResult<Object>> shareGoods(@Body RequestBody body);

    /** 商品的社区帖子 */
    @POST("community/get_goods_posts")
    Observable<ApiResult<com.jalrirex.bean.response.product.ProductPostListResponse>> getProductPostList(@Body RequestBody body);

    /** 商品评论（详情页的评论摘要） */
    @POST("review/get_goods_review_summary")
    Observable<ApiResult<com.jalrirex.bean.response.product.ReviewsResponse>> getProductReviews(@Body RequestBody body);

    /** 商品的社区穿搭 */
    @POST("community/get_outfits")
    Observable<ApiResult<com.jalrirex.bean.response.community.OutfitsResponse>> getOutfits(@Body RequestBody body);

    // issue 9 / 9dd: 商品详情页的优惠券（列表与领取）
    /** 商品可领的优惠券列表（goods_id） */
    @POST("goods/get_goods_coupon_list")
    Observable<ApiResult<CouponListBean>> getCouponList(@Body RequestBody body);

    /** 领取优惠券（couponId） */
    @POST("coupon/receive_coupon")
    Observable<ApiResult<DetailCouponReceiveResponse>> receiveCoupon(@Body RequestBody body);

    /** 一条穿搭帖子（reviewId）搭配的商品 sku（穿搭弹框，经 {@link ApiClient#getCommunityApi()}） */
    @POST("community/get_outfit_skus")
    io.reactivex.Flowable<ApiResult<com.jalrirex.framework.bean.community.OutfitSkuResponse>> getOutfitSkus(@Body RequestBody body);

    // issue 10 / 10p: 未支付调查里取消订单（OrderRepository）
    /** 取消订单（order_id） */
    @POST("order/cancel")
    Observable<com.jalrirex.bean.response.cart.OperateResponse> cancelOrder(@Body RequestBody body);

    /** 下单成功页的订单信息（order_sn） */
    @POST("cart/payok")
    Observable<com.jalrirex.framework.remote.config.base.NetResult<com.jalrirex.bean.response.cart.PayOkResponse>> payOk(@Body RequestBody body);

    // issue 10 / 10a: 礼品卡列表（GiftCardFragment；is_show_expire）
    @POST("user/user_gift_card_list")
    Observable<ApiResponse<com.jalrirex.framework.bean.cart.GiftCardData>> getGiftCards(@Body RequestBody body);

    // issue 10 / 10a: 凑单页（AddItemFragment、AddItemProductsFragment）：购物车金额、免邮差额、价格区间与区间的商品
    @POST("cart/get_shipping_goods")
    Observable<ApiResponse<com.jalrirex.framework.module.cart.bean.CartShippingBean>> loadCartShipping(@Body RequestBody body);

    // 订单支付（OrderPaymentManager，ApiClient.getApi()）

    /** 查询支付结果（pay_sn、order_id） */
    @POST("order/query_pay_info")
    Observable<ApiResult<com.jalrirex.framework.bean.order.PayStatusBean>> queryPayStatus(@Body RequestBody body);

    /** 拉起 APP 内支付前的验证信息（pay_mode、pay_token、pay_url） */
    @POST("order/get_pay_before_info")
    Observable<ApiResponse<com.jalrirex.framework.bean.order.OrderSubmitResultBean.PayBeforeInfo>> getPayBeforeInfo(@Body RequestBody body);

    /** 订单商品一键加入购物车（order_id、force_add） */
    @POST("order/add_to_bag")
    Observable<ApiResponse<com.jalrirex.framework.bean.cart.ChangeNewUserResult>> addOrderGoodsToCart(@Body RequestBody body);

    /** 申请退款（order_sn） */
    @POST("order/refund")
    Observable<ApiResponse<com.jalrirex.framework.bean.order.StatusResultBean>> applyRefund(@Body RequestBody body);

    /** 待上报的已支付订单（支付追踪补报） */
    @POST("order/get_tracking_list")
    Observable<ApiResult<com.jalrirex.framework.bean.order.OrderListBean>> getOrderTrackingList(@Body RequestBody body);

    /** 提交退款原因 */
    @POST("order/submit_refund_reason")
    Observable<ApiResponse<com.jalrirex.framework.bean.order.StatusResultBean>> submitRefundReason(@Body RequestBody body);

    /** 更新订单的推广来源、渠道 */
    @POST("order/update_order_source")
    Observable<ApiResponse<Integer>> updateOrderSource(@Body RequestBody body);

    /** 支付成功页下方的推荐商品 */
    @POST("recommend/get_home_goods")
    Observable<com.jalrirex.framework.remote.config.base.NetResult<com.jalrirex.bean.response.product.TrendsProductResponse>> getHomeGoods(@Body RequestBody body);

    // issue 12 / 12o: 订单详情（OrderDetailFragment、OrderPaymentManager；路径同 api/OrderApi）

    /** 我的订单列表（OrderApi.getOrderIndex 的 RxJava 形式，OrderFragment） */
    @POST("order/index")
    Observable<ApiResult<com.jalrirex.framework.bean.order.OrderListBean>> getOrderIndex(@Body RequestBody body);

    /** 订单详情（order_id） */
    @POST("order/detail")
    Observable<ApiResponse<com.jalrirex.framework.bean.order.OrderDetailBean>> getOrderDetail(@Body RequestBody body);

    /** 线下支付方式的支付凭证地址（order_id） */
    @POST("order/get_boleto_url")
    Observable<ApiResult<com.jalrirex.framework.bean.order.CredentialUrlBean>> getCredentialUrl(@Body RequestBody body);

    /** 订单的物流信息（order_id） */
    @POST("order/get_tracking")
    Observable<ApiResponse<com.jalrirex.bean.response.order.TrackingInfoResponse>> getTrackingInfo(@Body RequestBody body);

    /** 确认订单地址无误（order_sn） */
    @POST("order/confirm_cod_order_address")
    Observable<ApiResponse<com.jalrirex.framework.bean.order.ConfirmOrderAddressBean>> confirmOrderAddress(@Body RequestBody body);

    // issue 12 / 12r: 订单评论（ReviewFragmentPending、ReviewFragmentFinished、WriteReviewActivity；待评论路径同 api/OrderApi）

    /** 待评论的订单商品（page、page_size） */
    @POST("review/get_user_not_reviewed_list")
    Observable<ApiResult<com.jalrirex.framework.bean.cart.CartGoodsResponse<com.jalrirex.framework.bean.order.UnreviewListBean>>> getUnreviewedGoods(@Body RequestBody body);

    /** 已评论的订单商品（page、page_size） */
    @POST("review/get_user_reviewed_list")
    Observable<ApiResult<com.jalrirex.framework.bean.cart.CartGoodsResponse<com.jalrirex.framework.bean.order.ReviewdListBean>>> getReviewedGoods(@Body RequestBody body);

    /** 评论订单中的一件商品（order_id、goods_id、rate_overall、content） */
    @POST("review/add_review")
    Observable<ApiResponse<com.jalrirex.bean.response.community.PublishReviewResponse>> addReview(@Body RequestBody body);

    // issue 12 / 12c: 我的优惠券（CouponFragment；type 1 可使用、2 已使用、3 已过期；OrderApi 的 getUserCoupons 的 RxJava 形式）
    @POST("user/get_coupons")
    Observable<ApiResult<CouponListBean>> getUserCoupons(@Body RequestBody body);
    /** 地址联想：按国家（country_code）与输入（input）给出谷歌地址联想（issue 12: 12a） */
    @POST("address/get_google_state")
    Observable<com.jalrirex.framework.remote.ApiResult<com.jalrirex.framework.bean.SmartSearchAddressBean>> searchSmartAddress(@Body RequestBody body);

    // issue 13 / 13h: 社区标签（CommunityHomeFragment 的列表）与帖子点赞（TopicRequestManager.likePost）
    /** 点赞或取消点赞一条帖子（reviewId，type 1 点赞、0 取消） */
    @POST("community/like_post")
    Observable<ApiResponse<Object>> likePost(@Body RequestBody body);

    /** 社区首页的帖子（CommunityShowListView；curPage、pageSize） */
    @POST("community/get_show_list")
    Observable<ApiResponse<com.jalrirex.bean.response.community.CommunityHomeShowsResponse>> requestCommunityList(@Body RequestBody body);

    /** 一个分类下的帖子（CommunityCategoryListView；cat_id、page、size） */
    @POST("community/get_category_posts")
    Observable<ApiResponse<com.jalrirex.bean.response.community.CommunityTabCategoryResponse>> getCategoryPosts(@Body RequestBody body);

    /** 社区首页的帖子分类（CommunityHomeFragment 每个分类一个标签） */
    @POST("community/get_categories")
    Observable<ApiResponse<java.util.List<com.jalrirex.bean.community.CommunityCategoryBean>>> getCommunityCategories(@Body RequestBody body);

    // issue 13 / 13s: 社区站内信（CommunityLetterHomeMessagesFragment；page、pageSize、user_id；路径同 app/remote/api/CommunityApi 的 fetchLetterReviews）
    @POST("letter-review-list?site=zafulcommunity")
    Observable<ApiResult<com.jalrirex.framework.module.stationletter.bean.response.CommunityHomeMessageResponse>> getHomeMessages(@Body RequestBody body);

    // issue 13 / 13f: 搜索好友与关注（FriendsSearchResultFragment、TopicRequestManager.follow），社区消息（CommunityMessagesFragment）

    /** 按关键字搜索社区用户（key_word、page、pageSize、loginUserId） */
    @POST("community/search_friends")
    Observable<ApiResult<com.jalrirex.bean.response.community.FindFriendResponse>> searchFriends(@Body RequestBody body);

    /** 关注或取消关注一位用户（loginUserId、followedUserId、flag 1 关注 0 取消） */
    @POST("community/follow_user")
    Observable<ApiResult> followUser(@Body RequestBody body);

    /** 当前用户收到的社区消息：点赞、关注、评论（user_id、page、pageSize） */
    @POST("community/get_messages")
    Observable<ApiResult<com.jalrirex.bean.response.community.CommunityMessagesResponse>> getMessages(@Body RequestBody body);

    // issue 13 / 13t: 话题详情与话题标签的帖子（ListOfTopicsDetailActivity、TopicslistsActivity），用户主页（JalriRexStyleActivity）
    /** 话题详情（topicId） */
    @POST("community/get_topic_detail")
    Observable<ApiResult<com.jalrirex.bean.community.TopicDetailBean>> getTopicDetail(@Body RequestBody body);

    /** 话题的帖子（topicId 或 topic_label，sort hot/new，reviewId 置顶的帖子，page、pageSize） */
    @POST("community/get_topic_posts")
    Observable<ApiResult<java.util.List<com.jalrirex.bean.community.CommunityPostBean>>> getTopicPosts(@Body RequestBody body);

    /** 用户社区主页的用户信息（userId） */
    @POST("community/get_style_user")
    Observable<ApiResult<com.jalrirex.bean.community.JalriRexStyleBean>> getStyleUser(@Body RequestBody body);

    /** 用户的帖子（userId，post_type show/outfit，page、pageSize） */
    @POST("community/get_user_posts")
    Observable<ApiResult<java.util.List<com.jalrirex.bean.community.CommunityPostBean>>> getUserPosts(@Body RequestBody body);

    // issue 13 / 13p: 帖子详情（CommunityPostDetailItemFragment：type 9，directory 35 详情、38 评论、67 相关帖子）、收藏、关注、帖子的相关商品
    /** 帖子详情（reviewId、loginUserId） */
    @POST("community/get_review_detail")
    Observable<ApiResult<com.jalrirex.bean.community.ReviewDetailBean>> getReviewDetail(@Body RequestBody body);

    /** 帖子的评论（reviewId、curPage、pageSize） */
    @POST("community/get_reply_reviews")
    Observable<ApiResult<com.jalrirex.bean.response.community.ReplyReviewsResponse>> getReplyReviews(@Body RequestBody body);

    /** 与帖子相关的帖子（reviewId、curPage、pageSize） */
    @POST("community/get_related_posts")
    Observable<ApiResult<com.jalrirex.bean.response.community.PostDetailRelateShowResponse>> getRelatedPosts(@Body RequestBody body);

    /** 收藏或取消收藏一条帖子（reviewId，type 1 收藏、0 取消） */
    @POST("community/collect_post")
    Observable<ApiResult<Object>> collectPost(@Body RequestBody body);

    /** 帖子的相关商品（reviewId），帖子详情的相关商品浮窗 */
    @POST("community/get_review_goods")
    Observable<ApiResult<java.util.List<com.jalrirex.bean.community.ReviewDetailBean.GoodsInfoBean>>> getReviewGoods(@Body RequestBody body);

    /** 帖子商品的二次曝光（reviewId、goods_sn） */
    @POST("community/report_goods_exposure")
    Observable<ApiResult<Object>> reportGoodsExposure(@Body RequestBody body);

    // issue 13 / 13c: 帖子评论（CommunityPostReviewActivity、CommunityPostReviewEjectActivity；评论列表是 13p 的 getReplyReviews）与相似商品（CommunitySimilarHomeFragment：type 9、directory 66；CommunitySimilarFragment）
    /** 评论帖子（reviewId、content），回复某条评论时带上 replyId、replyUserId */
    @POST("community/add_reply_review")
    Observable<ApiResult<Object>> addReplyReview(@Body RequestBody body);

    /** 帖子相似商品的分类（reviewId） */
    @POST("community/get_similar_categories")
    Observable<ApiResult<com.jalrirex.bean.response.community.CommunitySimilarCategoryListResponse>> getSimilarCategoryList(@Body RequestBody body);

    /** 帖子相似商品里某分类的商品（reviewId、catId、page、page_size） */
    @POST("community/get_similar_goods")
    Observable<ApiResult<com.jalrirex.bean.response.product.SearchProductListBySkuResponse>> getSimilarGoodsList(@Body RequestBody body);

    // issue 13 / 13v: 社区视频列表（CommunityVideoFragment：type 9、directory 51、curPage、pageSize）、视频详情（reviewId：视频与视频里的商品）、心愿单里收藏的帖子（CommunityWishOutfitsListFragment：type、page、pageSize）
    @POST("community/get_video_list")
    Observable<ApiResult<com.jalrirex.bean.response.community.VideoResponse>> getVideoList(@Body RequestBody body);

    @POST("community/get_video_detail")
    Observable<ApiResult<com.jalrirex.bean.response.community.CommunityVideoDetailResponse>> getVideoDetail(@Body RequestBody body);

    @POST("community/get_wish_posts")
    Observable<ApiResult<com.jalrirex.bean.response.community.CommunityWishListResponse>> getWishPosts(@Body RequestBody body);

    // issue 14 / 14: 直播详情（live_id）、直播间的商品与优惠券（code：直播编码或优惠券 id；skus）
    @POST("community/get_live_details")
    Observable<ApiResult<com.jalrirex.framework.bean.community.CommunityLiveListBean.LiveListBean>> getLiveDetails(@Body RequestBody body);

    @POST("community/get_live_items")
    Observable<ApiResult<com.jalrirex.framework.bean.community.CommunityLiveItemsBean>> getLiveItems(@Body RequestBody body);

    // issue 14 / 14L: 直播列表（CommunityLiveListFragment，经 CommunityLiveRepository：page、page_size）：直播中与预告的直播（live_list），直播回放（video_list）
    @POST("community/get_live_list")
    Observable<ApiResponse<com.jalrirex.framework.bean.community.CommunityLiveListBean>> getLiveList(@Body RequestBody body);

    // issue 14 / 14P: 发帖（PublishZFStyleFragment、PublishZFStyleActivity：话题标签 type 9、directory 50，话题联想，热门话题）与
    // 添加商品页（AddPostItemsActivity：购物车、订单、心愿单里的商品）
    /** 发帖页可选的话题标签 */
    @POST("community/get_topic_labels")
    Observable<ApiResult<java.util.List<String>>> getTopicLabels(@Body RequestBody body);

    /** 正文输入 #话题 时联想的全部话题（话题名与帖子数） */
    @POST("community/get_topic_matches")
    Observable<ApiResult<java.util.List<com.jalrirex.framework.bean.community.CommunityTopicMatchBean>>> getTopicMatches(@Body RequestBody body);

    /** 热门话题（pageSize，withActivity 带上活动说明） */
    @POST("community/get_hot_topics")
    Observable<ApiResult<java.util.List<com.jalrirex.framework.bean.community.CommunityHotTopicBean>>> getHotTopics(@Body RequestBody body);

    /** 发帖：multipart 表单，content、goods_ids、topic_tags、only_jalrirex 与图片 pic_0..pic_n */
    @POST("community/add_post")
    Observable<ApiResult<com.jalrirex.bean.response.community.UploadFileResponse>> publishPost(@Body RequestBody body);

    /** 购物车里的商品（添加商品页的购物车页签） */
    @POST("community/get_post_cart_goods")
    Observable<ApiResult<java.util.List<com.jalrirex.framework.bean.cart.CartGoodsBean>>> getPostCartGoods(@Body RequestBody body);

    /** 订单里买过的商品（page、page_size） */
    @POST("community/get_post_order_goods")
    Observable<ApiResult<com.jalrirex.bean.response.community.PostOrdersResponse>> getPostOrderGoods(@Body RequestBody body);

    /** 心愿单里的商品 */
    @POST("community/get_post_wish_goods")
    Observable<ApiResult<java.util.List<com.jalrirex.bean.favorite.FavoriteBean>>> getPostWishGoods(@Body RequestBody body);

    // issue 14 / 14Y: YouTube/Facebook 直播间的直播状态（直播详情的 status_url）
    @GET
    Observable<ApiResult<com.jalrirex.framework.bean.community.CommunityLiveListBean.LiveListBean>> getLiveStatus(@retrofit2.http.Url String url);

    // issue 14 / 14Z: Zego 直播间（ZegoLiveRequestParam）：历史评论（live_id、page、page_size）、直播优惠券（live_code）、
    // 是否已订阅、订阅、删除评论（comment_id）、点赞、观看数、发评论（content）、用户头像（user_ids；第三方用户 user_ids 数组）
    @POST("live/get_history_comments")
    Observable<ApiResult<com.jalrirex.bean.community.ZegoLiveHistoryBean>> getLiveHistoryComments(@Body RequestBody body);

    @POST("live/get_live_coupons")
    Observable<ApiResult<java.util.List<com.jalrirex.framework.bean.community.CommunityLiveItemsBean.CouponBean>>> getLiveCoupons(@Body RequestBody body);

    @POST("live/check_subscribed")
    Observable<ApiResult<Boolean>> checkLiveSubscribed(@Body RequestBody body);

    @POST("live/subscribe")
    Observable<ApiResult<String>> subscribeLive(@Body RequestBody body);

    @POST("live/delete_comment")
    Observable<ApiResult<String>> deleteLiveComment(@Body RequestBody body);

    @POST("live/like")
    Observable<ApiResult<com.jalrirex.bean.community.ZegoLiveLikeResponse>> likeLive(@Body RequestBody body);

    @POST("live/add_view_count")
    Observable<ApiResult<Boolean>> addLiveViewCount(@Body RequestBody body);

    @POST("live/send_comment")
    Observable<ApiResult<com.jalrirex.bean.community.ZegoLiveMessageBean>> sendLiveComment(@Body RequestBody body);

    @POST("user/get_batch_user_info")
    Observable<ApiResponse<java.util.List<com.jalrirex.bean.response.user.BatchUserInfo>>> getBatchUserInfo(@Body RequestBody body);

    @POST("live/get_third_party_user_info")
    Observable<ApiResponse<java.util.List<com.jalrirex.bean.response.user.BatchUserInfo>>> getThirdPartyUserInfo(@Body RequestBody body);
}

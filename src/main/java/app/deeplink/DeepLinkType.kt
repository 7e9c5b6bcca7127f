/*
 * Maps the integer action codes carried by deep links to link kinds. Each constant stores its code
 * in position. Every lookup ends in fromInt, which scans the constants for a matching position and
 * otherwise returns the caller's default, or NONE when that default is null. The processActionType
 * overloads are static forwarders to fromInt and fromString for Java callers.
 */
package app.deeplink

import com.fz.common.utils.toInt

/**
 * Codes run from -3 to 35, with no gaps from 0 upward. REFRESH and NONE are the only negative
 * codes.
 */
enum class DeepLinkType(val position: Int) {
    REFRESH(-3),
    NONE(-2),
    HOME(0),
    HOME_MENU(1),
    CATEGORY(2),
    PRODUCT_DETAIL(3),
    SEARCH_RESULT(4),
    HTML5(5),
    COMMUNITY(6),
    LINK(7),
    COMMUNITY_MSG(8),
    COUPON_LIST(9),
    ORDER_LIST(10),
    ORDER_DETAIL(11),
    CART(12),
    COLLECTION(13),
    VIRTUAL_CATEGORY(14),//虚拟品类
    THEMATIC_TEMPLATE(15),//普通的专题模板
    ADD_TO_CART_DIRECTLY(16),//直接添加到购物车
    LOCATE_CHANNEL(17),//跳转到某一频道
    INTEGRAL_LIST(18),
    TO_MY_SHARE(19),
    TO_RN(20), //打开RN页面
    TO_LIVE_CHAT(21),
    AI_INTELLIGENT(22),
    COMMUNITY_LIVE_LIST(23),
    COMMUNITY_LIVE_PLAY(24),
    MULTIPLE_URL(25),
    ORDER_REVIEW(26), // 评论跳转
    ORDER_MODIFY_ADDRESS(27), //修改订单地址
    COMMUNITY_LIVE_PLAY_ZEGO(28), // Zego直播播放
    GESHOP_NATIVE_PAGE(29),//打开蛋壳原生页面
    NATIVE_FLUTTER_PAGE(30),//打开Flutter原生页面
    ENABLED_NOTIFICATION(31),//打开通知
    WOMEN_MATCHING(32),
    ELF_NAVIGATION(33),//小精灵导航到指定页面
    COMMUNITY_VIDEO_LIST(34), //社区大视频页
    MARKETING(35)
    ;

    companion object {

        @JvmStatic
        fun processActionType(actionType: Int): DeepLinkType {
            return fromInt(actionType)
        }

        @JvmStatic
        fun processActionType(actionType: Int, defaultLink: DeepLinkType?): DeepLinkType {
            return fromInt(actionType, defaultLink)
        }

        @JvmStatic
        fun processActionType(actionType: String?): DeepLinkType {
            return fromString(actionType)
        }

        @JvmStatic
        fun processActionType(actionType: String?, defaultLink: DeepLinkType?): DeepLinkType {
            return fromString(actionType, defaultLink)
        }

        fun isRefresh(actionType: DeepLinkType) = actionType == REFRESH


        fun fromInt(actionType: Int): DeepLinkType {
            return fromInt(actionType, NONE)
        }

        fun fromInt(actionType: Int, defaultLink: DeepLinkType?): DeepLinkType {
            // values() builds a new array on each call and the search is linear. For example,
            // fromInt(3) gives PRODUCT_DETAIL, fromInt(99, CART) gives CART, and fromInt(99, null)
            // gives NONE.
            return values().find {
                actionType == it.position
            } ?: defaultLink ?: NONE
        }

        fun fromString(actionType: String?): DeepLinkType {
            // The string goes through toInt with -1 as its fallback argument. Since -1 matches no
            // position, the default applies whenever that fallback is used. For example, "12"
            // resolves to CART.
            return fromInt(actionType.toInt(-1), NONE)
        }

        fun fromString(actionType: String?, defaultLink: DeepLinkType?): DeepLinkType {
            return fromInt(actionType.toInt(-1), defaultLink)
        }

    }

}

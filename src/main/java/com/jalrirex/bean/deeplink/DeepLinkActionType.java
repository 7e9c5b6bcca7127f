/*
 * Maps the numeric action codes carried by deep links to named actions, one constant per code from
 * 0 to 29 in declaration order. Each constant stores its code in position. The two
 * processActionType overloads turn a code, given as text or as an int, back into a constant. The
 * string overload parses the text and hands the number to the int overload, which does the lookup.
 * A code that no constant carries yields null rather than an exception.
 */
package com.jalrirex.bean.deeplink;

import com.jalrirex.util.StringConverter;

/**
 * 处理几种不同形式的DeepLink类型
 */
public enum DeepLinkActionType {
    /***
     * 首页选项卡
     */
    HOME(0),
    /***
     * 首页Menu
     */
    HOME_MENU(1),
    /***
     * 栏目
     */
    CATEGORY(2),
    /***
     * 商品详情
     */
    PRODUCT_DETAIL(3),
    /***
     * 搜索结果页
     */
    SEARCH_RESULT(4),
    /***
     * H5跳转
     */
    HTML5(5),
    /***
     * 社区选项卡
     */
    COMMUNITY(6),
    /***
     * 第三方帖子链接
     */
    LINK(7),
    /***
     * 社区消息通知
     */
    COMMUNITY_MSG(8),
    /***
     * 优惠券首页
     */
    COUPON_LIST(9),
    /***
     * 订单列表
     */
    ORDER_LIST(10),
    /***
     * 订单详情
     */
    ORDER_DETAIL(11),
    /***
     * 购物车
     */
    CART(12),
    /***
     * 收藏
     */
    COLLECTION(13),
    /***
     * 虚拟商品列表
     */
    VIRTUAL_CATEGORY(14),
    /***
     * 模板页
     */
    THEMATIC_TEMPLATE(15),
    /***
     * 直接加入购物车
     */
    ADD_TO_CART_DIRECTLY(16),
    /***
     * 定位到相应的频道
     */
    LOCATE_CHANNEL(17),
    /***
     * 积分列表
     */
    INTEGRAL_LIST(18),
    /***
     * 我的分享
     */
    TO_MY_SHARE(19),
    /***
     * 跳转RN页面
     */
    TO_RN(20),
    /***
     *  链接到live_chat web ui
     */
    TO_LIVE_CHAT(21),
    /***
     * AI智能分析页面
     */
    AI_INTELLIGENT(22),
    /***
     * 社区直播列表
     */
    COMMUNITY_LIVE_LIST(23),
    /***
     * 社区直播播放
     */
    COMMUNITY_LIVE_PLAY(24),
    /***
     * 多种链接
     */
    MULTIPLE_URL(25),
    /***
     * 订单评论
     */
    ORDER_REVIEW(26),
    /***
     * 订单确认页面地址修改
     */
    ORDER_MODIFY_ADDRESS(27),
    COMMUNITY_LIVE_PLAY_ZEGO(28),

    /**
     * Geshop 原生页面
     */
    GESHOP_NATIVE_PAGE(29);


    /**
     * Numeric code that a constant is matched by; it is public and final, so getPosition and
     * direct reads always give the same value.
     */
    public final int position;

    DeepLinkActionType(int position) {
        this.position = position;
    }

    /**
     * 根据position获得DeepLinkActionType
     *
     * @param position 为string类型，需要解析
     * @return DeepLinkActionType
     */
    public static DeepLinkActionType processActionType(String position) {
        return processActionType(StringConverter.toInteger(position).intValue());
    }

    /**
     * 根据position获得DeepLinkActionType
     *
     * @param position 为int类型
     * @return DeepLinkActionType
     */
    public static DeepLinkActionType processActionType(int position) {
        // Linear scan over all constants; values() builds a fresh array on each call, so each
        // lookup costs up to 30 comparisons.
        DeepLinkActionType[] deepLinkActionTypes = DeepLinkActionType.values();
        for (DeepLinkActionType actionType : deepLinkActionTypes) {
            if (position == actionType.getPosition()) {
                return actionType;
            }
        }
        // Reached for any code outside 0 to 29, e.g. 30 or -1, so callers must be ready for a null
        // type.
        return null;
    }

    public int getPosition() {
        return position;
    }
}

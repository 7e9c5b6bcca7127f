/*
 * Maps numeric jump codes to named destinations such as home, product detail, web view or cart.
 * Each constant stores its code in position. processActionType turns a code, given as text or as
 * an int, back into a constant by scanning every value.
 */
package com.jalrirex.deeplink;

import com.jalrirex.util.ParseUtil2;

public enum DeepLinkActionType {
    HOME(0),                     //首页 跳转到home主页
    HOME_MENU(1),
    CATEGORY(2),                 //分类页 跳转到分类页
    PRODUCT_DETAIL(3),           //商品详情 跳转到商品详情
    SEARCH_RESULT(4),            //搜索结果 页跳转到搜索结果页
    HTML5(5),                    //WebView   带链接跳转到WebView
    COMMUNITY(6),
    LINK(7),
    COMMUNITY_MSG(8),            //跳转到消息中心
    COUPON_LIST(9),              //跳转到我的优惠券
    ORDER_LIST(10),              //跳转到订单列表
    ORDER_DETAIL(11),            //跳转到订单详情
    CART(12),                    //跳转到购物车
    COLLECTION(13),              //跳转到收藏页
    VIRTUAL_CATEGORY(14),
    THEMATIC_TEMPLATE(15),        //跳转到专题
    ADD_TO_CART_DIRECTLY(16),        //添加商品到购物车
    LOCATE_CHANNEL(17),        //定位渠道
    INTEGRAL_LIST(18),        //跳转到积分页
    TO_MY_SHARE(19),        //跳转到我的晒单
    TO_RN(20),
    TO_LIVE_CHAT(21),               // 跳轉客服
    AI_INTELLIGENT(22),                 // 跳轉我的AI試穿
    COMMUNITY_LIVE_LIST(23),                 // 在社區跳轉到精彩直播列表頁
    COMMUNITY_LIVE_PLAY(24),            // 在社區跳轉到直播間
    MULTIPLE_URL(25),        //适合deep link 多U进行跳转
    ORDER_REVIEW(26),        //跳转到晒单页
    ORDER_MODIFY_ADDRESS(27),   // 跳转到修改地址
    COMMUNITY_LIVE_PLAY_ZEGO(28),// ZEGO 直播间
    GESHOP_NATIVE_PAGE(29),// GE店铺 native页
    NATIVE_FLUTTER_PAGE(30);// goFlutter页
    /**
     * Codes follow declaration order, from HOME at 0 to NATIVE_FLUTTER_PAGE at 30. Lookups use
     * this field, not ordinal(), so any inserted or reordered constant must keep its code.
     */
    private final int position;

    DeepLinkActionType(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The text is first converted by ParseUtil2.parseInteger. Whatever that returns for blank or
     * non-numeric input decides which constant, if any, comes back.
     */
    public static DeepLinkActionType processActionType(String type) {
        return processActionType(ParseUtil2.parseInteger(type));
    }

    /**
     * Linear scan over values(). The codes run 0 to 30 with no gaps, so 5 gives HTML5, while 31 or
     * -1 gives null, which callers must handle.
     */
    public static DeepLinkActionType processActionType(int type) {
        DeepLinkActionType[] actionTypes = values();
        for (DeepLinkActionType actionType : actionTypes) {
            if (type == actionType.position) {
                return actionType;
            }
        }
        return null;
    }
}

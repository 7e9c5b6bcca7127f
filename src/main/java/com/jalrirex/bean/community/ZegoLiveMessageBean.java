/*
 * Describes one live-room message: its kind is an integer code from the MSG_TYPE constants, and
 * its body is an untyped Object in content or data. The drawable and icon resource constants pair
 * a background and an icon with add-to-cart, place-order and purchase notices. Setters fill the
 * fields and getters read them, with userId also exposed as the sender id.
 */
package com.jalrirex.bean.community;

import com.jalrirex.R;

public class ZegoLiveMessageBean {

    public static final int COLOR_BG_ADD_TO_CART = R.drawable.bg_live_notice_add_to_cart;
    public static final int COLOR_BG_PLACE_ORDER = R.drawable.bg_live_notice_place_order;
    /**
     * Purchase notices reuse the place-order background, so changing that drawable changes both
     * notices.
     */
    public static final int COLOR_BG_PURCHASE = R.drawable.bg_live_notice_place_order;

    public static final int ICON_ADD_TO_CART = R.mipmap.live_notice_add_to_cart;
    public static final int ICON_PLACE_ORDER = R.mipmap.live_notice_place_order;
    /**
     * Purchase notices share the place-order icon as well.
     */
    public static final int ICON_PURCHASE = R.mipmap.live_notice_place_order;

    /**
     * Codes for the type field, one per kind of message, numbered 1 through 9.
     */
    public final static int MSG_TYPE_PRODUCT = 1; // 商品直播信息
    public final static int MSG_TYPE_COUPON = 2; // 优惠信息
    public final static int MSG_TYPE_LIKE = 3; // 点赞
    public final static int MSG_TYPE_COMMENT = 4; //评论
    public final static int MSG_TYPE_ADD_TO_BAG = 5; //加购
    public final static int MSG_TYPE_PLACE_ORDER = 6; // 下单
    public final static int MSG_TYPE_PURCHASE = 7; // 支付
    public final static int MSG_TYPE_SYSTEM = 8; // 系统功能
    public final static int MSG_TYPE_LIVE_END = 9; // 直播结束

    public String uniquid;
    public int type;
    public String userId;
    public String nickname;
    /**
     * content is an untyped Object, so a reader has to check or cast it according to type before
     * use.
     */
    public Object content;
    /**
     * userId and user_id are separate fields with separate getters and setters; setting one leaves
     * the other unchanged.
     */
    public String user_id;
    public int is_virtual;
    public String add_time;

    public ZegoLiveMessageBean() {
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIsVirtual() {
        return is_virtual;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUniquid() {
        return uniquid;
    }

    public void setUniquid(String uniquid) {
        this.uniquid = uniquid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    // issue 14 / 14Z: Zego 直播间读的评论 id、用户类型（1 本站用户，其他为第三方平台）、自定义消息的数据；
    // 发送者读作 senderId，与 userId 是同一个值
    public String comment_id;
    public int user_type;
    /**
     * Like content, data is untyped and has to be cast by whoever reads it.
     */
    public Object data;

    public String getSenderId() {
        return userId;
    }

    public String getCommentId() {
        return comment_id;
    }

    public int getUserType() {
        return user_type;
    }

    public Object getData() {
        return data;
    }
}

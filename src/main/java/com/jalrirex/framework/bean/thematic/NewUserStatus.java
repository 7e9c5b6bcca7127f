/*
 * Newcomer coupon reply whose status takes one of six constant values, alongside title, content,
 * rules and instructions text.
 */
package com.jalrirex.framework.bean.thematic;

/**
 * 新用户优惠券里面的status的可能状态
 */
public class NewUserStatus {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_RECEIVED = 2;
    public static final int TYPE_NO_LOGIN = 3;
    public static final int TYPE_COUPON_INVALID = 4;
    public static final int TYPE_OLD_USER = 5;

    /**
     * Left unset it stays 0, which equals TYPE_SUCCESS.
     */
    public int status;
    public String title;
    public String content;
    public String rules;
    public String instructions;
}

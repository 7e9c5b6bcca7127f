/*
 * Integer event codes passed as the first argument of Callback.call, telling a listener which
 * operation or socket event a result belongs to. Values cluster by range: 90 to 93 for connection
 * state, 111 to 116 for message, typing, join and end-of-talk traffic, and 118 to 132 for
 * registration and HTTP requests.
 */
package com.im.sdk;

/**
 * Every value is a compile-time constant, which lets ActiveCallbackEvent use these as switch case
 * labels. The values used there must stay distinct, or that switch no longer compiles.
 */
public final class EventType {
    /**
     * sdk内部事件,监听连接状态
     */
    public static final int TYPE_SOCKET_CONNECT = 90;
    /**
     * Like 90, this and the next two codes belong to the SDK's internal connection-state events.
     */
    public static final int TYPE_SOCKET_DISCONNECT = 91;
    public static final int TYPE_CONNECT_ERROR = 92;
    public static final int TYPE_CONNECT_TIMEOUT = 93;

    /**
     * 注册初始化sdk用户信息
     */
    public static final int TYPE_REGISTER = 118;

    /**
     * 访客交谈状态抛弃聊天，关闭后重置用户信息
     */
    public static final int TYPE_ABANDON = 119;

    /**
     * 发送正在输入事件
     */
    public static final int TYPE_SEND_TYPING = 120;

    /**
     * 发送心跳事件
     */
    public static final int TYPE_WEB_HEART_BEAT = 121;

    /**
     * 发送收到消息的通知，该条消息状态为已收到
     */
    public static final int TYPE_SEND_RECEIVE_MSG = 122;

    /**
     * 发送阅读到消息的通知。该条消息状态为已阅读
     */
    public static final int TYPE_SEND_READ_MSG = 123;

    /**
     * 获取webSite信息
     */
    public static final int TYPE_REQUEST_WEB_SITE_INFO = 124;

    /**
     * 请求分配支持组
     */
    public static final int TYPE_REQUEST_ACCESS_TOKEN = 125;

    /**
     * 获取visitor 状态
     */
    public static final int TYPE_REQUEST_VISITOR_TYPE = 126;

    /**
     * 查询文件是否存在
     */
    public static final int TYPE_REQUEST_FILE_EXIST = 127;

    /**
     * 聊天记录发送到email
     */
    public static final int TYPE_SEND_HISTORY_TO_EMAIL = 128;

    /**
     * 检测并开启join survey(用户信息调查)
     */
    public static final int TYPE_CHECK_VISITOR_SURVEY = 129;

    /**
     * evaluate (用户信息调查)
     */
    public static final int TYPE_REQUEST_EVALUATE = 130;

    /**
     * 请求 webSite 初始化信息
     */
    public static final int TYPE_REQUEST_INIT_WEBSITE = 131;

    /**
     * 请求ai 订单列表
     */
    public static final int TYPE_REQUEST_ORDER_LIST = 132;

    /**
     * 接收正在输入消息
     */
    public static final int TYPE_RECEIVE_TYPING = 112;

    /**
     * 接收常规消息
     */
    public static final int TYPE_RECEIVE_COMMON = 111;

    /**
     * 接收消息
     */
    public static final int TYPE_RECEIVE_MSG = 113;

    /**
     * 接收结束交谈消息
     */
    public static final int TYPE_RECEIVE_END_TALK = 115;

    /**
     * 加入消息确认
     */
    public static final int TYPE_CONFIRM_JOIN = 114;

    /**
     * 发送消息
     */
    public static final int TYPE_SEND_MSG = 116;
}

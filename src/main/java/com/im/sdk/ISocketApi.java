package com.im.sdk;

import com.im.sdk.bean.MessagesBean;
import com.im.sdk.intf.Callback;

import java.io.Closeable;
import java.util.List;

import io.socket.client.Socket;

/**
 * socket 接口：连接、注册访客、发送消息与回执、放弃会话
 */
public interface ISocketApi extends Closeable {

    /** 建立连接 */
    void initSocket(Callback callback);

    /** 断开连接 */
    void disConnect();

    boolean connected();

    Socket getSocket();

    /** 注册访客 */
    void register(Callback callback);

    void register(String visitorAddress, Callback callback);

    void register(String agentAddress, String visitorAddress, Callback callback);

    /** 放弃（结束）会话 */
    void abandon(Callback callback);

    void sendMessage(Object obj, Callback callback);

    void sendMessage(MessagesBean msg, Callback callback);

    /** 已读回执 */
    void sendReadMsg(String msgId, Callback callback);

    /** 已收到回执 */
    void sendReceiveMsg(List<String> msgIds, Callback callback);

    /** 正在输入 */
    void sendTyping(String sessionId, String visitorId, Callback callback);
}

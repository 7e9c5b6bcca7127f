package com.im.sdk;

import com.im.sdk.bean.MessagesBean;
import com.im.sdk.intf.Callback;
import com.im.sdk.socket.SocketCallback;
import com.im.sdk.socket.SocketProcessHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.socket.client.Socket;

/**
 * socket 接口的实现：事件经 SocketProcessHelper 发出，应答回到 callback（事件 id 见 EventType）。
 * <p>
 * 协议（替身聊天服务器按此实现）：
 * <ul>
 * <li>连接：IMSdk.getSocketUrl() + "?accessToken=访客token"（socket.io，Engine.IO 3）；ping 时发 webHeartbeat。</li>
 * <li>访客发出的事件，参数为 JSON 字符串，服务器以 JSON 对象应答（ack）：
 * register {accessToken, curSessionId[, visitorAddress, agentAddress]} -> {success}；
 * abandon {accessToken, curSessionId} -> {success, data: {isValid, cuewords, curSessionId, created_time}}；
 * sendMsg {accessToken, messageInfo: {curSessionId, message, msgid[, template][, Attachement]}}
 * -> {success, data: {_id, msgid, message, createTime, source: 2, isForward}}；
 * sendTyping {accessToken, curSessionId, visitorId}；sendReceiveMsg / sendReadMsg {accessToken, curSessionId, msgIds}。</li>
 * <li>服务器发给访客的事件：confirmJoin {data: {agentId, agentName}}（客服接入）；
 * receiveMsg {success, data: 消息 {_id, msgid, message, createTime, source: 1, curSessionId}}；
 * receiveTyping {success, data}；receiveCommon {success, data: {type, agentId, agentName, cuewords}}
 * （type 1/9 无客服或会话放弃，2 转接，3/4 客服断开/重连）；
 * receiveEndTalk {success, data: {isValid, cuewords, curSessionId, created_time}}。
 * 收到 receiveMsg / receiveTyping 后访客以同名事件回 '{"success":true}'（送达回执）。</li>
 * </ul>
 */
public final class ISocketApiImpl implements ISocketApi {
    /** 访客发出的事件 */
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_ABANDON = "abandon";
    public static final String EVENT_SEND_MSG = "sendMsg";
    public static final String EVENT_SEND_TYPING = "sendTyping";
    public static final String EVENT_SEND_RECEIVE_MSG = "sendReceiveMsg";
    public static final String EVENT_SEND_READ_MSG = "sendReadMsg";

    private final SocketProcessHelper processor = SocketProcessHelper.getInstance();

    /** 每个请求都带上访客 token 与当前会话 */
    private static HashMap<String, Object> baseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accessToken", IMSdk.accessToken);
        params.put("curSessionId", IMSdk.curSessionId);
        return params;
    }

    private void emit(String event, int eventId, Object params, Callback callback) {
        processor.sendMessage(event, eventId, params, new SocketCallback(callback));
    }

    @Override
    public void initSocket(Callback callback) {
        processor.initSocket(callback);
    }

    @Override
    public void disConnect() {
        processor.disConnect();
    }

    @Override
    public boolean connected() {
        return processor.connected();
    }

    @Override
    public Socket getSocket() {
        return processor.getSocket();
    }

    @Override
    public void register(Callback callback) {
        emit(EVENT_REGISTER, EventType.TYPE_REGISTER, baseParams(), callback);
    }

    @Override
    public void register(String visitorAddress, Callback callback) {
        HashMap<String, Object> params = baseParams();
        params.put("visitorAddress", visitorAddress);
        emit(EVENT_REGISTER, EventType.TYPE_REGISTER, params, callback);
    }

    @Override
    public void register(String agentAddress, String visitorAddress, Callback callback) {
        HashMap<String, Object> params = baseParams();
        params.put("agentAddress", agentAddress);
        params.put("visitorAddress", visitorAddress);
        emit(EVENT_REGISTER, EventType.TYPE_REGISTER, params, callback);
    }

    @Override
    public void abandon(Callback callback) {
        emit(EVENT_ABANDON, EventType.TYPE_ABANDON, baseParams(), callback);
    }

    @Override
    public void sendMessage(Object obj, Callback callback) {
        emit(EVENT_SEND_MSG, EventType.TYPE_SEND_MSG, obj, callback);
    }

    @Override
    public void sendMessage(MessagesBean msg, Callback callback) {
        Object request = msg.getRequest();
        if (!(request instanceof HashMap)) {
            //没有构建好的请求时按文本消息构建
            HashMap<String, Object> messageInfo = new HashMap<>();
            messageInfo.put("curSessionId", IMSdk.curSessionId);
            messageInfo.put("message", msg.getMessage());
            messageInfo.put("msgid", msg.getMsgid());
            HashMap<String, Object> params = new HashMap<>();
            params.put("accessToken", IMSdk.accessToken);
            params.put("messageInfo", messageInfo);
            request = params;
        }
        emit(EVENT_SEND_MSG, EventType.TYPE_SEND_MSG, request, callback);
    }

    @Override
    public void sendReadMsg(String msgId, Callback callback) {
        HashMap<String, Object> params = baseParams();
        List<String> ids = new ArrayList<>();
        ids.add(msgId);
        params.put("msgIds", ids);
        emit(EVENT_SEND_READ_MSG, EventType.TYPE_SEND_READ_MSG, params, callback);
    }

    @Override
    public void sendReceiveMsg(List<String> msgIds, Callback callback) {
        HashMap<String, Object> params = baseParams();
        params.put("msgIds", msgIds);
        emit(EVENT_SEND_RECEIVE_MSG, EventType.TYPE_SEND_RECEIVE_MSG, params, callback);
    }

    @Override
    public void sendTyping(String sessionId, String visitorId, Callback callback) {
        HashMap<String, Object> params = baseParams();
        params.put("curSessionId", sessionId);
        params.put("visitorId", visitorId);
        emit(EVENT_SEND_TYPING, EventType.TYPE_SEND_TYPING, params, callback);
    }

    @Override
    public void close() {
        processor.disConnect();
    }
}

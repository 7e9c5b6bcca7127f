/*
 * Contract for a socket transport: connection state, teardown, raw socket access, setup with one
 * callback for incoming events, and sending with an acknowledgement callback. The string constants
 * are the event names that SocketIOProcess listens on or emits, from connection lifecycle and ping
 * to chat messages, typing, join confirmation, end of talk and heartbeat.
 */
package com.im.sdk.socket;

import com.im.sdk.intf.Callback;

import io.socket.client.Socket;

public interface ISocketProcess {
    String EVENT_CONNECT = "connect";
    String EVENT_DISCONNECT = "disconnect";
    String EVENT_CONNECT_ERROR = "connect_error";
    String EVENT_CONNECT_TIMEOUT = "connect_timeout";
    String EVENT_PING = "ping";

    String EVENT_CONNECTING = "connecting";

    String EVENT_RECEIVE_MSG = "receiveMsg";
    String EVENT_RECEIVE_COMMON = "receiveCommon";
    String EVENT_RECEIVE_TYPING = "receiveTyping";
    /*结束会话*/
    String EVENT_RECEIVE_END_TALK = "receiveEndTalk";//(用户后台结束会话)

    String EVENT_CONFIRM_JOIN = "confirmJoin";

    String EVENT_WEB_HEART_BEAT = "webHeartbeat";//心跳

    boolean connected();

    void disConnect();

    Socket getSocket();

    void initSocket(Callback callback);

    void sendMessage(String event, int eventId, Object params, ISocketCallback callback);
}

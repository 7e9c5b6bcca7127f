/*
 * Socket.io implementation of ISocketProcess built around one Socket field shared by all methods.
 * initSocket builds an OkHttp client, opens a socket to IMSdk.getSocketUrl() with the access token
 * as a query parameter, binds each event to a CallbackEmitter with a numeric id, answers client
 * pings with a webHeartbeat emit, then connects. Incoming events reach the caller's Callback as
 * (eventId, null, args). sendMessage serializes params with Gson and emits only while connected;
 * disConnect unbinds listeners and drops the socket so the next initSocket builds a fresh one.
 */
package com.im.sdk.socket;

import android.util.Log;

import com.google.gson.Gson;
import com.im.sdk.IMSdk;
import com.im.sdk.NetWorkLogHelper;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.intf.Callback;
import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.SSLSocket;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.Polling;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public final class SocketIOProcess implements ISocketProcess {
    public static final String TAG = "SocketIOProcess";
    /**
     * Serializes outgoing send payloads and the acks returned for typing and message events.
     */
    public final Gson gson = GsonFactory.create2();
    /**
     * Null until initSocket creates a socket and again after disConnect; connected(), sendMessage
     * and the ping listener each check it.
     */
    private Socket socket;

    @Override
    public boolean connected() {
        return socket != null && socket.connected();
    }

    @Override
    public void disConnect() {
        //未连上（断线重连中）也要释放，否则下次连接沿用旧的地址与 token
        if (socket != null) {
            // Listeners are removed before disconnect, so the disconnect event raised by this call
            // does not reach the callback.
            socket.off();
            socket.io().off(EVENT_PING);
            socket.disconnect();
            socket = null;
        } else {
            Log.w(TAG, "socket is null ,please to current init");
        }
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    @Override
    public void initSocket(Callback callback) {
        LogUtil.d(TAG, "Service initSocket");
        // A repeat call only reconnects the existing socket; the new callback, URL and token are
        // ignored until disConnect clears the field.
        if (socket != null) {
            if (!socket.connected()) socket.connect();
            return;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Delegates to the platform default verifier, so host names are still checked
                // against the certificate.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        SSLSocketFactory factory = SSLSocket.getSocketFactory();
        // Without a factory from SSLSocket, OkHttp's default TLS setup applies.
        if (factory != null) {
            X509TrustManager trustManager = SSLSocket.getTrustManager();
            builder.sslSocketFactory(factory, trustManager);
        }
        final OkHttpClient okHttpClient = builder.build();
        IO.Options options = new IO.Options();
        // 10 s connect timeout; reconnect attempts start after 200 ms and their delay is capped at
        // 500 ms.
        options.timeout = 10 * 1000;
        options.reconnection = true;
        options.reconnectionDelay = 200;
        options.reconnectionDelayMax = 500;
        // One OkHttp client serves both HTTP polling and WebSocket, so both use the TLS setup
        // above.
        options.callFactory = okHttpClient;
        options.webSocketFactory = okHttpClient;
        options.transports = new String[]{Polling.NAME, WebSocket.NAME};
        LogUtil.d(TAG, "Service initSocket");
        try {
            // The token read here stays in the URI for every reconnect of this socket.
            final String uriPath = IMSdk.getSocketUrl() + "?accessToken=" + IMSdk.accessToken;
            socket = IO.socket(uriPath, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (socket != null) {
            socket.off();
            socket.io().off(EVENT_PING);
            // Ids passed to the callback: 90-93 lifecycle, 111 common, 112 typing, 113 message,
            // 114 join confirmation, 115 end of talk.
            socket.on(EVENT_CONNECT, new CallbackEmitter(EVENT_CONNECT, 90, new SocketCallback(callback)));
            socket.on(EVENT_DISCONNECT, new CallbackEmitter(EVENT_DISCONNECT, 91, new SocketCallback(callback)));
            socket.on(EVENT_CONNECT_ERROR, new CallbackEmitter(EVENT_CONNECT_ERROR, 92, new SocketCallback(callback)));
            socket.on(EVENT_CONNECT_TIMEOUT, new CallbackEmitter(EVENT_CONNECT_TIMEOUT, 93, new SocketCallback(callback)));
            //接收消息
            socket.on(EVENT_CONFIRM_JOIN, new CallbackEmitter(EVENT_CONFIRM_JOIN, 114, new SocketCallback(callback)));
            socket.on(EVENT_RECEIVE_MSG, new CallbackEmitter(EVENT_RECEIVE_MSG, 113, new SocketCallback(callback)));
            socket.on(EVENT_RECEIVE_END_TALK, new CallbackEmitter(EVENT_RECEIVE_END_TALK, 115, new SocketCallback(callback)));
            socket.on(EVENT_RECEIVE_COMMON, new CallbackEmitter(EVENT_RECEIVE_COMMON, 111, new SocketCallback(callback)));
            socket.on(EVENT_RECEIVE_TYPING, new CallbackEmitter(EVENT_RECEIVE_TYPING, 112, new SocketCallback(callback)));
            // Each ping from the manager triggers an application-level webHeartbeat carrying the
            // access token current at that moment, as a JSON string.
            socket.io().on(EVENT_PING, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (socket != null) {
                            JSONObject object = new JSONObject();
                            object.put("accessToken", IMSdk.accessToken);
                            socket.emit(EVENT_WEB_HEART_BEAT, object.toString(), new Ack() {
                                @Override
                                public void call(Object... args) {
                                    Log.d(TAG, "心跳了一小下");
                                }
                            });
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            //开启连接
            LogUtil.d(TAG, "Service initSocket");
            socket.connect();
        }
        LogUtil.d(TAG, "Service initSocket");
    }

    @Override
    public void sendMessage(final String eventName, final int eventId, Object params, final ISocketCallback callback) {
        try {
            this.checkConnected();
            final String json = gson.toJson(params);
            LogUtil.d("UploadFile>>>params:" + json);
            // The server's ack delivers its args to callback with a null error; no timeout is set
            // here, so without an ack the callback never fires.
            socket.emit(eventName, json, new Ack() {
                @Override
                public void call(Object... args) {
                    LogUtil.d("UploadFile>>>args:" + Arrays.toString(args));
                    if (callback != null) callback.callback(eventId, null, args);
                    // Logged after the callback; the socket id is empty if disConnect ran in
                    // between.
                    NetWorkLogHelper.instance().logSocket(IMSdk.getSocketUrl(), socket != null ? socket.id() : "", json, Arrays.toString(args));
                }
            });
        } catch (Exception e) {
            // A missing or disconnected socket, or a serialization error, is reported to callback
            // with the exception and no args; nothing is queued or retried.
            e.printStackTrace();
            if (callback != null) callback.callback(eventId, e);
        }
    }

    /**
     * Throws NullPointerException with no socket and IllegalStateException when it exists but is
     * not connected.
     */
    public void checkConnected() {
        Objects.requireNonNull(this.socket, "mSocket must not be null");
        if (!this.socket.connected()) throw new IllegalStateException("mSocket disconnect");
    }

    /**
     * Inner class, so it reads the outer socket and gson at event time.
     */
    public class CallbackEmitter implements Emitter.Listener {

        public final String eventName;
        public final int eventId;
        public final ISocketCallback callback;

        public CallbackEmitter(String eventName, int eventId, ISocketCallback callback) {
            this.eventId = eventId;
            this.callback = callback;
            this.eventName = eventName;
        }

        @Override
        public void call(Object... args) {
            // typing and message events are acknowledged back to the server
            if (this.eventId == 112 || this.eventId == 113) {
                Object value = ImUtils.checkArgs(args);
                // When the value from ImUtils.checkArgs is a JSONObject, success is its success
                // field, false if absent; any other value counts as success, so {"success":false}
                // acks false.
                boolean success = (!(value instanceof JSONObject))
                        ||
                        ((JSONObject) value).optBoolean("success");
                HashMap<String, Object> ack = new HashMap<>(1);
                ack.put("success", success);
                // The ack reuses the incoming event name, e.g. receiveMsg with {"success":true},
                // and is emitted before the callback runs.
                if (socket != null) socket.emit(this.eventName, gson.toJson(ack), new Ack() {
                    @Override
                    public void call(Object... args) {
                        LogUtil.d(TAG, "Ack>>eventName>>>" + eventName + ",args:" + Arrays.toString(args));
                    }
                });
            }

            // Every event, acknowledged or not, reaches the callback with a null error and the raw
            // args.
            if (this.callback != null) this.callback.callback(this.eventId, null, args);
        }
    }
}

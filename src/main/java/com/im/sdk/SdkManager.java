/*
 * Routes the SDK's socket and HTTP calls to replaceable ISocketApi and IHttpApi implementations,
 * and turns their raw results into IMSdk state and coded callbacks. Socket events pass through
 * socketCallback, which updates agent fields, may reconnect, abandon or re-request the visitor
 * type, and then hands the event to dispatch. dispatch sends each event to every subscriber, or to
 * the fallback callback only when no subscriber is registered. HTTP results are checked with
 * parseResponse, stored on IMSdk and reported with a fixed code per request. Many requests chain
 * further calls: token, then socket or visitor type; file check, then upload, then message send.
 */
package com.im.sdk;

import com.im.sdk.bean.AccessTokenBean;
import com.im.sdk.bean.FileExistBean;
import com.im.sdk.bean.InitWebSiteBean;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.ReceiveCommonBean;
import com.im.sdk.bean.VisitorTypeBean;
import com.im.sdk.bean.website.QuestionnaireBean;
import com.im.sdk.bean.website.WebSiteBean;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.intf.Callback;
import com.im.sdk.log.LogUtil;
import com.im.sdk.ui.ChattingActivity;
import com.im.sdk.utils.FileToByteUtil;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ImageUtil;
import com.im.sdk.utils.RxJavaUtil;
import com.im.sdk.utils.SocketRequestUtil;

import io.reactivex.observers.DisposableObserver;
import io.socket.client.Socket;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class SdkManager implements ISdkManager {
    private ISocketApi socketApi;
    private IHttpApi httpApi;

    /**
     * Receives dispatched events only while subscribers is empty; when it is null as well,
     * dispatch drops the event.
     */
    private Callback fallbackCallback;//后备回调,不知由谁接收时
    /**
     * Changed only under this object's monitor in subscribe, unSubscribe and clearSubscribers;
     * dispatch reads it without taking that lock.
     */
    private final LinkedList<Callback> subscribers;//订阅者列表

    /**
     * subscribers must exist before init runs, since init installs the fallback that dispatch uses
     * whenever the list is empty; both API fields start with default implementations that the
     * setters can later replace.
     */
    public SdkManager() {
        subscribers = new LinkedList<>();
        socketApi = new ISocketApiImpl();
        httpApi = new HttpApiImpl();
        init();
    }

    /**
     * Holder class: the JVM creates the shared SdkManager the first time InnerHelper is
     * initialized, so instance() is lazy without explicit locking.
     */
    public static class InnerHelper {
        public static SdkManager instance = new SdkManager();

        private InnerHelper() {
        }
    }

    public static SdkManager instance() {
        return InnerHelper.instance;
    }

    private void init() {
        //默认启用自带的'ImSdkService'接受信息
        ImSdkService.setDefaultCallback(IMSdk.appContext, ChattingActivity.class);
        // Reads ImSdkService.DEFAULT_CALLBACK only after setDefaultCallback has been called with
        // the app context and ChattingActivity, so the fallback is whatever that call set up.
        fallbackCallback = ImSdkService.DEFAULT_CALLBACK;
    }

    /**
     * A null argument is ignored, so the setter never clears the current implementation.
     */
    public final void setHttpApi(IHttpApi httpApi) {
        if (httpApi == null) {
            return;
        }
        this.httpApi = httpApi;
    }

    /**
     * Same null rule as setHttpApi: the previous socket implementation stays in place.
     */
    public final void setSocketApi(ISocketApi socketApi) {
        if (socketApi == null) {
            return;
        }
        this.socketApi = socketApi;
    }

    /**
     * Shared handler passed to every socket and visitor-type request this class starts internally;
     * it reacts to the event code and then, unless a branch returns early, forwards the event
     * unchanged through dispatch.
     */
    private Callback socketCallback = new Callback() {
        @Override
        public void call(int code, Exception exception, Object... obj) {
            switch (code) {
                case 111://接收到消息
                    JSONObject jsonObj;
                    JSONObject dataJsonObj;
                    // When the payload is not a JSONObject, the event ends at the return below
                    // without being dispatched.
                    if (obj[0] instanceof JSONObject) {
                        jsonObj = (JSONObject) obj[0];
                        ReceiveCommonBean data = GsonFactory.create2().fromJson(jsonObj.toString(), ReceiveCommonBean.class);
                        // A parsed payload always produces exactly one dispatch, carrying a
                        // reminder message and the raw DataBean, then returns before the generic
                        // dispatch at the end.
                        if (data != null && data.getData() != null) {
                            ReceiveCommonBean.DataBean dataBean = data.getData();
                            int type = dataBean.getType();
                            String remindStr = "";

                            // Any type not listed here still dispatches a reminder message, but
                            // with empty text.
                            switch (type) {
                                case 2://客服转接
                                    String name = dataBean.getAgentName();
                                    IMSdk.agentId = dataBean.getAgentId();
                                    IMSdk.agentName = name;
                                    String transferred;
                                    try {
                                        // If reading the configured transfer text throws, for
                                        // example because imSdkConfig is null, the localized
                                        // im_transferred resource is used instead.
                                        transferred = IMSdk.instance().imSdkConfig.transfer_cs;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        transferred = IMSdk.appContext.getString(R.string.im_transferred);
                                    }
                                    remindStr = transferred + " " + name;
                                    break;
                                case 1:
                                case 9:
                                    // Types 1 and 9 end the session through abandon, passing
                                    // socketCallback so the result comes back through this same
                                    // switch.
                                    abandon(socketCallback);
                                    remindStr = (type == 1) ? "No Agents." : IMSdk.appContext.getString(R.string.im_agent_error);
                                    break;
                                case 3:
                                case 4:
                                    remindStr = (type == 3) ? "Agent is disconnected"
                                            : "Agent is reconnecting";
                                    // Types 3 and 4 rebuild the socket connection, again routing
                                    // its events into socketCallback.
                                    initSocket(socketCallback);
                                    break;
                            }
                            // Uses the current time as the timestamp; for type 2 with agent "Ann"
                            // the text becomes the transfer text, a space, then "Ann".
                            MessagesBean messagesBean = new MessagesBean(System.currentTimeMillis(), 0, remindStr);
                            //提醒类型建一个消息
                            dispatch(code, exception, messagesBean, dataBean);
                            return;
                        }
                        //解析失败也要兼容客服信息 当消息为可重复接收消息,转接客服,断开连接,重连消息时
                        dataJsonObj = jsonObj.optJSONObject("data");
                        if (dataJsonObj != null) {
                            int type = dataJsonObj.optInt("type");
                            switch (type) {
                                case 3:
                                case 4:
                                    //连接
                                    initSocket(socketCallback);
                                    break;

                                case 1:
                                case 9:
                                    //放弃会话
                                    abandon(socketCallback);
                                    break;

                            }
                        }
                    }
                    return;
                case 91://连接断开：服务器断开的连接 socket.io 不会自己重连，会话仍在进行时重新连接（网络断开时它自己重连）
                    // Reconnects only when the reported reason is the server-side disconnect, the
                    // SDK is initialized and a chat token exists; other disconnects are just
                    // dispatched.
                    if ("io server disconnect".equals(ImUtils.checkArgs(obj)) && IMSdk.isInitialize() && IMSdk.instance().chatToken != null) {
                        initSocket(socketCallback);
                    }
                    break;
                case 119:
                    try {
                        // A successful result abandons the session; a payload that cannot be cast
                        // is printed and ignored, and the event is still dispatched below.
                        if (((JSONObject) obj[0]).optBoolean("success")) {
                            abandon(socketCallback);//放弃会话
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 114://访客获取客服加入
                    // With no args, a null object or no "data", control skips to case 90 because
                    // this case has no break.
                    if (obj != null && obj.length != 0) {
                        JSONObject object = (JSONObject) obj[0];
                        if (object != null) {
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                try {
                                    String agentName = data.optString("agentName");
                                    String agentId = data.optString("agentId");
                                    // An empty agentId never counts as a change; for example a
                                    // stored "a7" with an incoming "b2" is a change, while "a7"
                                    // with "a7" is not.
                                    boolean isAgentChange = ImUtils.isNotEmpty(agentId) && !agentId.equals(IMSdk.agentId);//客服是否有改变
                                    IMSdk.agentId = agentId;
                                    IMSdk.agentName = agentName;
                                    // The join message is built and dispatched only once per
                                    // agent; a repeated join for the same agent falls through to
                                    // case 90 and is dispatched raw.
                                    if (IMSdk.instance().joinMessage == null || isAgentChange) {
                                        // A missing survey or chatting section throws here, is
                                        // printed, and the event continues into case 90.
                                        String join = IMSdk.instance().webSiteBean.survey.chat_survey.chatting.join_success + " " + agentName;
                                        MessagesBean messagesBean = new MessagesBean(System.currentTimeMillis(), 0, join);
                                        IMSdk.instance().joinMessage = messagesBean;
                                        dispatch(code, exception, messagesBean);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                // Also reached by fall-through from case 114. When the visitor type has not been
                // loaded yet, it is requested again.
                case 90:
                    if (!IMSdk.isInitialize()) {
                        break;
                    }
                    //访客类型未获取时重新请求
                    if (IMSdk.instance().visitorTypeBean == null) {
                        requestVisitorType(socketCallback);
                    }
                    break;
            }
            // Generic path: every code that did not return above is forwarded with its original
            // arguments.
            dispatch(code, exception, obj);
        }
    };


    @Override
    public final void initSocket(Callback callback) {
        // Socket connection callbacks are wrapped in PassiveCallbackEvent, while the request
        // methods below use ActiveCallbackEvent.
        socketApi.initSocket(new PassiveCallbackEvent(callback));
    }

    @Override
    public final void disConnect() {
        socketApi.disConnect();
    }

    @Override
    public final boolean connected() {
        return socketApi.connected();
    }

    @Override
    public final Socket getSocket() {
        return socketApi.getSocket();
    }

    @Override
    public void register(Callback callback) {
        // The three register overloads differ only in the addresses passed through to the socket
        // implementation.
        socketApi.register(new ActiveCallbackEvent(callback));
    }

    @Override
    public void register(String visitorAddress, Callback callback) {
        socketApi.register(visitorAddress, new ActiveCallbackEvent(callback));
    }

    @Override
    public void register(String agentAddress, String visitorAddress, Callback callback) {
        socketApi.register(agentAddress, visitorAddress, new ActiveCallbackEvent(callback));
    }

    @Override
    public void abandon(Callback callback) {
        // Delegates directly; socketCallback calls this itself when the server reports session end
        // (types 1 and 9, or code 119 with success).
        socketApi.abandon(new ActiveCallbackEvent(callback));
    }

    @Override
    public void sendMessage(Object obj, Callback callback) {
        socketApi.sendMessage(obj, new ActiveCallbackEvent(callback));
    }

    @Override
    public void sendMessage(MessagesBean msg, Callback callback) {
        socketApi.sendMessage(msg, new ActiveCallbackEvent(callback));
    }

    @Override
    public void sendReadMsg(String msgId, Callback callback) {
        socketApi.sendReadMsg(msgId, new ActiveCallbackEvent(callback));
    }

    @Override
    public void sendReceiveMsg(List<String> msgIds, Callback callback) {
        socketApi.sendReceiveMsg(msgIds, new ActiveCallbackEvent(callback));
    }

    @Override
    public void sendTyping(String sessionId, String visitorId, Callback callback) {
        socketApi.sendTyping(sessionId, visitorId, new ActiveCallbackEvent(callback));
    }

    /**
     * On success the caller's callback is not invoked; the flow continues into initSocket or
     * requestVisitorType with socketCallback. The caller hears back only on failure, with code
     * 125.
     */
    @Override
    public void requestAccessToken(String accout, String visitorSecKey, Callback callback) {
        // Refreshes visitor state before the request so the token belongs to the currently
        // logged-in user.
        IMSdk.refreshVisitor();//访客为应用当前登录的用户
        httpApi.requestAccessToken(accout, visitorSecKey, new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {
                LogUtil.d("SdkManager>>requestAccessToken>>>callback:" + callback);
                if (exception == null) {
                    AccessTokenBean object = parseResponse(AccessTokenBean.class, obj);
                    if (object != null) {
                        // The token bean and its fields are copied into IMSdk before any socket
                        // work, so a later reconnect can use them.
                        IMSdk.instance().setAccessToken(object);
                        IMSdk.account = accout;
                        IMSdk.accessToken = object.accessToken;
                        IMSdk.curSessionId = object.curSessionId;
                        String name = object.visitorName;
                        IMSdk.visitorName = name;
                        // When the socket is already up, only the visitor type is refreshed;
                        // otherwise connecting the socket leads there through its own events.
                        if (!connected()) {
                            initSocket(socketCallback);
                        } else {
                            //获取访客类型
                            requestVisitorType(socketCallback);
                        }
                        return;
                    }
                    // A response that is not an AccessTokenBean is turned into an exception, so
                    // both failure kinds reach the callback the same way.
                    exception = new Exception("request AccessToken failure");
                }
                if (callback != null) {
                    callback.call(125, exception);
                }
            }
        });
    }

    /**
     * Reports code 126 with the bean only when the agent has changed; a repeated answer for the
     * same agent invokes no callback at all.
     */
    @Override
    public void requestVisitorType(Callback callback) {
        httpApi.requestVisitorType(new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {
                LogUtil.d("SdkManager>>requestVisitorType>>>callback:" + callback);
                if (exception == null) {
                    VisitorTypeBean object = parseResponse(VisitorTypeBean.class, obj);
                    if (object != null) {
                        // For example, status 3 registers the visitor on the socket, while
                        // statuses 1 and 2 skip registration.
                        if (object.status != 1 && object.status != 2) {
                            //状态不为1或2时注册
                            register(socketCallback);
                        }
                        // An empty agentId, such as while queued, keeps the agent already stored
                        // on IMSdk.
                        if (ImUtils.isNotEmpty(object.agentId)) {//排队中（还没有客服）的应答不覆盖已接入的客服
                            IMSdk.agentId = object.agentId;
                            IMSdk.agentName = object.agentName;
                        }
                        VisitorTypeBean visitorTypeBean = IMSdk.instance().visitorTypeBean;
                        // Compares agent ids null-safely: stored "a7" and incoming "a7" means no
                        // update, "a7" and "b2" stores the new bean, and null and null also means
                        // no update.
                        if (visitorTypeBean == null || (visitorTypeBean.agentId == null ? object.agentId != null : !visitorTypeBean.agentId.equals(object.agentId))) {//客服未改变,则不重复提示
                            IMSdk.instance().visitorTypeBean = object;
                            if (callback != null) {
                                callback.call(126, null, object);
                            }
                        }
                        return;
                    }
                    exception = new Exception("request VisitorType failure");
                }
                if (callback != null) {
                    callback.call(126, exception);
                }
            }
        });
    }

    /**
     * Stores the website bean and SDK config, then reports code 124 with a Route questionnaire
     * message. A response without a Route item still reports 124 with an exception, although the
     * bean has already been stored.
     */
    @Override
    public void requestWebsiteInfo(Callback callback) {
        IMSdk.refreshVisitor();//打开聊天时：本地消息按访客读取
        httpApi.requestWebsiteInfo(new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {
                LogUtil.d("HttpApiImpl>>>object:" + Arrays.toString(obj));
                LogUtil.d("SdkManager>>requestWebsiteInfo>>>callback:" + callback);
                if (exception == null) {
                    WebSiteBean object = parseResponse(WebSiteBean.class, obj);
                    if (object != null) {
                        IMSdk.instance().setWebSiteBean(object);
                        try {
                            // A missing survey or chat_survey section throws; it is printed, and
                            // the previous SDK config is kept.
                            IMSdk.instance().setImSdkConfig(object.survey.chat_survey.IM_SDK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<QuestionnaireBean> questionnaire_items = null;
                        try {
                            questionnaire_items = object.survey.prechat_survey.questionnaire_items;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (questionnaire_items != null && questionnaire_items.size() > 0) {
                            for (QuestionnaireBean item : questionnaire_items) {
                                if ("Route".equalsIgnoreCase(item.ctl_type)) {
                                    //选项为'Route'
                                    if (IMSdk.routeTime <= 0L) {
                                        IMSdk.routeTime = System.currentTimeMillis();
                                    }
                                    // Integer.MIN_VALUE is passed as the message type for this
                                    // questionnaire message; msgid and id both become the
                                    // timestamp written as text.
                                    MessagesBean messagesBean = new MessagesBean(IMSdk.routeTime, Integer.MIN_VALUE, item);
                                    messagesBean.setMsgid(messagesBean.getCreateTime() + "");
                                    messagesBean.setId(messagesBean.getCreateTime() + "");
                                    if (callback != null) {
                                        callback.call(124, null, messagesBean);
                                    }
                                    // Only the first Route item is reported.
                                    return;
                                }
                            }
                        }
                    }
                    exception = new Exception("request WebSiteBean failure");
                }
                if (callback != null) {
                    callback.call(124, exception);
                }
            }
        });
    }

    @Override
    public void requestMessages(long startTime, Callback callback) {
        // No wrapping or parsing: the HTTP layer's result goes straight to the caller.
        httpApi.requestMessages(startTime, callback);
    }

    @Override
    public void requestInitWebSite(Callback callback) {
        httpApi.requestInitWebSite(new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {

                LogUtil.d("SdkManager>>requestInitWebSite>>>callback:" + callback);
                if (exception == null) {
                    InitWebSiteBean object = parseResponse(InitWebSiteBean.class, obj);
                    if (object != null) {
                        // Stores the closed flag on IMSdk and passes the same value to the
                        // callback as code 131.
                        boolean isClosed = IMSdk.websiteClosed = object.isIsClosed();
                        if (callback != null) {
                            callback.call(131, null, isClosed);
                        }
                        return;
                    }
                    exception = new Exception("request InitWebSite failure");
                }
                if (callback != null) {
                    callback.call(131, exception);
                }
            }
        });
    }

    @Override
    public void requestCheckVisitorSurvey(Callback callback) {
        // Pass-through wrapper that only adds logging and a null check on the caller's callback.
        httpApi.requestCheckVisitorSurvey(new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {
                LogUtil.d("SdkManager>>requestCheckVisitorSurvey>>>callback:" + callback);
                if (callback != null) {
                    callback.call(code, exception, obj);
                }
            }
        });
    }

    @Override
    public void requestAiOrders(int limit, int offset, Callback callback) {
        // Forwards code, exception and payload unchanged; the HTTP method takes the callback
        // before limit and offset.
        httpApi.requestAiOrders(new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {
                callback.call(code, exception, obj);
            }
        }, limit, offset);
    }

    @Override
    public void requestEvaluate(List<String> sessionId, int grade, Callback callback) {
        httpApi.requestEvaluate(sessionId, grade, new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {
                LogUtil.d("SdkManager>>requestEvaluate>>>callback:" + callback);
                if (callback != null) {
                    callback.call(code, exception, obj);
                }
            }
        });
    }

    @Override
    public void requestEvaluate(String sessionId, boolean isSolved, int grade, Callback callback) {
        // The callback is held only softly, so it may be cleared under memory pressure before the
        // response arrives, and the result is then dropped.
        final SoftReference<Callback> softReference = new SoftReference<Callback>(callback);
        httpApi.requestEvaluate(sessionId, isSolved, grade, new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {
                Callback call = softReference.get();
                LogUtil.d("SdkManager>>requestEvaluate>>>callback:" + call);
                if (call != null) {
                    call.call(code, exception, obj);
                }
            }
        });
    }

    @Override
    public void requestHistoryToEmail(String email, Callback callback) {
        // Pass-through wrapper, like requestCheckVisitorSurvey.
        httpApi.requestHistoryToEmail(email, new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {

                LogUtil.d("SdkManager>>requestHistoryToEmail>>>callback:" + callback);
                if (callback != null) {
                    callback.call(code, exception, obj);
                }
            }
        });

    }

    @Override
    public void uploadFile(HashMap<String, Object> param, String sessionId, File file, Callback callback) {
        httpApi.uploadFile(param, sessionId, file, new Callback() {
            @Override
            public void call(int code, Exception exception, Object... obj) {
                LogUtil.d("SdkManager>>uploadFile>>>callback:" + callback);
                if (exception == null) {
                    FileExistBean object = parseResponse(FileExistBean.class, obj);
                    if (object != null) {
                        //服务器中没有，上传成功
                        LogUtil.d("HttpApiImpl>>>FileExistBean:" + object);
                        if (object.getStatus() == 1) {
                            sendUploadedFileMessage(object, sessionId, file, callback);
                            return;
                        }
                    }
                    // Any status other than 1, or an unparsable response, reports code 127 with
                    // this exception.
                    exception = new Exception("Upload file failure.");
                }
                if (callback != null) {
                    callback.call(127, exception);
                }
            }
        });
    }

    /**
     * First compresses the image through RxJavaUtil, then asks the server whether it already has
     * the file. Status 0 leads to uploadFile, status 1 sends the message at once, and anything
     * else, or a compression error, reports code 127.
     */
    @Override
    public void checkFileExist(final File originFile, final String sessionId, final Callback callback) {
        RxJavaUtil.observerCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                // Passes 1080 and 1920 as the width and height arguments of compressImage; the
                // compressed file, not the original, is checked and uploaded.
                File listFile = ImageUtil.compressImage(originFile, 1080f, 1920f);
                return listFile;
            }
        }, new DisposableObserver() {
            @Override
            public void onNext(Object fileList) {
                final File file = (File) fileList;
                // Read through getHttpApi because this code runs inside the anonymous observer.
                getHttpApi(SdkManager.this).checkFileExist(file, sessionId, new Callback() {
                    @Override
                    public void call(int code, Exception exception, Object... obj) {
                        LogUtil.d("SdkManager>>checkFileExist>>>callback:" + callback);
                        if (exception == null) {
                            //没有异常
                            FileExistBean object = parseResponse(FileExistBean.class, obj);
                            if (object != null) {
                                if (object.getStatus() == 0) {
                                    //文件在服务器中不存在,需要上传文件;  返回:_id,curpos
                                    HashMap<String, Object> dataParam = new HashMap<>();
                                    dataParam.put("plat", "");

                                    HashMap<String, Object> curposParam = new HashMap<>();
                                    curposParam.put("_id", object.get_id());
                                    // curpos is the full length of the compressed file, for
                                    // example 204800 for a 200 KB image.
                                    curposParam.put("curpos", file.length());
                                    dataParam.put("data", curposParam);
                                    uploadFile(dataParam, sessionId, file, callback);//上传文件
                                    return;
                                }
                                if (object.getStatus() == 1) {
                                    //服务器中有,秒传
                                    sendUploadedFileMessage(object, sessionId, file, callback);
                                    return;
                                }
                            }
                            exception = new Exception("Check file failure.");
                        }
                        if (callback != null) {
                            callback.call(127, exception);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.call(127, new Exception(e));
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void close() throws IOException {
        // Only the socket implementation is closed; the HTTP implementation and the subscribers
        // are left as they are.
        socketApi.close();
    }

    /**********************************************************************************************/
    //判空
    public <T> T parseResponse(Class<T> clazz, Object... obj) {
        // Requires an exact class match: a subclass of clazz, a null first element or an empty
        // array all return null, which callers treat as failure.
        if (obj != null && obj.length != 0 && obj[0] != null && obj[0].getClass() == clazz) {
            return clazz.cast(obj[0]);
        }
        return null;
    }

    //分发消息
    public void dispatch(int code, Exception exception, Object... obj) {
        // Subscribers and the fallback are exclusive: with two subscribers both are called in
        // insertion order and the fallback is skipped.
        if (subscribers != null && subscribers.size() > 0) {
            for (Callback callback : subscribers) {
                callback.call(code, exception, obj);
            }
        } else if (fallbackCallback != null) {
            fallbackCallback.call(code, exception, obj);
        }
    }

    public synchronized void setFallbackCallback(Callback fallbackCallback) {
        this.fallbackCallback = fallbackCallback;
    }

    //订阅
    public synchronized void subscribe(Callback callback) {
        // Null and already registered callbacks are ignored, so a callback is never called twice
        // for one event.
        if (callback == null || subscribers.contains(callback)) {
            return;
        }
        subscribers.add(callback);
    }

    //取消订阅
    public synchronized void unSubscribe(Callback callback) {
        // Removing a callback that is not registered has no effect.
        subscribers.remove(callback);
    }

    //清空订阅者（SDK 复位时）
    public synchronized void clearSubscribers() {
        // Once the list is empty, events go to the fallback callback if one is still set.
        subscribers.clear();
    }

    //清空后备回调
    public synchronized void clearFallbackCallback() {
        // With no subscribers as well, dispatch then drops every event.
        this.fallbackCallback = null;
    }

    //发送上传好了的文件消息
    public void sendUploadedFileMessage(FileExistBean object, String sessionId, File file, final Callback callback) {
        try {
            String id = object.get_id();
            // The message text refers to the file only by its server id in this bracketed form;
            // the file details travel in the files list.
            String mReqContent = "[FJ:" + id + "]";
            // The whole compressed file is Base64-encoded as the thumbnail, so its size grows with
            // the image.
            String b64 = FileToByteUtil.fileToBase64(file);
            HashMap<String, Object> fileMap = new HashMap<>();
            fileMap.put("id", id);
            fileMap.put("name", file.getName());
            fileMap.put("thumbnail", "data:image/jpeg;base64," + b64);
            // Width, height and MIME type are fixed values rather than read from the file.
            fileMap.put("width", "100");
            fileMap.put("height", "100");
            fileMap.put("type", "image/jpeg");
            List<HashMap<String, Object>> files = new ArrayList<>();
            files.add(fileMap);
            // The send result is passed to the caller unchanged, so a successful file send is
            // reported with the socket layer's own code.
            sendMessage(SocketRequestUtil.buildRequest(sessionId, mReqContent, files), new Callback() {
                @Override
                public void call(int code, Exception exception, Object... obj) {
                    LogUtil.d("SdkManager>>sendUploadFile>>>callback:" + callback);
                    if (callback != null) {
                        callback.call(code, exception, obj);
                    }
                }
            });
        } catch (Exception e) {
            // Encoding or request-building errors are reported with code 127, like the other
            // file-step failures.
            e.printStackTrace();
            callback.call(127, e);
        }
    }

    /**
     * Returns the given manager's httpApi field as it is at call time, including any
     * implementation set through setHttpApi.
     */
    private IHttpApi getHttpApi(SdkManager sdkManager) {
        return sdkManager.httpApi;
    }
}

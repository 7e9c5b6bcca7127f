package com.im.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.im.sdk.bean.AccessTokenBean;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.VisitorTypeBean;
import com.im.sdk.bean.website.IMSdkBean;
import com.im.sdk.bean.website.WebSiteBean;
import com.im.sdk.log.LogUtil;
import com.im.sdk.socket.SocketProcessHelper;
import com.jalrirex.framework.remote.config.ApiHost;

/**
 * 聊天 SDK 的入口：设置（接口地址、AI 地址、文件服务器、socket 地址、日志开关）、访客与会话的状态、
 * 主线程工具和内置浏览器的入口。
 * <p>
 * 地址从不写死：HTTP、AI 与文件服务器都在 {@link ApiHost#getBaseUrl(Context)} 之下（本机替身服务器），
 * socket 地址先看系统属性 {@value #PROPERTY_SOCKET_URL}，再看清单 meta-data {@value #META_SOCKET_URL}，
 * 否则为 {@value #DEFAULT_SOCKET_URL}；日志收集地址同理（{@value #PROPERTY_LOG_URL}）。
 * 这些设置在每次使用时读取，所以测试在应用启动之后改的属性也会生效；显式赋值的字段优先。
 */
public final class IMSdk {
    /** 消息表 ContentProvider 的 authority（清单里 ImContentProvider 的 android:authorities） */
    public static final String AUTHORITY = "com.jalrirex.im.provider";

    public static final String PROPERTY_SOCKET_URL = "jalrirex.im.socketUrl";
    public static final String META_SOCKET_URL = "com.jalrirex.IM_SOCKET_URL";
    public static final String DEFAULT_SOCKET_URL = "http://127.0.0.1:8081";
    public static final String PROPERTY_LOG_URL = "jalrirex.im.logUrl";
    public static final String META_LOG_URL = "com.jalrirex.IM_LOG_URL";
    /** 聊天接口在替身后端之下的路径 */
    public static final String API_PATH = "im/";
    public static final String AI_PATH = "im/ai";
    public static final String FILE_PATH = "im/file/";
    public static final String LOG_PATH = "im/log/pullLogcat";

    private static volatile IMSdk sInstance;
    private static Handler mainHandler;

    /*********************************** 设置 ***********************************/
    public static Context appContext;
    /** 显式设置的地址（为空时按上面的设置读取） */
    public static String baseUrl;
    public static String aiBaseUrl;
    public static String fileServerUrl;
    public static String socketUrl;
    /** 网络日志开关：把请求与 socket 日志发给日志收集服务 */
    public static boolean logEnabled;
    public static boolean netLogging;
    /** 调试开关：logcat 日志与 WebView 调试 */
    public static boolean isDebug;
    public static boolean debug;
    public static String webSiteId = "";
    public static String referer;
    public static String aiVersion;
    public static String logcatTag;

    /*********************************** 访客 ***********************************/
    public static String userName = "";
    /** 访客邮箱：消息表按它存取（email 列） */
    public static String visitorEmail = "";
    public static String account;
    public static String visitorName;
    /** 应用提供当前登录用户（聊天开始时读取） */
    public static VisitorProvider visitorProvider;

    /** 应用的当前用户：名字与邮箱，未登录时邮箱为空 */
    public interface VisitorProvider {
        String getName();

        String getEmail();
    }

    /*********************************** 会话 ***********************************/
    public static String accessToken;
    public static String curSessionId;
    public static String sessionId;
    public static String agentId;
    public static String agentName;
    public static boolean websiteClosed;
    public static boolean sessionEnded;
    public static boolean questionsDisabled;
    public static CharSequence statusBarTitle;
    public static String connectedTitle;
    public static long queryTime;
    public static long routeTime;

    /** 站点信息 */
    public WebSiteBean webSiteBean;
    /** 站点配置的提示文案（IM_SDK） */
    public IMSdkBean imSdkConfig;
    public VisitorTypeBean visitorTypeBean;
    /** 最近一次取得的访客 token */
    public AccessTokenBean accessTokenBean;
    /** 正在进行的会话的 token（会话结束时清空） */
    public AccessTokenBean chatToken;
    /** 正在进行的会话（会话结束时清空） */
    public SessionInfo sessionInfo;
    /** 最近的会话（退出前一直保留：结束后仍可发送聊天记录） */
    public SessionInfo session;
    public MessagesBean joinMessage;
    public MessagesBean pendingMessage;

    /** 会话信息：会话 id 与开始时间 */
    public static class SessionInfo {
        public final String sessionId;
        public final long createTime;

        public SessionInfo(String sessionId, long createTime) {
            this.sessionId = sessionId;
            this.createTime = createTime;
        }

        public String getSessionId() {
            return sessionId;
        }

        public long getCreateTime() {
            return createTime;
        }
    }

    private IMSdk() {
    }

    /**
     * 初始化：保存应用的 Context，读取日志开关；地址在使用时读取设置
     */
    public static synchronized void init(Context context, boolean debugEnabled) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        isDebug = debug = debugEnabled;
        LogUtil.init(debugEnabled);
        if (sInstance == null) {
            sInstance = new IMSdk();
        }
    }

    /** 设置访客（应用的登录用户）的名字与邮箱 */
    public static void setUser(String name, String mail) {
        userName = name == null ? "" : name;
        visitorEmail = mail == null ? "" : mail;
    }

    /** 按应用的当前用户更新访客（已登录时） */
    public static void refreshVisitor() {
        VisitorProvider provider = visitorProvider;
        if (provider != null && !TextUtils.isEmpty(provider.getEmail())) {
            setUser(provider.getName(), provider.getEmail());
        }
    }

    public static IMSdk instance() {
        return sInstance;
    }

    public static boolean isInitialize() {
        return sInstance != null && appContext != null;
    }

    /** 站点信息已取得且站点未关闭 */
    public boolean isReady() {
        return webSiteBean != null && !websiteClosed;
    }

    /** 可以发起会话/发送消息 */
    public boolean canSendMessage() {
        return isReady();
    }

    /** 站点信息：两个名字同时赋值 */
    public void setWebSiteBean(WebSiteBean bean) {
        webSiteBean = bean;
    }

    /** 站点的提示文案 */
    public void setImSdkConfig(IMSdkBean config) {
        imSdkConfig = config;
    }

    /** 取得访客 token：开始一个会话 */
    public void setAccessToken(AccessTokenBean token) {
        accessTokenBean = chatToken = token;
        accessToken = token.accessToken;
        curSessionId = sessionId = token.curSessionId;
        visitorName = token.visitorName;
        if (!TextUtils.isEmpty(token.email) && TextUtils.isEmpty(visitorEmail)) {
            visitorEmail = token.email;
        }
        sessionInfo = session = new SessionInfo(token.curSessionId, System.currentTimeMillis());
    }

    /**
     * 退出会话：断开 socket，清空会话状态（站点信息与访客保留）
     */
    public static synchronized void logout() {
        SocketProcessHelper.getInstance().disConnect();
        accessToken = null;
        curSessionId = null;
        sessionId = null;
        agentId = null;
        agentName = null;
        statusBarTitle = null;
        sessionEnded = false;
        queryTime = 0;
        routeTime = 0;
        IMSdk sdk = sInstance;
        if (sdk != null) {
            sdk.accessTokenBean = null;
            sdk.chatToken = null;
            sdk.sessionInfo = null;
            sdk.session = null;
            sdk.visitorTypeBean = null;
            sdk.joinMessage = null;
            sdk.pendingMessage = null;
        }
    }

    /** 整个 SDK 复位（测试之间与应用退出时）：退出会话，清空订阅者（后备的通知回调保留） */
    public static synchronized void release() {
        logout();
        SdkManager.instance().clearSubscribers();
        sInstance = null;
        websiteClosed = false;
        questionsDisabled = false;
    }

    /*********************************** 地址设置 ***********************************/
    public static String getBaseUrl() {
        return TextUtils.isEmpty(baseUrl) ? ApiHost.getBaseUrl(appContext) + API_PATH : baseUrl;
    }

    public static String getAiBaseUrl() {
        return TextUtils.isEmpty(aiBaseUrl) ? ApiHost.getBaseUrl(appContext) + AI_PATH : aiBaseUrl;
    }

    public static String getFileServerUrl() {
        return TextUtils.isEmpty(fileServerUrl) ? ApiHost.getBaseUrl(appContext) + FILE_PATH : fileServerUrl;
    }

    public static String getSocketUrl() {
        if (!TextUtils.isEmpty(socketUrl)) {
            return socketUrl;
        }
        String url = System.getProperty(PROPERTY_SOCKET_URL);
        if (TextUtils.isEmpty(url)) {
            url = readMetaData(META_SOCKET_URL);
        }
        return TextUtils.isEmpty(url) ? DEFAULT_SOCKET_URL : url;
    }

    /** 日志收集地址：从不使用写死的地址 */
    public static String getLogcatUrl() {
        String url = System.getProperty(PROPERTY_LOG_URL);
        if (TextUtils.isEmpty(url)) {
            url = readMetaData(META_LOG_URL);
        }
        return TextUtils.isEmpty(url) ? ApiHost.getBaseUrl(appContext) + LOG_PATH : url;
    }

    public static String getLogcatTag() {
        return logcatTag;
    }

    private static String readMetaData(String name) {
        if (appContext == null) {
            return null;
        }
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /*********************************** 工具 ***********************************/
    private static Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void postMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler().post(runnable);
        }
    }

    public static void postDelayedMain(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        Context ctx = context != null ? context : appContext;
        return formatArgs == null || formatArgs.length == 0 ? ctx.getString(resId) : ctx.getString(resId, formatArgs);
    }

    /** 用内置浏览器（ImBrowserActivity）打开链接 */
    public static void startBrowserView(Context context, String url) {
        startBrowserView(context, "", url);
    }

    public static void startBrowserView(Context context, String title, String url) {
        Context ctx = context != null ? context : appContext;
        Intent intent = new Intent();
        intent.setClassName(ctx, "com.im.sdk.ui.browser.ImBrowserActivity");
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        intent.putExtra("USER_AGENT", "");
        if (!(ctx instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}

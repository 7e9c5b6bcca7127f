package com.im.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.im.sdk.bean.MessagesBean;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.intf.Callback;
import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ProcessMsgDataUtil;

import org.json.JSONObject;

/**
 * SDK 自带的接收服务：聊天界面关闭（没有订阅者）时接收 socket 消息，
 * 存入消息表（再次打开时显示）并在通知栏提示，点击打开聊天界面。
 */
public class ImSdkService extends Service {
    private static Context appContext;
    private static Class<?> targetActivity;

    /** 没有订阅者时收到的事件 */
    public static final Callback DEFAULT_CALLBACK = new Callback() {
        @Override
        public void call(int code, Exception e, Object... args) {
            if (code == EventType.TYPE_RECEIVE_MSG && e == null) {
                onReceiveMessage(ImUtils.checkArgs(args));
            }
        }
    };

    /**
     * 设置默认接收者：没有订阅者时收到的消息在通知栏提示，点击打开 target
     */
    public static void setDefaultCallback(Context context, Class<?> target) {
        appContext = context != null ? context.getApplicationContext() : IMSdk.appContext;
        targetActivity = target;
        //SdkManager 构造时调用（SdkManager 自己登记 DEFAULT_CALLBACK）：构造完成后再启动服务
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    appContext.startService(new Intent(appContext, ImSdkService.class));
                } catch (Exception ex) {
                    //后台时不允许启动服务：回调已登记，照样接收
                    LogUtil.e("ImSdkService>>>startService:" + ex.getMessage());
                }
            }
        });
    }

    /** 收到的消息：{success, data: 消息} */
    public static void onReceiveMessage(Object object) {
        //应用的 Context 以 IMSdk 的为准（初始化可能晚于登记）
        Context appContext = IMSdk.appContext != null ? IMSdk.appContext : ImSdkService.appContext;
        if (!(object instanceof JSONObject) || appContext == null) {
            return;
        }
        JSONObject data = ((JSONObject) object).optJSONObject("data");
        if (data == null) {
            return;
        }
        MessagesBean message = GsonFactory.create2().fromJson(data.toString(), MessagesBean.class);
        if (message == null || !message.hasMessage()) {
            return;
        }
        message.setEmail(IMSdk.visitorEmail);
        if (ImUtils.isEmpty(message.getCurSessionId())) {
            message.setCurSessionId(IMSdk.curSessionId);
        }
        message.setSendType(true);
        ProcessMsgDataUtil.insertChatMessage(appContext, message);
        String title = ImUtils.isNotEmpty(IMSdk.agentName) ? IMSdk.agentName : appContext.getString(R.string.im_notification_title);
        if (targetActivity != null) {
            IMNotificationManager.getInstance().showNotification(appContext, title, message.getMessage(), targetActivity);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (IMSdk.isInitialize()) {
            SdkManager.instance().setFallbackCallback(DEFAULT_CALLBACK);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

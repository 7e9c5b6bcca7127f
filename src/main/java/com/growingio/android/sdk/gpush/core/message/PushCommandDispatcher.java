/*
 * Routes push register and unregister results: a successful registration uploads the token to
 * visitor data, and every command is rebroadcast to the app's receiver. Channel and token are
 * stored locally only in the upload success callback, so the token cached in DataHelper is the
 * last one uploaded successfully. Listeners are notified through the register callback held by
 * GPushManager.
 */
package com.growingio.android.sdk.gpush.core.message;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.growingio.android.sdk.common.bury.BuryServiceManager;
import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gpush.core.GPushManager;
import com.growingio.android.sdk.gpush.core.PushChannel;
import com.growingio.android.sdk.gpush.core.data.DataHelper;
import com.growingio.android.sdk.gpush.core.utils.SystemUtil;
import com.growingio.android.sdk.gtouch.adapter.bury.base.IBuryService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushCommandDispatcher {
    private static final String TAG = "PushCommandDispatcher";
    private static final String VISITOR_PUSH_TOKEN = "gio_push_token";
    private static final String VISITOR_PUSH_CHANNEL = "gio_push_channel";
    private static final String VISITOR_PUSH_PACKAGE = "gio_push_package";
    private static final String VISITOR_NOTIFICATION_ENABLED = "gio_notification_enabled";
    private static final String VISITOR_PUSH_DEVICE_BRAND = "gio_push_device_brand";

    /**
     * Only REGISTER with SUCCESS triggers the upload and onRegisterSuccess; failed registrations
     * and all UNREGISTER commands are only broadcast.
     */
    public static void dispatch(final Context context, final GPushCommand command) {
        Logger.d(TAG, "dispatch: " + command.toString());
        final List<String> arguments = command.getCommandArguments();
        String cmdArg1 = null;
        String cmdArg2 = null;
        // Missing arguments leave these values null, so a REGISTER success with an empty argument
        // list passes a null token on.
        if (arguments != null && arguments.size() > 0) {
            cmdArg1 = arguments.get(0);
        }
        if (arguments != null && arguments.size() > 1) {
            cmdArg2 = arguments.get(1);
        }
        if (GPushCommand.REGISTER == command.getCommandType()) {
            if (GPushCommand.SUCCESS == command.getResultCode()) {
                // The first argument is taken as the push token. onRegisterSuccess runs right
                // after the upload starts, without waiting for its outcome.
                savePushToken(context, command.getPushChannel(), cmdArg1);
                // 回调
                GPushManager.getInstance().getPushRegisterCallback().onRegisterSuccess();
            }
        }
        // send command broadcast to user receiver
        sendCommandToReceiver(context, command);
    }

    public static void dispatchRegisterFailed(Context context, final PushChannel pushChannel) {
        Logger.e(TAG, "push registration failed, please refer to the relevant vendor documentation");
        GPushManager.getInstance().getPushRegisterCallback().onRegisterFailed();
        // 注册失败时也要将 channel 和缓存的 token 上传 visitor
        if (context != null) {
            // Uses the token cached from an earlier successful upload, or "" if none was saved. If
            // this upload succeeds with "", DataHelper skips the save because the token is empty.
            uploadVisitorPushToken(pushChannel, DataHelper.getPushToken(), SystemUtil.isNotificationEnabled(context));
        }
    }

    public static void dispatchUnregisterCommand(Context context, final PushChannel channel) {
        // A null channel does nothing: there is no broadcast and the cache is not cleared.
        if (channel == null) {
            return;
        }
        GPushCommand cmd = new GPushCommand();
        cmd.setCommandType(GPushCommand.UNREGISTER);
        cmd.setResultCode(GPushCommand.SUCCESS);
        cmd.setPushChannel(channel);
        // Receivers get the UNREGISTER broadcast before the cached channel and token are removed.
        dispatch(context, cmd);
        // 清除缓存的推送渠道和 token
        DataHelper.clearPushToken();
    }

    /**
     * 保存 push token
     *
     * @param context     Context
     * @param pushChannel 哪个 push 渠道
     * @param token       push token
     */
    private static void savePushToken(Context context, PushChannel pushChannel, final String token) {
        // 将数据上传 visitor
        uploadVisitorPushToken(pushChannel, token, SystemUtil.isNotificationEnabled(context));
    }

    private static void sendCommandToReceiver(Context context, GPushCommand command) {
        Intent resultIntent = new Intent("com.growingio.push.intent.action.MESSAGE");
        // The whole command travels as a Parcelable extra under the key "GPushCommand", and the
        // app's own package name is passed to SystemUtil.sendBroadcast.
        resultIntent.putExtra("GPushCommand", command);
        SystemUtil.sendBroadcast(context, resultIntent, context.getPackageName());
    }

    /**
     * 将渠道、token 和通知是否启用数据上传 visitor
     *
     * @param pushChannel         PushChannel
     * @param token               push token
     * @param notificationEnabled 通知栏是否启用
     */
    private static void uploadVisitorPushToken(final PushChannel pushChannel, final String token, final boolean notificationEnabled) {
        // Builds one visitor object with the channel name, token, the package value from the bury
        // service, the notification flag and the device brand, using "UNKNOWN" when Build.BRAND is
        // null.
        JSONObject visitorInfo = new JSONObject();
        try {
            visitorInfo.put(VISITOR_PUSH_CHANNEL, pushChannel.getChannelName());
            visitorInfo.put(VISITOR_PUSH_TOKEN, token);
            visitorInfo.put(VISITOR_PUSH_PACKAGE, BuryServiceManager.getInstance().getService().getSPN());
            visitorInfo.put(VISITOR_NOTIFICATION_ENABLED, notificationEnabled);
            visitorInfo.put(VISITOR_PUSH_DEVICE_BRAND, Build.BRAND == null ? "UNKNOWN" : Build.BRAND);
        } catch (JSONException e) {
            Logger.e(TAG, e);
            // If building the object fails, nothing is sent and no callback fires.
            return;
        }
        BuryServiceManager.getInstance().getService().setVisitorImmediately(visitorInfo, new IBuryService.Callback() {
            @Override
            public void onFailed(int code) {
                Logger.e(TAG, "upload visitor push token failed. errorCode = " + code);
                GPushManager.getInstance().getPushRegisterCallback().onSaveTokenFailed();
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "upload visitor push token successfully");
                // Local storage is updated only after the upload succeeds, so a failed upload
                // leaves the previously cached token in place.
                DataHelper.savePushToken(pushChannel, token, notificationEnabled);
                GPushManager.getInstance().getPushRegisterCallback().onSaveTokenSuccess();
            }
        });
    }
}

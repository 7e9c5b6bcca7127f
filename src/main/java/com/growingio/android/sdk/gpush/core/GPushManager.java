/*
 * Coordinates push registration and the scan-to-test flow that uploads this device's push channel
 * and token to a server. The constructor subscribes to scheme URL events. A scanned link with
 * gtouchType=uploadPushTest either uploads at once, when DataHelper already holds a channel and
 * token, or parks its parameters in the single PushRegisterCallBack until a token callback
 * arrives. initPush supplies mContext and initializes DataHelper, so it must run before any
 * upload; registerPush calls it, then drives an IPushRegister built by PushRegisterFactory.
 * Registration callbacks are moved onto the main thread and share the failure flag and scan start
 * time with the scan handler.
 */
package com.growingio.android.sdk.gpush.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.common.bury.BuryServiceManager;
import com.growingio.android.sdk.common.exception.GTouchSDKException;
import com.growingio.android.sdk.common.http.DataCallback;
import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.common.scan.ScanErrorMessage;
import com.growingio.android.sdk.gpush.core.callback.IPushRegisterCallback;
import com.growingio.android.sdk.gpush.core.config.DefaultPushConfig;
import com.growingio.android.sdk.gpush.core.config.GPushConfig;
import com.growingio.android.sdk.gpush.core.data.DataHelper;
import com.growingio.android.sdk.gpush.core.entity.PushTestInfo;
import com.growingio.android.sdk.gpush.core.net.HttpClient;
import com.growingio.android.sdk.gpush.core.register.IPushRegister;
import com.growingio.android.sdk.gpush.core.register.PushRegisterFactory;
import com.growingio.android.sdk.gpush.core.utils.SystemUtil;
import com.growingio.android.sdk.gtouch.adapter.bury.base.EventCreatedListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class GPushManager {
    private static final String TAG = "GPushManager";

    // 扫码后等待注册回调的最长时间（毫秒）
    private static final long REGISTER_CALLBACK_EXPIRY = 8000;
    /**
     * The upload's onFailed maps this HTTP error code to scan error -1006 and every other code to
     * -1007.
     */
    private static final int EXPIRED_CODE = 422;
    private Context mContext;
    private final Handler mMainThreadHandler;
    /**
     * Created lazily by the first registerPush and reused after unRegister, so the factory runs at
     * most once per process.
     */
    private volatile IPushRegister mPushRegister;

    private volatile boolean mIsRegistered;
    private volatile boolean mIsInit;
    /**
     * Set by a register or save-token failure callback and cleared only when registerPush starts;
     * while true, a scan that finds no stored token fails at once with -1008 instead of waiting.
     */
    private volatile boolean mIsRegisterFailed;
    /**
     * System.nanoTime() taken when a scan starts waiting for a token; disposeUploadPushTestInfo
     * measures the elapsed wait from it.
     */
    private volatile long mRegisterCallbackStartTime;

    private GPushConfig mPushConfig;
    /**
     * One shared callback, so a second scan before any token callback overwrites the first scan's
     * parked parameters.
     */
    private PushRegisterCallBack mPushRegisterCallback;

    private GPushManager() {
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        mIsRegistered = false;
        mIsInit = false;
        mIsRegisterFailed = false;
        mRegisterCallbackStartTime = 0;

        mPushConfig = new DefaultPushConfig();
        mPushRegisterCallback = new PushRegisterCallBack();

        // 监听扫码产生的 scheme url 事件
        EventCreatedListener listener = new EventCreatedListener() {
            @Override
            public void onValidSchemaUrlEventCreated(@NonNull Uri uri) {
                GPushManager.this.onValidSchemaUrlIntent(uri);
            }

            @Override
            public void onPeopleVarEventCreated(@NonNull JSONObject attributes) {

            }

            @Override
            public void onCustomEventCreated(@NonNull String event, @NonNull JSONObject attributes) {

            }
        };
        // Because this runs in the constructor, the first getInstance call already needs
        // BuryServiceManager to return a service.
        BuryServiceManager.getInstance().getService().addEventCreatedListener(listener);
    }

    public static GPushManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, on the first
     * getInstance call, and the JVM runs that initialization once.
     */
    public static class SingleInstance {
        private static final GPushManager INSTANCE = new GPushManager();

        private SingleInstance() {
        }
    }

    private boolean alreadyExistPushToken() {
        String channel = DataHelper.getPushChannel();
        String pushToken = DataHelper.getPushToken();
        // Both values must be non-empty; a channel without a token counts as missing.
        return !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(pushToken);
    }

    @SuppressWarnings("PMD.CyclomaticComplexity")
    private void onValidSchemaUrlIntent(Uri uri) {
        // Every other scheme URL is ignored here, so other scan types pass through untouched.
        String type = uri.getQueryParameter("gtouchType");
        if (!"uploadPushTest".equals(type)) {
            Logger.d(TAG, "Not found growing push url scheme");
            return;
        }

        ScanErrorMessage.resetState();
        String authToken = uri.getQueryParameter("authToken");
        String userId = uri.getQueryParameter("userId");
        String productId = uri.getQueryParameter("productId");
        String projectId = uri.getQueryParameter("projectId");
        // Fields are checked in the order authToken, userId, projectId, productId and only the
        // first missing one is reported; a link lacking both userId and projectId reports just
        // userId.
        if (TextUtils.isEmpty(authToken)) {
            setScanErrorMessage("authToken");
        } else if (TextUtils.isEmpty(userId)) {
            setScanErrorMessage("userId");
        } else if (TextUtils.isEmpty(projectId)) {
            setScanErrorMessage("projectId");
        } else if (TextUtils.isEmpty(productId)) {
            setScanErrorMessage("productId");
        } else if (alreadyExistPushToken()) {
            // 数据已存在，直接上传
            uploadPushTestInfo(projectId, productId, authToken, userId);
        } else {
            // An earlier failure means no token callback is expected, so the scan fails right away
            // rather than waiting out the 8000 ms window.
            if (mIsRegisterFailed) {
                ScanErrorMessage.setRegisterError(-1008);
                return;
            }
            // 等待注册回调后再上传
            mRegisterCallbackStartTime = System.nanoTime();
            // Arms the callback; the upload then happens in disposeUploadPushTestInfo when a token
            // callback arrives.
            mPushRegisterCallback.setUploadPushTestInfo(projectId, productId, authToken, userId);
        }
    }

    private void setScanErrorMessage(String message) {
        Logger.e(TAG, "Not found growing touch " + message + " param");
        ScanErrorMessage.setRegisterError(-1005, "二维码携带信息缺少字段" + message + "，请尝试重新生成二维码并扫码");
    }

    private void uploadPushTestInfo(String projectId, String productId, String authToken, String userId) {
        String channel = DataHelper.getPushChannel();
        String regId = DataHelper.getPushToken();
        // Values are re-read here because the deferred path reaches this method later from a
        // callback.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(regId)) {
            Logger.e(TAG, "pushChannel or pushToken is NULL");
            return;
        }
        PackageInfo pi = SystemUtil.getPackageInfo(mContext);
        // Falls back to an empty version string when package info cannot be read.
        String appVersion = (pi != null) ? pi.versionName :  "";
        PushTestInfo pushTestInfo = new PushTestInfo.Builder()
                .setAuthToken(authToken)
                .setUserId(userId)
                .setAppVersion(appVersion)
                .setSdkVersion(GrowingPush.sdkVersion())
                .setBrand(Build.BRAND + " " + Build.MODEL)
                .setChannelName(channel)
                .setRegId(regId)
                .setDeviceId(BuryServiceManager.getInstance().getService().getDeviceId())
                .setProductId(productId)
                .build();

        // Both outcomes show a Toast built from mContext, which initPush sets.
        HttpClient.uploadPushTestInfo(projectId, pushTestInfo, new DataCallback<Void>() {
            @Override
            public void onFailed(int errorCode) {
                Logger.e(TAG, "Upload push test info failed, errorCode = " + errorCode);
                Toast.makeText(mContext, "上传推送测试设备信息失败，请重试", Toast.LENGTH_SHORT).show();
                if (errorCode == EXPIRED_CODE) {
                    ScanErrorMessage.setRegisterError(-1006);
                } else {
                    ScanErrorMessage.setRegisterError(-1007);
                }
            }

            @Override
            public void onSuccess(Void data, Map<String, List<String>> headers) {
                Logger.d(TAG, "Upload push test info successfully");
                Toast.makeText(mContext, "上传推送测试设备信息成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ------------------ 渠道注册和初始化 -------------------
    public GPushConfig getPushConfig() {
        return mPushConfig;
    }

    public IPushRegisterCallback getPushRegisterCallback() {
        return mPushRegisterCallback;
    }

    /**
     * 初始化
     *
     * @param context context
     * @param config  config，为null时使用默认配置
     */
    public void initPush(@NonNull Context context, GPushConfig config) {
        // Context and config are replaced on every call, but DataHelper is initialized only on the
        // first.
        mContext = context;
        if (config == null) {
            mPushConfig = new DefaultPushConfig();
        } else {
            // Stores the result of clone() rather than the caller's object.
            mPushConfig = config.clone();
        }
        if (!mIsInit) {
            DataHelper.init(mContext);
            mIsInit = true;
        }
    }

    /**
     * 注册推送
     *
     * @param context context
     * @param config  config
     * @throws GTouchSDKException 配置异常
     */
    public void registerPush(@NonNull Context context, GPushConfig config) throws GTouchSDKException {
        if (mIsRegistered) {
            Logger.e(TAG, "GPush is already registered, please don't register again");
            return;
        }
        // Set before registering, so a repeated call returns early even while this one is still in
        // progress.
        mIsRegistered = true;
        mIsRegisterFailed = false;
        initPush(context, config);

        try {
            // Only the first registration hands the register the application context; later ones,
            // after unRegister, reuse the instance with the context passed in.
            if (mPushRegister == null) {
                IPushRegister pushRegister = PushRegisterFactory.createPushRegister(context);
                pushRegister.registerPush(context.getApplicationContext());
                mPushRegister = pushRegister;
            } else {
                mPushRegister.registerPush(context);
            }
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, e);
            // Outside debug mode the IllegalArgumentException is only logged and registerPush
            // returns normally.
            if (GTouchSDKException.isDebug()) {
                throw new GTouchSDKException(e.getMessage(), e);
            }
        }
    }

    public void unRegister() {
        if (!mIsRegistered) {
            Logger.e(TAG, "GPush is not registered");
            return;
        }
        if (mPushRegister != null) {
            mPushRegister.unregisterPush();
        }
        // Clearing the flag lets registerPush run again; mPushRegister is kept for reuse.
        mIsRegistered = false;
    }

    /**
     * Holds one pending push test request, armed by a scan and consumed by the next register
     * failure, save-token success or save-token failure.
     */
    public class PushRegisterCallBack implements IPushRegisterCallback {
        private String mProjectId;
        private String mProductId;
        private String mAuthToken;
        private String mUserId;

        // 是否为推送测试流程,true为推送测试调用，false为普通开发注册
        private boolean mIsPushTest = false;

        private PushRegisterCallBack() {
        }

        private void clearState() {
            mProjectId = "";
            mProductId = "";
            mAuthToken = "";
            mUserId = "";
            mIsPushTest = false;
        }

        private void disposeUploadPushTestInfo(boolean isSaveTokenSucceeded) {
            if (mIsPushTest) {
                // Example: a token saved 3000 ms after the scan uploads; one saved after 9000 ms
                // reports nothing, and the request is still cleared below.
                long costMilliseconds = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - mRegisterCallbackStartTime);
                if (costMilliseconds < REGISTER_CALLBACK_EXPIRY) {
                    // A successful save must also leave a channel and token in DataHelper,
                    // otherwise the scan is marked -1008.
                    if (isSaveTokenSucceeded && alreadyExistPushToken()) {
                        uploadPushTestInfo(mProjectId, mProductId, mAuthToken, mUserId);
                    } else {
                        ScanErrorMessage.setRegisterError(-1008);
                    }
                }
            }
            // Runs even when no test is pending or the wait expired, so each callback consumes at
            // most one request.
            clearState();
        }

        @Override
        public void onRegisterSuccess() {
        }

        @Override
        public void onRegisterFailed() {
            // Work is done only on the main thread; off it, the method posts itself to the main
            // handler and the re-entered call then passes this check.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mIsRegisterFailed = true;
                disposeUploadPushTestInfo(false);
            } else {
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRegisterFailed();
                    }
                });
            }
        }

        @Override
        public void onSaveTokenSuccess() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                disposeUploadPushTestInfo(true);
            }else {
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSaveTokenSuccess();
                    }
                });
            }
        }

        @Override
        public void onSaveTokenFailed() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mIsRegisterFailed = true;
                disposeUploadPushTestInfo(false);
            } else {
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSaveTokenFailed();
                    }
                });
            }
        }

        /**
         * Sets mIsPushTest last, after all four values, to mark the request as pending.
         */
        public void setUploadPushTestInfo(String projectId, String productId, String authToken, String userId) {
            mProjectId = projectId;
            mProductId = productId;
            mAuthToken = authToken;
            mUserId = userId;
            mIsPushTest = true;
        }
    }
}

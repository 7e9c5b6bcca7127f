/*
 * Builds the push register for this device from the app's manifest meta-data. createPushRegister
 * first loads each channel's trimmed app id, key and secret into a static map, then fails fast if
 * any channel with an app id lacks its adapter class. It then chooses the channel matching the
 * device ROM when that channel is configured, or else the fallback channel. Finally it loads the
 * register class for that channel by reflection and passes it the stored credentials. When no
 * channel is configured, it returns a NullPushRegister. The map is never cleared, so entries from
 * earlier calls remain.
 */
package com.growingio.android.sdk.gpush.core.register;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.common.log.Logger;
import com.growingio.android.sdk.gpush.core.PushChannel;
import com.growingio.android.sdk.gpush.core.RomCompany;
import com.growingio.android.sdk.gpush.core.utils.SystemUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class PushRegisterFactory {
    private static final String TAG = "PushRegisterFactory";

    /**
     * Keyed by each channel's meta-data names (app id, app key, app secret names), so one flat map
     * holds the credentials of all channels.
     */
    private static final HashMap<String, String> AUTHENTICATION_PARAMS = new HashMap<>();

    private static final String PUSH_CHANNEL_PACKAGE_NAME_PREFIX = "com.growingio.android.sdk.gpush.";

    /**
     * 创建对应的通道创建对应的推送注册器
     */
    public static IPushRegister createPushRegister(Context context) throws IllegalArgumentException {
        // 初始化检查
        initAuthenticationParams(context);
        // Must run after initAuthenticationParams, since it checks only channels that already have
        // an app id in the map.
        checkAllPushChannel();

        PushChannel pushChannel = getPushChannel(context);
        Logger.d(TAG, "pushChannel is " + pushChannel);

        if (pushChannel == null) {
            return new NullPushRegister();
        }

        // For a channel named "Abc" this gives
        // "com.growingio.android.sdk.gpush.abc.AbcPushRegister": the lower-cased name is the
        // package and the name as is starts the class name.
        String registerStr = PUSH_CHANNEL_PACKAGE_NAME_PREFIX + pushChannel.getChannelName().toLowerCase()
                + "." + pushChannel.getChannelName() + "PushRegister";

        try {
            Class<?> registerClass = Class.forName(registerStr);
            // getInterfaces lists only the interfaces this class declares itself, so a class
            // qualifies only if it names IPushRegister directly or directly extends
            // BasePushRegister.
            List<Class<?>> interfaces = Arrays.asList(registerClass.getInterfaces());
            Class<?> superClass = registerClass.getSuperclass();

            if (interfaces.contains(IPushRegister.class) || superClass == BasePushRegister.class) {
                // newInstance needs an accessible no-argument constructor; otherwise
                // IllegalAccessException or InstantiationException is turned into
                // IllegalArgumentException below.
                IPushRegister register = (IPushRegister) registerClass.newInstance();
                // Credentials that were never read come through as null; for example, a channel
                // with no secret in the map gets a null appSecret.
                register.authentication(getAppId(pushChannel), getAppKey(pushChannel), getAppSecret(pushChannel));
                return register;
            } else {
                throw new IllegalArgumentException("Can not create valid push channel.");
            }
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, e);
            // Reached only if the class disappears between the earlier check and here, since
            // checkAllPushChannel already threw for a configured channel that has no adapter.
            throw new IllegalArgumentException("Please Add " + "gpush-" +
                    pushChannel.getChannelName().toLowerCase() + "-adapter SDK");
        } catch (IllegalAccessException e) {
            Logger.e(TAG, e);
            throw new IllegalArgumentException("Can not create valid push channel.");
        } catch (InstantiationException e) {
            Logger.e(TAG, e);
            throw new IllegalArgumentException("Can not create valid push channel.");
        }
    }


    /**
     * 优先选择当前通道:
     * 1. 如果手机是小米、华为、魅族、OPPO 或 vivo 系统，且配置了对应通道，则选择该通道
     * 2. 否则如果配置了小米通道，则选择小米
     * 3. 都没有则返回 null
     */
    @Nullable
    private static PushChannel getPushChannel(Context context) {
        // A channel counts as configured only when its app id is in the map; its key and secret
        // are not checked here.
        RomCompany romCompany = SystemUtil.getRomCompany();
        Logger.d(TAG, "The current rom is " + romCompany);
        if (romCompany == RomCompany.XIAOMI && AUTHENTICATION_PARAMS.containsKey(PushChannel.XIAOMI.getAppIdName())) {
            return PushChannel.XIAOMI;
        }

        if (romCompany == RomCompany.HUAWEI && AUTHENTICATION_PARAMS.containsKey(PushChannel.HUAWEI.getAppIdName())) {
            return PushChannel.HUAWEI;
        }

        if (romCompany == RomCompany.MEIZU && AUTHENTICATION_PARAMS.containsKey(PushChannel.MEIZU.getAppIdName())) {
            return PushChannel.MEIZU;
        }

        if (romCompany == RomCompany.OPPO && AUTHENTICATION_PARAMS.containsKey(PushChannel.OPPO.getAppIdName())) {
            return PushChannel.OPPO;
        }

        if (romCompany == RomCompany.VIVO && AUTHENTICATION_PARAMS.containsKey(PushChannel.VIVO.getAppIdName())) {
            return PushChannel.VIVO;
        }

        // Fallback for every other case: a ROM that matches no channel, or a matching channel with
        // no app id, still gets this channel if its app id is configured.
        if (AUTHENTICATION_PARAMS.containsKey(PushChannel.XIAOMI.getAppIdName())) {
            return PushChannel.XIAOMI;
        }

        return null;
    }


    private static String getAppId(PushChannel pushChannel) {
        return AUTHENTICATION_PARAMS.get(pushChannel.getAppIdName());
    }

    private static String getAppKey(PushChannel pushChannel) {
        return AUTHENTICATION_PARAMS.get(pushChannel.getAppKeyName());
    }

    private static String getAppSecret(PushChannel pushChannel) {
        return AUTHENTICATION_PARAMS.get(pushChannel.getAppSecretName());
    }

    private static void initAuthenticationParams(Context context) {
        BaseBundle metaData = SystemUtil.getAllMetaData(context);
        // With no meta-data the map is left as it was, and on a first call that means
        // getPushChannel returns null.
        if (metaData == null) {
            return;
        }

        PushChannel[] channels = PushChannel.values();
        for (PushChannel channel : channels) {
            String appId = metaData.getString(channel.getAppIdName());
            // Values are trimmed, and only null values are skipped, so a blank entry is still
            // stored as an empty string and marks the channel as configured.
            appId = appId == null ? null : appId.trim();
            if (appId != null) {
                AUTHENTICATION_PARAMS.put(channel.getAppIdName(), appId);
            }
            // Every channel but the one excluded here has its app key read; the excluded channel
            // gets a null key in authentication.
            if (channel != PushChannel.HUAWEI) {
                String appKey = metaData.getString(channel.getAppKeyName());
                appKey = appKey == null ? null : appKey.trim();
                if (appKey != null) {
                    AUTHENTICATION_PARAMS.put(channel.getAppKeyName(), appKey);
                }
            }

            // Only this channel has its app secret read; for every other channel getAppSecret
            // returns null.
            if (channel == PushChannel.OPPO) {
                String appSecret = metaData.getString(channel.getAppSecretName());
                appSecret = appSecret == null ? null : appSecret.trim();
                if (appSecret != null) {
                    AUTHENTICATION_PARAMS.put(channel.getAppSecretName(), appSecret);
                }
            }
        }
    }

    private static void checkAllPushChannel() {
        PushChannel[] channels = PushChannel.values();
        for (PushChannel channel : channels) {
            // Throws for the first configured channel that lacks its adapter, even if that channel
            // would not be chosen on this device.
            if (AUTHENTICATION_PARAMS.containsKey(channel.getAppIdName()) && !hasPushAdapterSdk(channel)) {
                throw new IllegalArgumentException("Please Add " + "gpush-" +
                        channel.getChannelName().toLowerCase() + "-adapter SDK");
            }
        }
    }

    private static boolean hasPushAdapterSdk(PushChannel channel) {
        String registerStr = PUSH_CHANNEL_PACKAGE_NAME_PREFIX + channel.getChannelName().toLowerCase()
                + "." + channel.getChannelName() + "PushRegister";
        try {
            // Only the class's presence is checked; its type is checked later, in
            // createPushRegister.
            Class.forName(registerStr);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

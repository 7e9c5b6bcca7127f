package com.jalrirex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.im.sdk.IMSdk;
import analytics.Analytics;
import app.analytics.AppAnalyticsConfig;
import com.fz.analysis.config.AnalysisConfig;
import com.jalrirex.bean.stystem.LanguageBean;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.remote.model.AppPreferenceManager;
import com.jalrirex.framework.remote.model.LanguageManager;
import com.jalrirex.framework.remote.model.LoginManager;

import java.io.File;
import java.util.Locale;

/**
 * 应用入口：保存全局的 Context、语言、国家与用户标识，供各模块读取
 */
public class MainApplication extends Application {
    private static MainApplication instance;

    /**
     * 当前语言代码，如 en、fr
     */
    public String lang;
    public String userAgent;
    /**
     * 分享时是否使用 AppsFlyer 的链接
     */
    public boolean useAppsFlyerLink;
    /**
     * 是否由推送打开，以及推送携带的链接
     */
    public boolean isPush;
    public String pushUrl;

    public static MainApplication getInstance() {
        return instance;
    }

    public static MainApplication getAppInstance() {
        return instance;
    }

    public static Application getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPreferenceManager.initMMKV(this);
        // 聊天 SDK：地址在使用时读取设置（ApiHost 的替身后端、jalrirex.im.socketUrl），不写死
        IMSdk.init(this, false);
        IMSdk.visitorProvider = new IMSdk.VisitorProvider() {
            @Override
            public String getName() {
                LoginManager login = LoginManager.getInstance();
                String name = (login.getFirstname() + " " + login.getLastname()).trim();
                return name.isEmpty() ? "Guest" : name;
            }

            @Override
            public String getEmail() {
                return LoginManager.getInstance().getEmail();
            }
        };
        // issue 16: 统计（各渠道按 AppAnalyticsConfig 初始化）
        Analytics.init(new AnalysisConfig(new AppAnalyticsConfig(this)));
        lang = getPreferences().getString("language_code", Locale.getDefault().getLanguage());
        userAgent = "JalriRex/" + getVersionName() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * 应用的默认首选项，与 AppPreferenceManager.getPreferences 为同一文件
     */
    public static SharedPreferences getPreferences() {
        return instance.getSharedPreferences(instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getLanguageCode() {
        String lang = instance.lang;
        return TextUtils.isEmpty(lang) ? "en" : lang;
    }

    /** 当前语言 */
    public static LanguageBean getCurrentLanguage() {
        return LanguageManager.getInstance().findLanguage(getLanguageCode());
    }

    /**
     * 切换应用语言：之后的界面与请求（RequestParam 的 lang）用它
     *
     * @param restartMain 是否重新打开首页，让已打开的界面换成新语言
     */
    public static void applyLanguage(LanguageBean language, boolean restartMain) {
        if (language == null || TextUtils.isEmpty(language.code)) {
            return;
        }
        instance.lang = language.code;
        getPreferences().edit().putString("language_code", language.code).apply();
        Locale locale = language.locale != null ? language.locale : new Locale(language.code);
        Locale.setDefault(locale);
        Resources resources = instance.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (restartMain) {
            Intent intent = new Intent(instance, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            instance.startActivity(intent);
        }
    }

    /** 应用的发布渠道 */
    public String getChannel() {
        return "googleplay";
    }

    public static String getCountryCode() {
        return getPreferences().getString("user_country_code", "");
    }

    public static String readPipeline() {
        return getPreferences().getString("_loc_pipeline", "ZF");
    }

    public static String getCurrentUserId() {
        String userId = AppPreferenceManager.getTempPreferenceManager().readString("userId");
        return TextUtils.isEmpty(userId) ? "0" : userId;
    }

    /**
     * 用户类型：已登录为 member，否则为 visitor
     */
    public static String getUserType() {
        return "0".equals(getCurrentUserId()) ? "visitor" : "member";
    }

    public static String getUgid() {
        return getPreferences().getString("ugid", "0");
    }

    public String getUserKey() {
        return getPreferences().getString("user_key", "");
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * H5 链接附带的公共参数
     */
    public String getUrlSuffix() {
        return "?lang=" + getLanguageCode() + "&platform=android&version=" + getVersionName();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getCachePath(String name) {
        return new File(getCacheDir(), name).getPath();
    }

    /**
     * 记录应用是否由推送打开及推送的链接，MainActivity 启动时打开它
     */
    public void setPushData(boolean isPush, String url) {
        this.isPush = isPush;
        this.pushUrl = url;
    }

    /**
     * 由推送打开时，推送相关事件延迟到首页展示后上报
     */
    public boolean shouldDelayEvents() {
        return isPush;
    }

    public static int getStatusBarHeight() {
        Resources resources = instance.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return instance.getResources().getDisplayMetrics().heightPixels;
    }
}

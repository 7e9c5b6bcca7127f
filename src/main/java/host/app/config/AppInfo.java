package host.app.config;

import com.jalrirex.MainApplication;
import com.valvato.hqpay.AppSession;

import java.util.Locale;

/**
 * 接入方 APP 的信息: 品牌 (收银台会话的 APP 名), 系统语言与 APP 当前语言
 */
public class AppInfo {

    public static String getBrand() {
        String name = AppSession.getAppName();
        return name == null ? "" : name;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getAppLanguage() {
        return MainApplication.getLanguageCode();
    }
}

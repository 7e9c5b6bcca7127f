package app.site.config;

import com.valvato.hqpay.AppSession;

/**
 * 接入方站点: 站点名即收银台会话的接入方 APP 名 (AppConfig.appName), 收银台按它选样式
 */
public class SiteConfig {

    public static String getSiteName() {
        String name = AppSession.getAppName();
        return name == null ? "" : name;
    }
}

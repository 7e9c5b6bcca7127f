package com.jalrirex.framework.remote.model;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalrirex.MainApplication;
import com.jalrirex.bean.address.CountryBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.db.Database;
import com.jalrirex.framework.event.EventMessage;
import com.jalrirex.framework.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录用户: 登录后的用户资料存在临时配置 "user" (JSON) 里, 用户 id 存在 "userId" (MainApplication 也从这里读)
 */
public class LoginManager {

    private static final String KEY_USER = "user";
    private static final String KEY_USER_ID = "userId";
    private static final Gson GSON = new Gson();

    private static volatile LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /** 保存登录用户并标记为已登录 (null 表示退出) */
    public void saveUser(UserBean user) {
        AppPreferenceManager.TempPreferenceManager preference = AppPreferenceManager.getTempPreferenceManager();
        if (user == null) {
            preference.putString(KEY_USER, "");
            preference.putString(KEY_USER_ID, "");
            preference.putBoolean("isLogin", false);
            return;
        }
        preference.saveUserBean(user);
        preference.putString(KEY_USER, GSON.toJson(user));
        preference.putString(KEY_USER_ID, user.getUserId());
        preference.putBoolean("isLogin", true);
    }

    /** 接口下发新令牌时更新已保存的令牌 */
    public void updateToken(String token) {
        AppPreferenceManager.getTempPreferenceManager().putString("token", token == null ? "" : token);
    }

    /** 清除登录用户（保留登录邮箱） */
    public void clearLoginUser() {
        AppPreferenceManager.getTempPreferenceManager().clearKeepingEmail();
    }

    /** 会话 id（加购后由接口下发，未登录时用它识别购物车） */
    public void setSessionId(String sessionId) {
        AppPreferenceManager.getTempPreferenceManager().putString("sess_id", sessionId == null ? "" : sessionId);
    }

    public String getSessionId() {
        return AppPreferenceManager.getTempPreferenceManager().getString("sess_id", "");
    }

    /** 当前登录用户, 未登录为 null */
    public UserBean getUser() {
        String json = AppPreferenceManager.getTempPreferenceManager().readString(KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, UserBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** 已登录且用户 id 有效 */
    public boolean isUserValid() {
        UserBean user = getUser();
        return user != null && !TextUtils.isEmpty(user.getUserId()) && !"0".equals(user.getUserId());
    }

    public String getEmail() {
        UserBean user = getUser();
        return user == null ? "" : nonNull(user.getEmail());
    }

    public String getFirstname() {
        UserBean user = getUser();
        return user == null ? "" : nonNull(user.getFirstname());
    }

    public String getLastname() {
        UserBean user = getUser();
        return user == null ? "" : nonNull(user.getLastname());
    }

    public String getPhone() {
        UserBean user = getUser();
        return user == null ? "" : nonNull(user.getPhone());
    }

    public String getBirthday() {
        UserBean user = getUser();
        return user == null ? "" : nonNull(user.getBirthday());
    }

    public String getSex() {
        UserBean user = getUser();
        return user == null ? "" : nonNull(user.getSex());
    }

    /** 是否已登录 */
    public boolean isLogin() {
        return AppPreferenceManager.getTempPreferenceManager().isLoggedIn();
    }

    /** 当前登录邮箱，未保存时为空串 */
    public String getUserEmail() {
        String email = AppPreferenceManager.getTempPreferenceManager().readString("userEmail");
        return email == null ? "" : email;
    }

    /** 登录邮箱是否为空 */
    public boolean isEmailEmpty() {
        return TextUtils.isEmpty(getUserEmail());
    }

    /** 登录方式：1 为游客登录，其余为账号登录 */
    public int getLoginType() {
        UserBean user = getUser();
        return user != null && user.getIsGuest() == 1 ? 1 : 0;
    }

    public String getEmail(boolean decrypt) {
        return getEmail();
    }

    /** 是否第三方账号（Facebook、VK 等）登录：由登录流程记在临时配置 "isThirdPartyLogin" */
    public boolean isThirdPartyLogin() {
        return AppPreferenceManager.getTempPreferenceManager().getBoolean("isThirdPartyLogin", false);
    }

    /** 用户是否开通礼品卡 */
    public boolean isGiftCardEnabled() {
        UserBean user = getUser();
        return user != null && user.getHasGiftCard() == 1;
    }

    /**
     * 退出登录：清除登录用户（保留登录邮箱）与该用户的本地数据，并通知各页面
     *
     * @param closeActivity 是否关闭当前页面
     */
    public void logout(Activity activity, boolean closeActivity) {
        clearLoginUser();
        Database.clearUserData();
        EventBus.getDefault().post(new LogoutEvent());
        // 62：退出登录（与 59 登录成对，设置页、商品详情页据此刷新）
        EventBus.getDefault().post(new EventMessage(62));
        if (closeActivity && activity != null) {
            activity.finish();
        }
    }

    /**
     * 保存用户选择的国家/地区：写在应用首选项里，RequestParam 的 country_code 从这里读
     */
    public void saveCountry(CountryBean country) {
        MainApplication.getPreferences().edit()
                .putString("user_country_id", nonNull(country.region_id))
                .putString("user_country_code", nonNull(country.region_code))
                .putString("user_country_name", nonNull(country.region_name))
                .putString("user_country_lang", nonNull(country.support_lang))
                .apply();
    }

    /** 用户是否已选过国家 */
    public void setCountrySelected(boolean selected) {
        MainApplication.getPreferences().edit().putBoolean("user_country_selected", selected).apply();
    }

    public String getCountryName() {
        return MainApplication.getPreferences().getString("user_country_name", "");
    }

    public String getSavedCountryName() {
        return getCountryName();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    // issue 12 / 12r: 已评论列表（ReviewAdapterFinished）显示的用户头像
    public String getAvatar() {
        UserBean user = getUser();
        return user == null ? "" : nonNull(user.getAvatar());
    }

    // issue 13: 社区、站内信请求参数（CommunityRequestParam、StationLetterRequestParam）读的用户 id 与国家
    public String getUserId() {
        return MainApplication.getCurrentUserId();
    }

    public String getCountryId() {
        return MainApplication.getPreferences().getString("user_country_id", "");
    }

    public String getCountryCode() {
        return MainApplication.getPreferences().getString("user_country_code", "");
    }
}

package com.jalrirex.framework.remote.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalrirex.bean.user.UserBean;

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

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}

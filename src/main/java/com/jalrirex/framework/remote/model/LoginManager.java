package com.jalrirex.framework.remote.model;

import com.jalrirex.bean.user.UserBean;

/**
 * 登录状态：读写临时偏好（AppPreferenceManager.TempPreferenceManager）
 */
public class LoginManager {

    public static LoginManager getInstance() {
        return Inner.manager;
    }

    /** 清除登录用户（保留登录邮箱） */
    public void clearLoginUser() {
        AppPreferenceManager.getTempPreferenceManager().clearKeepingEmail();
    }

    /** 保存登录用户并标记为已登录 */
    public void saveUser(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        AppPreferenceManager.TempPreferenceManager preference = AppPreferenceManager.getTempPreferenceManager();
        preference.saveUserBean(userBean);
        preference.putBoolean("isLogin", true);
    }

    /** 会话 id（加购后由接口下发，未登录时用它识别购物车） */
    public void setSessionId(String sessionId) {
        AppPreferenceManager.getTempPreferenceManager().putString("sess_id", sessionId == null ? "" : sessionId);
    }

    public String getSessionId() {
        return AppPreferenceManager.getTempPreferenceManager().getString("sess_id", "");
    }

    private static class Inner {
        static final LoginManager manager = new LoginManager();
    }
}

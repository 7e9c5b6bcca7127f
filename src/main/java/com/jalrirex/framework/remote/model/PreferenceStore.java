package com.jalrirex.framework.remote.model;

import androidx.annotation.NonNull;

import com.jalrirex.bean.user.UserBean;

/**
 * 偏好存储入口：用户数据（登录信息）与应用数据（国家等长期配置）。
 * 用户存储与 {@link AppPreferenceManager#getTempPreferenceManager()} 是同一份 MMKV 数据（temp_config），
 * 应用存储即 {@link AppPreferenceManager#getForeverPreferenceManager()}（local_config）。
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    /** 用户信息存储（与临时存储同一份数据） */
    public static UserStore getUserStore() {
        return UserStore.INSTANCE;
    }

    /** 长期保存的应用配置 */
    public static AppPreferenceManager.ForeverPreferenceManager getAppStore() {
        return AppPreferenceManager.getForeverPreferenceManager();
    }

    /** 从应用配置读取，不存在时返回默认值（类型随默认值） */
    public static <T> T readValue(@NonNull String key, @NonNull T defaultValue) {
        return getAppStore().getWithDefault(key, defaultValue);
    }

    /** 写入长期保存的应用配置（如推送 token） */
    public static boolean putString(@NonNull String key, @NonNull String value) {
        return getAppStore().putString(key, value);
    }

    /** 从用户存储读取字符串，不存在时返回默认值 */
    public static String readString(@NonNull String key, String defaultValue) {
        return getUserStore().getString(key, defaultValue);
    }

    /**
     * 用户存储：读写登录用户的各项信息。
     */
    public static final class UserStore extends BasePreferenceManager {
        static final UserStore INSTANCE = new UserStore();

        private UserStore() {
            super(AppPreferenceManager.getTempPreferenceManager().getMMKV());
        }

        private static AppPreferenceManager.TempPreferenceManager temp() {
            return AppPreferenceManager.getTempPreferenceManager();
        }

        public int readInt(String key) {
            return getInt(key, 0);
        }

        /** 已登录时的用户信息，未登录为 null */
        public UserBean getCurrentUser() {
            return temp().getCurrentUser();
        }

        public UserBean getUser() {
            return getCurrentUser();
        }

        /**
         * 本地保存的用户信息（不论是否登录）
         *
         * @param encrypt 为 true 时不带登录凭证（token/sessid）
         */
        public UserBean getCachedUser(boolean encrypt) {
            UserBean bean = temp().buildUserBean(true);
            if (bean != null && encrypt) {
                bean.setToken("");
            }
            return bean;
        }

        /** 保存用户信息并标记为已登录 */
        public boolean saveUser(UserBean bean) {
            if (bean == null) {
                return false;
            }
            boolean saved = temp().saveUserBean(bean);
            putBoolean("isLogin", true);
            return saved;
        }

        /** 已登录且有 token */
        public boolean hasUserSession() {
            return temp().isLoggedIn() && !readString("token").isEmpty();
        }

        /** 清除用户信息（保留登录邮箱以便下次填写） */
        public boolean clearUser() {
            return temp().clearKeepingEmail();
        }
    }
}

/*
 * Wraps two MMKV key-value stores behind static access: a long-lived one with ID "local_config"
 * and a temporary one with ID "temp_config" that holds the logged-in user's session fields.
 * initMMKV has to run first, because it initialises MMKV before either store is opened and then
 * moves matching legacy XML SharedPreferences data into them. Each store is a single instance
 * created lazily by its holder class. The static helpers route reads, writes and removals to one
 * of the two by SharedType. First-startup flags are the exception and stay in a plain
 * SharedPreferences file named after the package. TempPreferenceManager also rebuilds and saves a
 * UserBean from individual keys.
 */
package com.jalrirex.framework.remote.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.jalrirex.MainApplication;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.enums.UserGender;


import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 操作SharedPreferences的统一实现，使用MMKV存储
 */
public class AppPreferenceManager {

    public static final String DATA_CACHE = "data_Cache";
    /**
     * These names serve both as MMKV store IDs and as the legacy XML file names imported by
     * initMMKV, so changing one would leave existing data behind.
     */
    public static final String FOREVER_SHARED = "local_config";
    public static final String TEMP_SHARED = "temp_config";

    /**
     * 获取SharedPreferences对象<br/>
     *
     * @param context Context
     * @return SharedPreferences
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
    }

    /**
     * 获取SharedPreferences文件的名称<br/>
     *
     * @param context Context
     * @return SharedPreferences文件的名称
     */
    public static String getPreferencesName(Context context) {
        // This file is separate from both MMKV stores; only the first-startup methods below use
        // it.
        return context.getPackageName() + "_preferences";
    }

    /**
     * 用于长期保存的数据
     *
     * @return ForeverPreferenceManager
     */
    public static ForeverPreferenceManager getForeverPreferenceManager() {
        return ForeverMMKVHelper.preferenceManager;
    }

    //region 单例代理
    public static class ForeverMMKVHelper {
        /**
         * The JVM initialises this holder class on first access, and only once, so the store is
         * created lazily without explicit locking; the temp holder below works the same way.
         */
        public static ForeverPreferenceManager preferenceManager = new ForeverPreferenceManager();
    }

    /**
     * 用于临时保存的的数据
     *
     * @return TempPreferenceManager
     */
    public static TempPreferenceManager getTempPreferenceManager() {
        return DefaultMMKVHelper.preferenceManager;
    }

    public static class DefaultMMKVHelper {
        public static TempPreferenceManager preferenceManager = new TempPreferenceManager();
    }
    //endregion

    /**
     * 初始化MMKV
     *
     * @return MMKV的根目录
     */
    public static String initMMKV(Context context) {
        // MMKV.initialize has to run before the holder classes are touched below, because their
        // stores open with mmkvWithID as soon as those classes load.
        String mmkvRootDir = MMKV.initialize(context);

        // 导入xml方式存储的数据
        SharedPreferences localPreferences = context.getSharedPreferences(FOREVER_SHARED, Context.MODE_PRIVATE);
        // The legacy XML file is cleared only when the import reports a positive count, so an
        // empty import leaves the old file as it was.
        int importNum = ForeverMMKVHelper.preferenceManager.importFromSharedPreferences(localPreferences);
        // 删除遗留数据
        if (importNum > 0) {
            localPreferences.edit().clear().apply();
        }
        SharedPreferences tempPreferences = context.getSharedPreferences(TEMP_SHARED, Context.MODE_PRIVATE);
        importNum = DefaultMMKVHelper.preferenceManager.importFromSharedPreferences(tempPreferences);
        // 删除遗留数据
        if (importNum > 0) {
            tempPreferences.edit().clear().apply();
        }

        // Runs after both imports have finished, against the forever store.
        MMKVMigrator.migrate(context, getForeverPreferenceManager());
        return mmkvRootDir;
    }

    // <editor-fold defaultstate="collapsed" desc="首次启动相关方法">
    // <editor-fold defaultstate="expanded" desc="首次启动相关-私有方法">
    public static boolean isFirstStartup() {
        Context context = MainApplication.getAppContext();
        String isFirstStartupKey = "isFirstStartup_" + "6.8.0";
        // A missing key counts as a first start and returns true.
        return getPreferences(context).getBoolean(isFirstStartupKey, true);
    }

    // </editor-fold>
    // <editor-fold defaultstate="expanded" desc="首次启动相关-公共方法">
    public static void clearFirstStartupFlags() {
        Context context = MainApplication.getAppContext();
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key with the isFirstStartup_ prefix, including ones with other suffixes.
        // The current key is then stored as false in the same apply.
        Set<String> keySet = preferences.getAll().keySet();
        for (String key : keySet) {
            if (key.startsWith("isFirstStartup_")) {
                editor.remove(key);
            }
        }

        // 更新版本首次启动标识
        String isFirstStartupKey = "isFirstStartup_" + "6.8.0";
        editor.putBoolean(isFirstStartupKey, false);
        editor.apply();
    }
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="首选项相关方法">
    public static <T> T getForeverValueOrDefault(@NonNull String key, @NonNull T defaultValue) {
        return getForeverPreferenceManager().getWithDefault(key, defaultValue);
    }

    public static <T> T getForeverValue(@NonNull String key, @NonNull Class<T> clazz) {
        return getForeverPreferenceManager().read(key, clazz);
    }

    public static boolean putForeverValue(@NonNull String key, @NonNull Object value) {
        return getForeverPreferenceManager().write(key, value);
    }

    public static String getForeverString(@NonNull String key, String defaultValue) {
        return getForeverPreferenceManager().getString(key, defaultValue);
    }

    public static boolean removeForeverValue(@NonNull String key) {
        ForeverPreferenceManager preference = getForeverPreferenceManager();
        preference.remove(key);
        // Returns true whatever the store did with the key.
        return true;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="基于值修饰符的方法">
    public static <T> T getTempValueOrDefault(@NonNull String key, @NonNull T defaultValue) {
        return getValueOrDefault(SharedType.TYPE_TEMP, key, defaultValue);
    }

    public static boolean putTempValue(@NonNull String key, @NonNull Object value) {
        return putValue(SharedType.TYPE_TEMP, key, value);
    }

    public static <T> T getValueOrDefault(@SharedType int sharedType, @NonNull String key, @NonNull T defaultValue) {
        BasePreferenceManager preference;
        // TYPE_TEMP reads the temp store. TYPE_FOREVER and any other value, TYPE_CACHE included,
        // read the forever store.
        switch (sharedType) {
            case SharedType.TYPE_FOREVER:
                preference = getForeverPreferenceManager();
                break;
            case SharedType.TYPE_TEMP:
                preference = getTempPreferenceManager();
                break;
            default:
                preference = getForeverPreferenceManager();
                break;
        }
        return preference.getWithDefault(key, defaultValue);
    }

    @Nullable
    public static <T> T getValue(@SharedType int sharedType, @NonNull String key, @NonNull Class<T> clazz) {
        BasePreferenceManager preference;
        // TYPE_CACHE and unknown values share the forever store here, as in putValue and
        // removeValue, so cache entries persist like forever ones.
        switch (sharedType) {
            case SharedType.TYPE_FOREVER:
            case SharedType.TYPE_CACHE:
            default:
                preference = getForeverPreferenceManager();
                break;
            case SharedType.TYPE_TEMP:
                preference = getTempPreferenceManager();
                break;
        }
        return preference.read(key, clazz);
    }

    public static boolean putValue(@SharedType int sharedType, @NonNull String key, @NonNull Object value) {
        BasePreferenceManager preference;
        switch (sharedType) {
            case SharedType.TYPE_FOREVER:
            case SharedType.TYPE_CACHE:
            default:
                preference = getForeverPreferenceManager();
                break;
            case SharedType.TYPE_TEMP:
                preference = getTempPreferenceManager();
                break;
        }
        return preference.write(key, value);
    }

    public static boolean removeValue(@SharedType int sharedType, @NonNull String key) {
        BasePreferenceManager preference;
        switch (sharedType) {
            case SharedType.TYPE_FOREVER:
            case SharedType.TYPE_CACHE:
            default:
                preference = getForeverPreferenceManager();
                break;
            case SharedType.TYPE_TEMP:
                preference = getTempPreferenceManager();
                break;
        }
        preference.remove(key);
        // Returns true whatever the removal did.
        return true;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="值修饰符定义">
    @IntDef({SharedType.TYPE_FOREVER, SharedType.TYPE_TEMP, SharedType.TYPE_CACHE})
    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.CLASS)
    public @interface SharedType {
        // Distinct int markers that the @IntDef lint checks on parameters. The annotation is kept
        // in class files only, so nothing reads it at run time.
        int TYPE_FOREVER = 0x00000200;
        int TYPE_TEMP = 0x00000201;
        int TYPE_CACHE = 0x00000202;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="自定义MMKV存储封装类">
    //region 内部封装类定义
    public static final class ForeverPreferenceManager extends BasePreferenceManager {
        public ForeverPreferenceManager() {
            super(MMKV.mmkvWithID(FOREVER_SHARED));
        }
    }

    public static final class TempPreferenceManager extends BasePreferenceManager {

        public TempPreferenceManager() {
            super(MMKV.mmkvWithID(TEMP_SHARED));
        }

        public boolean clearKeepingEmail() {
            String loginAccount = readString("userEmail");
            boolean isCompensationMarkets = "1".equals(readString("emerging_markets"));
            clear();

            if (!isCompensationMarkets) {
                writeString("userEmail", loginAccount);
            }
            return true;
        }

        public UserBean getUserInfo() {
            // 和getCurrentUser的实现一致
            return getCurrentUser();
        }

        public UserBean getCurrentUser() {
            return buildUserBean(false);
        }

        public boolean isLoggedIn() {
            // Reads "isLogin" from the temp store through the shared getter; false when absent.
            return getTempPreferenceManager().getBoolean("isLogin", false);
        }

        /**
         * Returns null only when the user is not logged in and onlyLogged is false; with
         * onlyLogged true it builds a bean whatever the login state. It starts from the stored
         * user_info object, or a fresh bean, and then overwrites fields from the individual keys,
         * so those keys take precedence over the object.
         */
        public UserBean buildUserBean(boolean onlyLogged) {
            boolean isLoggedIn = isLoggedIn();
            if (!isLoggedIn && !onlyLogged) {
                return null;
            }

            UserBean current = read("user_info", UserBean.class);
            if (current == null) {
                current = new UserBean();
            }
            current.setCartGoodsNum(readString("cartGoodsNum"));
            current.setPoint(readString("point"));
            current.setFavGoodsNum(readString("favGoodsNum"));
            current.setUserId(readString("userId"));
            current.setToken(readString("token"));
            current.setAddressId(readString("address_id"));
            current.setAvatar(readString("avatar"));
            current.setEmail(readString("userEmail"));
            current.setFirstname(readString("firstname"));
            current.setLastname(readString("lastname"));
            current.setNickname(readString("nickname"));
            current.setPhone(readString("phone"));
            current.setBirthday(readString("birthday"));
            current.setIsBirthday(readString("is_birthday"));
            current.setIsModBirthday(readString("is_mod_birthday"));
            current.setIsGuest(readBoolean("is_guest"));
            current.setHasGiftCard(readBoolean("HAS_GIFT_CARD"));
            current.setStudentLevel(readBoolean("is_student_leve"));
            current.setPhoneCode(readString("user_phone_code"));
            current.setEmergingMarkets(readString("emerging_markets"));
            current.setLinkId(readString("linkId"));

            // A sex value that parses to PRIVACY is replaced by the forever store's
            // "userPreference" string.
            String sex = readString("sex");
            UserGender gender = UserGender.parseGender(sex);
            if (gender == UserGender.PRIVACY) {
                sex = getForeverPreferenceManager().readString("userPreference");
            }
            current.setSex(sex);
            return current;
        }

        public boolean saveUserBean(UserBean userBean) {
            // Stores the whole bean under user_info and mirrors its fields to flat keys; the phone
            // goes under both "phone" and "userPhone". The returned value is writeAll's result,
            // and the object write's result is not checked. Key names must stay in step with
            // buildUserBean, which reads back only some of them, for example not sess_id or
            // userOrderCount.
            write("user_info", userBean);

            Map<String, Object> values = new HashMap<>();
            values.put("address_id", userBean.getAddressId());
            values.put("userId", userBean.getUserId());
            values.put("token", userBean.getToken());
            values.put("sex", userBean.getSex());
            values.put("sess_id", userBean.getSessId());
            values.put("webf_email", userBean.getWebfEmail());
            values.put("webf_email_sign", userBean.getWebfEmailSign());
            values.put("webf_email_sign_expire", userBean.getWebfEmailSignExpire());
            values.put("avatar", userBean.getAvatar());
            values.put("firstname", userBean.getFirstname());
            values.put("lastname", userBean.getLastname());
            values.put("nickname", userBean.getNickname());
            values.put("phone", userBean.getPhone());
            values.put("birthday", userBean.getBirthday());
            values.put("is_birthday", userBean.getIsBirthday());
            values.put("is_mod_birthday", userBean.getIsModBirthday());
            values.put("userOrderCount", userBean.getOrderCount());
            values.put("userEmail", userBean.getEmail());
            values.put("userPhone", userBean.getPhone());
            values.put("cartGoodsNum", userBean.getCartGoodsNum());
            values.put("favGoodsNum", userBean.getFavGoodsNum());
            values.put("point", userBean.getPoint());
            values.put("is_guest", userBean.getIsGuest());
            values.put("HAS_GIFT_CARD", userBean.getHasGiftCard());
            values.put("is_student_leve", userBean.getStudentLevel() );
            values.put("user_phone_code", userBean.getPhoneCode());
            values.put("emerging_markets", userBean.getEmergingMarkets());
            values.put("linkId", userBean.getLinkId());

            return writeAll(values);
        }
    }
    //endregion
    // </editor-fold>
}

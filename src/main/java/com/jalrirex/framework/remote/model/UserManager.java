/*
 * Exposes the signed-in user's profile, session and country from PreferenceStore, and runs the
 * side effects of signing in and out. Profile and session values come from the user store with
 * empty-string or numeric defaults. The chosen country is written to the app store. clearSession
 * chains the teardown: social logins, stored user, analytics identity, database, a LogoutEvent and
 * cached data. updateLogin passes the login state to the analytics channels.
 */
package com.jalrirex.framework.remote.model;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.facebook.login.LoginManager;
import com.vk.api.sdk.VK;
import com.jalrirex.bean.address.CountryBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.db.Database;
import com.jalrirex.util.AccountNavigator;
import com.jalrirex.util.ResUtils;

import analytics.Analytics;
import com.jalrirex.MainApplication;
import com.jalrirex.growingio.EventTracker;

import com.jalrirex.util.EventHub;

import com.jalrirex.framework.event.LogoutEvent;
import com.jalrirex.framework.event.ReceiveMessageEvent;

import com.jalrirex.util.ValidationUtils;

public class UserManager {


    /**
     * The JVM initializes this holder once, on first access, so every getInstance call returns the
     * same manager without locking.
     */
    public static class InstanceHolder {
        private static UserManager instance = new UserManager();

        public static UserManager get() {
            return instance;
        }

        private InstanceHolder() {
        }
    }

    private UserManager(){
    }

    public static UserManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Acts only when a user is stored. The avatar path is saved into that user, and the same path
     * is posted as a ReceiveMessageEvent for listeners.
     */
    public static void updateAccount(String path){
        UserBean userBean = getInstance().getCurrentUser();
        if (userBean != null) {
            userBean.setAvatar(path);
            getInstance().saveUser(userBean);
            EventHub.getDefault().post(new ReceiveMessageEvent(path));
        }
    }

    /**
     * 性别
     * @return
     */
    public String getSex() {
        return PreferenceStore.getUserStore().getString("sex", "");
    }

    public int getIsGuest(){
        // Returns the raw stored flag; isGuest treats only the value 1 as a guest.
        return PreferenceStore.getUserStore().readInt("is_guest");
    }

    public boolean hasGiftCard(){
        // Only a stored value of exactly 1 counts as having a gift card.
        return PreferenceStore.getUserStore().readInt("HAS_GIFT_CARD") == 1;
    }

    public String getIdentifyIcon() {
        return PreferenceStore.getUserStore().getString("identify_icon", "");
    }

    public UserBean getUser() {
        return PreferenceStore.getUserStore().getUser();
    }


    public UserBean getCachedUser(boolean encrypt) {
        return PreferenceStore.getUserStore().getCachedUser(encrypt);
    }

    /**
     * lastname
     * @return
     */
    public String getLastname() {
        return PreferenceStore.getUserStore().getString("lastname", "");
    }

    public String getLinkId() {
        return PreferenceStore.getUserStore().getString("linkId", "");
    }

    /**
     * phone number
     * @return
     */
    public String getPhone() {
        return PreferenceStore.getUserStore().getString("phone", "");
    }


    public String getUserPhoneCode() {
        return  PreferenceStore.getUserStore().getString("user_phone_code", "");
    }

    public int getStudentLevel() {
        return PreferenceStore.getUserStore().getInt("is_student_leve", 0);
    }


    public String getToken() {
        return PreferenceStore.getUserStore().getString("token");
    }

    public void saveCountry (CountryBean countryBean) {
        // All four country values go to the app store; getCountryId, getCountryName,
        // getCountryDisplayName and isEmergingCountry read them back from there.
        PreferenceStore.getAppStore().putString("user_country_id", countryBean.region_id);
        PreferenceStore.getAppStore().putString("user_country_code", countryBean.region_code);
        PreferenceStore.getAppStore().putString("user_country_name", countryBean.region_name);
        PreferenceStore.getAppStore().putBoolean("user_country_emerging", countryBean.isEmerging());
    }

    public void setChangeCountry(boolean isChangeCountry) {
        PreferenceStore.getAppStore().putBoolean("user_change_country", isChangeCountry);
    }

    /**
     * 清空用户session
     */
    public void clearSession() {
        try {
            // Each third-party logout has its own try block, so a failure in one still lets the
            // other and the local cleanup below run.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            VK.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Local teardown order: stored user, then analytics identity (updateLogin(false) sends no
        // user id), then database user data, then the LogoutEvent for listeners, and finally
        // cached data.
        clearStoredUser();
        updateLogin(false);
        Database.clearUserData();
        EventHub.getDefault().post(new LogoutEvent());
        CacheCleaner.getInstance().clear();
    }

    /**
     * 显示退出登录弹框
     *
     * @param context
     * @param isNeedLogin 是否需要弹出登录框
     */
    public void showSignOutDialog(final Activity context, final boolean isNeedLogin) {
        // The positive button ends the session and, when isNeedLogin is true, opens the login
        // screen; the negative button only dismisses.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(2132018827))
                .setPositiveButton(2132017568, (dialog1, which) -> {
                    clearSession();
                    if (isNeedLogin) {
                        AccountNavigator.openLogin(context);
                    }
                }).setNegativeButton(2132017544, null)
                .create();
        dialog.show();

        // The colours are set after show() because an AlertDialog creates its buttons only when
        // shown, and getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResUtils.getColor(2131099729));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResUtils.getColor(2131099729));
    }


    /**
     * 登录状态变化（登录后为 true，退出登录后为 false）交给各统计渠道：Firebase、Facebook、AppsFlyer
     * 经 analytics.Analytics，GrowingIO 的用户 id，Branch 的用户标识与登录事件
     */
    public void updateLogin(boolean isLogin) {
        Analytics.updateLogin(isLogin);
        // On login the user id is read from the user store, so the user must be saved first;
        // otherwise the "0" default or an older id is sent. On logout null is sent.
        EventTracker.getInstance().setUserId(isLogin ? getUserId() : null);
        if (isLogin) {
            BranchManager.getInstance().recordLoginUser();
            BranchManager.getInstance().trackLogin(MainApplication.getContext());
        } else {
            BranchManager.getInstance().recordLogout();
        }
    }

    public boolean isLogin() {
        return PreferenceStore.getUserStore().getBoolean("isLogin", false);
    }


    /**
     * 保存用户信息
     *
     * @param bean
     */
    public boolean saveUser(UserBean bean) {
        return PreferenceStore.getUserStore().saveUser(bean);
    }

    public void saveSessionId(String sessionId) {
        // Blank ids are ignored, so a stored session id is never replaced by an empty one.
        if (ValidationUtils.hasText(sessionId)) {
            PreferenceStore.getUserStore().putString("sessid", sessionId);
        }
    }

    public void setIdentifyIcon(String identifyIcon) {
        PreferenceStore.getUserStore().putString("identify_icon", identifyIcon);
    }

    public void setIdentifyType(int identifyType) {
        PreferenceStore.getUserStore().putInt("identify_type", identifyType);
    }

    public int getIsNewUser(){
        // Reads as 1 until a value has been stored.
        return PreferenceStore.readValue("_is_new_user", 1).intValue();
    }


    public boolean hasValidSession() {
        return PreferenceStore.getUserStore().hasUserSession();
    }

    /**
     * 是否是新兴市场国家
     * @return
     */
    public boolean isEmergingMarket() {
        // Compares the user store's "emerging_markets" string with "1". This is separate from the
        // boolean saved with the country, which isEmergingCountry reads.
        return "1".equals(getEmergingMarkets());
    }

    public boolean isGuest() {
        return getIsGuest() == 1;
    }

    public final String getEmergingMarkets() {
        return PreferenceStore.getUserStore().getString("emerging_markets", "");
    }


    /**
     * 清除用户信息
     * @return
     */
    public boolean clearStoredUser() {
        return PreferenceStore.getUserStore().clearUser();
    }

    public CountryBean getCountry(){
        // Built fresh on each call from the stored values. Only code, id and name are copied, not
        // the emerging flag.
        CountryBean bean = new CountryBean();
        bean.setRegionCode(getCountryCode());
        bean.setRegionId(getCountryId());
        bean.setRegionName(getCountryName());
        return bean;
    }

    public boolean isEmergingCountry() {
        return PreferenceStore.getAppStore().readBoolean("user_country_emerging");
    }

    public String getCountryDisplayName() {
        return PreferenceStore.getAppStore().getString("user_country_name", "");
    }

    public String getAddressId() {
        return PreferenceStore.getUserStore().getString("address_id", "");
    }

    public String getUserId() {
        // Returns "0" when no user id is stored.
        return PreferenceStore.getUserStore().getString("userId", "0");
    }


    public UserBean getCurrentUser() {
        return PreferenceStore.getUserStore().getCurrentUser();
    }


    public String getNickname() {
        return PreferenceStore.getUserStore().getString("nickname", "");
    }


    public String getOrderCount() {
        return PreferenceStore.readString("userOrderCount", "0");
    }

    public String getSessionId() {
        return PreferenceStore.getUserStore().getString("sessid", "");
    }

    public String getAvatar() {
        return PreferenceStore.getUserStore().getString("avatar", "");
    }

    /**
     * birthday
     * @return
     */
    public String getBirthday() {
        return PreferenceStore.getUserStore().getString("birthday", "");
    }

    /**
     * country code
     * @return
     */
    public String getCountryCode() {
        return PreferenceStore.readValue("user_country_code", "");
    }


    /**
     * country_id
     * @return
     */
    public String getCountryId() {
        return PreferenceStore.getAppStore().getString("user_country_id", "");
    }


    /**
     * country_name
     * @return
     */
    public String getCountryName() {
        return PreferenceStore.getAppStore().getString("user_country_name", "");
    }

    public String getEmail() {
        return  getEmailIfLoggedIn(false);
    }

    public String getEmailIfLoggedIn(boolean decrypt) {
        // Without a valid session the email comes back as "", unless true is passed, which skips
        // the session check. getEmail always passes false.
        if (!hasValidSession() && !decrypt) {
            return "";
        }
        return PreferenceStore.getUserStore().getString("userEmail");
    }

    /**
     * first_name
     * @return
     */
    public String getFirstname() {
        return PreferenceStore.getUserStore().getString("firstname", "");
    }
}

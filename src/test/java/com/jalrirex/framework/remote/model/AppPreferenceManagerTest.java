package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrirex.MainApplication;
import com.jalrirex.bean.user.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 首选项：登录用户存入临时存储后由 MainApplication 读出；长期值按类型存取
 */
@RunWith(RobolectricTestRunner.class)
public class AppPreferenceManagerTest {

    @Test
    public void savedUserIsTheCurrentUser() {
        AppPreferenceManager.TempPreferenceManager temp = AppPreferenceManager.getTempPreferenceManager();
        assertNull(temp.getCurrentUser());
        assertEquals("0", MainApplication.getCurrentUserId());

        UserBean user = new UserBean();
        user.setUserId("4711");
        user.setToken("t-1");
        temp.saveUserBean(user);
        temp.putBoolean("isLogin", true);

        assertEquals("4711", MainApplication.getCurrentUserId());
        assertEquals("4711", temp.getCurrentUser().getUserId());
        assertEquals("t-1", temp.getCurrentUser().getToken());

        temp.clearKeepingEmail();
        assertEquals("0", MainApplication.getCurrentUserId());
    }

    @Test
    public void foreverValuesKeepTheirType() {
        AppPreferenceManager.putForeverValue("exchangePosition", 3);
        AppPreferenceManager.putForeverValue("rrp_price_label", "RRP");
        assertEquals(Integer.valueOf(3), AppPreferenceManager.getForeverValueOrDefault("exchangePosition", -1));
        assertEquals("RRP", AppPreferenceManager.getForeverValue("rrp_price_label", String.class));
        assertEquals("none", AppPreferenceManager.getForeverValueOrDefault("missing", "none"));
        AppPreferenceManager.removeForeverValue("rrp_price_label");
        assertEquals("", AppPreferenceManager.getForeverPreferenceManager().getValue("rrp_price_label"));
    }
}

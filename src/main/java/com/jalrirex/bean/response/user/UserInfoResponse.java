/*
 * Holds a user info reply whose user may sit in user_info, in encryptData, or be split across
 * both, alongside an unpaid order count and banners. resolveUserInfo builds the single user object
 * from them, and getUser goes through it on each call.
 */
package com.jalrirex.bean.response.user;

import com.jalrirex.bean.product.BannerBean;
import com.jalrirex.bean.user.UserBean;

import com.jalrirex.util.PriceTypeUtils;

import java.util.List;

public class UserInfoResponse {
    private UserBean user_info;
    private int not_paying_order;
    private List<BannerBean> banners;

    private UserBean encryptData;

    /**
     * If both are present, encryptData's fields are merged into user_info. If only encryptData
     * exists, it becomes user_info. The result, which may be null, is kept in user_info.
     */
    public UserBean resolveUserInfo() {
        if (user_info != null && encryptData != null) {
            PriceTypeUtils.mergeFields(user_info, encryptData);
        } else if (user_info == null) {
            user_info = encryptData;
        }
        return user_info;
    }

    public int getNotPayingOrder() {
        return not_paying_order;
    }

    /**
     * Unlike a plain getter, each call runs resolveUserInfo again.
     */
    public UserBean getUser() {
        return resolveUserInfo();
    }

    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "user_info=" + user_info +
                ", not_paying_order=" + not_paying_order +
                ", banners=" + banners +
                ", encryptData=" + encryptData +
                '}';
    }

    public static class UserInfoBean {
    }
}

/*
 * Holds a user-info reply in which the user is split between user_info and encryptData, along with
 * a count of unpaid orders and banners. getUserInfo resolves the user again on every call.
 */
package response;

import com.jalrirex.bean.product.BannerBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.util.ResultUtils;

import java.util.List;

public class UserInfoResponse {

    private UserBean user_info;

    private int not_paying_order;

    private List<BannerBean> banners;

    // 加密数据
    private UserBean encryptData;

    /**
     * When both parts exist, it returns what ResultUtils.merge gives without storing it. Otherwise
     * it fills user_info from encryptData if user_info is missing, and returns null when both are
     * absent.
     */
    public UserBean resolveUserInfo() {
        if (null != user_info && null != encryptData) {
            return ResultUtils.merge(user_info, encryptData);
        }

        if (null == user_info) {
            user_info = encryptData;
        }

        return user_info;
    }

    public int getNotPayingOrder() {
        return not_paying_order;
    }

    public UserBean getUserInfo() {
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
}

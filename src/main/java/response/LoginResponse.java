/*
 * Holds a login reply whose user can arrive as returnInfo, as encryptData, or both;
 * resolveReturnInfo combines them into returnInfo, and getCode chooses between two code fields.
 */
package response;

import com.jalrirex.bean.user.UserBean;
import com.jalrirex.util.ResultUtils;

public class LoginResponse {

    public String msg;
    public UserBean returnInfo;

    /**
     * Integer.MIN_VALUE marks a code field that was never set; getCode depends on this for error.
     */
    private int returnCode = Integer.MIN_VALUE;

    // 加密数据
    private UserBean encryptData;

    private int error = Integer.MIN_VALUE;

    /**
     * Fills returnInfo from encryptData when it is absent, and otherwise passes both to
     * ResultUtils.merge. It returns returnInfo, which is null only when both are null.
     */
    public UserBean resolveReturnInfo() {
        if (null == returnInfo) {
            returnInfo = encryptData;
        } else {
            if (null != encryptData) {
                ResultUtils.merge(returnInfo, encryptData);
            }
        }

        return returnInfo;
    }

    /**
     * error wins whenever it is set. For example, error unset with returnCode 200 gives 200, and
     * error 0 gives 0.
     */
    public int getCode() {
        return error == Integer.MIN_VALUE ? returnCode : error;
    }

    public String getMsg() {
        return msg;
    }

    public UserBean getReturnInfo(){
        return returnInfo;
    }

    public UserBean getUserInfo(){
        return returnInfo;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "msg='" + msg + '\'' +
                ", returnInfo=" + returnInfo +
                ", returnCode=" + returnCode +
                ", encryptData=" + encryptData +
                ", error=" + error +
                '}';
    }
}

/*
 * Holds a login reply that has two code fields (returnCode, error) and two user fields
 * (returnInfo, encryptData). getResultCode reports whichever code was filled, and
 * resolveReturnInfo folds encryptData into returnInfo. getReturnInfo and getLoginUser only read
 * the field, so they return the merged user only after resolveReturnInfo has run.
 */
package com.jalrirex.bean.response.user;

import com.jalrirex.bean.user.UserBean;

import com.jalrirex.util.PriceTypeUtils;

public class LoginResponse {
    public String msg;
    public UserBean returnInfo;
    public int returnCode = Integer.MIN_VALUE;
    private UserBean encryptData;
    /**
     * Integer.MIN_VALUE marks "not set" for both codes, so getResultCode can tell whether error
     * arrived.
     */
    private int error = Integer.MIN_VALUE;

    /**
     * Example: if error stays MIN_VALUE and returnCode is 0, the result is 0; if error is 3, the
     * result is 3 whatever returnCode holds.
     */
    public int getResultCode() {
        return error == Integer.MIN_VALUE ? returnCode : error;
    }

    /**
     * Writes the outcome back into returnInfo, so later plain getters see it; returns null when
     * both user fields are null.
     */
    public UserBean resolveReturnInfo() {
        // 无 returnInfo 时使用 encryptData，否则将 encryptData 合并到 returnInfo
        if (returnInfo == null) {
            returnInfo = encryptData;
        } else if (encryptData != null) {
            PriceTypeUtils.mergeFields(returnInfo, encryptData);
        }
        return returnInfo;
    }

    public String getMsg() {
        return msg;
    }

    public UserBean getReturnInfo() {
        return returnInfo;
    }

    public UserBean getLoginUser() {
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

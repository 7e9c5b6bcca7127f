/*
 * Adds its own public returnCode and returnInfo text fields to BaseResultResponse.
 */
package com.jalrirex.bean.response.user;

import com.jalrirex.bean.response.base.BaseResultResponse;

public class ForgotPasswordResponse extends BaseResultResponse {
    public int returnCode;
    public String returnInfo;

}

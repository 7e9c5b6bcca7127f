/*
 * Verify-code response combining returnCode and returnInfo with an error code and its message.
 */
package com.jalrirex.framework.bean.address;

import com.jalrirex.bean.BaseBean;

public class EmergingVerifyCodeBean extends BaseBean {

    public int returnCode;
    public String returnInfo;
    public String msg;
    public int error;
}

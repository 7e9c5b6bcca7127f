package com.jalrirex.framework.bean.address;

import lib.data.common.net.model.base.BaseBean;

public class EmergingVerifyCodeBean extends BaseBean {

    public int returnCode;
    public String returnInfo;
    public String msg;
    public int error;
}

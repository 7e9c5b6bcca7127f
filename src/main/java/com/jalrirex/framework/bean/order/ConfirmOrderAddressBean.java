package com.jalrirex.framework.bean.order;

import lib.core.net.data.model.base.BaseBean;

public class ConfirmOrderAddressBean extends BaseBean {
    public int status;
    public String errorMsg;
}

package com.jalrirex.framework.bean.address;

import lib.data.common.net.model.base.BaseBean;

import java.util.List;

public class EmergingCountryBean extends BaseBean {

    public int returnCode;
    public List<PhoneLoginCountryBean> returnInfo;
}

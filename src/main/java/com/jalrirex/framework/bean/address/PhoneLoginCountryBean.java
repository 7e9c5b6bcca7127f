package com.jalrirex.framework.bean.address;

import java.io.Serializable;

/**
 * 手机号登录可选的国家/地区（新兴市场国家列表的一项），选中后经 EventBus 通知
 */
public class PhoneLoginCountryBean implements Serializable {
    public String region_id;
    public String region_name;
    public String region_code;
    //国旗图标地址
    public String icon;
}

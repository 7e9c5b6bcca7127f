package com.jalrirex.framework.bean.user;

/**
 * 版本升级接口 (setting/get_upgrade_data) 的一项：新版本信息
 */
public class UpdateVersionBean {

}

package com.jalrirex.framework.bean.user;

/**
 * 版本升级接口 (setting/get_upgrade_data) 的一项：新版本信息
 */
public class UpdateVersionBean {
    /** 新版本号 */
    public String version;
    /** 更新说明 */
    public String content;
    /** 下载（商店）地址 */
    public String url;
    /** 是否强制更新（0/1） */
    public int is_force;
}

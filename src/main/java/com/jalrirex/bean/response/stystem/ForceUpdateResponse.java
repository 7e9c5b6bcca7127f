/*
 * Plain holder for integer switches and a CMS timeout, read from a server response.
 */
package com.jalrirex.bean.response.stystem;

public class ForceUpdateResponse {
    public int is_use_cdn;
    public int clear_app_cache;
    public int is_open_brain_keeper;
    //公式cms 超时时间
    public int cmsTimeOut;
}

/*
 * Holds the device, platform and user tags for a trace report.
 */
package com.valvato.monitor.request;

public class TagsBean {

  public String netType; //网络类型
  public String platform; //平台
  public String osVerCode;
  public String appVerName; //应用版本号
  public String deviceId; //设备ID
  public String userId; //user identity
  public String countryCode; //country code

  /**
   * Prints only netType, platform, osVerCode and appVerName; deviceId, userId and countryCode are
   * left out of the output.
   */
  @Override public String
  toString() {
    return "TagsBean{" +
        "netType='" + netType + '\'' +
        ", platform='" + platform + '\'' +
        ", osVerCode='" + osVerCode + '\'' +
        ", appVerName='" + appVerName + '\'' +
        '}';
  }

}

/*
 * Carries one trace report: site and app identity, device tags and the span list, plus
 * spansBeanMap for looking up a span by its Event stage.
 */
package com.valvato.monitor.request;

import com.valvato.monitor.Event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectorParams {

  public String traceId;
  public String siteName; //站点名称
  public String appName; //应用名称(APP名)
  public String serviceId; //服务ID
  public String ip; //IP地址
  public TagsBean tags; //标签信息
  public List<SpansBean> spans;
  /**
   * Starts empty so spans can be put without a null check; each Event keys one span, and a second
   * put for the same stage replaces the first.
   */
  public Map<Event, SpansBean> spansBeanMap = new HashMap<>();

  @Override public String
  toString() {
    return "CollectorParams{" +
        "traceId='" + traceId + '\'' +
        ", siteName='" + siteName + '\'' +
        ", appName='" + appName + '\'' +
        ", serviceId='" + serviceId + '\'' +
        ", ip='" + ip + '\'' +
        ", tags=" + tags +
        ", spans=" + spans +
        ", spansBeanMap=" + spansBeanMap +
        '}';
  }

}

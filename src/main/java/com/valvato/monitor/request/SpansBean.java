/*
 * Describes one timed stage of a trace: its id, the parent stage id, the method name, the Event
 * type, duration, timestamp and an optional error record.
 */
package com.valvato.monitor.request;

import com.valvato.monitor.Event;

public class SpansBean {

  public String id; //ID
  /**
   * Defaults to empty rather than null, so a span without a parent still serializes a string.
   */
  public String parentId=""; //前一个阶段ID
  public String methodName=""; //请求方法名
  public Event type; //请求类型
  public long duration; //持续时间
  public long timestamp; //时间戳
  public ErrorBean binaryAnnotations; //二元注释

  @Override public String
  toString() {
    return "SpansBean{" +
        "id='" + id + '\'' +
        ", parentId='" + parentId + '\'' +
        ", methodName='" + methodName + '\'' +
        ", type=" + type +
        ", duration=" + duration +
        ", timestamp=" + timestamp +
        ", binaryAnnotations=" + binaryAnnotations +
        '}';
  }

}

package com.jalrirex.framework.event;

import java.io.Serializable;

/**
 * 接口返回 202（请求已受理、尚未处理完）时发出的通知事件
 */
public class StatusAcceptedEvent implements Serializable {
}

/*
 * Public fields for an integer status, agent id and name, and a list of MessagesBean; toString
 * labels the output VisitorTypeDataBean.
 */
package com.im.sdk.bean;

import java.util.List;

/**
 * @Description 访客排队状态和离线消息数据
 */

public class VisitorTypeBean {

    public int status;
    public String agentId;
    public String agentName;
    public List<MessagesBean> messages;


    @Override
    public String toString() {
        return "VisitorTypeDataBean{" +
                "status=" + status +
                ", agentId='" + agentId + '\'' +
                ", agentName='" + agentName + '\'' +
                ", messages=" + messages +
                '}';
    }
}

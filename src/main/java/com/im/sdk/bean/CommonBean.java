/*
 * Carries an id, type, agent id and name, current session id and a list of id strings as public
 * fields, each also exposed through a read-only getter.
 */
package com.im.sdk.bean;

import java.util.ArrayList;

public class CommonBean {

    public String _id;
    public String type;
    public String agentId;
    public String agentName;
    public String curSessionId;
    public ArrayList<String> idList;

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getCurSessionId() {
        return curSessionId;
    }

    public ArrayList<String> getIdList() {
        return idList;
    }

    public String getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }
}

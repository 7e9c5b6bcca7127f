/*
 * Holds a success flag and a nested DataBean with agent id, agent name, session id, cue words and
 * an integer type, all private behind getters and setters. data stays null unless it is set, so
 * callers check it before reading the nested fields.
 */
package com.im.sdk.bean;

public class ReceiveCommonBean {

    /**
     * success : true
     */

    private boolean success;
    private DataBean data;

    /**
     * Returns null until data is set.
     */
    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints data through DataBean.toString, or the text null when data is absent.
     */
    @Override
    public String toString() {
        return "ReceiveCommonBean{" +
                "success=" + success +
                ", data=" + data +
                '}';
    }

    /**
     * Nested record whose type is an int, so it reads 0 when never supplied while the string
     * fields stay null.
     */
    public static class DataBean {
        /**
         * agentId : 57719701c997fb590cf2c5c0
         * curSessionId : visitor114-2d7253ccb3dcbb8b58105bf840c3dcf3
         * type : 1
         */

        private String agentId;
        private String agentName;
        private String curSessionId;
        private String cuewords;
        private int type;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getCuewords() {
            return cuewords;
        }

        public String getCurSessionId() {
            return curSessionId;
        }

        public int getType() {
            return type;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setCuewords(String cuewords) {
            this.cuewords = cuewords;
        }

        public void setCurSessionId(String curSessionId) {
            this.curSessionId = curSessionId;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints type wrapped in quotes even though it is an int, e.g. type='1'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "agentId='" + agentId + '\'' +
                    ", agentName='" + agentName + '\'' +
                    ", curSessionId='" + curSessionId + '\'' +
                    ", cuewords='" + cuewords + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}

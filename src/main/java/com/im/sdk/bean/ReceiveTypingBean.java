/*
 * Holds a success flag and a nested DataBean with session id, a message string and a boolean
 * typing status, exposed through getters and setters.
 */
package com.im.sdk.bean;

public class ReceiveTypingBean {

    /**
     * success : true
     * data : {"curSessionId":"visitor114-634aa7a2ddd2ff570bd04390e1d69fcd","message":"msg","typingStatus":true}
     */

    private boolean success;
    private DataBean data;

    /**
     * Returns null until setData is called, so check it before reading the typing fields.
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
     * typingStatus is a primitive boolean and reads false when never set, while message and
     * curSessionId stay null.
     */
    public static class DataBean {
        /**
         * curSessionId : visitor114-634aa7a2ddd2ff570bd04390e1d69fcd
         * message : msg
         * typingStatus : true
         */

        private String curSessionId;
        private String message;
        private boolean typingStatus;

        public String getCurSessionId() {
            return curSessionId;
        }

        public String getMessage() {
            return message;
        }

        public boolean isTypingStatus() {
            return typingStatus;
        }

        public void setCurSessionId(String curSessionId) {
            this.curSessionId = curSessionId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTypingStatus(boolean typingStatus) {
            this.typingStatus = typingStatus;
        }
    }
}

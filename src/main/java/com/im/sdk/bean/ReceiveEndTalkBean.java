/*
 * Holds a success flag and a nested DataBean with creation time, cue words, session id and
 * validity, each behind a getter and setter.
 */
package com.im.sdk.bean;

public class ReceiveEndTalkBean {

    /**
     * success : true
     * data : {"created_time":"2016-08-22T06:37:02.579Z","cuewords":"","curSessionId":"visitorTest-ad267d12eddc5b5e823d2f9a29ecc942","isValid":true}
     */

    private boolean success;
    private DataBean data;

    /**
     * Returns null until data is set, so check it before reading the nested fields.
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
     * All four nested fields are strings, including created_time and isValid, so a time like the
     * sample text or a validity flag reaches callers as text to parse or compare.
     */
    public static class DataBean {
        /**
         * created_time : 2016-08-22T06:37:02.579Z
         * cuewords :
         * curSessionId : visitorTest-ad267d12eddc5b5e823d2f9a29ecc942
         * isValid : true
         */

        private String created_time;
        private String cuewords;
        private String curSessionId;
        private String isValid;

        public String getCreated_time() {
            return created_time;
        }

        public String getCuewords() {
            return cuewords;
        }

        public String getCurSessionId() {
            return curSessionId;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setCuewords(String cuewords) {
            this.cuewords = cuewords;
        }

        public void setCurSessionId(String curSessionId) {
            this.curSessionId = curSessionId;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }
    }
}

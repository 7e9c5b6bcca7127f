/*
 * Holds a success flag and a nested DataBean carrying validity, cue words, session id and a
 * numeric created time.
 */
package com.im.sdk.bean;

/**
 * 放弃排队
 */

public class AbandonBean {

    public boolean success;
    public DataBean data;

    public static class DataBean {
        public String isValid;
        public String cuewords;
        public String curSessionId;
        public long created_time;
    }
}

/*
 * Exposes a label and a count, both strings, through read-only getters with no setters.
 */
package com.jalrirex.framework.bean.community;

public class CommunityTopicMatchBean {
    private String label;

    private String count;

    public String getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}

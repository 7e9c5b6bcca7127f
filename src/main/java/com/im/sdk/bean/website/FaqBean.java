/*
 * Top of the FAQ data: a status, engagement settings and a list of question groups, each of which
 * holds its own list of items.
 */
package com.im.sdk.bean.website;

import java.util.List;

public class FaqBean {
    public int status;
    public EngagementBean engagement;
    public List<QuestionsBean> questions;

    @Override
    public String toString() {
        return "FaqBean{" +
                "status=" + status +
                ", engagement=" + engagement +
                ", questions=" + questions +
                '}';
    }
}

/*
 * Wraps a single isPostSurvey flag behind a getter and setter; it reads false until set.
 */
package com.im.sdk.bean;

public class CheckVisitorSurveyBean {

    /**
     * isPostSurvey : true
     */

    private boolean isPostSurvey;

    public boolean isIsPostSurvey() {
        return isPostSurvey;
    }

    public void setIsPostSurvey(boolean isPostSurvey) {
        this.isPostSurvey = isPostSurvey;
    }
}

/*
 * Holds the four survey sections: chat texts plus the prechat, postchat and offline
 * questionnaires. WebSiteBean keeps one instance in its survey field.
 */
package com.im.sdk.bean.website;

public class SurveyBean {
    public ChatSurveyBean chat_survey;
    /**
     * PrechatSurveyBean, PostchatSurveyBean and OfflineSurveyBean define no toString, so toString
     * shows these three as default identity strings.
     */
    public PrechatSurveyBean prechat_survey;
    public PostchatSurveyBean postchat_survey;
    public OfflineSurveyBean offline_survey;

    @Override
    public String toString() {
        return "SurveyBean{" +
                "chat_survey=" + chat_survey +
                ", prechat_survey=" + prechat_survey +
                ", postchat_survey=" + postchat_survey +
                ", offline_survey=" + offline_survey +
                '}';
    }
}

/*
 * Survey title, content text and questionnaire items; it defines no toString.
 */
package com.im.sdk.bean.website;

import java.util.List;

public class PrechatSurveyBean {
    public String title;
    public String content;
    public List<QuestionnaireBean> questionnaire_items;
}

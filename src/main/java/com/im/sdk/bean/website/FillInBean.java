/*
 * Holds six form-related strings. toString quotes each one, so an unset value appears as 'null'.
 * ChatSurveyBean keeps one instance in its fill_in field.
 */
package com.im.sdk.bean.website;

public class FillInBean {
    public String title;
    public String submit;
    public String cancel;
    public String loading;
    public String init_error;
    public String transfer;

    @Override
    public String toString() {
        return "FillInBean{" +
                "title='" + title + '\'' +
                ", submit='" + submit + '\'' +
                ", cancel='" + cancel + '\'' +
                ", loading='" + loading + '\'' +
                ", init_error='" + init_error + '\'' +
                ", transfer='" + transfer + '\'' +
                '}';
    }
}

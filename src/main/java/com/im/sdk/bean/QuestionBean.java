/*
 * Pairs a question text with a skill id; the only constructor sets both together, and each can
 * later be replaced through its setter.
 */
package com.im.sdk.bean;

/**
 * @Description 问题+技能组问题
 */

public class QuestionBean {
    private String questionContent;
    private String skillId;

    public QuestionBean(String questionContent,String skillId){
        this.questionContent = questionContent;
        this.skillId = skillId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }
}

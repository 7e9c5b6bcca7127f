/*
 * One FAQ entry: an id, a type_id string, an integer sort order and a question/answer text pair.
 * QuestionsBean holds a list of these.
 */
package com.im.sdk.bean.website;

public class ItemsBean {
    public String _id;
    public String type_id;
    public int sort;
    public String question;
    public String answer;

    @Override
    public String toString() {
        return "ItemsBean{" +
                "_id='" + _id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", sort=" + sort +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                '}';
    }
}

/*
 * Holds a topic's Android index picture URL; the id has no getter.
 */
package com.jalrirex.bean.community;

public class TopicBean   {

    private String id;
    private String android_indexpic;

    public String getAndroidIndexpic() {
        return android_indexpic;
    }

}

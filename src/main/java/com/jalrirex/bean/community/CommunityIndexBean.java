/*
 * Holds an index picture and an id; only the picture is readable.
 */
package com.jalrirex.bean.community;

public class CommunityIndexBean  {

    private String android_indexpic;
    private String id;

    public String getAndroidIndexpic() {
        return android_indexpic;
    }

}

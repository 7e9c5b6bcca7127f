/*
 * One navigation tab: id and name can only be read, while specialId also has a setter so other
 * code can overwrite it.
 */
package com.jalrirex.framework.bean.thematic;

@SuppressWarnings("unused")
public class ThematicNavigation {

    private String navId;
    private String navName;
    private String specialId;

    public String getNavId() {
        return navId;
    }

    public String getNavName() {
        return navName;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }
}

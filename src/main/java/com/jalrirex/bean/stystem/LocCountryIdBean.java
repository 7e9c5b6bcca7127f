/*
 * Holds a country id, a country code and a pipeline string, each with a getter. toString quotes
 * all three, so a null field prints as 'null'.
 */
package com.jalrirex.bean.stystem;

public class LocCountryIdBean {

    private String country_id;
    private String country_code;
    private String pipeline;

    public String getCountryCode() {
        return country_code;
    }

    public String getCountryId() {
        return country_id;
    }

    public String getPipeline() {
        return pipeline;
    }

    @Override
    public String toString() {
        return "LocCountryIdBean{" +
                "country_id='" + country_id + '\'' +
                ", country_code='" + country_code + '\'' +
                ", pipeline='" + pipeline + '\'' +
                '}';
    }
}

package com.jalrirex.bean.stystem;

import java.io.Serializable;
import java.util.Locale;

/**
 * 可选语言
 */
public class LanguageBean implements Serializable {
    public String name;
    public String code;
    public Locale locale;

    public LanguageBean() {
    }

    public LanguageBean(String code, String name, Locale locale) {
        this.code = code;
        this.name = name;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

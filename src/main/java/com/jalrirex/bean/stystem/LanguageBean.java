package com.jalrirex.bean.stystem;

import java.io.Serializable;

/**
 * 可选语言
 */
public class LanguageBean implements Serializable {
    public String name;
    public String code;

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

package com.fz.analysis.entity;

/**
 * 用户资料字段，用于设置各渠道的用户属性
 */
public interface UserProfileFields {

    String getNickname();

    String getFirstname();

    String getLastname();

    String getEmail();

    String getPhone();

    String getCountryName();

    String getState();

    String getBirthday();

    String getSex();

    String getAvatar();
}

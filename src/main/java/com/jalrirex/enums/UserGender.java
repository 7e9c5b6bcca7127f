/*
 * Defines three gender choices, each tied to a code ("1", "2", "0") and a string resource label.
 * Static helpers convert a label id, or a code or name, into a constant, with PRIVACY as the
 * fallback. Another helper maps a code to an English word.
 */
package com.jalrirex.enums;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.jalrirex.R;

import com.jalrirex.util.StringUtils2;

public enum UserGender {

    MALE("1", R.string.gender_male),
    FEMALE("2", R.string.gender_female),
    PRIVACY("0", R.string.gender_privacy);

    public final String gender;
    public final int sexResId;

    /**
     * Compares only against the male and female label ids. Any other id, including the privacy
     * label's, returns PRIVACY.
     */
    public static UserGender parseGender(@StringRes @NonNull int resId) {
        if (resId == MALE.sexResId) {
            return MALE;
        } else if (resId == FEMALE.sexResId) {
            return FEMALE;
        }
        return PRIVACY;
    }

    /**
     * Returns "male", "female" or "privacy" for codes "1", "2" and "0". An empty value, or any
     * other string such as "male" itself, returns the literal "空".
     */
    public static String getCurUserGender(String sex) {
        if (StringUtils2.isEmpty(sex)) {
            return "空";
        }

        switch (sex) {
            case "1":
                return "male";
            case "2":
                return "female";
            case "0":
                // 隐私
                return "privacy";
            default:
                return "空";
        }
    }
    /**
     * Accepts either the code or the constant name in any case: "2" or "female" gives FEMALE. "0",
     * "privacy" or anything else gives PRIVACY, and so does null, because equals and
     * equalsIgnoreCase both return false for it.
     */
    public static UserGender parseGender(@NonNull String value) {
        if (MALE.gender.equals(value) || MALE.name().equalsIgnoreCase(value)) {
            return MALE;
        } else if (FEMALE.gender.equals(value) || FEMALE.name().equalsIgnoreCase(value)) {
            return FEMALE;
        }
        return PRIVACY;
    }

    UserGender(String gender, int sexResId) {
        this.gender = gender;
        this.sexResId = sexResId;
    }
}

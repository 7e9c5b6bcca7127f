package com.jalrirex.framework.remote.model;

import android.text.TextUtils;

import com.jalrirex.MainApplication;
import com.jalrirex.bean.stystem.LanguageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 可选语言：当前国家支持的语言（选国家时随国家保存的 support_lang，逗号分隔），没有时只有英语
 */
public class LanguageManager {
    private static final LanguageManager instance = new LanguageManager();

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return instance;
    }

    /** 当前国家可选的语言 */
    public List<LanguageBean> getLanguageList() {
        List<LanguageBean> list = new ArrayList<>();
        String codes = MainApplication.getPreferences().getString("user_country_lang", "");
        for (String code : codes.split(",")) {
            LanguageBean bean = findLanguage(code);
            if (bean != null) {
                list.add(bean);
            }
        }
        if (list.isEmpty()) {
            list.add(findLanguage("en"));
        }
        return list;
    }

    /** 是否有多种语言可选（设置页据此显示语言入口） */
    public boolean isMultiLanguage() {
        return getLanguageList().size() > 1;
    }

    /**
     * 按语言代码找出语言；codes 为逗号分隔的列表时取第一种（国家的默认语言）
     */
    public LanguageBean findLanguage(String codes) {
        if (TextUtils.isEmpty(codes)) {
            return null;
        }
        String code = codes.split(",")[0].trim();
        if (code.isEmpty()) {
            return null;
        }
        Locale locale = new Locale(code);
        String name = locale.getDisplayLanguage(locale);
        if (!name.isEmpty()) {
            name = name.substring(0, 1).toUpperCase(locale) + name.substring(1);
        }
        return new LanguageBean(code, name, locale);
    }

    /** 保存用户选择的语言（MainApplication 启动时读取） */
    public void saveLanguage(LanguageBean language) {
        if (language != null) {
            MainApplication.getPreferences().edit().putString("language_code", language.code).apply();
        }
    }

    /** 用户是否手动切换过语言 */
    public void setUserChangedLanguage(boolean changed) {
        MainApplication.getPreferences().edit().putBoolean("user_changed_language", changed).apply();
    }
}

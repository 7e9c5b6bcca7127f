package com.jalrirex.bean.stystem;

import java.io.Serializable;
import java.util.List;

/**
 * 启动时拉取的配置：设置页中额外显示的链接等
 */
public class InitConfigBean implements Serializable {
    public List<SetUrl> settings_url;
    public String satisfaction_survey_url;

    public List<SetUrl> getSettingsUrl() {
        return settings_url;
    }

    public String getSatisfactionSurveyUrl() {
        return satisfaction_survey_url;
    }

    /**
     * 设置页中的一个链接项；同一 url 视为同一项（用于记录已点击）
     */
    public static class SetUrl implements Serializable {
        private String title;
        private String url;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SetUrl)) return false;
            SetUrl that = (SetUrl) o;
            return url != null ? url.equals(that.url) : that.url == null;
        }

        @Override
        public int hashCode() {
            return url != null ? url.hashCode() : 0;
        }
    }
}

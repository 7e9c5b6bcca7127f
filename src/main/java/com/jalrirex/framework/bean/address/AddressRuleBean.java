package com.jalrirex.framework.bean.address;

import java.util.List;
import java.util.Map;

/**
 * 地址填写规则（address/get_address_rule）：某国家各字段（字段名为键）的提示与校验规则，
 * 由表单的 ValidationRulesInputLayout 按其字段名取用
 */
public class AddressRuleBean {
    public String country_code;
    public Map<String, FieldRule> rules;

    /**
     * 一个字段的规则：输入框提示与校验项
     */
    public static class FieldRule {
        public String hint;
        public List<ValidationRule> rules;

        public String getHintText() {
            return hint;
        }

        public List<ValidationRule> getRules() {
            return rules;
        }
    }

    /**
     * 一条校验：type 为 required（必填）、char_len（长度 min~max）、regex / fmt_regex（正则，regex_msg 为各自的提示）
     */
    public static class ValidationRule {
        public String type;
        public String msg;
        public int min;
        public int max;
        public List<String> regex;
        public List<String> regex_msg;

        public String getType() {
            return type;
        }

        public boolean isRequired() {
            return "required".equals(type);
        }

        public boolean checkLength(int length) {
            return length >= min && (max <= 0 || length <= max);
        }

        public String getMessage() {
            return msg;
        }

        public List<String> getRegexList() {
            return regex;
        }

        public String getRegexMessage(int index) {
            if (regex_msg != null && index >= 0 && index < regex_msg.size()) {
                return regex_msg.get(index);
            }
            return msg;
        }
    }
}

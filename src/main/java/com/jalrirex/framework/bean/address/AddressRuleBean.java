package com.jalrirex.framework.bean.address;

import java.util.List;

/**
 * 地址填写规则（address/get_address_rule）：某国家各字段的校验规则
 */
public class AddressRuleBean {
    public String country_code;
    public List<Rule> rules;

    public static class Rule {
        public String field;
        public String regex;
        public String tip;
    }
}

package com.jalrirex.bean.product;

/**
 * 评论者的一项穿着信息（如 身高: 165cm），评论列表里逐项显示
 */
public class WearingInfo {
    private final String label;
    private final String value;

    public WearingInfo(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}

package com.valvato.hqpay.config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Google Pay 请求的常量 (PaymentsUtil 读取): 支持的卡验证方式、卡组织, 各站点的网关参数.
 * 各站点真实的网关名与网关商户号不在代码里: 这里用 Google Pay 测试环境认可的示例网关 "example".
 */
public class HQPayConstant {

    /** 支持的卡验证方式 */
    public static final List<String> SUPPORTED_METHODS = Arrays.asList("PAN_ONLY", "CRYPTOGRAM_3DS");

    /** 支持的卡组织 */
    public static final List<String> SUPPORTED_NETWORKS = Arrays.asList("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA");

    /** 网关参数: gearbest */
    public static final HashMap<String, String> PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS = gateway("example", "exampleGatewayMerchantId");

    /** 网关参数: jalrirex */
    public static final HashMap<String, String> JALRIREX_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS = gateway("example", "exampleGatewayMerchantId");

    /** 网关参数: rosegal */
    public static final HashMap<String, String> RG_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS = gateway("example", "exampleGatewayMerchantId");

    /** 网关参数: dresslily */
    public static final HashMap<String, String> DL_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS = gateway("example", "exampleGatewayMerchantId");

    /** 直连 token 化 (未配置公钥) */
    public static final HashMap<String, String> DIRECT_TOKENIZATION_PARAMETERS = new HashMap<>();

    private static HashMap<String, String> gateway(String gateway, String gatewayMerchantId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gateway", gateway);
        params.put("gatewayMerchantId", gatewayMerchantId);
        return params;
    }
}

package com.jalrirex.constant;

/**
 * 应用配置开关
 */
public final class AppConfigs {

    /** 商品详情走 CDN 缓存接口（goods/detail_cache 取静态信息，goods/detail_real_time 取实时库存与价格） */
    public static boolean isCdnDetailEnabled = true;

    private AppConfigs() {
    }

    /** 支付方式的图标，按支付代码(大写) */
    public static final java.util.Map<String, PaymentLogo> PAYMENT_LOGOS = new java.util.HashMap<>();

    static {
        PAYMENT_LOGOS.put("PAYPAL", new PaymentLogo(com.jalrirex.R.drawable.payment_logo_paypal));
        PAYMENT_LOGOS.put("CREDIT_CARD", new PaymentLogo(com.jalrirex.R.drawable.creditcard_visa));
    }

    public static final class PaymentLogo {
        public final int iconRes;

        public PaymentLogo(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}

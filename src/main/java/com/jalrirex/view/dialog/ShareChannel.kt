package com.jalrirex.view.dialog

/**
 * 分享渠道，channel 为上报与链接中使用的渠道名（utm_medium / Branch feature / AppsFlyer channel）
 */
enum class ShareChannel(val channel: String) {
    DEFAULT(""),
    WHATSAPP("whatsapp"),
    FACEBOOK("facebook"),
    PINTEREST("pinterest"),
    SMS("sms"),
    EMAIL("email"),
    VKONTAKTE("vkontakte"),
    COPY_LINK("copy_link"),
    MORE("more"),
    HUAWEI("huawei")
}

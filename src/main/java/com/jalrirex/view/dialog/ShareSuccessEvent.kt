package com.jalrirex.view.dialog

/**
 * 分享成功的 EventBus 事件，带分享所用的渠道
 */
class ShareSuccessEvent(val channel: ShareChannel)

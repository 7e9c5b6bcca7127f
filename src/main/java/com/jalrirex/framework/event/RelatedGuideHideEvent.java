package com.jalrirex.framework.event;

/**
 * 帖子详情的“左右滑动看相关帖子”引导关闭后发出，之后显示相关商品的引导气泡
 */
public class RelatedGuideHideEvent {
}

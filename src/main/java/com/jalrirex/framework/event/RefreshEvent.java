package com.jalrirex.framework.event;

/**
 * 页面数据需要重新请求（如帖子被编辑、评论后）
 */
public class RefreshEvent {
}

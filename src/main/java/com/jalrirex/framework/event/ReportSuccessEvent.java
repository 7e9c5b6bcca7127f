package com.jalrirex.framework.event;

/**
 * 举报成功事件 (EventBus): type 为 4 时列表整体刷新, 否则去掉被举报的帖子 (reviewId) 或用户 (userId) 的帖子
 */
public class ReportSuccessEvent {
    public final int type;
    public final String reviewId;
    public final String userId;

    public ReportSuccessEvent(int type, String reviewId, String userId) {
        this.type = type;
        this.reviewId = reviewId;
        this.userId = userId;
    }
}

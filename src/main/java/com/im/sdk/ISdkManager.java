package com.im.sdk;

import com.im.sdk.intf.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * SDK 管理者：socket 接口加上 HTTP 请求（token、访客状态、站点信息、消息、评价、聊天记录、文件、AI 订单）
 */
public interface ISdkManager extends ISocketApi {

    /** 取访客 token（选择支持组后） */
    void requestAccessToken(String accout, String visitorSecKey, Callback callback);

    void requestVisitorType(Callback callback);

    void requestWebsiteInfo(Callback callback);

    void requestMessages(long startTime, Callback callback);

    void requestInitWebSite(Callback callback);

    void requestCheckVisitorSurvey(Callback callback);

    void requestAiOrders(int limit, int offset, Callback callback);

    void requestEvaluate(List<String> sessionId, int grade, Callback callback);

    void requestEvaluate(String sessionId, boolean isSolved, int grade, Callback callback);

    void requestHistoryToEmail(String email, Callback callback);

    void uploadFile(HashMap<String, Object> param, String sessionId, File file, Callback callback);

    void checkFileExist(File originFile, String sessionId, Callback callback);
}

/*
 * Contract for the SDK's HTTP calls: every method returns nothing and reports its outcome later
 * through the Callback it is given.
 */
package com.im.sdk;

import com.im.sdk.intf.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Implemented by HttpApiImpl, whose callbacks carry EventType codes, except for the message-list
 * request, which reports with code 0.
 */
public interface IHttpApi {

    /**
     * 请求web site 初始化信息
     */
    void requestInitWebSite(Callback callback);

    /**
     * 获取websit信息
     */
    void requestWebsiteInfo(Callback callback);

    /**
     * 获取visitor 状态
     */
    void requestVisitorType(Callback callback);

    /**
     * 请求分配支持组
     */
    void requestAccessToken(String skillId, String question, Callback callback);

    /**
     * 上传文件
     */
    void uploadFile(HashMap<String, Object> jsonData, String fileName, File file, Callback callback);

    /**
     * 文件md5码验证
     */
    void checkFileExist(File file, String fileName, Callback callback);

    /**
     * 发送历史聊天记录
     */
    void requestHistoryToEmail(String receiveEmail, Callback callback);

    /**
     * 检测并开启join survey(用户信息调查)
     */
    void requestCheckVisitorSurvey(Callback callback);

    /**
     * evaluate (用户信息调查)
     */
    void requestEvaluate(String feedback, boolean resolve, int csat, Callback callback);

    /**
     * Takes survey entries already formatted as question|answer strings, as the feedback overload
     * builds them, together with the numeric rating.
     */
    void requestEvaluate(List<String> survey, int csat, Callback callback);

    /**
     * 获取消息列表
     */
    void requestMessages(long endTime, Callback callback);

    /**
     * 请求ai的问题订单列表
     */
    void requestAiOrders(Callback callback, int pageNum, int pageSize);
}

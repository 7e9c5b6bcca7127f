/*
 * Sends push test details to the message server. The request is a JSON POST to
 * messageHost()/marketing/automation/projects/{projectId}/device, queued asynchronously, and its
 * result reaches the caller through the given callback.
 */
package com.growingio.android.sdk.gpush.core.net;

import com.growingio.android.sdk.common.http.DataCallback;
import com.growingio.android.sdk.common.http.HttpRequest;
import com.growingio.android.sdk.common.http.JsonPostRequestBuilder;
import com.growingio.android.sdk.gpush.core.entity.PushTestInfo;

/**
 * 将与服务器的网络交互定义的地方，统一管理
 */
public class HttpClient {


    public static void uploadPushTestInfo(String projectId, PushTestInfo pushTestInfo, DataCallback<Void> callback) {
        ((JsonPostRequestBuilder) HttpRequest.postJson(UrlConfig.messageHost())
                .addPath("marketing").addPath("automation").addPath("projects")
                .addPath(projectId).addPath("device"))
                .setBody(pushTestInfo.toJsonString())
                .build().enqueue(callback);
    }

}

/*
 * Issues the SDK's HTTP requests: each public method builds a parameter map, posts it as JSON
 * through HttpProcessHelper to the main host, the AI host or the file server, and turns the reply
 * into one Callback.call. Success paths mostly go through dispatchResponse, which unwraps
 * HttpResponse.data or builds an exception from the server error, while failures pass the
 * transport exception straight on. Session values come from static IMSdk fields such as
 * accessToken and curSessionId, so requests that use them only make sense after those are set.
 * buildUrl decides whether a path is joined to a base URL or used as is.
 */
package com.im.sdk;

import android.os.Build;

import com.im.sdk.bean.AccessTokenBean;
import com.im.sdk.bean.CheckVisitorSurveyBean;
import com.im.sdk.bean.FileExistBean;
import com.im.sdk.bean.HttpResponse;
import com.im.sdk.bean.InitWebSiteBean;
import com.im.sdk.bean.MessagesResponse;
import com.im.sdk.bean.VisitorTypeBean;
import com.im.sdk.bean.ai.OrderListResponse;
import com.im.sdk.bean.website.WebSiteBean;
import com.im.sdk.http.HttpCallback;
import com.im.sdk.http.HttpProcessHelper;
import com.im.sdk.intf.Callback;
import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.AiRequestUtil;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields: all session data is read from IMSdk statics at call time, so one instance can
 * serve any number of requests.
 */
public final class HttpApiImpl implements IHttpApi {

    /**
     * Asks the main host's webSite endpoint for initialization data and reports it under
     * TYPE_REQUEST_INIT_WEBSITE. As with the other requests, a failure reaches the callback only
     * when the callback is non-null.
     */
    @Override
    public void requestInitWebSite(final Callback callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("type", "InitWebSite");
        params.put("webSiteId", IMSdk.webSiteId);
        // Sends a fixed accessToken literal instead of IMSdk.accessToken, so this request does not
        // depend on a session token being set.
        params.put("accessToken", "eyHfiEjgIsEMSaB1WrWiAiX6kIC1ZddABLL1");
        LogUtil.d("HttpApiImpl>>>requestCheckVisitorSurvey:" + params);
        postToMainHost("webSite", params, new HttpCallback<HttpResponse<InitWebSiteBean>>() {
            @Override
            public void onSuccess(HttpResponse<InitWebSiteBean> response) {
                LogUtil.d("HttpApiImpl>>>WebSiteBean:" + response);
                dispatchResponse(callback, EventType.TYPE_REQUEST_INIT_WEBSITE, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                    callback.call(EventType.TYPE_REQUEST_INIT_WEBSITE, e);
                }
            }
        });
    }

    /**
     * Fetches the current session's message list. Every outcome is reported with code 0 rather
     * than an EventType constant, and the message list, when present, is the only result argument.
     */
    @Override
    public void requestMessages(long endTime, final Callback callback) {
        // Without a session id and a token there is nothing to query, so the callback is told at
        // once, with no result and no error.
        if (ImUtils.isEmpty(IMSdk.curSessionId) || ImUtils.isEmpty(IMSdk.accessToken)) {
            callback.call(0, null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", IMSdk.accessToken);
        params.put("type", "getMessageList");
        params.put("curSessionId", IMSdk.curSessionId);
        // Only a positive endTime adds the since filter; 0 or a negative value requests without
        // it.
        if (endTime > 0) {
            params.put("since", endTime);
        }
        LogUtil.d("requestMessages>>>>endMsgTime:" + endTime + ",param:" + params);
        postToMainHost("message", params, new HttpCallback<HttpResponse<MessagesResponse>>() {
            @Override
            public void onSuccess(HttpResponse<MessagesResponse> response) {
                LogUtil.d("requestMessages>>>onSuccess:" + response);
                if (isSuccess(response)) {
                    MessagesResponse message = response.data;
                    // A successful reply with no data still completes the callback, just with no
                    // messages argument.
                    if (message == null) {
                        if (callback != null) {
                            callback.call(0, null);
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.call(0, null, message.messages);
                    }
                } else if (callback != null) {
                    // An unsuccessful reply gets a generic exception here, not the server's error
                    // text that dispatchResponse would use.
                    callback.call(0, new Exception("Request failed"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.call(0, e);
                }
                LogUtil.d("requestMessages>>>onFailure:" + e.getMessage());
            }
        });
    }

    /**
     * Loads the site facade for IMSdk.webSiteId with the same fixed token and delivers the
     * WebSiteBean under TYPE_REQUEST_WEB_SITE_INFO.
     */
    @Override
    public void requestWebsiteInfo(final Callback callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("accessToken", "eyHfiEjgIsEMSaB1WrWiAiX6kIC1ZddABLL1");
        params.put("type", "GetWebSiteFacade");
        params.put("webSiteId", IMSdk.webSiteId);
        LogUtil.d("HttpApiImpl>>>requestWebsiteInfo:" + params);
        postToMainHost("webSite", params, new HttpCallback<HttpResponse<WebSiteBean>>() {
            @Override
            public void onSuccess(HttpResponse<WebSiteBean> response) {
                LogUtil.d("HttpApiImpl>>>WebSiteBean:" + response);
                dispatchResponse(callback, EventType.TYPE_REQUEST_WEB_SITE_INFO, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                    callback.call(EventType.TYPE_REQUEST_WEB_SITE_INFO, e);
                }
            }
        });
    }

    /**
     * Checks the visitor's status for the current session. Unlike the site requests, this one
     * sends the session's IMSdk.accessToken.
     */
    @Override
    public void requestVisitorType(final Callback callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("accessToken", IMSdk.accessToken);
        params.put("type", "checkVisitorStatus");
        params.put("curSessionId", IMSdk.curSessionId);
        LogUtil.d("HttpApiImpl>>>requestVisitorType:" + params);
        postToMainHost("visitor", params, new HttpCallback<HttpResponse<VisitorTypeBean>>() {
            @Override
            public void onSuccess(HttpResponse<VisitorTypeBean> response) {
                LogUtil.d("HttpApiImpl>>>VisitorTypeBean:" + response);
                dispatchResponse(callback, EventType.TYPE_REQUEST_VISITOR_TYPE, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                    callback.call(EventType.TYPE_REQUEST_VISITOR_TYPE, e);
                }
            }
        });
    }

    /**
     * Requests a visitor token for a skill group, sending name, email, site id and a pre-chat
     * survey built from the visitor's question.
     */
    @Override
    public void requestAccessToken(String skillId, String question, final Callback callback) {
        // Each survey entry is question text and answer joined by a pipe. The first and last
        // entries carry an empty answer, and the question argument fills the help entry: for
        // example, question refund gives How can we help you?|refund.
        List<String> prechatSurvey = new ArrayList<>();
        prechatSurvey.add("New question|");
        prechatSurvey.add("How can we help you?|" + question);
        prechatSurvey.add("Email Address*|" + IMSdk.visitorEmail);
        prechatSurvey.add("What is your name?*|" + IMSdk.userName);
        prechatSurvey.add("New question|");
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", "eyHfiEjgIsEMSaB1WrWiAiX6kIC1ZddABLL1");
        params.put("type", "GetVisitorToken");
        params.put("name", IMSdk.userName);
        params.put("email", IMSdk.visitorEmail);
        params.put("skillId", skillId);
        params.put("webSiteId", IMSdk.webSiteId);
        // referer and ai_version are added only when non-empty, so an empty value is left out of
        // the request entirely.
        if (ImUtils.isNotEmpty(IMSdk.referer)) {
            params.put("referer", IMSdk.referer);
        }
        params.put("prechat_survey", prechatSurvey);
        if (ImUtils.isNotEmpty(IMSdk.aiVersion)) {
            params.put("ai_version", IMSdk.aiVersion);
        }
        postToMainHost("oauth/accessToken", params, new HttpCallback<HttpResponse<AccessTokenBean>>() {
            @Override
            public void onSuccess(HttpResponse<AccessTokenBean> response) {
                LogUtil.d("HttpApiImpl>>>AccessTokenBean:" + response);
                dispatchResponse(callback, EventType.TYPE_REQUEST_INIT_WEBSITE, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                LogUtil.e("HttpApiImpl>>>onFailure:" + e.getMessage());
                if (callback != null) {
                    callback.call(EventType.TYPE_REQUEST_INIT_WEBSITE, e);
                }
            }
        });
    }

    /**
     * Uploads a file to the file server's p/upload path, with the file under the data key and the
     * caller's jsonData beside it. The decoded FileExistBean is reported under
     * TYPE_REQUEST_FILE_EXIST.
     */
    @Override
    public void uploadFile(HashMap<String, Object> jsonData, String fileName, File file, final Callback callback) {
        // The file server URL and the path are joined with no separator added, so any slash
        // between them has to come from getFileServerUrl.
        String uploadUrl = IMSdk.getFileServerUrl() + "p/upload";
        HashMap<String, Object> fileParams = new HashMap<>();
        fileParams.put("data", file);
        fileParams.put("jsonData", jsonData);
        HttpProcessHelper.getInstance().uploadFile(uploadUrl, "application/octet-steam", fileParams, new HttpCallback<HttpResponse<FileExistBean>>() {
            @Override
            public void onSuccess(HttpResponse<FileExistBean> response) {
                LogUtil.d("HttpApiImpl>>>FileExistBean:" + response);
                dispatchResponse(callback, EventType.TYPE_REQUEST_FILE_EXIST, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                   callback.call(EventType.TYPE_REQUEST_FILE_EXIST, e);
                }
            }
        });
    }

    /**
     * Asks the file server whether a file is already stored. The file is described by name, size,
     * digest, device id as creator and local path, all wrapped under a data key.
     */
    @Override
    public void checkFileExist(File file, String fileName, final Callback callback) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("filename", file.getName());
        // Size and chunk size are both the full file length, so the file is described as a single
        // chunk: for a 2048-byte file, both values are 2048.
        bodyParams.put("filesize", file.length());
        bodyParams.put("filechunksize", file.length());
        // Computed synchronously on the calling thread, before the request is posted.
        bodyParams.put("filemd5", MD5Util.getMd5ByFile(file));
        bodyParams.put("creator", ImUtils.getDeviceId(IMSdk.appContext));
        bodyParams.put("filepath", file.getPath());
        Map<String, Object> params = new HashMap<>();
        params.put("data", bodyParams);
        LogUtil.d("HttpApiImpl>>>requestHistoryToEmail:" + params);
        // A full URL works here because buildUrl keeps any path containing http as is, so this
        // post bypasses the main host's base URL even though it goes through postToMainHost.
        postToMainHost(IMSdk.getFileServerUrl() + "p/check_upload", params, new HttpCallback<HttpResponse<FileExistBean>>() {
            @Override
            public void onSuccess(HttpResponse<FileExistBean> response) {
                LogUtil.d("HttpApiImpl>>>FileExistBean:" + response);
                dispatchResponse(callback, EventType.TYPE_REQUEST_FILE_EXIST, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                    callback.call(EventType.TYPE_REQUEST_FILE_EXIST, e);
                }
            }
        });
    }

    /**
     * Asks the survey endpoint to mail the current session's history to receiveEmail, using the
     * session token. Because the raw HttpResponse type is used, whatever data comes back is passed
     * on untyped.
     */
    @Override
    public void requestHistoryToEmail(String receiveEmail, final Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", IMSdk.accessToken);
        params.put("type", "sendMsgToEmail");
        params.put("email", receiveEmail);
        params.put("curSessionId", IMSdk.curSessionId);
        LogUtil.d("HttpApiImpl>>>requestHistoryToEmail:" + params);
        postToMainHost("survey", params, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                LogUtil.d("HttpApiImpl>>>SendEmailBean:" + response);
                dispatchResponse(callback, EventType.TYPE_SEND_HISTORY_TO_EMAIL, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                    callback.call(EventType.TYPE_SEND_HISTORY_TO_EMAIL, e);
                }
            }
        });
    }

    /**
     * Checks whether a visitor survey applies to the current session, with the fixed token, and
     * delivers the CheckVisitorSurveyBean under TYPE_CHECK_VISITOR_SURVEY.
     */
    @Override
    public void requestCheckVisitorSurvey(final Callback callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("type", "checkVisitorSurvey");
        params.put("curSessionId", IMSdk.curSessionId);
        params.put("accessToken", "eyHfiEjgIsEMSaB1WrWiAiX6kIC1ZddABLL1");
        LogUtil.d("HttpApiImpl>>>requestCheckVisitorSurvey:" + params);
        postToMainHost("survey", params, new HttpCallback<HttpResponse<CheckVisitorSurveyBean>>() {

            @Override
            public void onSuccess(HttpResponse<CheckVisitorSurveyBean> response) {
                LogUtil.d("HttpApiImpl>>>CheckVisitorSurveyBean:" + response);
                dispatchResponse(callback, EventType.TYPE_CHECK_VISITOR_SURVEY, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                    callback.call(EventType.TYPE_CHECK_VISITOR_SURVEY, e);
                }
            }
        });
    }

    /**
     * Builds the post-chat survey entries from a rating, a resolved flag and optional feedback,
     * then hands them to the list overload, which sends them.
     */
    @Override
    public void requestEvaluate(String feedback, boolean resolve, final int csat, final Callback callback) {
        List<String> survey = new ArrayList<>();
        // Scores 1 to 5 pick a matching label, and any other value keeps this default. So csat 0
        // is labelled 5(Excellent), while the list overload still sends csat as 0.
        String csatText = "5(Excellent)";
        switch (csat) {
            case 1:
                csatText = "1(Bad)";
                break;
            case 2:
                csatText = "2(Need Improvements)";
                break;
            case 3:
                csatText = "3(Average)";
                break;
            case 4:
                csatText = "4(Good)";
                break;
            case 5:
                csatText = "5(Excellent)";
                break;
            default:
                break;
        }
        survey.add("Service Rating*|" + csatText);
        survey.add("Did we resolve your issues in this chat session?*|" + (resolve ? "Yes" : "No"));
        // Feedback is optional: an empty string adds no third entry, which leaves a two-entry
        // survey.
        if (ImUtils.isNotEmpty(feedback)) {
            survey.add("Please share us your feedback to help us escalate our service.(Not required)|" + feedback);
        }
        requestEvaluate(survey, csat, callback);
    }

    /**
     * Posts prepared survey entries with the rating as text (csat 4 is sent as the string 4) and
     * reports under TYPE_REQUEST_EVALUATE.
     */
    @Override
    public void requestEvaluate(List<String> survey, final int csat, final Callback callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("survey", survey);
        params.put("type", "postchat");
        params.put("curSessionId", IMSdk.curSessionId);
        params.put("csat", "" + csat);
        params.put("accessToken", "eyHfiEjgIsEMSaB1WrWiAiX6kIC1ZddABLL1");
        LogUtil.d("HttpApiImpl>>>requestEvaluate:" + params);
        postToMainHost("survey", params, new HttpCallback<HttpResponse>() {

            @Override
            public void onSuccess(HttpResponse response) {
                LogUtil.d("HttpApiImpl>>>EvaluateBean:" + response);
                dispatchResponse(callback, EventType.TYPE_REQUEST_EVALUATE, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                    callback.call(EventType.TYPE_REQUEST_EVALUATE, e);
                }
            }
        });
    }

    /**
     * Requests a page of AI orders from the AI host. The parameter map comes entirely from
     * AiRequestUtil.buildAiHttpRequest with the page number.
     */
    @Override
    public void requestAiOrders(final Callback callback, int page, int pageSize) {
        Map<String, Object> params = AiRequestUtil.buildAiHttpRequest(page);
        LogUtil.d("HttpApiImpl>>>requestAiOrders:" + params);
        // An empty path makes buildUrl return the AI base URL unchanged.
        postToAltHost("", params, new HttpCallback<HttpResponse<OrderListResponse>>() {

            @Override
            public void onSuccess(HttpResponse<OrderListResponse> response) {
                LogUtil.d("HttpApiImpl>>>WebSiteBean:" + response);
                dispatchResponse(callback, EventType.TYPE_REQUEST_ORDER_LIST, response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtil.d("HttpApiImpl>>>onFailure:" + e);
                if (callback != null) {
                    callback.call(EventType.TYPE_REQUEST_ORDER_LIST, e);
                }
            }
        });
    }

    /**
     * Tolerates null: a null response counts as a failure instead of throwing.
     */
    public boolean isSuccess(HttpResponse response) {
        return response != null && response.success;
    }

    /**
     * Returns whether the reply succeeded. With a callback, it also delivers either response.data
     * as the single result or an exception carrying the server's error text.
     */
    public boolean dispatchResponse(Callback callback, int eventType, HttpResponse response) {
        if (callback == null) {
            // With no callback there is no one to notify, so only the success result is computed.
            return isSuccess(response);
        }
        if (isSuccess(response)) {
            callback.call(eventType, null, response.data);
            return true;
        } else {
            String message = response.getError();
            // An empty server error falls back to the generic Request failed message, so the
            // exception is not left without a message.
            if (ImUtils.isEmpty(message)) {
                message = "Request failed";
            }
            callback.call(eventType, new Exception(message));
            return false;
        }
    }

    /**
     * Joins base and path unless the path contains http anywhere, in which case the path is taken
     * as a complete URL. For example, base plus survey gives base followed by survey, while a path
     * holding a full file-server URL is returned unchanged.
     */
    public String buildUrl(String baseUrl, String requestPath) {
        if (!requestPath.contains("http")) {
            return baseUrl + requestPath;
        } else {
            return requestPath;
        }
    }

    /**
     * Posts JSON to the AI host. Apart from the base URL it matches postToMainHost, sending the
     * same headers and content type.
     */
    public <T> void postToAltHost(String relativePath, Map<String, Object> params, HttpCallback<T> callback) {
        String url = buildUrl(IMSdk.getAiBaseUrl(), relativePath);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Cache-Control", "no-cache");
        // User-Agent takes the form model/Android/release, built from the device's Build fields.
        headers.put("User-Agent", Build.MODEL + "/" + "Android" + "/" + Build.VERSION.RELEASE);

        HttpProcessHelper.getInstance().post(url, "application/json", params, headers, callback);
    }

    /**
     * Posts JSON to IMSdk.getBaseUrl(), the host used by most requests here, through the shared
     * HttpProcessHelper instance.
     */
    public <T> void postToMainHost(String relativePath, Map<String, Object> params, HttpCallback<T> callback) {
        String url = buildUrl(IMSdk.getBaseUrl(), relativePath);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Cache-Control", "no-cache");
        headers.put("User-Agent", Build.MODEL + "/" + "Android" + "/" + Build.VERSION.RELEASE);
        HttpProcessHelper.getInstance().post(url, "application/json", params, headers, callback);
    }
}

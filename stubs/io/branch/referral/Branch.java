package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Branch's session object (Branch is an attribution service and is not rebuilt here).
 * A session is opened from the link the app was started with: the referring params are the link's
 * query parameters, "+clicked_branch_link" tells whether a link was there, "+is_first_session" is true
 * for the first session of the process. Identity and request metadata are kept in memory.
 */
public class Branch {
    private static final String TAG = "Branch";
    private static Branch instance;

    private final Map<String, String> requestMetadata = new LinkedHashMap<>();
    private JSONObject latestReferringParams = new JSONObject();
    private String identity;
    private boolean firstSession = true;

    /** the callback of a session start */
    /** the callback of a link creation */
    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getAutoInstance(Context context) {
        return getInstance();
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public JSONObject getLatestReferringParams() {
        return latestReferringParams;
    }

    public void setIdentity(String userIdentity) {
        identity = userIdentity;
    }

    public String getIdentity() {
        return identity;
    }

    public void logout() {
        identity = null;
    }

    public void setRequestMetadata(String key, String value) {
        requestMetadata.put(key, value);
    }

    public Map<String, String> getRequestMetadata() {
        return requestMetadata;
    }

    synchronized JSONObject openSession(Uri data) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("+clicked_branch_link", data != null);
        params.put("+is_first_session", firstSession);
        if (data != null && data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        }
        firstSession = false;
        latestReferringParams = params;
        return params;
    }

    /** builds and starts a session */
    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            JSONObject params = null;
            BranchError error = null;
            try {
                params = getInstance().openSession(data);
            } catch (JSONException e) {
                error = new BranchError(e.getMessage(), -1);
            }
            Log.d(TAG, "session " + params);
            if (callback != null) {
                callback.onInitFinished(params, error);
            }
        }
    }
}

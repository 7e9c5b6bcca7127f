package com.appsflyer;

/**
 * Stand-in for AppsFlyer's OneLink task (not served by a registry): only its answer listener.
 */
public class CreateOneLinkHttpTask {
    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}

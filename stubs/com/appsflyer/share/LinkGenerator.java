package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.CreateOneLinkHttpTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AppsFlyer's OneLink invite link generator (not served by a registry). No OneLink service here:
 * the link handed back is the page's own address ("af_r"), as AppsFlyer does when it can't shorten a link.
 */
public class LinkGenerator {
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String channel;
    private String campaign;

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public LinkGenerator setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkGenerator setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public void generateLink(Context context, CreateOneLinkHttpTask.ResponseListener listener) {
        String link = parameters.get("af_r");
        if (link == null || link.isEmpty()) {
            listener.onResponseError("OneLink is not available");
            return;
        }
        listener.onResponse(Uri.parse(link).buildUpon().appendQueryParameter("c", campaign)
                .appendQueryParameter("af_channel", channel).build().toString());
    }
}

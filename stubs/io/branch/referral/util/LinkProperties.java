package io.branch.referral.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Branch's LinkProperties (Branch is an attribution service and is not rebuilt here).
 */
public class LinkProperties {
    private final Map<String, String> controlParams = new HashMap<>();
    private final List<String> tags = new ArrayList<>();
    private String feature;
    private String channel;
    private String stage;
    private String campaign;

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setStage(String stage) {
        this.stage = stage;
        return this;
    }

    public LinkProperties setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkProperties addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }

    public String getFeature() {
        return feature;
    }

    public String getChannel() {
        return channel;
    }
}

/*
 * Holds an ad-attribution result: whether the install was attributed, the matching ad events and
 * any errors. toString condenses the errors to a single entry for logging.
 */
package com.jalrirex.framework.bean;

import com.jalrirex.util.SizeTipUtils;

import java.util.List;

public class GoogleADTrackBean {
    private boolean attributed;
    private List<AdEventsBean> ad_events;
    private List<?> errors;

    @Override
    public String toString() {
        return "GoogleADTrackBean{" +
                "attributed=" + attributed +
                ", ad_events=" + ad_events +
                ", errors=" + (SizeTipUtils.isEmpty(errors) ? "no error" : errors.get(0).toString()) +
                '}';
    }

    public static class AdEventsBean {
        private String ad_event_id;
        private String ad_type;
        private String network_type;
        private String network_subtype;
        private int campaign_id;
        private String campaign_name;
        private String campaign_type;
        private int location;
        private int external_customer_id;
        private Object keyword;
        private Object ad_group_id;
        private Object creative_id;
        private Object interaction_type;
        private Object placement;
        private String conversion_metric;
        private Object match_type;
        private Object video_id;
        private double timestamp;
    }
}

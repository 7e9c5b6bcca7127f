/*
 * Engagement texts plus nested size/placement and background settings; the online, busy, offline
 * and FAQ beans each hold one.
 */
package com.im.sdk.bean.website;

public class EngagementBean {
    public String title;
    public String subtitle;
    public String description;
    public String entry_btn_text;
    public String search_text;
    /**
     * SizePlacementBean and BackgroundBean define no toString, so toString prints these two as the
     * default class-name-and-hash form.
     */
    public SizePlacementBean size_placement;
    public BackgroundBean background;

    @Override
    public String toString() {
        return "EngagementBean{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", description='" + description + '\'' +
                ", entry_btn_text='" + entry_btn_text + '\'' +
                ", search_text='" + search_text + '\'' +
                ", size_placement=" + size_placement +
                ", background=" + background +
                '}';
    }
}

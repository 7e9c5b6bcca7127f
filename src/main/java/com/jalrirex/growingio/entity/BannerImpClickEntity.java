/*
 * A plain mutable holder of string fields that describe a banner's source page, position, floor,
 * channel and component identifiers, with no behaviour.
 */
package com.jalrirex.growingio.entity;

public class BannerImpClickEntity {
    public String bannerFromPage;
    public String bannerId;
    public String bannerName;
    public String channelId;
    public String colId;
    public String componentId;
    public String couponStatus;
    public String floorId;
    public String positionIdVar;
    public String positionName;
    public String positionVar;
}

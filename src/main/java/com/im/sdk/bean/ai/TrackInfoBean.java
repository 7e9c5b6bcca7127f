/*
 * Wraps the list of shipment packages from a tracking reply.
 */
package com.im.sdk.bean.ai;

import java.util.List;

public class TrackInfoBean {
    public List<ShipPackage> list;
}

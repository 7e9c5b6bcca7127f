package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Branch's event builder (Branch is an attribution service and is not rebuilt here):
 * logEvent writes the built event to the log and keeps it (name and custom data), so a test can read it.
 */
public class BranchEvent {
    private static final String TAG = "BranchEvent";

    private static final List<BranchEvent> LOGGED = new ArrayList<>();

    private final String eventName;
    private final Map<String, String> customData = new LinkedHashMap<>();
    private final List<BranchUniversalObject> contentItems = new ArrayList<>();
    private CurrencyType currency;
    private Double revenue;
    private Double shipping;
    private String coupon;
    private String transactionID;
    private String description;
    private String searchQuery;

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this(event.getName());
    }

    public BranchEvent(String eventName) {
        this.eventName = eventName;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        this.currency = currency;
        return this;
    }

    public BranchEvent setRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public BranchEvent setShipping(double shipping) {
        this.shipping = shipping;
        return this;
    }

    public BranchEvent setCoupon(String coupon) {
        this.coupon = coupon;
        return this;
    }

    public BranchEvent setTransactionID(String transactionID) {
        this.transactionID = transactionID;
        return this;
    }

    public BranchEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchEvent setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        return this;
    }

    public BranchEvent addCustomDataProperty(String name, String value) {
        customData.put(name, value);
        return this;
    }

    public BranchEvent addContentItems(List<BranchUniversalObject> items) {
        contentItems.addAll(items);
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean logEvent(Context context) {
        Log.d(TAG, eventName + " currency=" + currency + " revenue=" + revenue + " shipping=" + shipping
                + " coupon=" + coupon + " transaction=" + transactionID + " description=" + description
                + " search=" + searchQuery + " items=" + contentItems + " data=" + customData);
        synchronized (LOGGED) {
            LOGGED.add(this);
        }
        return true;
    }

    /** Stand-in only: the custom data of this event. */
    public Map<String, String> getCustomData() {
        return new LinkedHashMap<>(customData);
    }

    /** Stand-in only: the events logged so far, oldest first. */
    public static List<BranchEvent> getLoggedEvents() {
        synchronized (LOGGED) {
            return new ArrayList<>(LOGGED);
        }
    }
}

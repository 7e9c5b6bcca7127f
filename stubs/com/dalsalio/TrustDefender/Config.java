package com.dalsalio.TrustDefender;

import android.content.Context;

/**
 * Stand-in for ThreatMetrix TrustDefender's Config (the device-profiling SDK, whose profiling server is an
 * outside service that is not rebuilt): the org id and context that init takes.
 */
public class Config {
    String orgId;
    Context context;

    public Config setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public Config setContext(Context context) {
        this.context = context;
        return this;
    }
}

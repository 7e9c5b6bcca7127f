package com.dalsalio.TrustDefender;

/**
 * Stand-in for ThreatMetrix TrustDefender's ProfilingOptions: the session id a profile is made under.
 */
public class ProfilingOptions {
    String sessionId;

    public ProfilingOptions setSessionID(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}

package com.dalsalio.TrustDefender;

/**
 * Stand-in for ThreatMetrix TrustDefender's ProfileHandle: the session id of a profile request.
 */
public class ProfileHandle {
    private final String sessionId;

    ProfileHandle(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionID() {
        return sessionId;
    }
}

package com.dalsalio.TrustDefender;

/**
 * Stand-in for ThreatMetrix TrustDefender's Profile: only its Result, as EndNotifier receives it.
 */
public final class Profile {
    private Profile() {
    }

    public static final class Result {
        private final String sessionId;
        private final THMStatusCode status;

        Result(String sessionId, THMStatusCode status) {
            this.sessionId = sessionId;
            this.status = status;
        }

        public String getSessionID() {
            return sessionId;
        }

        public THMStatusCode getStatus() {
            return status;
        }
    }
}

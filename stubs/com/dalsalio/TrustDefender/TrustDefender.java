package com.dalsalio.TrustDefender;

/**
 * Stand-in for ThreatMetrix TrustDefender, the device-profiling SDK whose public classes the tree lacks
 * (its internals are under internal/). Profiling sends the device's data to ThreatMetrix's server, an
 * outside service that is not rebuilt: init checks its options, and each profile request hands back its
 * session id and ends at once without a profile (THM_Connection_Error; THM_NotYet before init).
 */
public final class TrustDefender {
    private static final TrustDefender INSTANCE = new TrustDefender();

    private Config config;

    private TrustDefender() {
    }

    public static TrustDefender getInstance() {
        return INSTANCE;
    }

    public THMStatusCode init(Config config) {
        if (config == null || config.orgId == null || config.orgId.isEmpty()) {
            return THMStatusCode.THM_InvalidOrgID;
        }
        if (config.context == null) {
            return THMStatusCode.THM_ConfigurationError;
        }
        this.config = config;
        return THMStatusCode.THM_OK;
    }

    public ProfileHandle doProfileRequest(ProfilingOptions options, EndNotifier notifier) {
        String sessionId = options != null ? options.sessionId : null;
        THMStatusCode status = config == null ? THMStatusCode.THM_NotYet : THMStatusCode.THM_Connection_Error;
        if (notifier != null) {
            notifier.complete(new Profile.Result(sessionId, status));
        }
        return new ProfileHandle(sessionId);
    }
}

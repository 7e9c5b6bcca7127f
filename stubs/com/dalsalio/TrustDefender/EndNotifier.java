package com.dalsalio.TrustDefender;

/**
 * Stand-in for ThreatMetrix TrustDefender's EndNotifier: told when a profile request has ended.
 */
public interface EndNotifier {
    void complete(Profile.Result result);
}

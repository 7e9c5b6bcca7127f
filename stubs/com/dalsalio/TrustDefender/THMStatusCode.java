package com.dalsalio.TrustDefender;

/**
 * Stand-in for ThreatMetrix TrustDefender's THMStatusCode: the outcomes the stand-in gives.
 */
public enum THMStatusCode {
    THM_OK("Okay"),
    THM_NotYet("Not yet"),
    THM_Connection_Error("Connection error"),
    THM_InvalidOrgID("Invalid org id"),
    THM_ConfigurationError("Configuration error");

    private final String desc;

    THMStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}

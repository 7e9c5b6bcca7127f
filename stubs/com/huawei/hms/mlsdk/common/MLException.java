/* Stand-in for the Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-cloud, Huawei Maven repository, not on Maven Central): only the members the app calls. */
package com.huawei.hms.mlsdk.common;

public class MLException extends Exception {
    /** The ML cloud service cannot be reached from this build */
    public static final int UNAVAILABLE = 12;

    private final int errCode;

    public MLException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}

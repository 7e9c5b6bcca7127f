package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay's WalletConstants (com.google.android.gms:play-services-wallet, not on Maven
 * Central): the environments and the error code the stand-in answers with.
 */
public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    public static final int ERROR_CODE_SERVICE_UNAVAILABLE = 402;

    private WalletConstants() {
    }
}

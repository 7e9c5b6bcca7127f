/*
 * Holds six public, mutable string fields with no behaviour; callers read and write them directly.
 */
package com.dalsalio.TrustDefender.internal;

public final class ProfileData {
    public String data;
    public String integrity;
    public String charset;
    public String nonce;
    public String format;
    public String info;
}

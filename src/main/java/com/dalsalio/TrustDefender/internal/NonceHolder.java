/*
 * Tracks one SafetyNet attestation round trip: sendNonce submits a nonce through SafetyNetBridge
 * with a ResultHandler as the callback, and the handler stores the response string that
 * getResponseNonce later returns. The nonceSent flag makes sendNonce do nothing after a successful
 * submission until an invalid result clears it. The fields are volatile so values written by the
 * callback and by sendNonce are visible to any thread that reads them.
 */
package com.dalsalio.TrustDefender.internal;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class NonceHolder implements Attestation.NonceStore {
    private static final String TAG = Logger.tagFor(NonceHolder.class);

    /**
     * Serves as an InvocationHandler, so it answers every method on the proxy: calls other than
     * onResult, and onResult with no bridge state or no arguments, return null and change nothing.
     */
    public final class ResultHandler implements InvocationHandler {
        private ResultHandler() {
        }

        @Nullable
        @Override
        public Object invoke(Object proxy, @Nonnull Method method, @Nullable Object[] args) throws Throwable {
            if ("onResult".equals(method.getName())) {
                SafetyNetBridge.State bridgeState = SafetyNetBridge.state;
                if (bridgeState == null || args == null || args.length <= 0) {
                    return null;
                }

                // An invalid result clears nonceSent so a later sendNonce may submit again; the
                // stored response is left as it was.
                if (!SafetyNetBridge.isValidResult(args[0])) {
                    clearNonceSent(NonceHolder.this);
                    return null;
                }

                Object resultArgument = ReflectionHelper.parseResult(args[0], bridgeState.responseKey);

                if (resultArgument != null && resultArgument instanceof String) {
                    setResponseNonce(NonceHolder.this, (String) resultArgument);
                }
            }
            return null;
        }
    }

    @Nullable
    private volatile String responseNonce = null;
    private volatile boolean nonceSent = false;
    @Nullable
    private volatile String sentNonce = null;

    public static boolean clearNonceSent(NonceHolder holder) {
        holder.nonceSent = false;
        return false;
    }

    public static String setResponseNonce(NonceHolder holder, String nonce) {
        holder.responseNonce = nonce;
        return nonce;
    }

    @Override
    public final String getSentNonce() {
        return this.sentNonce;
    }

    @Override
    public final void sendNonce(Session.ContextHolder contextHolder, String sentNonce) {
        if (nonceSent) {
            return;
        }

        try {
            byte[] nonceBytes = sentNonce.getBytes("UTF-8");
            // Nonces shorter than 16 UTF-8 bytes are rejected before anything is submitted,
            // leaving nonceSent false.
            if (nonceBytes.length < 16) {
                Logger.e(TAG, "SafetyNet failure: Invalid nonce format");
                return;
            }

            SafetyNetBridge.submitNonce(contextHolder.requestId, nonceBytes, new ResultHandler());
            nonceSent = true;
            this.sentNonce = sentNonce;
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public final String getResponseNonce() {
        return responseNonce;
    }

    public static String getTag() {
        return TAG;
    }
}

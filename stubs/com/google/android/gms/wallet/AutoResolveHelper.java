package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

/**
 * Stand-in for Google Pay's AutoResolveHelper (com.google.android.gms:play-services-wallet, not on Maven
 * Central): no payment sheet is shown; the finished task's result reaches the activity's onActivityResult
 * with the request code, as the real helper delivers it (RESULT_OK with the PaymentData, or RESULT_ERROR
 * with the Status).
 */
public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static void resolveTask(final Task<PaymentData> task, final Activity activity, final int requestCode) {
        final Intent data = new Intent();
        final int resultCode;
        if (task.isSuccessful()) {
            data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, task.getResult().toJson());
            resultCode = Activity.RESULT_OK;
        } else {
            Exception e = task.getException();
            Status status = e instanceof ApiException ? ((ApiException) e).getStatus()
                    : new Status(CommonStatusCodes.INTERNAL_ERROR);
            data.putExtra(EXTRA_STATUS, status);
            resultCode = RESULT_ERROR;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}

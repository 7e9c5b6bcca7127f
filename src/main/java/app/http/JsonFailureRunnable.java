/*
 * Main-thread task that reports a JsonCallback failure to its ResponseCallback as an ErrorResult
 * built from the exception message, and skips the report when there is no callback.
 */
package app.http;

import com.valvato.hqpay.error.ErrorResult;

import java.io.IOException;

final class JsonFailureRunnable implements Runnable
{

    JsonCallback owner;
    IOException e;

    JsonFailureRunnable(JsonCallback owner, IOException e)
    {
        this.owner = owner;
        this.e=e;
    }

    @Override
    public void run()
    {
        if (owner.callback != null)
        {
            owner.callback.onError(new ErrorResult(e.getMessage()));
        }
    }
}

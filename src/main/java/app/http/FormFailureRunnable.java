/*
 * Main-thread task that reports a FormCallback failure to its ResponseCallback as an ErrorResult
 * built from the exception message, and does nothing when there is no callback.
 */
package app.http;

import com.valvato.hqpay.error.ErrorResult;

import java.io.IOException;

final class FormFailureRunnable implements Runnable{

    FormCallback owner;
    IOException e;
    FormFailureRunnable(FormCallback owner,IOException e){
        this.owner=owner;
        this.e=e;
    }

    @Override
    public void run()
    {
        if (owner.callback!= null)
        {
            owner.callback.onError(new ErrorResult(e.getMessage()));
        }
    }
}

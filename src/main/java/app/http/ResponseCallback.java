/*
 * Receives request results: onSuccess gets an ApiResult, which may be null, and the data; onError
 * gets the failure.
 */
package app.http;

import com.valvato.hqpay.model.ApiResult;

import java.io.IOException;

public interface ResponseCallback<T> {

    void onSuccess(ApiResult result, T data);

    void onError(IOException e);
}

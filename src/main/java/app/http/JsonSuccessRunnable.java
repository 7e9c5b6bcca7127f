/*
 * Main-thread task that hands JsonCallback's ApiResult and raw "data" text to the callback. The
 * text is passed unchanged when the response class is String, and otherwise converted with
 * JsonUtils.fromJson.
 */
package app.http;

import com.valvato.hqpay.model.ApiResult;
import com.valvato.hqpay.utils.JsonUtils;

public class JsonSuccessRunnable implements Runnable
{
    JsonCallback owner;
    ApiResult result;
    String data;

    JsonSuccessRunnable(JsonCallback owner, ApiResult wrapper, String data)
    {
        this.owner=owner;
        this.result=wrapper;
        this.data=data;
    }

    @Override
    public void run()
    {
        if (owner.responseClass.getName().equals(String.class.getName()))
        {
            // The callback needs no null check because JsonCallback posts this task only when a
            // callback is set.
            owner.callback.onSuccess(result, data);
        } else
        {
            owner.callback.onSuccess(result, JsonUtils.fromJson(data, owner.responseClass));
        }
    }
}

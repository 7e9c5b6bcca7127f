/*
 * Main-thread task that hands FormCallback's ApiResult and raw "data" text to the callback. The
 * text is passed unchanged when the response class is String, and otherwise converted to that
 * class with JsonUtils.fromJson.
 */
package app.http;

import com.valvato.hqpay.model.ApiResult;
import com.valvato.hqpay.utils.JsonUtils;

final class FormSuccessRunnable implements Runnable{

    FormCallback owner;
    ApiResult result;
    String data;

    FormSuccessRunnable(FormCallback owner, ApiResult result, String data){
        this.owner=owner;
        this.result=result;
        this.data=data;
    }

    @Override
    public void run()
    {
        if (owner.responseClass.getName().equals(String.class.getName()))
        {
            // The callback needs no null check because FormCallback posts this task only when a
            // callback is set.
            owner.callback.onSuccess(result, data);
        } else
        {
            owner.callback.onSuccess(result, JsonUtils.fromJson(data,owner.responseClass));
        }
    }
}

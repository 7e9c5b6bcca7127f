package com.valvato.hqpay.network;

import com.valvato.hqpay.model.BaseRequest;

import java.io.IOException;

/**
 * <h1>网络请求回调接口</h1>
 */
public interface HttpCallBack<T> {

    /**
     * 请求成功回调
     *
     * @param baseRequest 发起请求的API的实体类,这个参数基类，目的为了让调用端可以进行强制转型为自己那个API请求类。
     * @param data 服务器返回的实体类，根据调用端
     */
    void onSuccess(BaseRequest baseRequest, T data);

    /**
     * 请求失败回调
     *
     * @param e 异常。
     */
    void onFailure(IOException e);
}

/*
 * Base for typed HTTP callbacks: it reads T from the subclass's generic superclass, turns the raw
 * response text into T with Gson, and delivers onSuccess or onFailure through IMSdk.postMain.
 * Parsing runs on the thread that calls onResponse; only the user callbacks are posted. The type
 * argument must be concrete on the direct superclass, as in new HttpCallback<User>(){}. A subclass
 * of a subclass, such as new MyCallback(){}, has a non-parameterized superclass, so onResponse
 * throws IllegalArgumentException before any callback runs.
 */
package com.im.sdk.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.sdk.IMSdk;
import com.alsanix.adapters.GsonFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public abstract class HttpCallback<T> implements IHttpCallback {

    /**
     * Converts response text to T; the no-argument constructor takes it from GsonFactory.create2.
     */
    private final Gson gson;

    public HttpCallback() {
        this(GsonFactory.create2());
    }

    public HttpCallback(Gson gson) {
        this.gson = gson;
    }

    /**
     * Looks only one level up, at the class that directly extends this one.
     */
    private Type getResponseType(final Object callback) {
        return getCallResponseType(callback.getClass().getGenericSuperclass());
    }

    public static Type getCallResponseType(final Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                "Call return type must be parameterized as " + "Call<Foo> or Call<? extends Foo>");
        }

        return getTypeArgument(0, (ParameterizedType)returnType);
    }

    public static Type getTypeArgument(final int index, final ParameterizedType typeArgument) {
        final Type[] types = typeArgument.getActualTypeArguments();
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException(
                "Index " + index + " not in range [0," + types.length + ") for " + typeArgument);
        }
        final Type paramType = types[index];

        // For a type such as Call<? extends Foo> the first upper bound, Foo, is returned.
        return paramType instanceof WildcardType ? ((WildcardType)paramType).getUpperBounds()[0] : paramType;
    }

    /**
     * 失败了
     *
     * @param e #
     */
    public abstract void onFailure(Exception e);

    /**
     * 完全异步请求完成，正常路径
     *
     * @param response 内部处理了非UI线程
     */
    @Override
    public final void onResponse(final String response) {
        // Before the SDK is initialized the response is dropped, and neither onSuccess nor
        // onFailure runs.
        if (!IMSdk.isInitialize()) {
            return;
        }
        final Type type = getResponseType(this);
        if (type != null) {
            try {
                // Parse errors go through onError below, so the caller still gets onFailure on the
                // main thread.
                final Object result = gson.getAdapter(TypeToken.get(type)).fromJson(response);
                IMSdk.postMain(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess((T)result);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
            }
        } else {
            IMSdk.postMain(new Runnable() {
                @Override
                public void run() {
                    onSuccess((T)response);
                }
            });
        }
    }

    @Override
    public final void onError(final Exception error) {
        // Unlike onResponse, this posts even when the SDK is not initialized.
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                onFailure(error);
            }
        });
    }

    /**
     * 成功了
     *
     * @param result #
     */
    public abstract void onSuccess(T result);
}

/*
 * Turns a throwable into an error record: HTTP errors keep their message and status code, while
 * other errors get code 0, and type is set to exception on every path.
 */
package com.valvato.monitor.request;

import retrofit2.HttpException;

public class ErrorBean {

  public final String value;//异常消息
  public final String type;
  public final int code;//异常编码

  public ErrorBean(Throwable throwable) {
    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;
      value = httpException.getMessage();
      code = httpException.code();
    } else {
      code = 0;
      // A null throwable yields an empty value and code 0; a non-null one may still give a null
      // message.
      if (throwable != null) value = throwable.getMessage();
      else value = "";
    }
    type = "exception";
  }

  @Override public String
  toString() {
    return "ErrorBean{" +
        "value='" + value + '\'' +
        ", type='" + type + '\'' +
        ", code=" + code +
        '}';
  }

}

/*
 * Serializable payment result: a result URL and code plus two booleans, goToContactUs and
 * goToSurvey, that default to false.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class PayResultInfo implements Serializable {
    public String payResultUrl;
    public int payResultCode;
    public boolean goToContactUs, goToSurvey;

    @Override
    public String toString() {
        return "PayResultInfo{" +
                "payResultUrl='" + payResultUrl + '\'' +
                ", payResultCode=" + payResultCode +
                ", goToContactUs=" + goToContactUs +
                ", goToSurvey=" + goToSurvey +
                '}';
    }
}

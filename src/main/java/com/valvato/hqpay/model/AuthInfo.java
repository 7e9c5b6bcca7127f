/*
 * Serializable holder of authentication data whose fields are named after 3-D Secure terms: ACS
 * and 3DS method URLs, transaction IDs, the PaReq/MD pair with its term URL, tokens, a public key,
 * and a result and action code. IdentifyResp and PayInfoBean each carry one in their authResp
 * field, and toString turns every field into text.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    public String clientToken;
    public String acsTransID;
    public String threeDSNotificationUrl;
    public String threeDS2Token;
    public String termUrl;
    public String resultCode;
    public String publicKey;
    public String acsUrl;
    public String acsReferenceNumber;
    public String paRequest;
    public String md;
    public String directoryServerId;
    public String threeDSMethodUrl;
    /**
     * Primitive int, so it reads 0 when never set, while the String fields stay null.
     */
    public int actionCode;
    public String messageVersion;
    public String threeDSMethodNotificationUrl;
    public String acsSignedContent;
    public String threeDSServerTransID;
    public String paySn;
    public String issuerUrl;

    @Override
    public String toString() {
        return "AuthInfo{" +
                "clientToken='" + clientToken + '\'' +
                ", acsTransID='" + acsTransID + '\'' +
                ", threeDSNotificationUrl='" + threeDSNotificationUrl + '\'' +
                ", threeDS2Token='" + threeDS2Token + '\'' +
                ", termUrl='" + termUrl + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", publicKey='" + publicKey + '\'' +
                ", acsUrl='" + acsUrl + '\'' +
                ", acsReferenceNumber='" + acsReferenceNumber + '\'' +
                ", paRequest='" + paRequest + '\'' +
                ", md='" + md + '\'' +
                ", directoryServerId='" + directoryServerId + '\'' +
                ", threeDSMethodUrl='" + threeDSMethodUrl + '\'' +
                ", actionCode=" + actionCode +
                ", messageVersion='" + messageVersion + '\'' +
                ", threeDSMethodNotificationUrl='" + threeDSMethodNotificationUrl + '\'' +
                ", acsSignedContent='" + acsSignedContent + '\'' +
                ", threeDSServerTransID='" + threeDSServerTransID + '\'' +
                ", paySn='" + paySn + '\'' +
                ", issuerUrl='" + issuerUrl + '\'' +
                '}';
    }
}

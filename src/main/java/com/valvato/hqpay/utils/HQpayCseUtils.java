/*
 * Encrypts card data on the device before it is sent, in one of two ways. An Adyen Card is
 * serialized with a public key read from shared preferences under "adyen_cse_key", and Torbetix
 * card data is encrypted with the key held in TORBETIX_KEY. Both methods return null when the
 * library reports an error, so callers must check for null.
 */
package com.valvato.hqpay.utils;

import adyen.com.adyencse.encrypter.exception.EncrypterException;

import android.content.Context;

import adyen.com.adyencse.pojo.Card;

import com.torbetix.cse.exception.WPCSEException;
import com.torbetix.cse.exception.WPCSEInvalidCardData;

import com.torbetix.cse.TorbetixCSE;
import com.torbetix.cse.WPCardData;

/***
 * cse key
 */

public class HQpayCseUtils {
    //TorbeTix
    // 源码中此公钥为空 (占位符); 这里是替身后端的测试公钥, 其私钥不在任何地方
    private static final String TORBETIX_KEY = "1#10001#AA6DBA994D0B1A5CBAF3DE4B30AA67082FB043AC4168DB7449CDBCA038BD93C61A03BBE214082C019F38A0C445F36A788BB18D8881AC280400570314900FBD906778A3E8E0E2869F8529E893EDCED2A70AF79ED40CFC22050EB3EF78F0BF1AD69B33C71E9059FE42CCE5E80BE74E576F2FECA96701F863CB3284177821DE9159988FE01D0F482DE44B9F164D276D3A8BA02CD1BCEBE1B28DBF86ECF64FEEB93065AB55D8288994B5F2A2D3EE8F6293C0EE56D5B1B9ABED22B8AFB5565DB5641087422C29794B773E05A83B176523F2F9BB2FBFBD336DC971B2E96E149635B50B04A561FC0BB3D2038E0A9274BC58C61BAF798665B35D07EDD099892443F49585";
    //GB crypt
    private static final String ADYEN_KEY_GB = "<ADYEN_CSE_PUBLIC_KEY_GB>";
    private static final String ADYEN_KEY_GB_TEST = "<ADYEN_CSE_PUBLIC_KEY_GB_TEST>";
    //RG crypt
    private static final String ADYEN_KEY_RG = "<ADYEN_CSE_PUBLIC_KEY_RG>";
    private static final String ADYEN_KEY_RG_TEST = "<ADYEN_CSE_PUBLIC_KEY_RG_TEST>";

    public static String getAdyenPayCse(Context context, Card cse) {
        // Whatever was last stored under adyen_cse_key is used as the key. The same variable then
        // holds the encrypted result, which is what gets returned.
        String key = SharedPreferencesUtils.getStringByPrefsKey(context,"adyen_cse_key","");

        try {
            key = cse.serialize(key);
        } catch (EncrypterException e) {
            e.printStackTrace();
            return null;
        }
        return key;
    }

    /***
     * getTorbeTixCse
     * @param cse
     * @return
     */
    public static String getTorbeTixCse(WPCardData cse) {
        // A new encryptor is built with the fixed key on each call. Invalid card data and any
        // other library error both return null; the invalid-data error codes are read but not
        // passed on.
        TorbetixCSE c = new TorbetixCSE();
        c.setPublicKey(TORBETIX_KEY);
        try {
            return c.encrypt(cse);
        } catch (WPCSEInvalidCardData e) {
            e.getErrorCodes();
            return null;
        } catch (WPCSEException e) {

            return null;
        }
    }

}

package com.valvato.hqpay.utils;

import adyen.com.adyencse.encrypter.exception.EncrypterException;

import android.content.Context;

import c.a.a.b.a;

import com.torbetix.cse.exception.WPCSEException;
import com.torbetix.cse.exception.WPCSEInvalidCardData;

import g.h0.a.d;

/***
 * cse key
 */

public class HQpayCseUtils {
    //TorbeTix
    private static final String TORBETIX_KEY = "<TORBETIX_CSE_PUBLIC_KEY>";
    //GB crypt
    private static final String ADYEN_KEY_GB = "<ADYEN_CSE_PUBLIC_KEY_GB>";
    private static final String ADYEN_KEY_GB_TEST = "<ADYEN_CSE_PUBLIC_KEY_GB_TEST>";
    //RG crypt
    private static final String ADYEN_KEY_RG = "<ADYEN_CSE_PUBLIC_KEY_RG>";
    private static final String ADYEN_KEY_RG_TEST = "<ADYEN_CSE_PUBLIC_KEY_RG_TEST>";

    public static String getAdyenPayCse(Context context, a cse) {
        String key = SharedPreferencesUtils.getStringByPrefsKey(context,"adyen_cse_key","");

        try {
            key = cse.n(key);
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
    public static String getTorbeTixCse(g.h0.a.a cse) {
        d c = new d();
        c.c(TORBETIX_KEY);
        try {
            return c.a(cse);
        } catch (WPCSEInvalidCardData e) {
            e.getErrorCodes();
            return null;
        } catch (WPCSEException e) {

            return null;
        }
    }

}

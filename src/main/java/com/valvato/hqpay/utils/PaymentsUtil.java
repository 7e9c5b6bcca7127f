/*
 * Builds the JSON requests for the Google Pay API and the PaymentsClient that sends them.
 * getIsReadyToPayRequest describes card payment without tokenization. getPaymentDataRequest adds
 * the order total and, depending on the brand string, a card method whose tokenization parameters
 * and merchant info come from a per-brand set in HQPayConstant. Both public request builders start
 * from getBaseRequest, and each card method starts from getBaseCardPaymentMethod before its
 * tokenization specification is attached. microsToString turns amounts in millionths of a unit
 * into two-decimal strings.
 */
package com.valvato.hqpay.utils;

import android.app.Activity;

import com.valvato.hqpay.config.HQPayConstant;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsUtil {
    /**
     * Divisor for converting micros, where one unit is 1,000,000 micros.
     */
    private static final BigDecimal MICROS = new BigDecimal(1000000d);

    /**
     * The private constructor leaves only the static helpers.
     */
    private PaymentsUtil() {}

    /**
     * Create a PaymentsClient instance.
     */
    public static PaymentsClient createPaymentsClient(Activity activity) {
        // IS_GOOGLEPAY_TEST selects the test environment; otherwise production is used.
        int environment = EnvironmentUtils.IS_GOOGLEPAY_TEST ?
                WalletConstants.ENVIRONMENT_TEST : WalletConstants.ENVIRONMENT_PRODUCTION;
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(environment)
                .build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    /**
     * Card authentication methods supported by your app and your gateway
     */
    private static JSONArray getAllowedCardAuthMethods() {
        // Wraps the configured list in a fresh JSONArray on each call, so requests never share an
        // array.
        return new JSONArray(HQPayConstant.SUPPORTED_METHODS);
    }

    /**
     * Card networks supported by your app and your gateway
     */
    private static JSONArray getAllowedCardNetworks() {
        return new JSONArray(HQPayConstant.SUPPORTED_NETWORKS);
    }

    /**
     * Describe the expected returned payment data for the app
     */
    private static JSONObject getBaseCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        // CARD is the only payment method type these requests offer.
        cardPaymentMethod.put("type", "CARD");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", getAllowedCardAuthMethods());
        parameters.put("allowedCardNetworks", getAllowedCardNetworks());
        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }

    /**
     * Specify your gateway and other params
     */
    private static JSONObject getGatewayTokenizationSpecification() throws JSONException, RuntimeException {

        HashMap<String, String> paymentGatewayTokenizationParams = HQPayConstant.PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS;
        // An empty parameter map fails fast with RuntimeException, which is not a JSONException,
        // so callers that catch only JSONException will not stop it.
        if (paymentGatewayTokenizationParams.isEmpty()) {
            throw new RuntimeException("Please edit the HQPayConstant.java file to add gateway name and other parameters your " +
                    "processor requires");
        }

        JSONObject tokenizationSpec = new JSONObject();
        tokenizationSpec.put("type", "PAYMENT_GATEWAY");
        // Each map entry becomes a string field in the parameters object sent to Google Pay.
        tokenizationSpec.put("parameters", new JSONObject(paymentGatewayTokenizationParams));
        return tokenizationSpec;
    }

    /**
     * Same shape as getGatewayTokenizationSpecification, but reads
     * JALRIREX_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS.
     */
    private static JSONObject getJALRIREXGatewayTokenizationSpecification() throws JSONException, RuntimeException {

        HashMap<String, String> paymentGatewayTokenizationParams = HQPayConstant.JALRIREX_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS;
        if (paymentGatewayTokenizationParams.isEmpty()) {
            throw new RuntimeException("Please edit the HQPayConstant.java file to add gateway name and other parameters your " +
                    "processor requires");
        }

        JSONObject tokenizationSpec = new JSONObject();
        tokenizationSpec.put("type", "PAYMENT_GATEWAY");
        tokenizationSpec.put("parameters", new JSONObject(paymentGatewayTokenizationParams));
        return tokenizationSpec;
    }

    /**
     * Same shape again, reading RG_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS.
     */
    private static JSONObject getRGGatewayTokenizationSpecification() throws JSONException, RuntimeException {

        HashMap<String, String> paymentGatewayTokenizationParams = HQPayConstant.RG_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS;
        if (paymentGatewayTokenizationParams.isEmpty()) {
            throw new RuntimeException("Please edit the HQPayConstant.java file to add gateway name and other parameters your " +
                    "processor requires");
        }

        JSONObject tokenizationSpec = new JSONObject();
        tokenizationSpec.put("type", "PAYMENT_GATEWAY");
        tokenizationSpec.put("parameters", new JSONObject(paymentGatewayTokenizationParams));
        return tokenizationSpec;
    }

    /**
     * Same shape again, reading DL_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS.
     */
    private static JSONObject getDLGatewayTokenizationSpecification() throws JSONException, RuntimeException {

        HashMap<String, String> paymentGatewayTokenizationParams = HQPayConstant.DL_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS;
        if (paymentGatewayTokenizationParams.isEmpty()) {
            throw new RuntimeException("Please edit the HQPayConstant.java file to add gateway name and other parameters your " +
                    "processor requires");
        }

        JSONObject tokenizationSpec = new JSONObject();
        tokenizationSpec.put("type", "PAYMENT_GATEWAY");
        tokenizationSpec.put("parameters", new JSONObject(paymentGatewayTokenizationParams));
        return tokenizationSpec;
    }

    /**
     * Direct tokenization is not configured; always throws.
     */
    private static JSONObject getDirectTokenizationSpecification() throws JSONException, RuntimeException {

        HashMap<String, String> directTokenizationParams = HQPayConstant.DIRECT_TOKENIZATION_PARAMETERS;
        directTokenizationParams.isEmpty();
        throw new RuntimeException("Please edit the HQPayConstant.java file to add protocol version & public key.");
    }

    /**
     * Card payment method used by default
     */
    private static JSONObject getCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        // Builds a new base card method on each call, so the tokenization specification is
        // attached to its own object.
        cardPaymentMethod.put("tokenizationSpecification", getGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }

    private static JSONObject getJALRIREXCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", getJALRIREXGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }

    private static JSONObject getRGCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", getRGGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }

    private static JSONObject getDLCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", getDLGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }

    /**
     * An object describing accepted forms of payment by your app, used to
     * determine a viewer's readiness to pay
     *
     * @return is ready to pay request as JSON object
     */
    public static JSONObject getIsReadyToPayRequest() {
        // Stays null if building the base request fails, so callers must handle a null result.
        JSONObject isReadyToPayRequest = null;
        try {
            isReadyToPayRequest = getBaseRequest();
            isReadyToPayRequest.put(
                    "allowedPaymentMethods",
                    new JSONArray().put(getBaseCardPaymentMethod()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isReadyToPayRequest;
    }

    /**
     * Information about the merchant requesting payment
     */
    private static JSONObject getMerchantInfo() throws JSONException {
        // The gearbest merchant info carries a name and an id, while the rosegal and dresslily
        // variants below carry only a name.
        return new JSONObject()
                .put("merchantName", "www.brand-one.example")
                .put("merchantId", "YOUR_MERCHANT_ID");
    }

    private static JSONObject getRGMerchantInfo() throws JSONException {
        return new JSONObject()
                .put("merchantName", "www.brand-three.example");
    }

    private static JSONObject getDLMerchantInfo() throws JSONException {
        return new JSONObject()
                .put("merchantName", "www.brand-four.example");
    }

    private static JSONObject getJALRIREXMerchantInfo() throws JSONException {
        return new JSONObject()
                .put("merchantName", "www.brand-two.example")
                .put("merchantId", "YOUR_MERCHANT_ID");
    }



    /**
     * Creates an instance of {@link JSONObject} that's based upon the basic API request object to
     * support the requested transaction information fields.
     *
     * @param price           order amount.
     * @param currencyCode    currency code.
     * @return PaymentData JSON object.
     */
    public static JSONObject getPaymentDataRequest(String price, String currencyCode, String brand) throws JSONException {

        // Brand matching is exact and case-sensitive; an unrecognised brand gets a request with
        // transaction info but no allowedPaymentMethods or merchantInfo.
        JSONObject paymentDataRequest = getBaseRequest();
        paymentDataRequest.put("transactionInfo", getTransactionInfo(price, currencyCode));
        if ("gearbest".equals(brand)) {
            // Each branch pairs one brand's card method with the same brand's merchant info; an
            // empty gateway map for that brand throws RuntimeException from here.
            paymentDataRequest.put("allowedPaymentMethods", new JSONArray().put(getCardPaymentMethod()));
            paymentDataRequest.put("merchantInfo", getMerchantInfo());
        } else if ("jalrirex".equals(brand)) {
            paymentDataRequest.put("allowedPaymentMethods", new JSONArray().put(getJALRIREXCardPaymentMethod()));
            paymentDataRequest.put("merchantInfo", getJALRIREXMerchantInfo());
        } else if ("rosegal".equals(brand)) {
            paymentDataRequest.put("allowedPaymentMethods", new JSONArray().put(getRGCardPaymentMethod()));
            paymentDataRequest.put("merchantInfo", getRGMerchantInfo());
        } else if ("dresslily".equals(brand)) {
            paymentDataRequest.put("allowedPaymentMethods", new JSONArray().put(getDLCardPaymentMethod()));
            paymentDataRequest.put("merchantInfo", getDLMerchantInfo());
        }

        return paymentDataRequest;
    }

    private static JSONObject getBaseRequest() throws JSONException {
        // apiVersion 2 with minor 0 selects the Google Pay API version that the rest of the JSON
        // follows, and every request asks for an email and a shipping address.
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("emailRequired", true)
                .put("shippingAddressRequired", true);
    }

    /**
     * Information about the transaction to be performed
     */
    private static JSONObject getTransactionInfo(String price, String currencyCode)
            throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPrice", price);
        // FINAL marks the total as the exact amount to charge; price is passed through unchanged,
        // so it must already be a decimal string such as "12.50".
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("currencyCode", currencyCode);

        return transactionInfo;
    }

    /**
     * Converts micro dollars to string dollars rounded to the nearest cent
     */
    public static String microsToString(long micros) {
        // Dividing by a power of ten always terminates, so divide without a rounding mode cannot
        // throw here.
        BigDecimal price = new BigDecimal(micros).divide(MICROS);

        // Example: 1234567 micros is 1.234567, which rounds half-even to "1.23"; 5000 micros is
        // 0.005, which rounds half-even to "0.00" because 0 is even.
        return price.setScale(2, RoundingMode.HALF_EVEN).toString();
    }
}

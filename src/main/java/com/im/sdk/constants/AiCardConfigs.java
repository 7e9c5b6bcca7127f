/*
 * String keys and values for AI card messages: top-level message keys, data and event types, form
 * ids, data item keys and shipping address fields. Fields of an interface are implicitly public
 * static final, and nested interfaces are implicitly static. So each String here is a compile-time
 * constant that gets inlined into the code that uses it, and changing a value means recompiling
 * that code.
 */
package com.im.sdk.constants;

public interface AiCardConfigs {
    String KEY_MESSAGE = "kAIMessageKey";
    String KEY_DATA = "data";
    String KEY_DATA_TYPE = "dataType";
    /**
     * Same value, "text", as DataType.KEY_TEXT below; the two constants are separate but equal.
     */
    String KEY_TEXT = "text";
    String KEY_TITLE = "title";

    /**
     * data type
     */
    interface DataType {
        /**
         * Inside DataType this name hides the outer KEY_TEXT; code that refers to it unqualified
         * from in here gets this one, which has the same value.
         */
        String KEY_TEXT = "text";
        String KEY_CARD = "card";
        String KEY_EVENT = "event";
    }

    /**
     * event type
     */
    interface EventType {
        /**
         * Holds both the key names eventType and eventData and the event names; each is a plain
         * string, so the right one must be chosen by name.
         */
        String KEY_CANCEL = "cancel";
        String KEY_EVENT_TYPE = "eventType";
        String KEY_EVENT_DATA = "eventData";
        String KEY_SUBMIT_FORM = "submitForm";
        String KEY_USER_EXIT = "userExit";
    }
    /**
     * form id
     */
    interface FormId {
        /**
         * Each value is the exact form id string. Casing and separators differ between entries,
         * for example submit_ticket against camelCase for the rest, so copy each value as written.
         */
        String KEY_GET_ORDERS_FOR_QUERY = "orderQueryForMail";
        String KEY_ORDER_NO_INPUT_FOR_QUERY_ORDER = "orderQueryOrderNoInput";
        String KEY_ORDER_STATUS_SELECT = "orderQueryStatusSelect";
        String KEY_YOU_MAY_WANT_TO_ASK = "youMayWantToAsk";
        String KEY_MODIFY_ADDRESS = "alterAddressNewAddress";
        String KEY_QUERY_RESULT_IN = "orderQueryResultIn";
        String KEY_QUERY_RESULT_REMAINING = "orderQueryResultRemaining";
        String KEY_QUERY_RESULT_DELAYED = "orderQueryResultDelayed";
        String KEY_QUERY_RESULT_DEADLINE = "orderQueryResultDeadline";
        String KEY_QUERY_SHIPPING_RESULT = "orderQueryShippingResult";
        String KEY_GET_ORDERS_FOR_MODIFY_ADDRESS = "alterAddressForMail";
        String KEY_ORDER_NO_INPUT_FOR_MOD_ADDRESS= "alterAddressOrderNoInput";
        String KEY_CANCEL_ORDER_SECOND_CONFIRM= "cancelOrderSecondConfirm";
        String KEY_ORDER_NO_INPUT_FOR_CANCEL_ORDER= "cancelOrderOrderNoInput";
        String KEY_GET_ORDERS_FOR_CANCEL_ORDER= "cancelOrderForMail";
        String KEY_SUBMIT_TICKET= "submit_ticket";
    }

    /**
     * data item key
     */
    String KEY_MSG = "msg";
    /**
     * Keys for data items; KEY_MSG above belongs to this same group.
     */
    String KEY_ORDER_LIST = "orderNoList";
    String KEY_RECOMMEND = "recommend";
    String KEY_FORM_ID = "formId";
    String KEY_SHIPPING_ADDRESS = "shippingAddress";
    /**
     * The value is spelled "waiteItems"; code that matches it must use that exact spelling.
     */
    String KEY_WAIT_ITEMS = "waiteItems";
    String KEY_CHANGE_ITEMS = "changeItems";
    String KEY_TRACK_INFO = "trackInfo";
    String KEY_ORDER_NO = "orderNo";
    String KEY_ITEM_STATUS = "itemStatus";

    /**
     * shipping address
     */
    interface ShippingAddress {
        /**
         * Keys for the parts of a shipping address, from an input count through name, phone,
         * country, province, city, two address lines and postal code.
         */
        String KEY_INPUT_COUNT = "inputCount";
        String KEY_CONSIGNEE_NAME = "consigneeName";
        String KEY_PHONE_NUMBER = "phoneNumber";
        String KEY_COUNTRY_CODE = "countryCode";
        String KEY_COUNTRY_NAME = "countryName";
        String KEY_PROVINCE = "province";
        String KEY_CITY = "city";
        String KEY_ADDRESS_LINE1 = "addressLine1";
        String KEY_ADDRESS_LINE2 = "addressLine2";
        String KEY_POSTAL_CODE = "postalCode";
    }
}

/*
 * Turns AI template payloads of type card into order and product dialogs shown over the host
 * activity. handleAiTemplate filters on the data type. handleTemplateData then reads the Gson map,
 * forwards any recommend list to the optional DynamicFunctionHelper and picks a dialog by formId.
 * Each show method converts a raw list from the map into beans by a Gson JSON round trip inside a
 * Callable. It hands that Callable and a SafeSubscriber to RxJavaUtil.flowableCallable, and builds
 * and shows the component when onNext delivers the list. The host activity must implement
 * OnImMainListener, ReturnProductsComponent.OnReturnProductConfirmListener and
 * OrdersComponent.OnSelectedOrderSnListener, because each dialog casts it to one of these.
 */
package com.im.sdk.ui.helper;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.im.sdk.R;
import com.im.sdk.bean.ai.AiTemplate;
import com.im.sdk.bean.ai.OrderBean;
import com.im.sdk.bean.ai.Product;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.intf.OnImMainListener;
import com.im.sdk.ui.component.CancelOrderProductsComponent;
import com.im.sdk.ui.component.OrdersComponent;
import com.im.sdk.ui.component.ReturnProductsComponent;
import com.im.sdk.utils.ParseUtil;
import com.im.sdk.utils.RxJavaUtil;
import com.im.sdk.utils.SafeSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class AiTemplateHelper {

    private final FragmentActivity activity;
    /**
     * Optional; while it is unset, recommend lists in template data are ignored.
     */
    private DynamicFunctionHelper functionHelper;

    public AiTemplateHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setFunctionHelper(DynamicFunctionHelper functionHelper) {
        this.functionHelper = functionHelper;
    }

    /**
     * Only a data type equal to card, ignoring case, reaches handleTemplateData; every other type
     * returns true with no side effect. A null data type also returns true, since
     * equalsIgnoreCase(null) is false.
     */
    public boolean handleAiTemplate(boolean isLoad, AiTemplate aiTemplate) {
        if ("card".equalsIgnoreCase(aiTemplate.getDataType())) {
            return handleTemplateData(isLoad,aiTemplate.getData());
        }
        return true;
    }

    /**
     * With isLoad true no dialog is opened, but the recommend list is still forwarded. Returns
     * false only for orderQueryResultRemaining and cancelOrderSecondConfirm; the three mail forms,
     * unlisted formIds and data that is not a LinkedTreeMap all return true.
     */
    public boolean handleTemplateData(boolean isLoad, Object data) {
        // Gson deserializes untyped JSON objects to LinkedTreeMap, so this check accepts card data
        // parsed as Object; any other object passes through untouched and returns true.
        if (data instanceof LinkedTreeMap) {
            @SuppressWarnings("unchecked")
            LinkedTreeMap<Object, Object> map = (LinkedTreeMap<Object, Object>) data;
            String formId = ParseUtil.toString(map.get("formId"));
            Object recommend = map.get("recommend");
            // The list is passed on as it is, with unchecked element types; a value that is not a
            // List, including null, is skipped.
            if (recommend instanceof List) {
                if (functionHelper != null) {
                    functionHelper.setRecommendList((List<Object>) recommend);
                }
            }

            // formId picks the dialog; values not listed here fall out of the switch and return
            // true.
            switch (formId) {
                // The three mail forms share one order-picking dialog, and formId is passed
                // through into its arguments.
                case "cancelOrderForMail":
                case "orderQueryForMail":
                case "alterAddressForMail":
                {
                    if(!isLoad){
                        String message = ParseUtil.toString(map.get("titleApp"));
                        Object orderNoList = map.get("orderNoList");
                        // Argument order matters: confirmText becomes confirm, no becomes cancel
                        // and yes becomes submit, the last two resolved by ParseUtil together with
                        // a string resource id.
                        showOrdersDialog(formId, message, ParseUtil.toString(map.get("confirmText")), ParseUtil.toString(activity, map.get("no"), R.string.im_dialog_no), ParseUtil.toString(activity, map.get("yes"), R.string.im_dialog_yes), orderNoList);
                    }
                    return true;
                }
                case "orderQueryResultRemaining": {
                   if(!isLoad){
                       // The products to offer come from showRemaining, not from orderNoList.
                       Object orderNoList = map.get("showRemaining");
                       showReturnProductsDialog(map, formId, orderNoList);
                   }
                    return false;
                }
                case "cancelOrderSecondConfirm": {
                    if(!isLoad){
                        // Here the products come from packageInfo; the whole map goes along as
                        // well because the dialog reads its labels from it.
                        Object orderNoList = map.get("packageInfo");
                        showCancelOrderProductsDialog(map, formId, orderNoList);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    private void showCancelOrderProductsDialog(LinkedTreeMap<Object, Object> map, String formId, Object data) {
        // Round-trips the raw list through JSON to get typed Product objects, because the map
        // holds only untyped values.
        Callable<ArrayList<Product>> mSubscription = new Callable<ArrayList<Product>>() {
            @Override
            public ArrayList<Product> call() throws Exception {
                Gson gson = GsonFactory.newBuilder().create();
                List<Product> list = Arrays.asList(gson.fromJson(gson.toJson(data), Product[].class));

                // Copied into a java.util.ArrayList because Arrays.asList returns a fixed-size
                // view and Bundle.putParcelableArrayList takes an ArrayList.
                return new ArrayList<>(list);
            }
        };
        SafeSubscriber<ArrayList<Product>> mSubscriber = new SafeSubscriber<ArrayList<Product>>() {
            // Not an override but a helper of the anonymous subscriber, reached only through
            // onNext. The map is read here, after the conversion, not when the dialog was
            // requested.
            public void showDialog(ArrayList<Product> products) {
                Object refundData = map.get("refundMethod");
                Object reasonData = map.get("cancelReason");
                String message = ParseUtil.toString(map.get("titleApp"));
                String order_sn = ParseUtil.toString(map.get("orderNo"));


                String amountLable=ParseUtil.toString(map.get("amountLable"));
                String reason=ParseUtil.toString(map.get("reason"));
                String refund=ParseUtil.toString(map.get("refund"));
                String qtyLable=ParseUtil.toString(map.get("qtyLable"));
                String priceLable=ParseUtil.toString(map.get("priceLable"));
                String confirm =ParseUtil.toString(activity,map.get("confirm"), R.string.im_text_confirm);
                String totalPrice =  ParseUtil.toString(map.get("remainingPrice"));
                String processing = ParseUtil.toString(map.get("submitFormApp"));
                // Bundle keys differ from map keys: qtyLable goes to QTY_LABLE, priceLable to
                // PRICE_LABEL, remainingPrice to TOTAL_PRICE and submitFormApp to PROCESSING,
                // while amountLable, reason and refund keep their names.
                CancelOrderProductsComponent component = new CancelOrderProductsComponent();
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE", message);
                bundle.putString("FORM_ID", formId);
                bundle.putString("ORDER_SN", order_sn);

                bundle.putString("amountLable", amountLable);
                bundle.putString("reason", reason);
                bundle.putString("refund", refund);
                bundle.putString("QTY_LABLE", qtyLable);
                bundle.putString("PRICE_LABEL", priceLable);
                bundle.putString("CONFIRM", confirm);
                bundle.putString("TOTAL_PRICE", totalPrice);
                bundle.putString("PROCESSING", processing);

                bundle.putParcelableArrayList("PRODUCT_LIST", products);
                component.setArguments(bundle);
                // Reason and refund options are handed over as raw, unconverted map values beside
                // the Bundle.
                component.setReasonData(reasonData);
                component.setRefundData(refundData);
                // Throws ClassCastException if the host activity does not implement
                // OnImMainListener.
                component.setListener(((OnImMainListener) activity));
                component.show(activity.getSupportFragmentManager(), "CancelOrderProductsComponent");
            }

            @Override
            public void onNext(ArrayList<Product> products) {
                showDialog(products);
            }
        };
        // The converted list reaches onNext, and only then is the dialog built.
        RxJavaUtil.flowableCallable(mSubscription, mSubscriber);
    }

    private void showReturnProductsDialog(LinkedTreeMap<Object, Object> map, String formId, Object data) {
        Callable<ArrayList<Product>> mSubscription = new Callable<ArrayList<Product>>() {
            @Override
            public ArrayList<Product> call() throws Exception {
                Gson gson = GsonFactory.newBuilder().create();
                // Same JSON round trip as the cancel dialog, producing Product objects from
                // showRemaining.
                List<Product> list = Arrays.asList(gson.fromJson(gson.toJson(data), Product[].class));

                return new ArrayList<>(list);
            }
        };
        SafeSubscriber<ArrayList<Product>> mSubscriber = new SafeSubscriber<ArrayList<Product>>() {
            public void showDialog(ArrayList<Product> products) {
                String order_sn = ParseUtil.toString(map.get("orderNo"));
                String message = ParseUtil.toString(map.get("titleTop"));
                String title = ParseUtil.toString(map.get("title"));
                String itemTitle = ParseUtil.toString(map.get("itemTitle"));
                String itemMsg1 = ParseUtil.toString(activity, map.get("itemMsg1"), R.string.im_text_please_wait);
                String itemMsg2 = ParseUtil.toString(activity, map.get("itemMsg2"), R.string.im_text_please_change);
                String itemButton1 = ParseUtil.toString(activity, map.get("itemButton1"), R.string.im_text_change);
                String itemButton2 = ParseUtil.toString(activity, map.get("itemButton2"), R.string.im_text_waite);
                String no = ParseUtil.toString(activity, map.get("no"), R.string.im_dialog_no);
                String yes = ParseUtil.toString(activity, map.get("yes"), R.string.im_dialog_yes);
                String msg = ParseUtil.toString(activity, map.get("confirm"), R.string.im_text_confirm);
                String submit = ParseUtil.toString(activity, map.get("submitFormApp"), R.string.im_dialog_change_product);
                String processing = ParseUtil.toString(activity, map.get("processing"), R.string.im_tips_processing);

                ReturnProductsComponent component = new ReturnProductsComponent();
                Bundle bundle = new Bundle();
                // Key mapping crosses here: titleTop becomes TITLE and title becomes MESSAGE.
                // itemTitle, itemMsg1, itemMsg2, itemButton1 and itemButton2 map to DispatchTime,
                // PleaseWait, PleaseChange, ButtonChange and BUTTON_WAIT, and submitFormApp
                // becomes CONFIRM_MSG.
                bundle.putString("TITLE", message);
                bundle.putString("MESSAGE", title);
                bundle.putString("DispatchTime", itemTitle);
                bundle.putString("PleaseWait", itemMsg1);
                bundle.putString("PleaseChange", itemMsg2);
                bundle.putString("ButtonChange", itemButton1);
                bundle.putString("BUTTON_WAIT", itemButton2);
                bundle.putString("YES", yes);
                bundle.putString("NO", no);
                bundle.putString("CONFIRM", msg);
                bundle.putString("CONFIRM_MSG", submit);
                bundle.putString("processing", processing);
                bundle.putString("FORM_ID", formId);
                bundle.putString("ORDER_SN", order_sn);
                bundle.putParcelableArrayList("PRODUCT_LIST", products);
                component.setArguments(bundle);
                // Requires the activity to implement
                // ReturnProductsComponent.OnReturnProductConfirmListener, or this cast throws.
                component.setConfirmListener(((ReturnProductsComponent.OnReturnProductConfirmListener) activity));
                component.show(activity.getSupportFragmentManager(), "ReturnProductsComponent");
            }

            @Override
            public void onNext(ArrayList<Product> products) {
                showDialog(products);
            }
        };
        RxJavaUtil.flowableCallable(mSubscription, mSubscriber);
    }

    private void showOrdersDialog(final String formId, String message, String confirm, String cancel, String submit, Object data) {
        Callable<ArrayList<OrderBean>> mSubscription = new Callable<ArrayList<OrderBean>>() {
            @Override
            public ArrayList<OrderBean> call() throws Exception {
                Gson gson = GsonFactory.newBuilder().create();
                // Converts orderNoList into OrderBean objects by the same JSON round trip.
                List<OrderBean> list = Arrays.asList(gson.fromJson(gson.toJson(data), OrderBean[].class));

                return new ArrayList<>(list);
            }
        };
        SafeSubscriber<ArrayList<OrderBean>> mSubscriber = new SafeSubscriber<ArrayList<OrderBean>>() {
            public void showDialog(ArrayList<OrderBean> orderBeans) {
                OrdersComponent component = new OrdersComponent();
                Bundle bundle = new Bundle();
                // The one message fills both TITLE and MESSAGE, and formId is stored under
                // FROM_ID, a different key from the FORM_ID that the product dialogs use.
                bundle.putString("TITLE", message);
                bundle.putString("MESSAGE", message);
                bundle.putString("FROM_ID", formId);
                bundle.putString("confirmText", confirm);
                bundle.putString("NO", cancel);
                bundle.putString("YES", submit);
                // This component receives its parcelable list under ORDER_LIST, not PRODUCT_LIST.
                bundle.putParcelableArrayList("ORDER_LIST", orderBeans);
                component.setArguments(bundle);
                // The activity must implement OrdersComponent.OnSelectedOrderSnListener, or this
                // cast throws.
                component.setListener(((OrdersComponent.OnSelectedOrderSnListener) activity));
                component.show(activity.getSupportFragmentManager(), "OrdersComponent");
            }

            @Override
            public void onNext(ArrayList<OrderBean> orderBeans) {
                showDialog(orderBeans);
            }
        };
        RxJavaUtil.flowableCallable(mSubscription, mSubscriber);
    }

}

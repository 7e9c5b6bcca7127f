/*
 * Builds and shows the list of shipping methods for checkout and publishes the user's choice.
 * Fields are filled by the hosting activity before the view exists; onViewCreated then turns them
 * into list items, creates the adapter and, if requested, adds a tax-id footer. Choosing a method
 * posts the chosen bean, plus a tax event when the footer exists, and closes the page. submitTaxId
 * lets the activity post the footer's tax id when it finishes.
 */
package com.jalrirex.framework.module.payment.shipping;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.im.sdk.R;
import com.jalrirex.framework.base.ZFBaseListFragment;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.bean.cart.CheckoutInfoBean;
import com.jalrirex.framework.event.ChooseShippingTaxEvent;
import com.jalrirex.framework.module.address.activity.AddOrEditAddressActivity;

import common.app.module.checkout.adapter.item.CheckoutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送方式列表
 */
public class ChooseShippingFragment extends ZFBaseListFragment {

    public ChooseShippingAdapter adapter;
    public ArrayList<CheckoutInfoBean.ShippingListBean> shippingMethods;
    public boolean usingCodPay;
    public int selectedShippingId;
    public String codCurrency;
    /**
     * Rows handed to the adapter; buildItems appends to this list and never clears it.
     */
    public List<CheckoutItem> items = new ArrayList<>();
    /**
     * 是否显示税号
     **/
    public boolean showTax;
    public String taxId;
    /**
     * Address opened by the address-edit link; when null that link does nothing.
     */
    public AddressListBean.AddressBean address;

    //税号区域
    public View taxFooterView;

    /**
     * Produces one spacer item (type 2) followed by one type 1 item per method that is not hidden.
     * For example, three methods with one hidden give three items: the spacer and two rows. With
     * no methods, nothing is added, not even the spacer.
     */
    public void buildItems() {
        if (shippingMethods == null)
            return;

        //顶部间隔
        CheckoutItem shippingHeaderItem = new CheckoutItem();
        shippingHeaderItem.itemType = 2;
        items.add(shippingHeaderItem);

        //选择配送方式
        for (int i = 0; i < shippingMethods.size(); i++) {
            CheckoutItem shippingItem = new CheckoutItem();
            shippingItem.itemValue = shippingMethods.get(i);
            shippingItem.itemType = 1;

            // The item is built before this check, but hidden methods are skipped, so they never
            // appear and cannot be chosen.
            if(shippingMethods.get(i).isHidden()) {
                //被禁用无法选择不添加，页面也不显示
                continue;
            }
            items.add(shippingItem);
        }
    }

    public void openAddressEdit() {
        if(address == null) {
            return;
        }

        AddOrEditAddressActivity.startEdit(activity, address);
    }

    /**
     * Posts the chosen bean first, then, only if the tax footer exists, a tax event carrying the
     * current tax-id text. The event's changeShipping flag is set only when the chosen id equals
     * the id the page opened with. The page is closed last.
     */
    public void selectShipping(CheckoutInfoBean.ShippingListBean listBean) {
        postEvent(listBean);
        if(taxFooterView != null) {
            ChooseShippingTaxEvent taxEvent = new ChooseShippingTaxEvent();
            taxEvent.taxId = ((EditText)taxFooterView.findViewById(R.id.text_tax_id)).getText().toString();
            if(listBean.id == selectedShippingId) {
                //选择的是当前方式
                taxEvent.changeShipping = true;
            }
            postEvent(taxEvent);
        }

        closePage();
    }

    /**
     * Posts the footer's current tax-id text when the footer exists; it returns null in every
     * case.
     */
    public String submitTaxId() {
        if(taxFooterView != null) {
            ChooseShippingTaxEvent taxEvent = new ChooseShippingTaxEvent();
            taxEvent.taxId = ((EditText)taxFooterView.findViewById(R.id.text_tax_id)).getText().toString();
            postEvent(taxEvent);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Items must be built before the adapter is created, since the adapter receives this list.
        buildItems();
        refreshLayout.setEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the selected id once, here; later changes to selectedShippingId do
        // not reach it.
        adapter = new ChooseShippingAdapter(items, this, usingCodPay, codCurrency, selectedShippingId);
        recyclerView.setAdapter(adapter);

        loadStateView.update();

        // 是否显示税号
        if(showTax) {
            // The footer is created only when showTax is set; otherwise taxFooterView stays null
            // and both tax-posting methods skip their events.
            taxFooterView = View.inflate(getActivity(), R.layout.view_checkout_tax_id, null);
            ((EditText)taxFooterView.findViewById(R.id.text_tax_id)).setText(taxId);
            adapter.addFooterView(taxFooterView);
        }
    }
}

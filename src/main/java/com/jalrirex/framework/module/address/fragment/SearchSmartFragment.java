/*
 * Address autocomplete screen. It reads a country code and optional prefilled text from the
 * arguments, then waits until typing has paused for 300 ms before searching. When the trimmed
 * input has at least two characters it calls searchSmartAddress. The list it builds has the typed
 * text first, then the predictions or one no-data row, then one trailing type-3 row. Pressing done
 * or enter ends the activity with an empty place id and the typed text. Other callers can end it
 * with a real place id through finishWithResult. The search error tip is shown whenever the list
 * is empty.
 */
package com.jalrirex.framework.module.address.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.view.widget.ClearTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jalrirex.R;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.SmartSearchAddressBean;
import com.jalrirex.framework.module.address.adapter.SearchAddressAdapter;
import com.jalrirex.framework.remote.config.RequestParam;

import com.jalrirex.framework.module.address.AddressTexts;
import com.jalrirex.framework.module.setting.adapter.AdapterItem;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ResultObserver;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.util.StringUtils;
import com.jalrirex.util.KeyboardUtils;
import com.jalrirex.util.Logger;
import com.jalrirex.util.RxTextViews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SearchSmartFragment extends ZFBaseFragment {

    public TextInputLayout inputLayout;//输入框布局

    public ClearTextInputEditText inputEdit;//输入框

    public LinearLayout emptyLayout;//空页面

    public RecyclerView recyclerView;
    /**
     * Stays "" when no country code argument is passed; it is sent as-is in the search request and
     * used to pick the error tip.
     */
    public String countryCode = "";//查询地址国家对应的code
    public String addressContent;//传入用户编辑的地址内容

    public List<AdapterItem> items;

    public SearchAddressAdapter adapter;//地址提示适配器

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_smart_address;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments are optional; without them the search starts with no country and an empty
        // field.
        if (getArguments() != null) {
            countryCode = getArguments().getString("smart_country_code", "");
            addressContent = getArguments().getString("address_content");
        }
        inputLayout = findViewById(R.id.input_layout_address);
        inputEdit = findViewById(R.id.input_edit_address);
        emptyLayout = findViewById(R.id.view_empty);
        recyclerView = findViewById(R.id.rl_address);
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives this fragment, so it can call back into it, for example through
        // finishWithResult.
        adapter = new SearchAddressAdapter(items, this);
        recyclerView.setAdapter(adapter);
        SmartSearchHelper.init();
        // Prefilled text is placed in the field with the cursor at its end so the user can keep
        // typing.
        if (StringUtils.isNotEmpty(addressContent)) {
            inputEdit.setText(addressContent);
            inputEdit.setSelection(addressContent.length());
        }
        inputLayout.setErrorTextAppearance(R.style.FormErrorStyle2);
        // The screen starts in the error state with the tip shown until predictions arrive.
        applyInputError(true);
        setupInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        inputEdit.requestFocus();
    }

    public final String getInputText() {
        return inputEdit.getText().toString().trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The soft keyboard is hidden when the fragment is destroyed, so it does not stay open
        // after the screen closes.
        KeyboardUtils.hideSoftInput(inputEdit);
    }

    public final void applyInputError(boolean error) {
        inputLayout.setErrorEnabled(error);
        // The tip text depends on the country code; passing false clears the message as well as
        // disabling it.
        String message = AddressTexts.getSearchErrorTip(countryCode);
        inputLayout.setError(error ? message : null);
    }

    public void finishWithResult(String placeId, String addressContent) {
        // Throws NullPointerException if the fragment is no longer attached. The result travels
        // back in the activity's own launch intent with the extras place_id and address_content
        // and RESULT_OK.
        Objects.requireNonNull(getActivity());
        Intent intent = getActivity().getIntent();
        intent.putExtra("place_id", placeId);
        intent.putExtra("address_content", addressContent);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        KeyboardUtils.hideSoftInput(inputEdit);
    }

    //地址输入监听
    @SuppressLint("CheckResult")
    public final void setupInput() {
        inputEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // debounce only emits once the text has not changed for 300 ms, so a burst of keystrokes
        // causes one search. The result is moved to the main thread for UI work, and bindLifecycle
        // ties the subscription to the fragment's lifecycle.
        RxTextViews.textChanges(inputEdit)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(charSequence -> onQueryChanged(charSequence), Throwable::printStackTrace);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the enter key, which reports no editor action. Either key ends the
        // screen with the raw text and an empty place id, and returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            Logger.debug("LJY===", "actionId" + actionId + ",event:" + event);
            finishWithResult("", getInputText());
            return true;
        }
        return false;
    }

    private void onQueryChanged(CharSequence charSequence) throws Exception {
        refreshSearch();
    }

    //刷新数据
    public final void refreshSearch() {
        // Trimmed length 2 or more triggers a search and length 0 resets to the empty view. Length
        // exactly 1 does neither, so e.g. deleting back to "a" leaves the previous results on
        // screen.
        if (getInputText().length() >= 2) {
            requestSmartAddresses();
        } else if (getInputText().length() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(emptyLayout, View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
            applyInputError(true);
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a synthetic prediction from the typed text with one highlight covering all of it,
     * e.g. "Main" gives offset 0 and length 4. It is inserted at index 0 so it leads the list.
     */
    public final void addInputItem() {
        try {
            if (StringUtils.isNotEmpty(getInputText())) {
                List<SmartSearchAddressBean.SmartSearchAddress.HighlightBean> highlight = new ArrayList<>();
                highlight.clear();

                SmartSearchAddressBean.SmartSearchAddress smartSearchAddress = new SmartSearchAddressBean.SmartSearchAddress();
                SmartSearchAddressBean.SmartSearchAddress.StructuredFormattingBean structured_formatting = new SmartSearchAddressBean.SmartSearchAddress.StructuredFormattingBean();
                structured_formatting.main_text = getInputText();

                SmartSearchAddressBean.SmartSearchAddress.HighlightBean innerHighlight = new SmartSearchAddressBean.SmartSearchAddress.HighlightBean();
                innerHighlight.offset = 0;
                innerHighlight.length = getInputText().length();
                highlight.add(innerHighlight);

                smartSearchAddress.structured_formatting = structured_formatting;
                smartSearchAddress.highlight = highlight;

                AdapterItem<SmartSearchAddressBean.SmartSearchAddress> addressBeanItem = new AdapterItem<>();
                addressBeanItem.type = 1;
                addressBeanItem.value = smartSearchAddress;
                items.add(0, addressBeanItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void renderPredictions(SmartSearchAddressBean smartSearchAddressBean) {
        emptyLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(emptyLayout, View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        applyInputError(false);
        // The list is cleared before addInputItem so the typed-text entry is always first and old
        // results never remain.
        items.clear();
        addInputItem();

        // A null result, null predictions or an empty list all add a single type 2 item instead of
        // predictions.
        if (smartSearchAddressBean != null && smartSearchAddressBean.predictions != null &&
                smartSearchAddressBean.predictions.size() > 0) {
            for (int i = 0; i < smartSearchAddressBean.predictions.size(); i++) {
                AdapterItem<SmartSearchAddressBean.SmartSearchAddress> addressBeanItem = new AdapterItem<>();
                addressBeanItem.type = 1;
                addressBeanItem.value = smartSearchAddressBean.predictions.get(i);
                items.add(addressBeanItem);
            }
        } else {
            //加暂无数据
            AdapterItem<SmartSearchAddressBean.SmartSearchAddress> addressBeanItem = new AdapterItem<>();
            addressBeanItem.type = 2;
            items.add(addressBeanItem);
        }

        // A valueless type 3 item is always appended last, after the predictions or the no-data
        // item.
        AdapterItem<SmartSearchAddressBean.SmartSearchAddress> addressBeanItem = new AdapterItem<>();
        addressBeanItem.type = 3;
        items.add(addressBeanItem);
        adapter.notifyDataSetChanged();
    }

    //请求该国家的地址列表
    public final void requestSmartAddresses() {

        // Guards callers that skip refreshSearch's length check; empty input sends no request.
        if (getInputText().length() < 1) {
            return;
        }
        Logger.debug("LJY===", "查询内容：" + getInputText());
        RequestParam requestParam = new RequestParam();
        // The request body carries the country code and the trimmed input under country_code and
        // input.
        requestParam.put("country_code", countryCode);
        requestParam.put("input", getInputText());
        ApiClient.getService().searchSmartAddress(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new ResultObserver<ApiResult<SmartSearchAddressBean>>(getContext(), false) {
                    @Override
                    public void onSuccess(ApiResult<SmartSearchAddressBean> response) {
                        // response.result may be null; renderPredictions then shows the no-data
                        // item.
                        renderPredictions(response.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed search resets the screen to the same empty, error-tipped state
                        // as clearing the input.
                        super.onError(e);
                        emptyLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(emptyLayout, View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                        applyInputError(true);
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}

/*
 * Shows a fixed list of reasons a payment did not go through, lets the user pick one and, for some
 * reasons, type details, then submits the answer and moves the user on according to the choice.
 * onViewCreated reads orderId and orderSn from the arguments and fills the list. Picking a row
 * goes through onOptionSelected, which updates the hint, the keyboard and the confirm background;
 * typing also refreshes the background. The confirm button runs submitSurvey, which validates,
 * sends the answer through PaymentSurveyManager or saves it when sending fails, and then calls
 * handleSelectedOption. The selection is shared state held in adapter.selectedItem.
 */
package com.jalrirex.framework.module.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.framework.base.ZFBaseFragment;
import com.jalrirex.framework.bean.PaymentSurveyBean;
import com.jalrirex.framework.module.address.activity.AddOrEditAddressActivity;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.bean.SurveyItem;
import com.jalrirex.framework.bean.SurveyType;
import com.jalrirex.framework.remote.model.PaymentSurveyManager;
import com.jalrirex.view.dialog.ShowPaymentSurveyDialog;

import com.jalrirex.framework.remote.model.OrderRepository;
import com.jalrirex.framework.remote.config.ApiCallback;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects arguments under the keys "orderId" and "ORDER_SN"; without them both ids stay null and
 * are passed on as null.
 */
public class PaymentSurveyFragment extends ZFBaseFragment {
    public TextView titleText;
    public RecyclerView optionList;
    public EditText otherInput;
    public Button confirmButton;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    public List<PaymentSurveyBean> surveyBeans;
    public PaymentSurveyAdapter adapter;

    /**
     * orderId drives cancelling, the order detail screen and the submitted mark, while orderSn is
     * what goes into the survey and the address screen.
     */
    public String orderId;
    /**
     * Swapped onto the confirm button by updateButtonBackground; only the look changes, because
     * the click listener stays attached either way.
     */
    public Drawable disabledBackground, enabledBackground;
    public String orderSn;
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still open.
     */
    public ShowPaymentSurveyDialog surveyDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_payment_survey;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            orderSn = getArguments().getString("ORDER_SN");
        }

        surveyBeans = new ArrayList<>();
        titleText = findViewById(R.id.text_title);
        optionList = findViewById(R.id.option_list);
        otherInput = findViewById(R.id.input_other);
        confirmButton = findViewById(R.id.btn_confirm);

        // The title takes focus so that the text input does not start out focused.
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();

        optionList.setNestedScrollingEnabled(false);
        enabledBackground = mContext.getResources().getDrawable(R.drawable.button_rect_fa4149);
        disabledBackground = mContext.getResources().getDrawable(R.drawable.background_rect_cacaca);
        // Starts enabled because nothing is selected yet, which matches the no-selection branch of
        // updateButtonBackground.
        confirmButton.setBackground(enabledBackground);
        optionList.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new PaymentSurveyAdapter(mContext, surveyBeans);
        optionList.setAdapter(adapter);

        // The options are built locally, so content replaces the loading state at once.
        statusView.showLoading();
        {
            // Only MODIFY_ORDER_ID, EDIT_ORDER_ADDRESS_ID, NO_PAYMENT_METHOD and OTHER_SPECIFY_ID
            // get special handling later; the rows with literal ids 1, 2, 6, 7 and 8 take the
            // default survey-dialog path.
            surveyBeans.clear();
            surveyBeans.add(new PaymentSurveyBean(1, ResUtils.getString(R.string.payment_survey_payment_work_your_debit_card)));
            surveyBeans.add(new PaymentSurveyBean(2, ResUtils.getString(R.string.payment_survey_order_completed_payment_work_your_credit)));
            surveyBeans.add(new PaymentSurveyBean(PaymentSurveyBean.MODIFY_ORDER_ID, ResUtils.getString(R.string.payment_survey_modify_order_payment_work)));
            surveyBeans.add(new PaymentSurveyBean(PaymentSurveyBean.EDIT_ORDER_ADDRESS_ID, ResUtils.getString(R.string.payment_survey_edit_order_adderss_payment_work)));
            surveyBeans.add(new PaymentSurveyBean(PaymentSurveyBean.NO_PAYMENT_METHOD, ResUtils.getString(R.string.payment_survey_no_payment_method_avaliable)));
            surveyBeans.add(new PaymentSurveyBean(6, ResUtils.getString(R.string.payment_survey_taxes_delivery_surprised)));
            surveyBeans.add(new PaymentSurveyBean(7, ResUtils.getString(R.string.payment_survey_border_delivered_surprised)));
            surveyBeans.add(new PaymentSurveyBean(8, ResUtils.getString(R.string.payment_survey_rather_not_say_why)));
            surveyBeans.add(new PaymentSurveyBean(PaymentSurveyBean.OTHER_SPECIFY_ID, ResUtils.getString(R.string.payment_survey_other_other_have_been_working_fine)));
        }
        statusView.showContent();
        // The adapter was created while the list was still empty, so it must be told that the rows
        // arrived.
        adapter.notifyDataSetChanged();

        adapter.setOnItemSelectListener(this::onOptionSelected);
        confirmButton.setOnClickListener(this::onSubmitClick);

        // Only afterTextChanged does work: each edit re-checks whether a required text is still
        // missing.
        otherInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonBackground();
            }
        });
    }

    /**
     * The selection lives on the adapter, and a full refresh rebinds every row against it. The
     * hint runs before the background so the keyboard state is settled first.
     */
    private void onOptionSelected(PaymentSurveyBean item) {
        adapter.selectedItem = item;
        adapter.notifyDataSetChanged();
        updateHint();
        updateButtonBackground();
    }

    private void onSubmitClick(View v) {
        submitSurvey();
    }

    /**
     * The "no" answer in the cancel-order dialog leads to the order detail screen instead of
     * cancelling.
     */
    private void onNegativeClick(DialogInterface dialog, int which) {
        openOrderDetail();
    }

    /**
     * Example: choosing MODIFY_ORDER_ID sets the modify-order hint and shows the keyboard;
     * OTHER_SPECIFY_ID keeps the default hint but shows the keyboard; EDIT_ORDER_ADDRESS_ID keeps
     * the default hint and hides it. With no selection, only the default hint is set and the
     * keyboard is left alone.
     */
    public final void updateHint() {
        otherInput.clearFocus();
        String hint = ResUtils.getString(R.string.payment_survey_input_tip_other);
        if (adapter.selectedItem != null) {
            boolean haveInput = adapter.selectedItem.id == PaymentSurveyBean.MODIFY_ORDER_ID ||
                    adapter.selectedItem.id == PaymentSurveyBean.NO_PAYMENT_METHOD ||
                    adapter.selectedItem.id == PaymentSurveyBean.OTHER_SPECIFY_ID;

            if (adapter.selectedItem.id == PaymentSurveyBean.MODIFY_ORDER_ID) {
                hint = ResUtils.getString(R.string.payment_survey_input_tip_modify_order);
            } else if (adapter.selectedItem.id == PaymentSurveyBean.NO_PAYMENT_METHOD) {
                hint = ResUtils.getString(R.string.payment_survey_input_tip_no_payment_method);
            }

            if (haveInput)
                showKeyboard();
            else
                hideKeyboard();
        }


        otherInput.setHint(hint);
    }

    /**
     * Example: OTHER_SPECIFY_ID with "   " typed trims to empty, so the background is disabled;
     * typing "x" enables it. Every other option, or no selection at all, shows the enabled look.
     */
    public final void updateButtonBackground() {
        String otherInputStr = otherInput.getText().toString().trim();
        boolean otherFeedback = false;
        if (adapter.selectedItem != null) {
            // options that require text keep the disabled background until something is typed
            otherFeedback = SizeTipUtils.isEmpty(otherInputStr) && (adapter.selectedItem.id == PaymentSurveyBean.MODIFY_ORDER_ID || adapter.selectedItem.id == PaymentSurveyBean.NO_PAYMENT_METHOD || adapter.selectedItem.id == PaymentSurveyBean.OTHER_SPECIFY_ID);
            if (otherFeedback)
                confirmButton.setBackground(disabledBackground);
            else
                confirmButton.setBackground(enabledBackground);
        } else {
            confirmButton.setBackground(enabledBackground);
        }


    }

    /**
     * Focus is requested first because the input method shows the soft keyboard for the focused
     * view.
     */
    public final void showKeyboard() {
        otherInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(otherInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Uses the input's window token, so the keyboard is hidden whether or not the input currently
     * has focus.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(otherInput.getWindowToken(), 0);

    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must answer. On "yes" the
     * order is cancelled; only an error code of 0 removes the order locally, opens the cart with
     * the cancelled message and closes this screen. Any other code leaves the user here.
     */
    public final void showModifyOrderDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(R.string.cancel_order_unpaid_tt)
                .setCancelable(false)
                .setPositiveButton(R.string.yes_bt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderRepository.getInstance().cancelOrder(mContext, orderId, 1, new RequestObserver<OperateResponse>(mContext, true) {
                            @Override
                            public void onResult(OperateResponse operateResponse) {
                                if (operateResponse.error == 0) {
                                    OrderRepository.getInstance().removeOrder(orderId);
                                    CartManager.startCartActivity(context, null, false, getString(R.string.has_cancel));
                                    finishActivity();
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.no_bt, this::onNegativeClick)
                .create();
        dialog.show();
    }

    /**
     * Requires a selection; submitSurvey returns early when there is none, so selectedItem is
     * never null here. Editing the address opens the address screen with 0 and both order ids and
     * then closes this screen. Every option other than the two handled ones, including
     * NO_PAYMENT_METHOD and OTHER_SPECIFY_ID, goes to the follow-up dialog.
     */
    public final void handleSelectedOption() {
        if (adapter.selectedItem.id == PaymentSurveyBean.MODIFY_ORDER_ID) {
            showModifyOrderDialog();
        } else if (adapter.selectedItem.id == PaymentSurveyBean.EDIT_ORDER_ADDRESS_ID) {
            AddOrEditAddressActivity.start(mContext, 0, orderSn, orderId);
            finishActivity();
        } else {
            showSurveyDialog();
        }
    }

    /**
     * Both dialog actions leave this screen: one goes to the order detail and the other goes to
     * the main screen.
     */
    public final void showSurveyDialog() {
        surveyDialog = new ShowPaymentSurveyDialog();
        surveyDialog.showDialog(getFragmentManager());
        surveyDialog.setOnSurveyActionListener(new ShowPaymentSurveyDialog.OnSurveyActionListener() {
            @Override
            public void onViewOrder() {
                openOrderDetail();
            }

            @Override
            public void onContinue() {
                try {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing order detail in the task, and
     * the host of this fragment is finished afterwards.
     */
    public final void openOrderDetail() {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishActivity();
    }

    /**
     * Dismisses an open survey dialog so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (surveyDialog != null) {
            surveyDialog.dismiss();
            surveyDialog = null;
        }
    }

    /**
     * Hides the keyboard so it does not stay up over whatever screen comes next.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * The checks run in order: no selection, then an empty text for MODIFY_ORDER_ID, then for
     * NO_PAYMENT_METHOD, then for OTHER_SPECIFY_ID. Each check shows its own toast and stops
     * before anything is sent.
     */
    public final void submitSurvey() {
        if (adapter.selectedItem == null) {
            showToast(R.string.payment_survey_neither_feel_cls_result);
            return;
        }
        final String otherInputStr = otherInput.getText().toString().trim();
        boolean otherFeedback = SizeTipUtils.isEmpty(otherInputStr) && adapter.selectedItem.id == PaymentSurveyBean.MODIFY_ORDER_ID;
        if (otherFeedback) {
            showToast(R.string.payment_survey_input_tip_modify_order);
            return;
        }
        otherFeedback = SizeTipUtils.isEmpty(otherInputStr) && adapter.selectedItem.id == PaymentSurveyBean.NO_PAYMENT_METHOD;
        if (otherFeedback) {
            showToast(R.string.payment_survey_input_tip_no_payment_method);
            return;
        }
        otherFeedback = SizeTipUtils.isEmpty(otherInputStr) && adapter.selectedItem.id == PaymentSurveyBean.OTHER_SPECIFY_ID;
        if (otherFeedback) {
            showToast(R.string.please_specify);
            return;
        }
        hideKeyboard();

        // 答案：选中的选项，加上填写的说明
        final String answer = SizeTipUtils.isEmpty(otherInputStr) ? adapter.selectedItem.content : adapter.selectedItem.content + ": " + otherInputStr;
        // Example: the option text "X" with the input " card declined " becomes "X: card
        // declined"; an empty input sends just "X". The answer is filed under SurveyType.PAY_FAIL
        // for orderSn.
        List<SurveyItem> caches = PaymentSurveyManager.getInstance().buildSurveyList(SurveyType.PAY_FAIL, orderSn, answer);
        // On success, the stored surveys are cleared and orderId is marked as submitted. On a
        // failed response or an error, the answer is saved to be sent later. In every case
        // handleSelectedOption still runs, so where the user goes next does not depend on the
        // network.
        PaymentSurveyManager.getInstance().submitSurvey(caches, new ApiCallback<ApiResponse>(mContext, true) {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.isSuccess()) {
                    PaymentSurveyManager.getInstance().clearPaymentSurvey();
                    PaymentSurveyManager.getInstance().markSurveySubmitted(orderId);
                } else {
                    PaymentSurveyManager.getInstance().savePaymentSurvey(SurveyType.PAY_FAIL, orderSn, answer);
                }
                handleSelectedOption();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Calls the base handling first, then stores the answer locally just as a failed
                // response does.
                super.onError(e);
                PaymentSurveyManager.getInstance().savePaymentSurvey(SurveyType.PAY_FAIL, orderSn, answer);
                handleSelectedOption();
            }
        });
    }
}

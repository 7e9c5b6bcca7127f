package com.jalrirex.framework.module.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.remote.model.PaymentSurveyManager;
import com.jalrirex.view.dialog.ShowPaymentSurveyDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInBackEnd;

/**
 * 未支付订单调查：OrderPaymentManager 以订单号打开 PaymentSurveyActivity；选一个原因提交后答案交给支付问卷接口保存，
 * 并弹出“查看订单 / 继续购物”；未选原因或要填说明的原因没有填写时提示。
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSurveyActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static PaymentSurveyActivity start() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(context, PaymentSurveyActivity.class);
        intent.putExtra("orderId", "90001");
        intent.putExtra("ORDER_SN", "U2612110001");
        PaymentSurveyActivity activity = Robolectric.buildActivity(PaymentSurveyActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void choose(PaymentSurveyActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.option_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void answerIsKeptAndTheDialogShows() throws Exception {
        PaymentSurveyActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.option_list);
        assertEquals(9, list.getAdapter().getItemCount());

        choose(activity, 0);
        activity.findViewById(R.id.btn_confirm).performClick();
        StandInBackEnd.await(() -> backEnd.server.store().list("payment_surveys").size() == 1);
        StandInBackEnd.await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("payment_survey_dialog") instanceof ShowPaymentSurveyDialog);

        JsonObject kept = backEnd.server.store().list("payment_surveys").get(0).getAsJsonObject();
        assertEquals("U2612110001", kept.get("orderSn").getAsString());
        assertEquals("The payment did not work with my debit card", kept.get("answer").getAsString());
        assertTrue(PaymentSurveyManager.getInstance().isSurveySubmitted("90001"));
    }

    @Test
    public void noReasonOrMissingDetailIsAskedFor() {
        PaymentSurveyActivity activity = start();
        activity.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());

        choose(activity, 8);
        ((EditText) activity.findViewById(R.id.input_other)).setText("");
        activity.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please specify", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.option_list));
    }

    @Test
    public void theButtonLooksEnabledOnlyWhenTheAnswerCanBeSent() {
        PaymentSurveyActivity activity = start();
        PaymentSurveyFragment fragment = (PaymentSurveyFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View confirm = activity.findViewById(R.id.btn_confirm);

        choose(activity, 0);
        assertSame(fragment.enabledBackground, confirm.getBackground());
        choose(activity, 8);
        assertSame(fragment.disabledBackground, confirm.getBackground());
        ((EditText) activity.findViewById(R.id.input_other)).setText("Too slow");
        assertSame(fragment.enabledBackground, confirm.getBackground());
    }
}

package com.jalrirex.framework.module.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fz.multistateview.MultiStateView;
import com.google.gson.JsonArray;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.activity.LoginActivityTest;
import com.jalrirex.framework.module.cart.activity.GiftCardActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StandInBackEnd;

/**
 * The gift cards (GiftCardActivity with GiftCardFragment) against the stand-in back end: as settings opens it
 * (view only, used cards too), picking a card for a result, no cards, a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static Activity start(Intent intent) {
        return Robolectric.buildActivity(GiftCardActivity.class, intent).setup().get();
    }

    private static MultiStateView stateOf(Activity activity) throws InterruptedException {
        MultiStateView state = (MultiStateView) ((android.view.ViewGroup) activity.findViewById(R.id.fl_frame_content)).getChildAt(0);
        StandInBackEnd.await(() -> state.getViewState() != MultiStateView.VIEW_STATE_LOADING);
        return state;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void settingsShowsTheCardsForViewingOnly() throws Exception {
        // 替身后端的用户 Amy 开通了礼品卡：在登录页登录后打开设置
        LoginActivity login = LoginActivityTest.start();
        LoginActivityTest.signIn(login, "amy@example.com", "secret123");
        StandInBackEnd.await(login::isFinishing);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ButterKnifeClicks.enable();
        View row = settings.findViewById(R.id.tvGiftCard);
        assertTrue(row.isShown() && row.isEnabled());
        row.performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(GiftCardActivity.class.getName(), opened.getComponent().getClassName());

        Activity activity = start(opened);
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, stateOf(activity).getViewState());
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Birthday gift card", ((TextView) first.findViewById(R.id.item_cart_custom_gift_tv_name)).getText().toString());
        assertEquals("GC-5K2M-8841", ((TextView) first.findViewById(R.id.item_cart_custom_gift_tv_code)).getText().toString());
        // 已用的卡显示状态
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_cart_custom_gift_tv_status).getVisibility());

        first.performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickingACardReturnsItsCode() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GiftCardActivity.class);
        intent.putExtra("GIFT_CARD_FLAG", 0);
        Activity activity = start(intent);
        stateOf(activity);
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("GC-5K2M-8841", shadowOf(activity).getResultIntent().getStringExtra("CUR_SEL_GIFT_CARD"));
    }

    @Test
    public void noCardsShowsTheEmptyTip() throws Exception {
        backEnd.server.store().put("gift_cards", new JsonArray());
        Activity activity = start(new Intent(ApplicationProvider.getApplicationContext(), GiftCardActivity.class));
        MultiStateView state = stateOf(activity);
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, state.getViewState());
        assertEquals(activity.getString(R.string.gift_card_empty_10a),
                ((TextView) state.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_no_date_tips)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsRetryThatLoadsAgain() throws Exception {
        int port = backEnd.server.port();
        backEnd.server.stop();
        Activity activity = start(new Intent(ApplicationProvider.getApplicationContext(), GiftCardActivity.class));
        MultiStateView state = stateOf(activity);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());

        backEnd.server.start(port);
        state.getErrorView().findViewById(R.id.btn_retry).performClick();
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, stateOf(activity).getViewState());
    }
}

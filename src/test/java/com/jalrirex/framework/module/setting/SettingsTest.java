package com.jalrirex.framework.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalrirex.MainApplication;
import com.jalrirex.R;
import com.jalrirex.bean.address.CountryBean;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.module.account.activity.ChangePwdActivity;
import com.jalrirex.framework.module.address.activity.SearchPlaceActivity;
import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.community.activity.AddPostItemsActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;
import com.jalrirex.framework.module.product.fragment.ProductDetailFragment;
import com.jalrirex.framework.module.setting.activity.ChangeCountryActivity;
import com.jalrirex.framework.module.setting.activity.ChangeLanguageActivity;
import com.jalrirex.framework.module.setting.activity.HelpActivity;
import com.jalrirex.framework.module.setting.activity.SelectExchangesActivity;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;
import com.jalrirex.framework.remote.model.CurrencyManager;
import com.jalrirex.framework.remote.model.LoginManager;
import com.jalrirex.view.dialog.ForceUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Locale;

import server.StandInBackEnd;

/**
 * The settings screen as the account tab opens it (SettingsActivity by Intent): currency, language,
 * country, help, version check, clear cache, sign out and change password, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private final Locale locale = Locale.getDefault();

    private static int testsRun;

    /**
     * each test's clock starts again at the same time, while the settings' fast-click guard (ClickUtils) keeps the
     * last click's time: start each test a minute later than the one before
     */
    @Before
    public void moveClockOn() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(++testsRun));
        // an earlier test class may have left ButterKnife's click guard shut
        ButterKnifeClicks.enable();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** runs what is posted, with time for the click guards (ButterKnife, ClickUtils) to let the next click through */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** the row of a list that shows this text */
    static View row(RecyclerView list, String text) throws Exception {
        StandInBackEnd.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (contains(child, text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static SettingsActivity settings() {
        return start(SettingsActivity.class, new Intent(MainApplication.getInstance(), SettingsActivity.class));
    }

    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void signIn() {
        UserBean user = new UserBean();
        user.setUserId("2001");
        user.setEmail("amy@example.com");
        user.setToken("tok-2001");
        LoginManager.getInstance().saveUser(user);
    }

    @Test
    public void pickedCurrencyIsKeptAndShown() throws Exception {
        SettingsActivity activity = settings();
        click(activity, R.id.llCurrency);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectExchangesActivity.class.getName(), intent.getComponent().getClassName());

        SelectExchangesActivity exchanges = start(SelectExchangesActivity.class, intent);
        row(exchanges.findViewById(R.id.recyclerView), "€ EUR").performClick();
        assertEquals("EUR", CurrencyManager.getInstance().getCurrencyName());
        assertTrue(exchanges.isFinishing());

        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("€ EUR", ((TextView) activity.findViewById(R.id.tvCurrency)).getText().toString());
    }

    @Test
    public void changedLanguageIsTheAppsLanguage() throws Exception {
        CountryBean france = new CountryBean();
        france.region_code = "FR";
        france.region_name = "France";
        france.support_lang = "fr,en";
        LoginManager.getInstance().saveCountry(france);

        SettingsActivity activity = settings();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llLanguage).getVisibility());
        click(activity, R.id.llLanguage);
        ChangeLanguageActivity languages = start(ChangeLanguageActivity.class, next(activity, ChangeLanguageActivity.class));
        row(languages.findViewById(R.id.recyclerView), "Français").performClick();

        assertEquals("fr", MainApplication.getLanguageCode());
        assertTrue(languages.isFinishing());
    }

    @Test
    public void theCountrySearchFiltersAndReturnsThePickedCountry() throws Exception {
        SettingsActivity activity = settings();
        click(activity, R.id.rlCountry);
        ChangeCountryActivity countries = start(ChangeCountryActivity.class, next(activity, ChangeCountryActivity.class));
        row(((com.jalrirex.framework.widget.indexablerv.IndexableLayout) countries.findViewById(R.id.wil_country)).getRecyclerView(), "United Kingdom");
        click(countries, R.id.rl_county);
        ShadowActivity.IntentForResult search = shadowOf(countries).getNextStartedActivityForResult();
        SearchPlaceActivity place = start(SearchPlaceActivity.class, search.intent);
        EditText box = place.findViewById(R.id.et_search_place);
        ListView list = place.findViewById(R.id.lv_search_place);
        box.setText("zzz");
        assertEquals(0, list.getAdapter().getCount());
        box.setText("KING");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("United Kingdom", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        assertTrue(place.isFinishing());
        shadowOf(countries).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("United Kingdom", ((TextView) activity.findViewById(R.id.tvCountry)).getText().toString());
    }

    @Test
    public void changedCountryGoesWithLaterRequests() throws Exception {
        SettingsActivity activity = settings();
        click(activity, R.id.rlCountry);
        ChangeCountryActivity countries = start(ChangeCountryActivity.class, next(activity, ChangeCountryActivity.class));
        RecyclerView list = ((com.jalrirex.framework.widget.indexablerv.IndexableLayout)
                countries.findViewById(R.id.wil_country)).getRecyclerView();
        row(list, "United Kingdom").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(countries.isFinishing());
        assertEquals("United Kingdom", ((TextView) activity.findViewById(R.id.tvCountry)).getText().toString());
        start(HelpActivity.class, new Intent(activity, HelpActivity.class));
        StandInBackEnd.await(() -> backEnd.server.store().list("help_requests").size() > 0);
        JsonArray requests = backEnd.server.store().list("help_requests");
        JsonElement last = requests.get(requests.size() - 1);
        assertEquals("GB", last.getAsJsonObject().get("country_code").getAsString());
    }

    @Test
    public void helpListsItsPagesAndOpensThem() throws Exception {
        SettingsActivity activity = settings();
        click(activity, R.id.tvAboutJalrirex);
        HelpActivity help = start(HelpActivity.class, next(activity, HelpActivity.class));
        row(help.findViewById(R.id.recyclerView), "FAQ").performClick();

        Intent page = next(help, BrowserActivity.class);
        assertEquals("FAQ", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("faq.html"));
    }

    @Test
    public void aPullOnHelpAsksForItsPagesAgainAndTheSpinnerStops() throws Exception {
        HelpActivity help = start(HelpActivity.class, new Intent(settings(), HelpActivity.class));
        row(help.findViewById(R.id.recyclerView), "FAQ");
        int asked = backEnd.server.store().list("help_requests").size();
        SwipeRefreshLayout refresh = help.findViewById(R.id.swipeRefreshLayout);
        // a finger's pull down the list
        long time = SystemClock.uptimeMillis();
        float[] ys = {100, 140, 700, 1300};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, action, 240, ys[i], 0));
        }
        assertTrue(refresh.isRefreshing());
        // the spinner moves into place; Robolectric runs that animation but leaves out the View.onAnimationEnd that a
        // device's drawing calls at its end (SwipeRefreshLayout tells its listener from there): call it as the frame would
        idle();
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (!(refresh.getChildAt(i) instanceof RecyclerView)) animationEnd.invoke(refresh.getChildAt(i));
        }
        StandInBackEnd.await(() -> backEnd.server.store().list("help_requests").size() == asked + 1 && !refresh.isRefreshing());
    }

    @Test
    public void versionCheckClearCacheAndSignOut() throws Exception {
        signIn();
        SettingsActivity activity = settings();

        click(activity, R.id.flVersion);
        StandInBackEnd.await(() -> activity.getString(R.string.string_key_4416).equals(ShadowToast.getTextOfLatestToast()));
        backEnd.server.store().put("app_upgrades", com.google.gson.JsonParser.parseString(
                "[{\"version\":\"V6.9.0\",\"content\":\"New looks\",\"url\":\"market://details\"}]"));
        click(activity, R.id.flVersion);
        StandInBackEnd.await(() -> activity.getSupportFragmentManager().findFragmentByTag(ForceUpdateDialog.TAG) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ForceUpdateDialog.TAG)).dismiss();

        click(activity, R.id.tvCache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInBackEnd.await(() -> activity.getString(R.string.string_key_1350).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSignOut).getVisibility());
        click(activity, R.id.tvSignOut);
        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSignOut).getVisibility());
    }

    @Test
    public void signingOutForgetsTheGoodsTheUserViewed() throws Exception {
        signIn();
        ActivityController<ProductDetailActivity> product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", "101")).setup();
        ProductDetailFragment page = (ProductDetailFragment) product.get().getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
        StandInBackEnd.await(() -> page.getDetailBean() != null && page.getRealTimeLoaded());
        assertEquals(1, recentlyViewed());
        // back from the product: an open product page loads (and records) itself again when the user signs out
        product.pause().stop().destroy();

        click(settings(), R.id.tvSignOut);
        signIn();
        assertEquals(0, recentlyViewed());
    }

    /** how many goods the recent tab of a post's "add items" lists */
    private static int recentlyViewed() {
        return start(AddPostItemsActivity.class, new Intent()).recentAdapter.getData().size();
    }

    @Test
    public void changePasswordChecksItsFieldsAndSavesAtTheBackEnd() throws Exception {
        signIn();
        SettingsActivity activity = settings();
        click(activity, R.id.tvChangePwd);
        ChangePwdActivity screen = start(ChangePwdActivity.class, next(activity, ChangePwdActivity.class));

        click(screen, R.id.btn_change_pwd);
        assertEquals(screen.getString(R.string.change_pwd_empty), ShadowToast.getTextOfLatestToast());

        screen.etOldPwd.setText("wrong");
        screen.etNewPwd.setText("newpass1");
        screen.etConfirmPwd.setText("newpass2");
        click(screen, R.id.btn_change_pwd);
        assertEquals(screen.getString(R.string.change_pwd_mismatch), ShadowToast.getTextOfLatestToast());

        screen.etConfirmPwd.setText("newpass1");
        click(screen, R.id.btn_change_pwd);
        StandInBackEnd.await(() -> "Incorrect current password".equals(ShadowToast.getTextOfLatestToast()));

        screen.etOldPwd.setText("secret123");
        click(screen, R.id.btn_change_pwd);
        StandInBackEnd.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.change_pwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", backEnd.server.store().list("users").get(0).getAsJsonObject().get("password").getAsString());
    }
}

package com.jalrirex.framework.module.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrirex.R;
import com.jalrirex.bean.user.UserBean;
import com.jalrirex.framework.base.IntentKeys;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.address.activity.AddOrEditAddressActivity;
import com.jalrirex.framework.module.address.activity.AddressActivity;
import com.jalrirex.framework.module.address.activity.SearchSmartActivity;
import com.jalrirex.framework.module.address.widget.ValidationRulesInputLayout;
import com.jalrirex.framework.module.order.activity.OrderDetailActivity;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.setting.activity.SettingsActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.remote.model.LoginManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import app.deeplink.DeepLinkLauncher;
import server.StandInBackEnd;

/**
 * The address book against the stand-in back end: settings -> address book (list, set default, delete), adding an
 * address with the form, the rules' messages, the address check's suggestion, the address search, and the deep link
 * that changes an order's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static final String HOME = "{\"address_id\":\"1\",\"user_id\":\"2001\",\"firstname\":\"Ana\",\"lastname\":\"Reyes\",\"email\":\"ana@example.com\",\"code\":\"\",\"supplier_number\":\"\",\"tel\":\"2135550100\",\"addressline1\":\"12 Palm Ave\",\"addressline2\":\"\",\"barangay\":\"\",\"city\":\"Los Angeles\",\"province\":\"California\",\"country_id\":\"1\",\"country_code\":\"US\",\"country_name\":\"United States\",\"zipcode\":\"90001\",\"is_default_address\":1}";
    private static final String OFFICE = "{\"address_id\":\"2\",\"user_id\":\"2001\",\"firstname\":\"Ana\",\"lastname\":\"Reyes\",\"email\":\"ana@example.com\",\"code\":\"\",\"supplier_number\":\"\",\"tel\":\"2125550199\",\"addressline1\":\"5 Broadway\",\"addressline2\":\"\",\"barangay\":\"\",\"city\":\"New York\",\"province\":\"New York\",\"country_id\":\"1\",\"country_code\":\"US\",\"country_name\":\"United States\",\"zipcode\":\"10004\",\"is_default_address\":0}";

    @Before
    public void signIn() {
        UserBean user = new UserBean();
        user.setUserId("2001");
        user.setToken("tok-2001");
        LoginManager.getInstance().saveUser(user);
    }

    private void keepAddresses(String... addresses) {
        JsonArray list = new JsonArray();
        for (String address : addresses) {
            list.add(JsonParser.parseString(address));
        }
        backEnd.server.store().put("addresses", list);
    }

    private JsonArray addresses() {
        return backEnd.server.store().list("addresses");
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_address);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** the list of one page of the state/city picker */
    private static RecyclerView regionPage(AlertDialog picker, int page) {
        ViewPager2 pager = picker.findViewById(R.id.vp_region);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 720);
        RecyclerView list = (RecyclerView) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 720);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** the form once the country and its rules have come */
    public static Activity openForm(Intent intent) throws InterruptedException {
        Activity form = Robolectric.buildActivity(AddOrEditAddressActivity.class, intent).setup().get();
        EditText zipcode = form.findViewById(R.id.et_zipcode);
        StandInBackEnd.await(() -> "ZIP code".equals(String.valueOf(hintOf(zipcode))));
        return form;
    }

    /** the hint that the country's rule gave the input (TextInputEditText.getHint answers the layout's floating hint) */
    private static CharSequence hintOf(EditText edit) {
        try {
            Field hint = TextView.class.getDeclaredField("mHint");
            hint.setAccessible(true);
            return (CharSequence) hint.get(edit);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void fill(Activity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    public static void fillAddress(Activity form, String city) {
        fill(form, R.id.et_firstname, "Ben");
        fill(form, R.id.et_lastname, "Cruz");
        fill(form, R.id.et_tel, "3105550123");
        fill(form, R.id.et_address1, "200 N Spring St");
        fill(form, R.id.et_province, "California");
        fill(form, R.id.et_city, city);
        fill(form, R.id.et_zipcode, "90012");
    }

    private static CharSequence errorOf(Activity form, int id) {
        return ((ValidationRulesInputLayout) form.findViewById(id)).getError();
    }

    @Test
    public void settingsOpensTheAddressBookToSetTheDefaultAndDelete() throws Exception {
        keepAddresses(HOME, OFFICE);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the settings' fast-click guard (ClickUtils) keeps the last click's time of earlier tests on the same clock
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        ButterKnifeClicks.enable();
        settings.findViewById(R.id.tvShopAddress).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), opened.getComponent().getClassName());

        Activity book = Robolectric.buildActivity(AddressActivity.class, opened).setup().get();
        StandInBackEnd.await(() -> list(book).getAdapter().getItemCount() == 2);
        RecyclerView list = list(book);
        View home = list.getChildAt(0);
        assertEquals("Ana Reyes", text(home, R.id.tv_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_default_address).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_default_address).getVisibility());

        // 设为默认地址
        list.getChildAt(1).findViewById(R.id.iv_selected_radio).performClick();
        StandInBackEnd.await(() -> addresses().get(1).getAsJsonObject().get("is_default_address").getAsInt() == 1);
        StandInBackEnd.await(() -> list(book).getChildAt(1).findViewById(R.id.tv_default_address).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(book).getChildAt(0).findViewById(R.id.tv_default_address).getVisibility());

        // 删除：确认后从列表中去掉
        list(book).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInBackEnd.await(() -> list(book).getAdapter().getItemCount() == 1);
        assertEquals(1, addresses().size());
        assertEquals("5 Broadway\r\nNew York,New York/United States,10004", text(list(book).getChildAt(0), R.id.tv_detail_address));
    }

    @Test
    public void theAccountTabsAddressEntryOpensTheBook() throws Exception {
        AccountSignIn.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.tab_main_account);
        ButterKnifeClicks.enable();
        main.findViewById(R.id.ll_address_entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingAnAddressWithTheFormReturnsItToTheBook() throws Exception {
        keepAddresses();
        Activity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        StandInBackEnd.await(() -> book.findViewById(R.id.tv_address_empty).getVisibility() == View.VISIBLE);
        book.findViewById(R.id.btn_add_address).performClick();
        Intent add = shadowOf(book).getNextStartedActivity();

        Activity form = openForm(add);
        assertEquals("United States", ((TextView) form.findViewById(R.id.tv_country)).getText().toString());
        fillAddress(form, "");
        fill(form, R.id.et_province, "");
        // 州与城市：分页选择
        EditText province = form.findViewById(R.id.et_province);
        StandInBackEnd.await(() -> !province.isFocusable());
        province.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        regionPage(picker, 0).getChildAt(0).performClick();
        StandInBackEnd.await(() -> ((ViewPager2) picker.findViewById(R.id.vp_region)).getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("California", province.getText().toString());
        regionPage(picker, 1).getChildAt(0).performClick();
        assertFalse(picker.isShowing());
        assertEquals("Los Angeles", ((EditText) form.findViewById(R.id.et_city)).getText().toString());

        form.findViewById(R.id.btn_save_address).performClick();
        StandInBackEnd.await(form::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        AddressListBean.AddressBean saved = shadowOf(form).getResultIntent().getParcelableExtra("address");
        assertEquals("1", saved.address_id);
        JsonObject kept = addresses().get(0).getAsJsonObject();
        assertEquals("Ben", kept.get("firstname").getAsString());
        assertEquals("US", kept.get("country_code").getAsString());
        // 地址页收到地址变化后重新加载
        StandInBackEnd.await(() -> list(book).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aWrongOrEmptyFieldShowsItsRuleMessage() throws Exception {
        Activity form = openForm(new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AddOrEditAddressActivity.class));
        fillAddress(form, "Los Angeles");
        fill(form, R.id.et_firstname, "");
        fill(form, R.id.et_zipcode, "9001");
        form.findViewById(R.id.btn_save_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please enter your first name", errorOf(form, R.id.til_firstname).toString());
        assertEquals("Please enter a valid ZIP code (5 digits)", errorOf(form, R.id.til_zipcode).toString());
        assertNull(errorOf(form, R.id.til_city));
        assertFalse(form.isFinishing());
        assertEquals(0, addresses().size());
    }

    @Test
    public void aSuggestedAddressCanBeTakenBeforeSaving() throws Exception {
        Activity form = openForm(new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AddOrEditAddressActivity.class));
        fillAddress(form, "los angles");
        form.findViewById(R.id.btn_save_address).performClick();
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInBackEnd.await(form::isFinishing);
        assertEquals("Los Angeles", addresses().get(0).getAsJsonObject().get("city").getAsString());
    }

    @Test
    public void theAddressSearchFillsTheStreetFromAPick() throws Exception {
        Activity form = openForm(new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AddOrEditAddressActivity.class));
        form.findViewById(R.id.tv_search_address).performClick();
        Intent search = shadowOf(form).getNextStartedActivity();
        assertEquals(SearchSmartActivity.class.getName(), search.getComponent().getClassName());

        Activity searching = Robolectric.buildActivity(SearchSmartActivity.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.input_edit_address)).setText("200 N");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView predictions = searching.findViewById(R.id.rl_address);
        StandInBackEnd.await(() -> predictions.getAdapter().getItemCount() == 3);
        predictions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        predictions.layout(0, 0, 1080, 1920);
        assertEquals("200 N Spring St", text(predictions.getChildAt(1), R.id.tv_main_text));
        predictions.getChildAt(1).performClick();
        assertTrue(searching.isFinishing());
        Intent picked = shadowOf(searching).getResultIntent();
        assertEquals("place-us-1", picked.getStringExtra("place_id"));

        shadowOf(form).receiveResult(search, Activity.RESULT_OK, picked);
        StandInBackEnd.await(() -> "90012".equals(((EditText) form.findViewById(R.id.et_zipcode)).getText().toString()));
        assertEquals("200 N Spring St", ((EditText) form.findViewById(R.id.et_address1)).getText().toString());
        assertEquals("Los Angeles", ((EditText) form.findViewById(R.id.et_city)).getText().toString());
    }

    @Test
    public void theModifyAddressDeepLinkChangesTheOrdersAddress() throws Exception {
        keepAddresses(HOME);
        // 用户下单（cart/done 存下订单 U90001，地址为默认地址）
        AccountSignIn.signIn();
        AccountSignIn.placeOrder();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DeepLinkLauncher.openUrl(settings, "shopapp://action?actiontype=27&url=U90001");
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddOrEditAddressActivity.class.getName(), opened.getComponent().getClassName());

        Activity form = openForm(opened);
        EditText city = form.findViewById(R.id.et_city);
        StandInBackEnd.await(() -> "Los Angeles".equals(city.getText().toString()));
        assertEquals(View.GONE, form.findViewById(R.id.til_email).getVisibility());
        fill(form, R.id.et_address1, "99 Sunset Blvd");
        form.findViewById(R.id.btn_save_address).performClick();
        StandInBackEnd.await(form::isFinishing);

        JsonElement address = backEnd.server.store().list("orders").get(0).getAsJsonObject().get("address");
        assertNotNull(address);
        assertEquals("99 Sunset Blvd", address.getAsJsonObject().get("addressline1").getAsString());
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("U90001", detail.getStringExtra(IntentKeys.ORDER_SN));
        // 只带订单号的详情也按订单号取到订单
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        StandInBackEnd.await(() -> {
            RecyclerView list = order.findViewById(R.id.rv_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void theDeepLinkOfAnUnknownOrderSaysTheAddressCouldNotBeLoaded() throws Exception {
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AddOrEditAddressActivity.class);
        intent.putExtra("ORDER_SN", "U404");
        Activity form = Robolectric.buildActivity(AddOrEditAddressActivity.class, intent).setup().get();
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.package_missing), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aFailedListShowsTheErrorPage() throws Exception {
        backEnd.server.stop();
        Activity book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        com.fz.multistateview.MultiStateView state = (com.fz.multistateview.MultiStateView) ((android.view.ViewGroup) book.findViewById(R.id.fl_frame_content)).getChildAt(0);
        StandInBackEnd.await(() -> state.getViewState() == com.fz.multistateview.MultiStateView.VIEW_STATE_ERROR);
    }
}

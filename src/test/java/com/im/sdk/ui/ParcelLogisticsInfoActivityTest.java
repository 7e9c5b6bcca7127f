package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.im.sdk.IMSdk;
import com.im.sdk.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/**
 * Parcel tracking (job 5): the agent's parcel card in the chat opens ParcelLogisticsInfoActivity, which lists each
 * package with its tracks; a package without tracks shows its tracking page; a card without packages shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelLogisticsInfoActivityTest {

    /** An AI card of two packages, the second without tracks (orderQueryShippingResult). */
    static final String CARD = "{\"itemStatus\":\"shipped\",\"packageDesc\":\"2 packages shipped\","
            + "\"shipped\":[{\"shippingNumber\":\"LP0001\",\"shipDate\":\"2026-12-01\",\"eta\":\"2026-12-12\","
            + "\"fromCode\":\"CN\",\"toCode\":\"US\"},"
            + "{\"shippingNumber\":\"LP0002\",\"shipDate\":\"2026-12-02\",\"eta\":\"2026-12-14\",\"fromCode\":\"CN\","
            + "\"toCode\":\"US\",\"trackUrl\":\"https://track.example/LP0002\"}],"
            + "\"trackInfo\":{\"list\":[{\"track\":\"LP0001\","
            + "\"to\":[{\"ondate\":\"2026-12-10 09:00\",\"status\":\"Arrived at the destination\"}],"
            + "\"wms\":[{\"ondate\":\"2026-12-01 10:00\",\"status\":\"Left the warehouse\"}]}]}}";

    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public final StandInChat chat = new StandInChat();

    private final ChatScreen screen = new ChatScreen();

    @Before
    public void setUp() {
        IMSdk.setUser("Tess", "tess@example.com");
    }

    @After
    public void tearDown() {
        screen.close();
        RxJavaPlugins.reset();
    }

    /** The intent ImMessageAdapter's parcel card sends. */
    @SuppressWarnings("rawtypes")
    static Intent cardIntent(String cardJson) {
        LinkedTreeMap map = new Gson().fromJson(cardJson, LinkedTreeMap.class);
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), ParcelLogisticsInfoActivity.class);
        i.putExtra("trackInfo", (LinkedTreeMap) map.get("trackInfo"));
        i.putExtra("ITEM_INFO", (ArrayList) map.get(map.get("itemStatus")));
        i.putExtra("TITLE", (String) map.get("packageDesc"));
        i.putExtra("label_tracking_no", "Tracking No.");
        i.putExtra("label_ship_date", "Shipped on");
        i.putExtra("label_eta", "ETA");
        i.putExtra("label_deadline", "Deadline");
        i.putExtra("to", "To ");
        i.putExtra("from", "From ");
        i.putExtra("first_vessel", "First leg");
        return i;
    }

    /** opens the parcel screen, its packages worked out on the test's thread */
    static ParcelLogisticsInfoActivity open(Intent intent) {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ParcelLogisticsInfoActivity activity = Robolectric.buildActivity(ParcelLogisticsInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rv_logistics);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return activity;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The status texts of each track level of a package row, level by level. */
    static List<String> levels(View row) {
        List<String> out = new ArrayList<>();
        LinearLayout list = row.findViewById(R.id.ll_track_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View level = list.getChildAt(i);
            RecyclerView tracks = level.findViewById(R.id.rv_level_track);
            tracks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            tracks.layout(0, 0, 1000, 5000);
            StringBuilder sb = new StringBuilder(text(level, R.id.tv_level)).append(':');
            for (int j = 0; j < tracks.getChildCount(); j++) {
                sb.append(' ').append(text(tracks.getChildAt(j), R.id.tv_ship_message));
            }
            out.add(sb.toString());
        }
        return out;
    }

    @Test
    public void parcelCardOpensThePackagesWithTheirTracks() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity chatting = screen.openWithAgent(agent);
        agent.sendCard("orderQueryShippingResult");
        ChatScreen.awaitText(chatting, "Track my parcel").performClick();
        Intent next = shadowOf(chatting).getNextStartedActivity();
        assertEquals(ParcelLogisticsInfoActivity.class.getName(), next.getComponent().getClassName());

        ParcelLogisticsInfoActivity activity = open(next);

        assertEquals("Shipping Information", activity.toolbar.getTitle().toString());
        assertEquals("Parcel 1 of 1", text(activity.getWindow().getDecorView(), R.id.tv_ship_title));
        RecyclerView rv = activity.findViewById(R.id.rv_logistics);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("Tracking No.", text(row, R.id.tv_shipping_no_label));
        assertEquals("TRK2611200002", text(row, R.id.tv_shipping_no));
        assertEquals("2026-12-12", text(row, R.id.tv_eta));
        assertEquals("2026-12-20", text(row, R.id.tv_deadline));
        // destination, origin, then the first leg with the warehouse's tracks
        List<String> levels = levels(row);
        assertEquals(3, levels.size());
        assertEquals("ToUS: Arrived at the destination country", levels.get(0));
        assertEquals("FromCN: Departed the warehouse", levels.get(1));
        assertEquals("First vessel: Packed", levels.get(2));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_no_ship_track_tips).getVisibility());
    }

    @Test
    public void packageWithoutTracksShowsItsTrackingPage() {
        ParcelLogisticsInfoActivity activity = open(cardIntent(CARD));

        View second = ((RecyclerView) activity.findViewById(R.id.rv_logistics)).getChildAt(1);
        assertEquals("LP0002", text(second, R.id.tv_shipping_no));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_no_ship_track_tips).getVisibility());
        assertEquals("https://track.example/LP0002", text(second, R.id.tv_ship_track_url));
        assertEquals(View.GONE, second.findViewById(R.id.ll_track_list).getVisibility());
    }

    @Test
    public void cardWithoutPackagesShowsNone() {
        Intent intent = cardIntent(CARD.replace("\"itemStatus\":\"shipped\"", "\"itemStatus\":\"none\""));
        intent.putExtra("ITEM_INFO", new ArrayList<>());

        ParcelLogisticsInfoActivity activity = open(intent);

        assertNull(((RecyclerView) activity.findViewById(R.id.rv_logistics)).getAdapter());
    }
}

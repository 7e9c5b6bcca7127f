package com.jalrirex.framework.module.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.module.community.activity.CommunityLiveDetailsActivity;
import com.jalrirex.framework.module.community.activity.CommunityLiveListActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.widget.LoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * The live list: deep link COMMUNITY_LIVE_LIST opens it with the replays under "Videos" and the rooms under
 * "Livestreams"; a room opens CommunityLiveDetailsActivity with its id, code and type. No rooms: an empty list;
 * a failed call: the error page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityLiveListTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void theLiveListLinkShowsTheRoomsAndARoomOpens() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=23"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityLiveListActivity.class.getName(), next.getComponent().getClassName());

        CommunityLiveListActivity lives = Robolectric.buildActivity(CommunityLiveListActivity.class, next).setup().get();
        RecyclerView list = lives.findViewById(R.id.recyclerView);
        StandInBackEnd.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);

        assertRow(list.getChildAt(0), "Videos", "Spring preview");
        assertRow(list.getChildAt(1), "Livestreams", "Summer try-on live");
        assertRow(list.getChildAt(2), null, "Zego winter looks");
        assertEquals("120 views", ((TextView) list.getChildAt(1).findViewById(R.id.tv_live_views_count)).getText().toString());

        list.getChildAt(1).performClick();
        Intent room = shadowOf(lives).getNextStartedActivity();
        assertEquals(CommunityLiveDetailsActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("7001", room.getStringExtra(CommunityLiveDetailsActivity.EXTRA_LIVE_ID));
        assertEquals("LC7001", room.getStringExtra(CommunityLiveDetailsActivity.EXTRA_LIVE_CODE));
        assertEquals("1", room.getStringExtra(CommunityLiveDetailsActivity.EXTRA_LIVE_TYPE));
    }

    @Test
    public void noRoomsShowAnEmptyListAndAFailedCallTheErrorPage() throws Exception {
        backEnd.server.store().put("community_lives", new JsonArray());
        CommunityLiveListActivity empty = Robolectric.buildActivity(CommunityLiveListActivity.class).setup().get();
        LoadLayout emptyLoad = empty.findViewById(R.id.load_layout);
        StandInBackEnd.await(() -> emptyLoad.getViewState() == LoadLayout.VIEW_STATE_CONTENT);
        assertEquals(null, ((RecyclerView) empty.findViewById(R.id.recyclerView)).getAdapter());

        backEnd.server.route("POST", "/community/get_live_list", call -> {
            call.status = 500;
            return new JsonObject();
        });
        CommunityLiveListActivity failed = Robolectric.buildActivity(CommunityLiveListActivity.class).setup().get();
        LoadLayout failedLoad = failed.findViewById(R.id.load_layout);
        StandInBackEnd.await(() -> failedLoad.getViewState() == LoadLayout.VIEW_STATE_ERROR);
    }

    private static void assertRow(View row, String header, String title) {
        TextView tvHeader = row.findViewById(R.id.tv_live_header);
        assertEquals(header == null ? View.GONE : View.VISIBLE, tvHeader.getVisibility());
        if (header != null) {
            assertEquals(header, tvHeader.getText().toString());
        }
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_live_title)).getText().toString());
    }
}

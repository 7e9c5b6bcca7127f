package com.jalrirex.framework.bean.product;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.SystemClock;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailTest {

    @Test
    public void remainTimeCountsDownAndSurvivesParcel() {
        TeamDetail detail = new Gson().fromJson(
                "{\"team_status\":0,\"remain_time\":60,\"share_url\":\"u\",\"team_members\":[{\"nickname\":\"a\"}]}",
                TeamDetail.class);
        assertEquals(60_000L, detail.getRemainTime());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertEquals(40_000L, detail.getRemainTime());

        Parcel parcel = Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TeamDetail copy = TeamDetail.CREATOR.createFromParcel(parcel);
        assertEquals(40_000L, copy.getRemainTime());
        assertEquals("a", copy.team_members.get(0).nickname);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
        assertEquals(0L, copy.getRemainTime());
    }
}

package com.jalrirex.bean.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class BtsResponseTest {

    @Test
    public void resultDataEqualWhenOneIdentifierMatches() {
        BtsResponse.BtsResultData a = new BtsResponse.BtsResultData();
        a.plancode = "p1";
        a.policy = "A";
        BtsResponse.BtsResultData b = new BtsResponse.BtsResultData();
        b.plancode = "p2";
        b.policy = "A";
        BtsResponse.BtsResultData c = new BtsResponse.BtsResultData();
        c.plancode = "p3";
        c.policy = "B";

        assertEquals(a, b);
        assertNotEquals(a, c);
    }
}

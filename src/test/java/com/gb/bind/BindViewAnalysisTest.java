package com.gb.bind;

import static org.junit.Assert.assertEquals;

import com.gb.bind.annotations.BindItem;

import org.junit.Test;

import java.util.HashMap;

public class BindViewAnalysisTest {

    static class Host {
        @BindItem(type = 1, layout = 100)
        void bindText() {
        }

        @BindItem(type = 2, layout = 200)
        void bindImage() {
        }

        void notBound() {
        }
    }

    @Test
    public void annotatedMethodsAreMappedByTypeWithTheirLayout() throws Exception {
        HashMap<Integer, BindModel> map = BindViewAnalysis.parse(new Host());
        assertEquals(2, map.size());
        assertEquals(200, map.get(2).layout);
        assertEquals("bindText", map.get(1).method.getName());
    }
}

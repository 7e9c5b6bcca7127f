package com.jalrirex.framework.bean.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.RequestParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StandInBackEnd;

/**
 * CMS：经 CmsApi 读到的广告位与页面组件按 CMS 信封 (status/data) 解析，status 200 为成功，空数据不算可用
 */
@RunWith(RobolectricTestRunner.class)
public class CmsResponseTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void parsesAdvertsAndPageComponents() throws Exception {
        RequestParam adverts = new RequestParam();
        adverts.put("adverts_id", 2);
        CmsResponse<List<CmsAdvertising>> advertResponse = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.cmsApi().fetchAdverts(adverts.createRequestBody(), continuation));
        assertTrue(advertResponse.isSuccess());
        assertTrue(advertResponse.checkResult());
        assertEquals(1, advertResponse.getData().size());
        CmsAdvertisingPit pit = advertResponse.getData().get(0).list.get(0);
        assertEquals("Summer sale", pit.name);
        assertEquals("https://img.example.com/summer.jpg", pit.image);

        RequestParam page = new RequestParam();
        page.put("menu_id", "1");
        CmsResponse<List<MenuData>> pageResponse = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.cmsApi().fetchPage(page.createRequestBody(), continuation));
        MenuData component = pageResponse.getData().get(0);
        assertEquals("c100", component.component_id);
        assertEquals("New in", component.list.get(0).name);

        RequestParam none = new RequestParam();
        none.put("menu_id", "9");
        CmsResponse<List<MenuData>> empty = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.cmsApi().fetchPage(none.createRequestBody(), continuation));
        assertFalse(empty.checkResult());
    }
}

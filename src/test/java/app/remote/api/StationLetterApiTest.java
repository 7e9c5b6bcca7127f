package app.remote.api;

import static org.junit.Assert.assertEquals;

import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.stationletter.bean.UnreadTotal;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.config.RequestParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StandInBackEnd;

/**
 * 站内信未读总数：登录用户 Amy 各菜单未读数之和；清除一个菜单后只剩其余菜单的未读
 */
@RunWith(RobolectricTestRunner.class)
public class StationLetterApiTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static int unreadTotal() throws InterruptedException {
        ApiResult<UnreadTotal> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.stationLetterApi()
                        .fetchUnreadTotal(new RequestParam().createRequestBody(), continuation));
        assertEquals(ApiResult.CODE_SUCCESS, result.statusCode);
        return result.result.total;
    }

    @Test
    public void unreadTotalSumsTheMenusAndDropsAClearedOne() throws Exception {
        AccountSignIn.signIn();
        assertEquals(5, unreadTotal());

        RequestParam clear = new RequestParam();
        clear.put("menu_id", "1");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiClient.stationLetterApi().clearLetters(clear.createRequestBody(), continuation));

        assertEquals(2, unreadTotal());
    }
}

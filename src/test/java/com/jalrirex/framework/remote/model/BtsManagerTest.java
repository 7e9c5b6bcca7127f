package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalrirex.bean.response.BtsResponse;
import com.jalrirex.framework.remote.ResultObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInBackEnd;

/**
 * BTS：经 BtsManager 读到的实验方案即后端所给，并被缓存；后端没有的方案代码不出现在结果里
 */
@RunWith(RobolectricTestRunner.class)
public class BtsManagerTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** BtsManager 是单例：清掉之前的测试缓存下的实验结果 */
    public static void forgetPlans() throws Exception {
        java.lang.reflect.Field instance = BtsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static class Recorder<T> extends ResultObserver<T> {
        volatile boolean done;
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();

        @Override
        public void onNext(T t) {
            value.set(t);
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error.set(e);
            done = true;
        }

        T await() throws InterruptedException {
            StandInBackEnd.await(() -> done);
            assertEquals(null, error.get());
            return value.get();
        }
    }

    @Test
    public void readsPlansFromTheBackEndAndCachesThem() throws Exception {
        BtsManager manager = BtsManager.getInstance();

        Recorder<BtsResponse.BtsResultData> one = new Recorder<>();
        manager.loadBtsResult(null, "size_tips_bts", one);
        BtsResponse.BtsResultData plan = one.await();
        assertNotNull(plan);
        assertEquals("BTS_B", plan.getPolicy());
        assertEquals("301", plan.getPlanid());
        assertSame(plan, manager.getCached("size_tips_bts"));

        Recorder<Map<String, BtsResponse.BtsResultData>> many = new Recorder<>();
        manager.loadBtsResults(null, many, "size_tips_bts", "bts_deliver_time_policy", "no_such_plan");
        Map<String, BtsResponse.BtsResultData> plans = many.await();
        assertEquals("BTS_C", plans.get("bts_deliver_time_policy").getPolicy());
        assertEquals("BTS_B", plans.get("size_tips_bts").getPolicy());
        assertFalse(plans.containsKey("no_such_plan"));
    }
}

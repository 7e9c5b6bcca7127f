package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrirex.bean.response.product.TrendsProductResponse;
import com.jalrirex.framework.bean.home.CmsAdvertising;
import com.jalrirex.framework.bean.home.MenuData;
import com.jalrirex.framework.remote.ResultSubscriber;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.StandInBackEnd;

/**
 * CMS：二级广告位（adverts_id=2）取回坑位；推荐商品按频道分页
 */
@RunWith(RobolectricTestRunner.class)
public class CmsManagerTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static class Recorder<T> extends ResultSubscriber<T> {
        volatile boolean done;
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();

        @Override
        public void onResult(T t) {
            value.set(t);
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error.set(e);
            done = true;
        }

        void await() throws InterruptedException {
            StandInBackEnd.await(() -> done);
            assertNull(error.get());
        }
    }

    @Test
    public void secondaryAdvertisingComesWithItsPits() throws Exception {
        Recorder<CmsAdvertising> recorder = new Recorder<>();
        CmsManager.getInstance().loadSecondaryAdvertising(recorder);
        recorder.await();
        CmsAdvertising advertising = recorder.value.get();
        assertNotNull(advertising);
        assertEquals(1, advertising.list.size());
        assertEquals("Summer sale", advertising.list.get(0).name);
    }

    @Test
    public void recommendProductsArePagedByChannel() throws Exception {
        MenuData menuData = new MenuData();
        Recorder<TrendsProductResponse> recorder = new Recorder<>();
        CmsManager.getInstance().loadRecommendProducts(menuData, "11", 2, 2, null, "test",
                response -> response.result, recorder);
        recorder.await();
        TrendsProductResponse response = recorder.value.get();
        assertEquals(2, response.getTotalPage());
        assertEquals(1, response.getGoodsList().size());
        assertEquals("SN9003", response.getGoodsList().get(0).goods_sn);
    }
}

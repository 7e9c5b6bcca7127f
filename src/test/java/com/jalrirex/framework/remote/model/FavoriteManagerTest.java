package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalrirex.bean.response.user.DeleteFavoriteResponse;
import com.jalrirex.framework.bean.cart.AddOrCancelResponse;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.bean.cart.CartGoodsResponse;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.config.RequestParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import server.StandInBackEnd;

/**
 * 收藏：经 FavoriteManager 加入的商品出现在收藏列表里，取消后消失；错误应答走观察者的 onError
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** 等待观察者收到结果（主线程回调需要推动主 Looper） */
    static <T> void await(Recorder<T> recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer", recorder.done);
    }

    static class Recorder<T> extends RequestObserver<T> {
        volatile boolean done;
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();

        @Override
        public void onSuccess(T t) {
            value.set(t);
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error.set(e);
            done = true;
        }
    }

    private CartGoodsResponse<CartGoodsBean> wishlist() throws InterruptedException {
        Recorder<ApiResult<CartGoodsResponse<CartGoodsBean>>> list = new Recorder<>();
        ApiClient.favoriteApi().getCollectionList(new RequestParam().createRequestBody()).subscribe(list);
        await(list);
        return list.value.get().result;
    }

    @Test
    public void aWishAddedIsListedAndRemoved() throws Exception {
        Recorder<ApiResult<AddOrCancelResponse>> add = new Recorder<>();
        FavoriteManager.getInstance().addFavorite("goods_detail", "101", add);
        await(add);
        assertTrue(add.value.get().isSuccess(true));
        assertEquals(0, add.value.get().result.getStatus());

        CartGoodsResponse<CartGoodsBean> listed = wishlist();
        assertEquals(1, listed.getGoodsList().size());
        assertEquals("101", listed.getGoodsList().get(0).goods_id);
        assertEquals("Floral Print Midi Dress", listed.getGoodsList().get(0).goods_title);

        Recorder<ApiResult<DeleteFavoriteResponse>> remove = new Recorder<>();
        FavoriteManager.getInstance().removeFavorite("goods_detail", "101", remove);
        await(remove);
        assertEquals(0, remove.value.get().result.getError());
        assertEquals(0, wishlist().getGoodsList().size());
    }

    @Test
    public void anErrorAnswerReachesOnError() throws Exception {
        Recorder<ApiResult<AddOrCancelResponse>> add = new Recorder<>();
        FavoriteManager.getInstance().addFavorite("goods_detail", "", add);
        await(add);
        assertNotNull(add.error.get());
        assertTrue(add.error.get().getMessage().contains("400"));
    }
}

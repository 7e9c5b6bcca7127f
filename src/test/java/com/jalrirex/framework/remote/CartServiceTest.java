package com.jalrirex.framework.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.bean.response.cart.OperateResponse;
import com.jalrirex.framework.bean.cart.CartGoodsBean;
import com.jalrirex.framework.remote.model.CartManager;
import com.jalrirex.framework.remote.config.RequestParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInBackEnd;

/**
 * 购物车接口（CartManager 的调用方式）：加购后购物车商品与数量里有这一行；错误应答走 onError
 */
@RunWith(RobolectricTestRunner.class)
public class CartServiceTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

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

        Recorder<T> await() throws InterruptedException {
            StandInBackEnd.await(() -> done);
            return this;
        }
    }

    /** 加购：经 CartManager，与商品页一样 */
    private Recorder<OperateResponse> add(String goodsId, int num) throws InterruptedException {
        Recorder<OperateResponse> added = new Recorder<>();
        CartManager.getInstance().addGoodsToCartFull(ApplicationProvider.getApplicationContext(), "cart", false, false,
                goodsId, "", num, added);
        return added.await();
    }

    @Test
    public void addedGoodsShowInCartGoodsAndNum() throws Exception {
        OperateResponse answer = add("101", 2).value.get();
        assertEquals(0, answer.error);

        Recorder<List<CartGoodsBean>> goods = new Recorder<>();
        ApiClient.getCartService().getCartGoods(new RequestParam().createRequestBody()).map(CartListMapper.INSTANCE).subscribe(goods);
        List<CartGoodsBean> lines = goods.await().value.get();
        assertEquals(1, lines.size());
        assertEquals("101", lines.get(0).goods_id);
        assertEquals(2, lines.get(0).buy_number);

        Recorder<ApiResponse<Integer>> num = new Recorder<>();
        ApiClient.getCartService().getCartNum(new RequestParam().createRequestBody()).subscribe(num);
        assertEquals(Integer.valueOf(2), num.await().value.get().result);
    }

    @Test
    public void errorAnswersReachTheErrorPath() throws Exception {
        // 商品不在售：业务错误（error != 0）
        OperateResponse answer = add("999", 1).value.get();
        assertEquals(1, answer.error);
        assertNotNull(answer.msg);

        // 缺少 goods_id：HTTP 400 走 onError
        assertNotNull(add(null, 1).error.get());
    }
}

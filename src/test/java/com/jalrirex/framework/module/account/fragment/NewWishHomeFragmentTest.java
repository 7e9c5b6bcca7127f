package com.jalrirex.framework.module.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.framework.bean.cart.AddOrCancelResponse;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.activity.NewWishListActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.RequestObserver;
import com.jalrirex.framework.remote.model.FavoriteManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import server.StandInBackEnd;

/**
 * 心愿单：个人中心显示用户自己的心愿单数，心愿单入口打开心愿单页，列出替身后端收藏的商品（每个用户自己的）；未登录时入口先打开登录页
 */
@RunWith(RobolectricTestRunner.class)
public class NewWishHomeFragmentTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Test
    public void theWishEntryOpensTheWishedGoods() throws Exception {
        AccountSignIn.signIn();
        AtomicBoolean added = new AtomicBoolean();
        FavoriteManager.getInstance().addFavorite("12", "101", new RequestObserver<ApiResult<AddOrCancelResponse>>() {
            @Override
            public void onSuccess(ApiResult<AddOrCancelResponse> result) {
                added.set(true);
            }
        });
        StandInBackEnd.await(added::get);

        // 个人中心的心愿单数是 Amy 自己收藏的件数
        MainActivity main = AccountFragmentTest.openAccountTab();
        TextView count = main.findViewById(R.id.tv_wish_num);
        StandInBackEnd.await(() -> "1".contentEquals(count.getText()));
        NewWishListActivity wishes = openWishes(main);
        RecyclerView list = wishes.findViewById(R.id.rv_wish_goods);
        StandInBackEnd.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        assertEquals("Floral Print Midi Dress", ((TextView) list.getChildAt(0).findViewById(R.id.tv_wish_goods_title)).getText().toString());
        assertEquals("1 item", ((TextView) wishes.findViewById(R.id.tv_wish_count)).getText().toString());

        // 新注册的用户的心愿单里没有 Amy 收藏的商品
        AccountSignIn.register("ben@example.com");
        TextView benCount = openWishes(AccountFragmentTest.openAccountTab()).findViewById(R.id.tv_wish_count);
        StandInBackEnd.await(() -> "0 items".contentEquals(benCount.getText()));
    }

    private static NewWishListActivity openWishes(MainActivity main) {
        AccountFragmentTest.click(main.findViewById(R.id.ll_wish_entry));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewWishListActivity.class.getName(), next.getComponent().getClassName());

        return Robolectric.buildActivity(NewWishListActivity.class, next).setup().get();
    }

    @Test
    public void signedOutTheWishEntryAsksToSignIn() {
        MainActivity main = AccountFragmentTest.openAccountTab();
        AccountFragmentTest.click(main.findViewById(R.id.ll_wish_entry));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.jalrirex.framework.module.product.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.bean.coupon.CouponListBean;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.config.RequestParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInBackEnd;

/**
 * The detail page's coupon dialog, opened as ProductDetailFragment opens it (new, setCouponList, show, setOnCouponListener)
 * with the stand-in's coupons of goods 101; its listener receives and reloads as the fragment does.
 */
@RunWith(RobolectricTestRunner.class)
public class CoponsListDialogTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private final List<String> clicked = new ArrayList<>();

    private static CouponListBean couponList() {
        RequestParam param = new RequestParam();
        param.put("goods_id", "101");
        return ApiClient.getService().getCouponList(param.createRequestBody()).blockingFirst().getData();
    }

    private CoponsListDialog show(FragmentActivity activity) {
        CoponsListDialog dialog = new CoponsListDialog();
        dialog.setCouponList(couponList());
        dialog.show(activity.getSupportFragmentManager(), "coupon click");
        dialog.setOnCouponListener(new CoponsListDialog.OnCouponListener() {
            @Override
            public void onCouponClick(CouponListBean.CouponBean couponBean) {
                clicked.add(couponBean.getId());
                RequestParam param = new RequestParam();
                param.put("couponId", couponBean.getId());
                ApiClient.getService().receiveCoupon(param.createRequestBody()).blockingFirst();
                dialog.updateCoupons(couponList());
            }

            @Override
            public void onDismiss() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static View row(CoponsListDialog dialog, int position) {
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_coupons);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    @Test
    public void showsTheCouponsAndReceivingOneMarksItReceived() throws Exception {
        AccountSignIn.signIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoponsListDialog dialog = show(activity);

        View first = row(dialog, 0);
        assertEquals("$5 OFF", ((TextView) first.findViewById(R.id.tv_coupon_title)).getText().toString());
        assertEquals("$10 OFF", ((TextView) row(dialog, 1).findViewById(R.id.tv_coupon_title)).getText().toString());
        TextView get = first.findViewById(R.id.tv_coupon_receive);
        assertEquals("Get", get.getText().toString());

        get.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView received = row(dialog, 0).findViewById(R.id.tv_coupon_receive);
        assertEquals("Received", received.getText().toString());
        assertFalse(received.isEnabled());
        // 已领取的券不再回调领取
        received.performClick();
        assertEquals(1, clicked.size());
        assertEquals("501", clicked.get(0));
    }
}

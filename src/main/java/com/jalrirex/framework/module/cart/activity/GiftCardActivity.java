package com.jalrirex.framework.module.cart.activity;

import android.os.Bundle;

import com.jalrirex.framework.base.ZFBaseFragmentActivity;
import com.jalrirex.framework.module.cart.fragement.GiftCardFragment;

/**
 * 礼品卡页的宿主（设置页的礼品卡入口启动）：装入 GiftCardFragment，启动参数 GIFT_CARD_FLAG（1 只查看，否则可选）、
 * CUR_SEL_GIFT_CARD（已选卡号）交给碎片；选中一张卡时以 RESULT_OK 和 CUR_SEL_GIFT_CARD 返回。
 */
public class GiftCardActivity extends ZFBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(savedInstanceState, new GiftCardFragment());
    }
}

package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 币种：美元价按所选币种的汇率换算，按小数位、千位符、小数点与符号位置格式化
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyManagerTest {

    @Test
    public void pricesAreConvertedAndFormattedByTheSavedRates() {
        AppPreferenceManager.putForeverValue("AllHuiLv", "["
                + "{\"name\":\"USD\",\"sign\":\"$\",\"rate\":1,\"exponet\":2,\"position\":\"1\",\"thousandSign\":\",\",\"decimalSign\":\".\"},"
                + "{\"name\":\"EUR\",\"sign\":\"€\",\"rate\":0.9,\"exponet\":2,\"position\":\"2\",\"thousandSign\":\".\",\"decimalSign\":\",\"}]");
        CurrencyManager manager = CurrencyManager.getInstance();
        manager.clearExchangeBeans();

        assertEquals("1.111,05€", manager.formatByCode(1234.5, "€", -1));
        assertEquals("$1,234.50", manager.formatByCode(1234.5, "$", -1));
        // 已换算的价格只做格式化：向下 / 向上取整
        assertEquals("10,01€", manager.formatByCodeFloor("10.012", "€", -1));
        assertEquals("10,02€", manager.formatByCodeUp("10.012", "€", -1));

        manager.setExchangeBean(manager.findExchangeBeanByName("EUR"));
        assertEquals("EUR", AppPreferenceManager.getForeverValue("ExchangeModel", com.jalrirex.bean.stystem.ExchangeBean.class).name);
    }
}

package com.jalrirex.bean.stystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ExchangeBeanTest {

    @Test
    public void unsetRateCountsAsOneAndCurrenciesMatchByName() {
        Gson gson = new Gson();
        ExchangeBean eur = gson.fromJson("{\"name\":\"EUR\",\"sign\":\"€\",\"rate\":0.92}", ExchangeBean.class);
        ExchangeBean noRate = gson.fromJson("{\"name\":\"EUR\"}", ExchangeBean.class);
        ExchangeBean usd = gson.fromJson("{\"name\":\"USD\",\"rate\":1}", ExchangeBean.class);

        assertEquals(0.92, eur.exchangeRate(), 1e-9);
        assertEquals(1.0, noRate.exchangeRate(), 1e-9);
        assertEquals(eur, noRate);
        assertNotEquals(eur, usd);
    }
}

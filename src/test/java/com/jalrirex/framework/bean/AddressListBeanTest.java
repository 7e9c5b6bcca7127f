package com.jalrirex.framework.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class AddressListBeanTest {

    @Test
    public void defaultAddressIsTheMarkedOneElseTheFirst() {
        Gson gson = new Gson();
        AddressListBean marked = gson.fromJson("{\"address_list\":[{\"address_id\":\"1\"},"
                + "{\"address_id\":\"2\",\"is_default_address\":1}]}", AddressListBean.class);
        AddressListBean unmarked = gson.fromJson("{\"address_list\":[{\"address_id\":\"3\"},{\"address_id\":\"4\"}]}",
                AddressListBean.class);

        assertEquals("2", marked.getDefaultAddress().getAddressId());
        assertEquals("3", unmarked.getDefaultAddress().getAddressId());
    }
}

package com.jalrirex.framework.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrirex.bean.response.address.EditAddressResponse;
import com.jalrirex.framework.bean.AddressListBean;
import com.jalrirex.framework.remote.ApiClient;
import com.jalrirex.framework.remote.ApiResponse;
import com.jalrirex.framework.remote.ApiResult;
import com.jalrirex.framework.remote.ApiSubscriber;
import com.jalrirex.framework.remote.config.RequestParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.HttpException;
import server.StandInBackEnd;

/**
 * 地址：经 AddressManager 保存的地址出现在地址列表里（首个地址为默认）；缺必填项时走 onError
 */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    static class Recorder<T> extends ApiSubscriber<T> {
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

        void await() throws InterruptedException {
            StandInBackEnd.await(() -> done);
        }
    }

    private static RequestParam address(String firstName) {
        RequestParam param = new RequestParam();
        param.put("firstname", firstName);
        param.put("lastname", "Reyes");
        param.put("tel", "9171234567");
        param.put("addressline1", "12 Rizal Street");
        param.put("city", "Makati");
        param.put("province", "Metro Manila");
        param.put("country_id", "3");
        param.put("country_code", "PH");
        param.put("zipcode", "1200");
        return param;
    }

    @Test
    public void savedAddressIsListed() throws Exception {
        Recorder<ApiResult<EditAddressResponse>> saved = new Recorder<>();
        AddressManager.getInstance().saveAddress(address("Ana"), saved);
        saved.await();
        assertNull(saved.error.get());
        String addressId = saved.value.get().result.getAddressId();
        assertNotNull(addressId);

        Recorder<ApiResponse<AddressListBean>> list = new Recorder<>();
        ApiClient.addressApi().requestAddressList(new RequestParam().createRequestBody()).subscribe(list);
        list.await();
        AddressListBean.AddressBean listed = list.value.get().result.getDefaultAddress();
        assertEquals(addressId, listed.getAddressId());
        assertEquals("Ana", listed.getFirstName());
        assertEquals("Makati", listed.getCity());
        assertTrue(listed.isDefault());
    }

    @Test
    public void saveWithoutRequiredFieldsFails() throws Exception {
        Recorder<ApiResult<EditAddressResponse>> saved = new Recorder<>();
        AddressManager.getInstance().saveAddress(address(""), saved);
        saved.await();
        assertTrue(saved.error.get() instanceof HttpException);
        assertEquals(400, ((HttpException) saved.error.get()).code());
    }
}

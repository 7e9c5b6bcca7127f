package response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.jalrirex.bean.user.UserBean;

import org.junit.Test;

public class LoginResponseTest {

    @Test
    public void resultCodePrefersErrorOverReturnCode() {
        LoginResponse onlyCode = new Gson().fromJson("{\"returnCode\":1}", LoginResponse.class);
        LoginResponse withError = new Gson().fromJson("{\"returnCode\":1,\"error\":0}", LoginResponse.class);

        assertEquals(1, onlyCode.getCode());
        assertEquals(0, withError.getCode());
    }

    @Test
    public void encryptDataIsMergedIntoReturnInfo() {
        LoginResponse response = new Gson().fromJson(
                "{\"returnInfo\":{\"user_id\":\"7\",\"email\":\"a@b.c\"},"
                        + "\"encryptData\":{\"token\":\"t1\",\"email\":\"x@y.z\"}}", LoginResponse.class);

        UserBean user = response.resolveReturnInfo();

        assertSame(response.getReturnInfo(), user);
        assertEquals("7", user.getUserId());
        assertEquals("t1", user.getToken());
        assertEquals("x@y.z", user.getEmail());
    }

    @Test
    public void encryptDataStandsInForMissingReturnInfo() {
        LoginResponse response = new Gson().fromJson("{\"encryptData\":{\"token\":\"t2\"}}", LoginResponse.class);

        assertEquals("t2", response.resolveReturnInfo().getToken());
    }
}

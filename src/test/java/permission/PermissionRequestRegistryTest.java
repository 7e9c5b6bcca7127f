package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

public class PermissionRequestRegistryTest {

    static class Callbacks implements PermissionCallbacks {
        @Override public void onPermissionsGranted(List<String> permissions) { }
        @Override public void onPermissionsDenied(List<String> permissions) { }
        @Override public void onRequestCancelled() { }
        @Override public void onPermissionRequest(PermissionRequest permissionRequest) { }
    }

    @Test
    public void eachRegistrationGetsItsOwnCodeAndIsTakenOnce() {
        Callbacks first = new Callbacks();
        Callbacks second = new Callbacks();
        int firstCode = PermissionRequestRegistry.INSTANCE.register(first);
        int secondCode = PermissionRequestRegistry.INSTANCE.register(second);
        assertEquals(firstCode + 1, secondCode);

        assertSame(second, PermissionRequestRegistry.INSTANCE.takeCallbacks(secondCode));
        assertNull(PermissionRequestRegistry.INSTANCE.takeCallbacks(secondCode));
        assertSame(first, PermissionRequestRegistry.INSTANCE.takeCallbacks(firstCode));
    }
}

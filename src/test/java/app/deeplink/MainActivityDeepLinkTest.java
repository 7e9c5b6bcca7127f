package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.jalrirex.framework.module.browser.BrowserActivity;
import com.jalrirex.framework.module.cart.activity.CartActivity;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * MainActivity opens the deep link of the Intent that starts it: the app's scheme, a Branch link, or none for an unknown type.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDeepLinkTest {

    static Intent started(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appSchemeLinkOpensItsScreen() {
        Intent next = started("shopapp://action?actiontype=5&url=" + Uri.encode("https://m.shop.example/help") + "&name=Help");
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.shop.example/help", next.getStringExtra(BrowserActivity.EXTRA_URL));
        assertEquals("Help", next.getStringExtra(BrowserActivity.EXTRA_TITLE));
    }

    @Test
    public void branchLinkOpensTheDeepLinkItCarries() {
        Intent next = started("https://jalrirex.app.link/cart?branch_dp=" + Uri.encode("shopapp://action?actiontype=12"));
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void restoringTheScreenDoesNotOpenTheLaunchLinkAgain() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=12"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertEquals(CartActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        Bundle saved = new Bundle();
        first.pause().saveInstanceState(saved).stop();

        // the system ended the app in the background; coming back restores the screen with its launch Intent and saved state
        Intent relaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://action?actiontype=12"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, relaunch).setup(saved).get();
        assertNull(shadowOf(restored).getNextStartedActivity());
    }

    @Test
    public void unknownTypeOpensNothing() {
        assertNull(started("shopapp://action?actiontype=999&url=1"));
    }
}

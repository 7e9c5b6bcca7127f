package com.jalrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInBackEnd;

/**
 * Starts the stand-in back end, then the app as the launcher does, and prints what the screen shows.
 * The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        MainApplication app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest has a launcher", intent);
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    @Test
    public void launcherStartsMainActivityWithItsBottomNavigation() throws Exception {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof MainApplication);
        assertSame(ApplicationProvider.getApplicationContext(), MainApplication.getInstance());

        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        BottomNavigationView navigation = activity.findViewById(2131361989);
        assertSame(((MainActivity) activity).bottomNavigationView, navigation);
        assertEquals(5, navigation.getMenu().size());
        assertEquals(R.id.tab_main_home, navigation.getSelectedItemId());

        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), "", screen);
        System.out.println(screen);
    }
}

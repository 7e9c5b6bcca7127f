package com.jalrirex.framework.module.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.deeplink.DeepLinkBean;
import com.jalrirex.framework.module.home.fragment.HomeFragment;
import com.jalrirex.framework.module.system.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.deeplink.DeepLinkLauncher;
import butterknife.internal.DebouncingOnClickListener;
import server.StandInBackEnd;

/**
 * Text search, opened from the home tab's search box: hot words, suggestions while typing, results of the stand-in's
 * catalogue on submit, a result opens the product detail page; an empty query searches nothing and shows the
 * hot words and history again; the deep link SEARCH_RESULT opens it with its keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /**
     * ButterKnife's click listeners ignore clicks until a Runnable that they post to the main looper has run;
     * Robolectric drops what an earlier test left queued there, so the flag is set back as that Runnable would.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** the search screen as the home tab's search box starts it */
    private static ProductSearchActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.tab_main_home);
        home.getView().findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProductSearchActivity.class, next).setup().get();
    }

    @Test
    public void suggestsWhileTypingShowsResultsAndOpensAProduct() throws Exception {
        ProductSearchActivity activity = openFromHome();
        StandInBackEnd.await(() -> activity.linearLineWrapLayout.getChildCount() == 2);
        assertEquals("dress", ((TextView) activity.linearLineWrapLayout.getChildAt(0)).getText().toString());

        activity.searchView.setQuery("dre", false);
        StandInBackEnd.await(() -> activity.suggestAdapter.getCount() == 1);
        assertEquals("floral print midi dress", activity.suggestAdapter.getItem(0).getText());

        activity.searchView.setQuery("floral dress", true);
        RecyclerView results = activity.rvSearchResult;
        StandInBackEnd.await(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, activity.llBottomView.getVisibility());
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        View card = results.getLayoutManager().findViewByPosition(1);
        assertEquals("Floral Print Midi Dress", ((TextView) card.findViewById(R.id.desc)).getText().toString());
        assertEquals("floral dress", ((TextView) activity.historyLineWrapLayout.getChildAt(0)).getText().toString());

        card.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("productId"));
    }

    @Test
    public void anEmptyQuerySearchesNothingAndShowsHotWordsAndHistoryAgain() throws Exception {
        ProductSearchActivity activity = openFromHome();
        activity.searchView.setQuery("shirt", true);
        StandInBackEnd.await(() -> activity.rvSearchResult.getVisibility() == View.VISIBLE
                && activity.rvSearchResult.getAdapter().getItemCount() == 2);

        activity.searchView.setQuery("", true);
        assertEquals(View.GONE, activity.rvSearchResult.getVisibility());
        assertEquals(View.VISIBLE, activity.llBottomView.getVisibility());
        assertEquals(0, activity.suggestAdapter.getCount());
        assertEquals("shirt", ((TextView) activity.historyLineWrapLayout.getChildAt(0)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theSearchResultDeepLinkSearchesItsKeyword() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeepLinkLauncher.openDeepLink(main, new DeepLinkBean("4", "shirt", "Shirts"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), next.getComponent().getClassName());
        ProductSearchActivity activity = Robolectric.buildActivity(ProductSearchActivity.class, next).setup().get();
        StandInBackEnd.await(() -> activity.rvSearchResult.getAdapter().getItemCount() == 2);
        assertEquals("shirt", activity.keyword);
    }
}

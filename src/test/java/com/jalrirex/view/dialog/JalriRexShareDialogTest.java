package com.jalrirex.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;

import com.jalrirex.R;
import com.jalrirex.framework.module.product.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInBackEnd;

/**
 * The share dialog as the group buy page opens it (newBuilder, its setters, show) over the product detail host:
 * copy link puts the link on the clipboard, "more" starts the system chooser with the text (also when the dialog is
 * built without a title or an image); Pinterest goes to its
 * stand-in, which refuses, and the dialog says the share failed.
 */
@RunWith(RobolectricTestRunner.class)
public class JalriRexShareDialogTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    private static final String LINK = "https://www.jalrirex.com/group/T100";

    private static JalriRexShareDialog show(ProductDetailActivity activity) {
        return show(activity, "Join my group", "https://img.example/goods.jpg");
    }

    private static JalriRexShareDialog show(ProductDetailActivity activity, String title, String imageUrl) {
        JalriRexShareDialog.Builder builder = JalriRexShareDialog.newBuilder(activity, activity.getSupportFragmentManager());
        builder.setEventCategory("Group Purchase");
        builder.setEventAction("Group Purchase - Detail");
        builder.setEventLabel("Group Purchase Detail - Share");
        builder.setTitle(title);
        builder.setImageUrl(imageUrl);
        builder.setContent("Buy together and save ");
        builder.setShareUrl(LINK);
        builder.setLinkUrl(LINK);
        builder.setPageUrl(LINK);
        builder.setSource("GroupPurchase");
        builder.setShortLink(LINK);
        JalriRexShareDialog dialog = (JalriRexShareDialog) builder.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void copiesTheLinkAndSharesThroughTheSystemChooser() {
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("productId", "101")).setup().get();
        String link = LINK + "?utm_source=appshare&utm_medium=copy_link&utm_campaign=Group Purchase";

        show(activity).requireView().findViewById(R.id.ll_share_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_link_success), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("JalriRexShareDialog"));

        show(activity).requireView().findViewById(R.id.ll_share_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Buy together and save " + LINK + "?utm_source=appshare&utm_medium=more&utm_campaign=Group Purchase",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aDialogWithoutTitleOrImageStillSharesThroughTheSystemChooser() {
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("productId", "101")).setup().get();
        show(activity, null, null).requireView().findViewById(R.id.ll_share_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Buy together and save " + LINK + "?utm_source=appshare&utm_medium=more&utm_campaign=Group Purchase",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pinterestIsRefusedByItsStandIn() {
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("productId", "101")).setup().get();
        show(activity).requireView().findViewById(R.id.ll_share_pinterest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

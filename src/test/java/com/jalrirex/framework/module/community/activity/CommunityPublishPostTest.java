package com.jalrirex.framework.module.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.activity.LoginActivity;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.product.ButterKnifeClicks;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInBackEnd;

/**
 * Publishing a post from a topic page: two photos through the picker stand-in, an item from the orders tab, another
 * topic, a #topic matched while typing, the preview, then the post, which the stand-in keeps first in community_posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPublishPostTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    /** the picked photos are compressed one after the other (two bitmap decodes at once made the test flaky) */
    @Before
    public void oneBackgroundThread() {
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.single());
    }

    @After
    public void backgroundThreadsAsBefore() {
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void aPostWithPhotosItemsAndATopicIsPublished() throws Exception {
        AccountSignIn.signIn();
        // the user's own order (cart/done), which the orders tab lists
        AccountSignIn.placeOrder();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        photo(new File(dcim, "look1.jpg"));
        photo(new File(dcim, "look2.jpg"));

        // the topic page's create button opens the publish screen with the topic
        ListOfTopicsDetailActivity topicPage = Robolectric.buildActivity(ListOfTopicsDetailActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ListOfTopicsDetailActivity.class)
                        .putExtra("TOPICS_ID", "301")).setup().get();
        StandInBackEnd.await(() -> topicPage.topicDetail != null);
        ButterKnifeClicks.enable();
        topicPage.ivCreateOutfits.performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(topicPage).getNextStartedActivity();
        assertEquals(PublishZFStyleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("#summer", open.getStringExtra("PUBLISH_TOPIC_TAG"));
        PublishZFStyleActivity publish = Robolectric.buildActivity(PublishZFStyleActivity.class, open).setup().get();
        TextView topicLabel = publish.fragment.getView().findViewById(R.id.tv_pop_topic_label);
        StandInBackEnd.await(() -> topicLabel.getVisibility() == View.VISIBLE);
        assertEquals("#summer", topicLabel.getText().toString());
        assertFalse(publish.tvPost.isEnabled());

        // pick both photos
        footer(publish.fragment.getView().findViewById(R.id.rv_photos)).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        AddShowPhotoActivity picker = Robolectric.buildActivity(AddShowPhotoActivity.class, pick).setup().get();
        assertEquals(2, picker.images.size());
        picker.gridView.performItemClick(null, 0, 0);
        picker.gridView.performItemClick(null, 1, 1);
        ButterKnifeClicks.enable();
        picker.tvDone.performClick();
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, null);
        StandInBackEnd.await(() -> publish.fragment.getPhotoItems().size() == 2);
        assertEquals(2, publish.fragment.getPhotoCount());
        assertTrue(publish.tvPost.isEnabled());

        // tag an item of an order
        RecyclerView goodsList = publish.fragment.getView().findViewById(R.id.rv_select_goods);
        footer(goodsList).performClick();
        Intent addItems = shadowOf(publish).getNextStartedActivity();
        AddPostItemsActivity items = Robolectric.buildActivity(AddPostItemsActivity.class, addItems).setup().get();
        StandInBackEnd.await(() -> items.orderAdapter.getData().size() == 1);
        firstItem(items.pages.get(1)).performClick();
        assertTrue(items.isGoodsSelected("101"));
        ButterKnifeClicks.enable();
        items.tvDone.performClick();
        shadowOf(publish).receiveResult(addItems, Activity.RESULT_OK, shadowOf(items).getResultIntent());
        assertEquals("101,", publish.fragment.getGoodsIds());

        // join another topic
        topicLabel.performClick();
        StandInBackEnd.await(() -> shadowOf(publish).peekNextStartedActivity() != null);
        Intent join = shadowOf(publish).getNextStartedActivity();
        CommunityJoinTopicActivity topics = Robolectric.buildActivity(CommunityJoinTopicActivity.class, join).setup().get();
        assertEquals(2, topics.adapter.getData().size());
        assertEquals(View.VISIBLE, firstItem(topics.rvPopTopic).findViewById(R.id.iv_topic_selected).getVisibility());
        topics.rvPopTopic.getChildAt(1).performClick();
        shadowOf(publish).receiveResult(join, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        assertEquals("#work", topicLabel.getText().toString());

        // a #topic typed in the text is matched and completed
        // typed at the cursor
        ((TextView) publish.fragment.getView().findViewById(R.id.edit_text)).getEditableText().append("Linen again #summ");
        RecyclerView matches = publish.fragment.getView().findViewById(R.id.rv_topics);
        StandInBackEnd.await(() -> matches.getVisibility() == View.VISIBLE);
        firstItem(matches).performClick();
        assertEquals("Linen again #summer ", publish.fragment.getEditTextContent());

        // preview, then post
        ButterKnifeClicks.enable();
        publish.tvPreview.performClick();
        Intent preview = shadowOf(publish).getNextStartedActivity();
        CommunityPostPreviewActivity previewPage = Robolectric.buildActivity(CommunityPostPreviewActivity.class, preview).setup().get();
        assertEquals(4, previewPage.rows.size());
        ShadowLooper.idleMainLooper();
        publish.tvPost.performClick();
        StandInBackEnd.await(publish::isFinishing);
        JsonObject post = backEnd.server.store().list("community_posts").get(0).getAsJsonObject();
        assertEquals("amy", post.get("nickname").getAsString());
        assertEquals("Linen again #summer ", post.get("content").getAsString());
        assertEquals(2, post.getAsJsonArray("pics").size());
        assertEquals("101", post.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString());
        JsonArray topicList = post.getAsJsonArray("topic_list");
        assertEquals("#work", topicList.get(0).getAsString());
        assertEquals("#summer", topicList.get(1).getAsString());
    }

    @Test
    public void signedOutTheCreateButtonOpensLogin() throws Exception {
        ListOfTopicsDetailActivity topicPage = Robolectric.buildActivity(ListOfTopicsDetailActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ListOfTopicsDetailActivity.class)
                        .putExtra("TOPICS_ID", "301")).setup().get();
        ButterKnifeClicks.enable();
        topicPage.ivCreateOutfits.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, shadowOf(topicPage).getNextStartedActivity());
    }

    @Test
    public void anEmptyPostCannotBePreviewedOrSent() throws Exception {
        AccountSignIn.signIn();
        PublishZFStyleActivity publish = Robolectric.buildActivity(PublishZFStyleActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PublishZFStyleActivity.class)).setup().get();
        int kept = backEnd.server.store().list("community_posts").size();
        ((TextView) publish.fragment.getView().findViewById(R.id.edit_text)).setText("Only words");
        assertFalse(publish.tvPost.isEnabled());
        assertFalse(publish.tvPreview.isEnabled());
        ButterKnifeClicks.enable();
        publish.tvPost.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(publish).getNextStartedActivity());
        assertFalse(publish.isFinishing());
        assertEquals(kept, backEnd.server.store().list("community_posts").size());
    }

    /** a small photo file, as the device's camera would leave it */
    private static void photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** the add button of a list without items (the adapter holds its footers in a layout of their own) */
    private static View footer(RecyclerView list) {
        return ((android.view.ViewGroup) firstItem(list)).getChildAt(0);
    }

    /** the first row of a list once it is laid out */
    private static View firstItem(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(0);
    }
}

package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/**
 * Image preview (job 6): tapping a photo in the chat opens MultiPreviewActivity, which shows the picture and closes on
 * a tap; without a picture it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPreviewActivityTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public final StandInChat chat = new StandInChat();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final ChatScreen screen = new ChatScreen();

    @Before
    public void setUp() {
        IMSdk.setUser("Tess", "tess@example.com");
    }

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void tappedPhotoInTheChatShowsFullScreen() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity activity = screen.openWithAgent(agent);
        // the visitor sends a photo from the picker (the device stand-in hands back a file)
        activity.findViewById(R.id.btn_more_function).performClick();
        ((View) ChatScreen.awaitText(activity, activity.getString(R.string.im_function_photo)).getParent()).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File photo = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(photo.getAbsolutePath(), "image/png"))));
        agent.awaitMessage(m -> m.optString("message").startsWith("[FJ:"));

        ChatScreen.await(activity, v -> v.getId() == R.id.iv_pic).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), next.getStringExtra("IMAGE_URL"));

        MultiPreviewActivity preview = Robolectric.buildActivity(MultiPreviewActivity.class, next).setup().get();
        preview.imageView.layout(0, 0, 1080, 1920);
        StandInBackEnd.await(() -> preview.imageView.getDrawable() != null);
        preview.imageView.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void noPictureCloses() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MultiPreviewActivity.class);

        MultiPreviewActivity preview = Robolectric.buildActivity(MultiPreviewActivity.class, intent).setup().get();

        assertTrue(preview.isFinishing());
    }
}

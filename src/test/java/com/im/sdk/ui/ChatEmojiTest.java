package com.im.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.emoji.EmojiEditText;
import com.im.sdk.emoji.EmojiconSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ChatAgent;
import server.StandInBackEnd;
import server.StandInChat;

/**
 * Emoji in the chat (the emoji part of job 1): an emoji picked in the panel shows in the input as its picture, goes to
 * the agent as its code and shows in the sent message as its picture; the panel's delete key deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEmojiTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();
    @Rule
    public final StandInChat chat = new StandInChat();

    private final ChatScreen screen = new ChatScreen();

    /** the panel's first emoji, U+1F44A, sent as [U+E00D] */
    static final String FIST = new String(Character.toChars(0x1f44a));

    @Before
    public void setUp() {
        IMSdk.setUser("Tess", "tess@example.com");
    }

    @After
    public void tearDown() {
        screen.close();
    }

    /** opens the emoji panel and returns its first page's grid */
    static RecyclerView openPanel(ChattingActivity activity) throws InterruptedException {
        activity.findViewById(R.id.btn_emoji).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_emoji).getVisibility());
        return (RecyclerView) ChatScreen.await(activity,
                v -> v.getId() == R.id.rv_emoji && ((RecyclerView) v).getChildCount() == 24);
    }

    static int emojiSpans(TextView view) {
        CharSequence text = view.getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), EmojiconSpan.class).length : 0;
    }

    @Test
    public void pickedEmojiShowsInTheInputAndInTheSentMessage() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity activity = screen.openWithAgent(agent);

        openPanel(activity).getChildAt(0).performClick();

        EmojiEditText input = activity.findViewById(R.id.et_input);
        assertEquals(FIST, input.getText().toString());
        assertEquals(1, emojiSpans(input));
        activity.findViewById(R.id.tv_send).performClick();
        agent.awaitMessage("[U+E00D]");
        TextView sent = (TextView) ChatScreen.awaitText(activity, FIST);
        assertEquals(1, emojiSpans(sent));
    }

    @Test
    public void deleteKeyDeletesThePickedEmoji() throws Exception {
        ChatAgent agent = chat.agent();
        ChattingActivity activity = screen.openWithAgent(agent);
        EmojiEditText input = activity.findViewById(R.id.et_input);
        input.setText("Hi");
        input.setSelection(2);

        RecyclerView page = openPanel(activity);
        page.getChildAt(0).performClick();
        assertEquals("Hi" + FIST, input.getText().toString());
        // the page's last cell is the delete key
        page.getChildAt(23).performClick();
        assertEquals("Hi", input.getText().toString());
    }
}

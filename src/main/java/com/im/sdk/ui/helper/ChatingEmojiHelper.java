/*
 * Builds the paged emoji panel from EmojiProcessHelper.DATA and shows or hides it in place of the
 * soft keyboard. The constructor looks up the pager, indicator and panel views in the activity, so
 * they must exist in its layout. It then fills the pager with one IMEmojiFragment per 24-cell
 * page. emojiVisible tracks the panel so that toggleEmoji can flip it.
 */
package com.im.sdk.ui.helper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.R;
import com.im.sdk.emoji.EmojiProcessHelper;
import com.im.sdk.emoji.Emojicon;
import com.im.sdk.ui.IMEmojiFragment;
import com.im.sdk.ui.helper.adapter.ImEmojiViewPagerAdapter;
import com.im.sdk.utils.SoftKeyBroadManager;
import com.im.sdk.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class ChatingEmojiHelper {
    private ViewPager emojiPager;
    private CircleIndicator indicator;
    private View emojiLayout;
    private SoftKeyBroadManager keyboardManager;
    private boolean emojiVisible = false;

    public ChatingEmojiHelper(FragmentActivity activity, SoftKeyBroadManager manager) {
        this.keyboardManager = manager;
        emojiPager = activity.findViewById(R.id.view_pager_emoji);
        indicator = activity.findViewById(R.id.indicator);
        emojiLayout = activity.findViewById(R.id.ll_emoji);
        // Keeps two pages on each side of the current one alive while swiping.
        emojiPager.setOffscreenPageLimit(2);
        emojiPager.setAdapter(new ImEmojiViewPagerAdapter(activity.getSupportFragmentManager(), createEmojiFragments()));
        indicator.setViewPager(emojiPager);
    }
    public void showEmoji() {
        // The keyboard is hidden first so that it and the panel are not open together.
        if (keyboardManager != null) {
            keyboardManager.hideSoftKeyboard();
        }
        if (emojiLayout != null) {
            emojiLayout.setVisibility(View.VISIBLE);
            // Reports the change to the GrowingIO agent; emojiVisible changes only when the panel
            // view exists.
            VdsAgent.onSetViewVisibility(emojiLayout, View.VISIBLE);
            emojiVisible = true;
        }
    }

    public void hideEmoji() {
        if (emojiLayout != null) {
            emojiLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(emojiLayout, View.GONE);
            emojiVisible = false;
        }
    }

    public void toggleEmoji() {
        if (emojiVisible) {
            hideEmoji();
        } else {
            showEmoji();
        }
    }

    public boolean isEmojiVisible() {
        return emojiVisible;
    }

    // Splits the emoji list into pages of 3 rows by 8 columns
    private List<Fragment> createEmojiFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        ArrayList<Emojicon> list = new ArrayList<>();
        List<Emojicon> emojiConList = createEmojiList();
        int emojiCount = emojiConList.size();
        for (int i = 0; i < emojiCount; i++) {
            list.add(emojiConList.get(i));
            // Only full 24-item pages are emitted; createEmojiList pads its output to a multiple
            // of 24, so no emoji is dropped.
            if (list.size() % (3 * 8) == 0) {
                // A clone is passed because list is cleared right after and reused for the next
                // page.
                fragmentList.add(IMEmojiFragment.getInstance((ArrayList<Emojicon>) list.clone()));
                list.clear();
            }
        }
        return fragmentList;
    }

    // Inserts a backspace item after every 23 emojis so each page ends with one
    private List<Emojicon> createEmojiList() {
        Emojicon[] itemArray = EmojiProcessHelper.DATA;
        List<Emojicon> list = new ArrayList<>();
        int itemCount = itemArray.length;

        for (Emojicon emojicon : itemArray) {
            list.add(new Emojicon(emojicon));
            int size = list.size();
            // size - size / 24 counts the emojis added so far, since each full block of 24 holds
            // one backspace. The second test skips a backspace after the final emoji, which the
            // closing append supplies instead.
            if (size % (3 * 8) == (3 * 8 - 1) && itemCount != size - size / (3 * 8)) {
                list.add(new Emojicon(R.drawable.im_ic_backspace_black_24dp, ""));
            }
        }
        // Blank cells with id 0 and empty text fill the last page. Example: 50 emojis get 2
        // inserted backspaces (52 items); 50 % 23 = 4 gives 19 blanks (71 items); the final
        // backspace makes 72, exactly three pages.
        int residue = itemCount % (3 * 8 - 1);
        int fillCount = residue != 0 ? (3 * 8 - 1) - residue : 0;
        for (int i = 0; i < fillCount; i++) {
            list.add(new Emojicon(0, ""));
        }
        list.add(new Emojicon(R.drawable.im_ic_backspace_black_24dp, ""));
        return list;
    }
}

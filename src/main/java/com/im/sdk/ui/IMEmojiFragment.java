package com.im.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.R;
import com.im.sdk.emoji.Emojicon;
import com.im.sdk.intf.OnImMainListener;
import com.im.sdk.ui.adapter.ImEmojiAdapter;
import com.im.sdk.utils.ImUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板的一页（3 行 x 8 列）：点表情插入输入框，点删除键删除一个字符
 */
public class IMEmojiFragment extends Fragment implements ImEmojiAdapter.OnEmojiItemClickListener {

    private static final String EXTRA_EMOJIS = "EMOJIS";
    /** 每行列数 */
    private static final int SPAN_COUNT = 8;

    public static IMEmojiFragment getInstance(ArrayList<Emojicon> emojis) {
        IMEmojiFragment fragment = new IMEmojiFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_EMOJIS, emojis);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_fragment_emoji, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_emoji);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        ImEmojiAdapter adapter = new ImEmojiAdapter(getContext());
        adapter.setItemClickListener(this);
        Bundle args = getArguments();
        List<Emojicon> emojis = args != null ? (List<Emojicon>) args.getSerializable(EXTRA_EMOJIS) : null;
        if (emojis != null) {
            adapter.addEmojis(emojis);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemViewClick(View view, Emojicon emoji) {
        if (!(getActivity() instanceof OnImMainListener)) {
            return;
        }
        OnImMainListener listener = (OnImMainListener) getActivity();
        // 字符为空的是删除键
        if (ImUtils.isEmpty(emoji.getEmoji())) {
            listener.deletedEmoji();
        } else {
            listener.addEmoji(emoji);
        }
    }
}

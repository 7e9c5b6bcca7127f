/*
 * Renders each chat message as one line: the nickname in its own color, then a space, then the
 * content. Nickname colors cycle through four colors by adapter position, except type 8, which
 * greys the name. Types 5 to 8 use the grey special color for the whole line, and all other types
 * use the color passed to the constructor.
 */
package com.jalrirex.framework.module.community.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.community.ZegoLiveMessageBean;

import java.util.List;

public class LiveCommentsAdapter extends BaseQuickAdapter<ZegoLiveMessageBean, BaseViewHolder> {

    //普通消息的文字颜色
    public @ColorInt int defaultColor;
    //特殊的Type时，文字颜色
    public @ColorInt int specialColor = Color.parseColor("#999999");
    //昵称字体颜色循环引用
    public int[] nameColors = new int[]{Color.parseColor("#2DA4FF"), Color.parseColor("#8A6EFC"), Color.parseColor("#FB9139"),
            Color.parseColor("#F75DCA")};

    public LiveCommentsAdapter(@Nullable List<ZegoLiveMessageBean> data, @ColorInt int defaultColor) {
        super(R.layout.item_user_comment, data);
        this.defaultColor = defaultColor;
    }

    @Override
    public void convert(BaseViewHolder holder, ZegoLiveMessageBean item) {
        //type 为 5、6、7、8 时使用特殊文字颜色
        int msgType = item.getType();
        // Types 5 to 8 change the whole line's color, but only type 8 also greys the nickname.
        boolean value = msgType == 5 || msgType == 6 || msgType == 7 || msgType == 8;
        // Position modulo 4 picks the name color, so position 5 uses the second color.
        holder.setTextColor(R.id.tv_msg_content, value ? specialColor : defaultColor)
                .setText(R.id.tv_msg_content, buildMessageSpan(item.getNickname(), String.valueOf(item.getContent()),
                        item.getType() == 8 ? specialColor : nameColors[holder.getAdapterPosition() % 4]));
    }

    /**
     * The name is trimmed and given one space, and the span stops one character short so that the
     * space is not colored: " Ann" becomes "Ann " with the span covering 0 to 3. A null name
     * throws at trim; content reaches here through String.valueOf, so null content shows as
     * "null".
     */
    public final SpannableStringBuilder buildMessageSpan(String userName, String tags, @ColorInt int mNickColor) {
        //每条昵称结尾空一格
        userName = userName.trim() + " ";
        tags = tags.trim();
        SpannableStringBuilder messageSpan = new SpannableStringBuilder(userName + tags);
        messageSpan.setSpan(new ForegroundColorSpan(mNickColor), 0, userName.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return messageSpan;
    }

}

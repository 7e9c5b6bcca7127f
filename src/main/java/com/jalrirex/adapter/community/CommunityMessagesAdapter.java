/*
 * Binds community message beans into rows of the item_community_messages layout: an avatar, an
 * unread dot, a relative time, a content line that starts with the sender's nickname, and an
 * optional picture and action button. doBindViewHolder first sets the views every row shares, then
 * switches on the message type to style the content and pick click targets. Types 7 to 9 are
 * handed to the public bind helpers. Every tap goes out through the one ActionListener field and
 * marks the bean read in memory. updateReadState writes the follow flag back into the held list
 * and redraws it.
 */
package com.jalrirex.adapter.community;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.jalrirex.MainApplication;
import com.jalrirex.bean.community.CommunityMessagesBean;
import com.jalrirex.framework.module.community.widget.ZMeAvatarView;
import com.jalrirex.view.widget.badge.BadgeView;

import com.jalrirex.util.ImageLoader;
import com.jalrirex.util.ParseUtil2;
import com.jalrirex.util.ResourceUtils;
import com.jalrirex.util.StringUtils2;
import com.jalrirex.util.SizeTipUtils;
import com.jalrirex.util.ToastUtil;

import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Items start in an empty list that the base adapter owns; rows are recycled, so each bind step
 * that shows or hides a view, or sets a listener, must also undo what an earlier item of another
 * type left on the same views.
 */
public class CommunityMessagesAdapter extends GBBaseBindAdapter<CommunityMessagesBean, BaseViewHolder> {

    /**
     * Null until a listener is set; most taps then do nothing at all, and only the name span of
     * types 4 to 6 and the row taps of types 7 to 9 still mark the bean read.
     */
    public ActionListener actionListener;

    /**
     * Passes a new empty ArrayList, so the adapter owns a list it can change, and getData() in
     * updateReadState loops over it.
     */
    public CommunityMessagesAdapter() {
        super(new ArrayList<>());
    }

    /**
     * The BindItem annotation ties this method to the row layout. Shared views are set first, then
     * the switch on messageType styles each kind. A type outside 1 to 9 falls through with no
     * case, so its content text, picture and button keep whatever the recycled row showed last.
     */
    @BindItem(layout = R.layout.item_community_messages)
    public void doBindViewHolder(BaseViewHolder holder,  final CommunityMessagesBean item) {

        ZMeAvatarView avatarImg = holder.getView(R.id.item_community_messages_avatar);
        avatarImg.setImageUrl(item.getAvatar());
        avatarImg.setHonorDrawableUrl(item.getIdentifyIcon());
        // The avatar tap sets isRead to "1" only when a listener exists, and the dot does not
        // change until the row is bound again.
        avatarImg.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            if (actionListener!= null) {
                //已读标识
                item.setIsRead("1");
                actionListener.onUserClick(item.getUserId());
            }
        });

        BadgeView unReadDotView = holder.getView(R.id.item_community_messages_dot);
        // The dot shows only when isRead is exactly "0"; null, empty, "1" or any other value hides
        // it.
        if (StringUtils2.isNotEmpty(item.getIsRead()) && "0".equals(item.getIsRead())) {
            unReadDotView.show();
        } else {
            unReadDotView.hide();
        }

        //消息内容文本规则：[用户名][内容]
        String name = item.getNickname();
        // Caps the content at two lines on every bind, because bindExpandedItem lifts the cap to
        // Integer.MAX_VALUE on the same recycled TextView.
        int ellipsisCount = 2;
        TextView contentTextView = holder.getView(R.id.item_community_messages_content);
        contentTextView.setMaxLines(ellipsisCount);
        String description = item.getContent();
		// addTime is read as seconds since the epoch. The product is taken with 1000L so it is
		// done in long: 1,700,000,000 s gives 1,700,000,000,000 ms, which would overflow an int.
		// DateUtils then renders it relative to now, such as "5 minutes ago".
		int duration = ParseUtil2.parseInteger(item.getAddTime());
		String durationStr = DateUtils.getRelativeTimeSpanString(duration * 1000L).toString();

        TextView durationTextView = holder.getView(R.id.item_community_messages_duration);
        durationTextView.setText(durationStr);
        // The time is made visible again on each bind, because type 6 hides it on this same
        // recycled view.
        durationTextView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(durationTextView, View.VISIBLE);
        // Clears any row click that types 7 to 9 left behind; only those helpers set a new one.
        holder.itemView.setOnClickListener(null);

        Button actionBtn = holder.getView(R.id.item_community_messages_button);
        ImageView infoImg = holder.getView(R.id.item_community_messages_info_img);

        int messageType = item.getMessageType();
        // The layout position is saved as a tag on the button, so the click registered through
        // addOnClickListener can tell which row was tapped; it is read once, at bind time.
        int pos = holder.getLayoutPosition();
        switch (messageType) {
            // Type 1 has no picture and a button that shows only while isFollow is not 1. Only the
            // nickname is tappable, and it opens the user.
            case 1: {
                infoImg.setVisibility(View.GONE);
                actionBtn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(actionBtn, View.VISIBLE);
                actionBtn.setTag(R.id.item_community_messages_button, pos);
                holder.addOnClickListener(R.id.item_community_messages_button);
                // isFollow is the field that updateReadState writes, so calling it with isRead
                // true hides this button on the next bind.
                boolean followBack = item.getIsFollow() == 1;
                actionBtn.setVisibility(followBack? View.GONE:  View.VISIBLE);
                VdsAgent.onSetViewVisibility(actionBtn, followBack ? View.GONE : View.VISIBLE);
                // The nickname and content are joined by one space, and the spans cover [0,
                // name.length()). With name "Ann" and content "liked your post", the text is "Ann
                // liked your post" and the name spans cover 0 to 3.
                String contentStr = name + " " +  description;
                SpannableString contentSpannableString = new SpannableString(contentStr);
                StyleSpan b = new StyleSpan(Typeface.BOLD);
                int colorDefault = ResourceUtils.getColor(R.color.color_333333);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorDefault);
                contentSpannableString.setSpan(b, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentSpannableString.setSpan(colorSpan, 0, name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The span's onClick does what the avatar tap does. updateDrawState is overridden
                // without calling super, so no link colour or underline is set, and the name keeps
                // the colour from the colour span.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        if (actionListener!= null) {
                            //已读标识
                            item.setIsRead("1");
                            actionListener.onUserClick(item.getUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                contentSpannableString.setSpan(clickableSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentTextView.setText(contentSpannableString);
                // LinkMovementMethod is needed for a ClickableSpan to get taps at all; without it
                // the spans still draw but do nothing.
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

                break;
            }
            // Type 2 shows the picture, hides the button, and makes two tap areas: the nickname
            // opens the user, and the content or the picture sends the item to onFollowRequest.
            case 2: {
                infoImg.setVisibility(View.VISIBLE);
                infoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (actionListener!= null) {
                            int followStatus = item.getIsDelete();
                            // Only isDelete equal to 0 marks the bean read and goes on to
                            // onFollowRequest; any other value shows the followed_tips toast and
                            // leaves isRead as it was.
                            if (followStatus == 0) {
                                //已读标识
                                item.setIsRead("1");
                                actionListener.onFollowRequest(item);
                            } else {
                               ToastUtil.show(mContext, R.string.followed_tips);
                            }
                        }
                    }
                });
                actionBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(actionBtn, View.GONE);
                // The two numbers are drawable resource ids for the loading and failure images.
                // url sets the source, into sets the target view, and show starts the load.
                ImageLoader.Builder imageBuilder = ImageLoader.with(mContext);
                imageBuilder.placeholder(2131231177);
                imageBuilder.failureImage(2131231146);
                imageBuilder.url(item.getPicSrc());
                imageBuilder.into(infoImg);
                imageBuilder.show();
                String contentStr = name + " " + description;
                SpannableString contentSpannableString = new SpannableString(contentStr);
                StyleSpan b = new StyleSpan(Typeface.BOLD);
                int colorDefault = ResourceUtils.getColor(R.color.color_333333);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorDefault);
                contentSpannableString.setSpan(b, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentSpannableString.setSpan(colorSpan, 0, name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        if (actionListener!= null) {
                            //已读标识
                            item.setIsRead("1");
                            actionListener.onUserClick(item.getUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };

                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        if (actionListener!= null) {
                            int followStatus = item.getIsDelete();
                            if (followStatus == 0) {
                                //已读标识
                                item.setIsRead("1");
                                actionListener.onFollowRequest(item);
                            } else {
                                ToastUtil.show(mContext, R.string.followed_tips);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };

                contentSpannableString.setSpan(clickableSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span starts at the first place the content text occurs in the joined
                // string and runs to its end. For "Ann liked your post", indexOf("liked your
                // post") is 4, so the span covers 4 to 19.
                contentSpannableString.setSpan(clickableSpan2, contentStr.indexOf(description), contentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentTextView.setText(contentSpannableString);
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            // Type 3 is laid out like type 2, but the picture and content taps call
            // onPrimaryAction, still only when isDelete is 0.
            case 3: {
                infoImg.setVisibility(View.VISIBLE);
                infoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (actionListener!= null) {
                            int followStatus = item.getIsDelete();
                            if (followStatus == 0) {
                                //已读标识
                                item.setIsRead("1");
                                actionListener.onPrimaryAction(item);
                            } else {
                               ToastUtil.show(mContext, R.string.followed_tips);
                            }
                        }
                    }
                });
                actionBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(actionBtn, View.GONE);

                ImageLoader.Builder imageBuilder = ImageLoader.with(mContext);
                imageBuilder.placeholder(2131231177);
                imageBuilder.failureImage(2131231146);
                imageBuilder.url(item.getPicSrc());
                imageBuilder.into(infoImg);
                imageBuilder.show();
                String contentStr = name + " " +  description;
                SpannableString contentSpannableString = new SpannableString(contentStr);
                StyleSpan b = new StyleSpan(Typeface.BOLD);
                int colorDefault = ResourceUtils.getColor(R.color.color_333333);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorDefault);
                contentSpannableString.setSpan(b, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentSpannableString.setSpan(colorSpan, 0, name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        if (actionListener!= null) {
                            //已读标识
                            item.setIsRead("1");
                            actionListener.onUserClick(item.getUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };

                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        if (actionListener!= null) {
                            int followStatus = item.getIsDelete();
                            if (followStatus == 0) {
                                //已读标识
                                item.setIsRead("1");
                                actionListener.onPrimaryAction(item);
                            } else {
                               ToastUtil.show(mContext, R.string.followed_tips);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };

                contentSpannableString.setSpan(clickableSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The same first-occurrence rule as type 2 sets where the content span starts, so
                // the nickname and content spans do not overlap in the normal case.
                contentSpannableString.setSpan(clickableSpan2, contentStr.indexOf(description), contentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentTextView.setText(contentSpannableString);
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

                break;
            }
            // Types 4, 5 and 6 share one body. Only type 6 changes the text and the time view. The
            // picture and content taps call onPrimaryAction when isDelete is 0, and the button is
            // hidden.
            case 4:
            case 5:
            case 6: {
                infoImg.setVisibility(View.VISIBLE);
                infoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (actionListener!= null) {
                            int followStatus = item.getIsDelete();
                            if (followStatus == 0) {
                                //已读标识
                                item.setIsRead("1");
                                actionListener.onPrimaryAction(item);
                            } else {
                                ToastUtil.show(mContext, R.string.followed_tips);
                            }
                        }
                    }
                });

                ImageLoader.Builder imageBuilder = ImageLoader.with(mContext);
                imageBuilder.placeholder(2131231177);
                imageBuilder.failureImage(2131231146);
                imageBuilder.url(item.getPicSrc());
                imageBuilder.into(infoImg);
                imageBuilder.show();
                actionBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(actionBtn, View.GONE);
                String actionName = description;
                // Type 6 puts the content on its own line under the name and hides the time. Empty
                // content is replaced by the community_title string: name "Ann" and empty content
                // give "Ann\n" plus that title.
                if (messageType == 6) {
                    actionName = SizeTipUtils.isNotEmpty(actionName) ? actionName : mContext.getString(R.string.community_title);
                    actionName = name + "\n" + actionName;
                    durationTextView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(durationTextView, View.GONE);
                } else {
                    // Types 4 and 5 join the name and content with a space, as in types 1 to 3.
                    actionName = name + " " + actionName;
                }

                SpannableString spannableString = new SpannableString(actionName);
                StyleSpan b = new StyleSpan(Typeface.BOLD);
                int colorDefault = ResourceUtils.getColor(R.color.color_333333);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorDefault);
                spannableString.setSpan(b, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan, 0, name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Unlike the other name spans, this one sets isRead before it checks for a
                // listener, so the bean is marked read even when no listener is set.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        //已读标识
                        item.setIsRead("1");
                        if (actionListener!= null) {
                            actionListener.onUserClick(item.getUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    @Instrumented
                    public void onClick(View widget) {
                        VdsAgent.onClick(this, widget);
                        if (actionListener!= null) {
                            int followStatus = item.getIsDelete();
                            if (followStatus == 0) {
                                //已读标识
                                item.setIsRead("1");
                                actionListener.onPrimaryAction(item);
                            } else {
                                ToastUtil.show(mContext, R.string.followed_tips);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // indexOf looks for the raw content, not the joined text. For type 6 with empty
                // content it returns 0, so this span then covers the whole text, name included.
                spannableString.setSpan(clickableSpan2, actionName.indexOf(description), actionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentTextView.setText(spannableString);
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

                break;
            }
            // Types 7, 8 and 9 go to helpers that set a whole-row click instead of spans. The time
            // and the two-line cap come from the shared steps above, except that type 9 lifts the
            // cap.
            case 7: {
                bindPlainItem(holder, item);
                break;
            }
            case 8: {
                bindActionItem(holder, item);
                break;
            }
            case 9: {
                bindExpandedItem(holder, item);
                break;
            }
        }

    }

    /**
     * Row tap for type 7: marks read, then opens the user; the VdsAgent call gets the view before
     * anything else.
     */
    private void onItemClick(CommunityMessagesBean item, View v) {
        VdsAgent.lambdaOnClick(v);
        //已读标识
        item.setIsRead("1");
        if (actionListener!= null) {
            actionListener.onUserClick(item.getUserId());
        }
    }

    /**
     * Row tap for type 8; its body is the same as onItemClick, so both end in onUserClick.
     */
    private void onItemClickAlt(CommunityMessagesBean item, View v) {
        VdsAgent.lambdaOnClick(v);
        //已读标识
        item.setIsRead("1");
        if (actionListener!= null) {
            actionListener.onUserClick(item.getUserId());
        }
    }

    /**
     * Row tap for type 9: marks read, then calls onItemOpen with the whole bean rather than the
     * user id.
     */
    private void onItemViewOpen(CommunityMessagesBean item, View v) {
        VdsAgent.lambdaOnClick(v);
        //已读标识
        item.setIsRead("1");
        if (actionListener!= null) {
            actionListener.onItemOpen(item);
        }
    }

    /**
     * Binds a text-only row: both the picture and the button are hidden, and the bold, coloured
     * nickname has no span of its own, so a tap on the row opens the user.
     */
    public final void bindPlainItem(BaseViewHolder holder, final CommunityMessagesBean item) {

        // A null holder or item returns before any view is touched, so the row keeps what the
        // shared steps in doBindViewHolder set.
        if (holder == null || item == null) {
                return;
        }

        Button actionBtn = holder.getView(R.id.item_community_messages_button);
        ImageView infoImg = holder.getView(R.id.item_community_messages_info_img);
        TextView contentTextView = holder.getView(R.id.item_community_messages_content);
        String name = item.getNickname();
        String description = item.getContent();
        holder.itemView.setOnClickListener((v) -> {
            onItemClick(item, v);
        });

        infoImg.setVisibility(View.GONE);
        actionBtn.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(actionBtn, View.GONE);

        String contentStr = name + " " + description;
        SpannableString contentSpannableString = new SpannableString(contentStr);
        StyleSpan b = new StyleSpan(Typeface.BOLD);
        int colorDefault = ResourceUtils.getColor(R.color.color_333333);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorDefault);
        // The colour span is set before the bold span here, the opposite order to the switch
        // cases; these two spans do not clash, so the order makes no visible difference.
        contentSpannableString.setSpan(colorSpan, 0, name.length(),
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpannableString.setSpan(b, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.setText(contentSpannableString);
    }

    /**
     * Binds a row with a picture: a tap on the row opens the user, and a tap on the picture calls
     * onPrimaryAction under the same isDelete check as types 3 to 6. The content has no clickable
     * span.
     */
    public final void bindActionItem(BaseViewHolder holder, final CommunityMessagesBean item) {

        if (holder == null || item == null) {
            return;
        }

        Button actionBtn = holder.getView(R.id.item_community_messages_button);
        ImageView infoImg = holder.getView(R.id.item_community_messages_info_img);
        TextView contentTextView = holder.getView(R.id.item_community_messages_content);
        String name = item.getNickname();
        String description = item.getContent();
        holder.itemView.setOnClickListener((v) -> {
             onItemClickAlt(item, v);
        });

        infoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (actionListener!= null) {
                    // isDelete 0 marks the item read and calls onPrimaryAction; any other value
                    // only shows the followed_tips toast.
                    int followStatus = item.getIsDelete();
                    if (followStatus == 0) {
                        //已读标识
                        item.setIsRead("1");
                        actionListener.onPrimaryAction(item);
                    } else {
                        ToastUtil.show(mContext, R.string.followed_tips);
                    }
                }
            }
        });
        ImageLoader.Builder imageBuilder = ImageLoader.with(mContext);
        imageBuilder.placeholder(2131231177);
        imageBuilder.failureImage(2131231146);
        imageBuilder.url(item.getPicSrc());
        imageBuilder.into(infoImg);
        imageBuilder.show();

        // The picture is made visible after the load has been started, so the placeholder can show
        // at once.
        infoImg.setVisibility(View.VISIBLE);
        actionBtn.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(actionBtn, View.GONE);

        String contentStr = name + " " + description;
        SpannableString contentSpannableString = new SpannableString(contentStr);
        StyleSpan b = new StyleSpan(Typeface.BOLD);
        int colorDefault = ResourceUtils.getColor(R.color.color_333333);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorDefault);
        contentSpannableString.setSpan(colorSpan, 0, name.length(),
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpannableString.setSpan(b, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.setText(contentSpannableString);
    }


    /**
     * Binds a row whose content is shown in full with no line limit; a tap on the row calls
     * onItemOpen. A picture is loaded and shown, but no picture click is set here.
     */
    public final void bindExpandedItem(BaseViewHolder holder, final CommunityMessagesBean item) {

        if (holder == null || item == null) {
            return;
        }

        Button actionBtn = holder.getView(R.id.item_community_messages_button);
        ImageView infoImg = holder.getView(R.id.item_community_messages_info_img);
        TextView contentTextView = holder.getView(R.id.item_community_messages_content);
        // Lifts the two-line cap from doBindViewHolder; the next bind of this view puts the cap
        // back before any other type draws.
        contentTextView.setMaxLines(Integer.MAX_VALUE);
        String name = item.getNickname();
        String description = item.getContent();
        holder.itemView.setOnClickListener((v) -> {
            onItemViewOpen(item, v);
        });

        ImageLoader.Builder imageBuilder = ImageLoader.with(mContext);
        imageBuilder.placeholder(2131231177);
        imageBuilder.failureImage(2131231146);
        imageBuilder.url(item.getPicSrc());
        imageBuilder.into(infoImg);
        imageBuilder.show();
        infoImg.setVisibility(View.VISIBLE);

        actionBtn.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(actionBtn, View.GONE);

        String contentStr = name + " " + description;
        SpannableString contentSpannableString = new SpannableString(contentStr);
        StyleSpan b = new StyleSpan(Typeface.BOLD);
        int colorDefault = ResourceUtils.getColor(R.color.color_333333);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorDefault);
        contentSpannableString.setSpan(colorSpan, 0, name.length(),
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpannableString.setSpan(b, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.setText(contentSpannableString);
    }



    /**
     * Sets isFollow to 1 or 0 on every held item whose userId equals messageId, so duplicate rows
     * for one user all change. It returns early on an empty id and redraws only when at least one
     * item matched.
     */
    public void updateReadState(String messageId, boolean isRead) {
        boolean changed = false;

        if (StringUtils2.isEmpty(messageId)) {
            return;
        }

        List<CommunityMessagesBean>  datas = getData();
        for (CommunityMessagesBean item : datas) {
            // The match is on getUserId, and null entries in the list are skipped.
            if (item != null && messageId.equals(item.getUserId())) {
                item.setIsFollow(isRead ? 1 : 0);
                changed = true;
            }
        }

        if (changed) {
            // notifyDataSetChanged rebinds every row, which is how the changed isFollow reaches
            // the type 1 button.
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off every callback except the in-memory
     * read marks that do not depend on it.
     */
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * Callbacks for the taps in these rows. Every one is reached only through a non-null
     * actionListener.
     */
    public interface ActionListener {
        /**
         * Gets the sender's user id from getUserId, not a bean, despite the name of its parameter.
         */
        void onUserClick(String item);
        /**
         * Reached only from type 2 taps on the picture or the content, and only when isDelete is
         * 0.
         */
        void onFollowRequest(CommunityMessagesBean item);
        /**
         * Reached from taps on the picture or the content in types 3 to 6 and on the picture in
         * type 8, each only when isDelete is 0.
         */
        void onPrimaryAction(CommunityMessagesBean item);
        /**
         * Reached only from a row tap on a type 9 item, with the whole bean.
         */
        void onItemOpen(CommunityMessagesBean item);
    }

}

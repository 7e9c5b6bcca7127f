/*
 * Renders chat messages in a RecyclerView, choosing one of five row layouts from each
 * MessagesBean's item type: system notices, the user's own text or image messages, agent messages
 * built from text and attachment pieces, questionnaire prompts, and AI template cards. Data
 * arrives through setNewData, appendMessages and updateAndScrollToLastPosition; new or unmatched
 * messages go in at index 0 and the view scrolls to position 0. AI card templates are Gson-parsed
 * maps switched on their formId key, and their buttons and lists hand taps to the
 * OnImMainListener, open a browser or a logistics screen, or show an order picker dialog. Nested
 * question lists share the two decoration instances made in the constructor, and AI question
 * adapters are cached per card map so their enabled state survives rebinding. The scroll and post
 * helpers do nothing until onAttachedToRecyclerView has stored the RecyclerView.
 */
package com.im.sdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.bean.AttachmentBean;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.QuestionBean;
import com.im.sdk.bean.ai.AiTemplate;
import com.im.sdk.bean.ai.EntryBean;
import com.im.sdk.bean.ai.OrderBean;
import com.im.sdk.bean.website.QuestionnaireBean;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.image.ImageFetcherHelper;
import com.im.sdk.intf.OnImMainListener;
import com.im.sdk.log.LogUtil;
import com.im.sdk.ui.CustomLinearLayoutManager;
import com.im.sdk.ui.DividerItemDecoration;
import com.im.sdk.ui.ParcelLogisticsInfoActivity;
import com.im.sdk.ui.component.OrdersComponent;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.NetworkUtil;
import com.im.sdk.utils.ParseUtil;
import com.im.sdk.utils.RxJavaUtil;
import com.im.sdk.utils.SafeSubscriber;
import com.im.sdk.utils.SimplePaddingDecoration;
import com.im.sdk.utils.Utils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every item must be a MessagesBean, since convert and bindMessage cast each element; the base
 * class picks the layout from the item's type as registered in the constructor.
 */
public class ImMessageAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Receives image preview and resend taps from the user's own and agent rows; each use checks
     * it for null, so it may stay unset.
     */
    private OnImItemViewClickListener itemViewClickListener;
    /**
     * Gets question, AI question, order status, address and order dialog events; click handlers
     * skip their work while it is null.
     */
    private OnImMainListener mainListener;
    /**
     * Set only in onAttachedToRecyclerView; until then stopRecyclerScroll and scrollToTop do
     * nothing and postToRecyclerView drops its runnable, so refreshItemAndScroll and
     * refreshAllItems have no effect.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the AI question adapter of whichever youMayWantToAsk card was bound most recently, not
     * one tied to a particular message; it is exposed through getAiQuestionAdapter.
     */
    private AiQuestionAdapter aiQuestionAdapter;
    /**
     * Keyed by map identity rather than equals, so two cards with equal JSON content still get
     * separate adapters, while rebinding the same map object reuses its adapter with its enabled
     * state intact.
     */
    private final IdentityHashMap<Object, AiQuestionAdapter> aiQuestionAdapters = new IdentityHashMap<>();

    /**
     * Callbacks for taps inside the user's and agent rows; position is the index bindMessage found
     * for the message at bind time, or -1 if it was not in the list then.
     */
    public interface OnImItemViewClickListener {
        void onPreviewImage(View view, MessagesBean data, int position);

        void onSendAgain(View view, MessagesBean data, int position);
    }

    /**
     * The activity is used only for dp conversions and the divider; the base adapter starts with
     * an empty list that setNewData later replaces.
     */
    public ImMessageAdapter(@NonNull Activity activity) {
        super(new ArrayList<>());
        // Both decorations are single shared instances added to many nested RecyclerViews;
        // addDecorationOnce compares by reference so a recycled row does not stack a second copy.
        paddingDecoration = new SimplePaddingDecoration(0, ScreenUtils.dip2px(activity, 20), 0, 0);
        dividerDecoration = new DividerItemDecoration(activity, 1);
        // Default image bounds of 140 dp tall by 100 dp wide, used as the minimum size for the
        // user's images and as the fallback size for agent attachments that cannot be shown.
        imageHeight = ScreenUtils.dip2px(activity, 140);
        imageWidth = ScreenUtils.dip2px(activity, 100);

        // Type-to-layout table: 0 system notice, 2 user's own message, Integer.MIN_VALUE
        // questionnaire, 3 AI template, 1 agent message; bindMessage switches on the same values.
        addItemType(0, R.layout.im_item_systemchat);
        addItemType(2, R.layout.im_item_mychat);
        addItemType(Integer.MIN_VALUE, R.layout.im_item_question_message);
        addItemType(3, R.layout.im_item_ai_template_layout);
        addItemType(1, R.layout.im_item_otherchat);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Cast without a check, so any non-MessagesBean in the data list throws ClassCastException
        // here.
        MessagesBean message = (MessagesBean) o;
        bindMessage(baseViewHolder, message);
    }

    @Override
    public int getDefItemViewType(int position) {
        int type = super.getDefItemViewType(position);
        //默认类型（-255）按客服消息布局显示
        if (type == -255) {
            // Type 1 is registered to im_item_otherchat, and bindMessage sends both 1 and any
            // unknown type to bindMessageList, so layout and binding agree for these rows.
            type = 1;
        }
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the scroll, refresh and post helpers below have a view to work on.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycled holders go through resetHolder, which itself calls the base onViewRecycled, so
        // the base behavior still runs.
        resetHolder((BaseViewHolder) holder);
    }

    @Override
    public void remove(int position) {
        try {
            if (position >= 0 && position < mData.size()) {
                mData.remove(position);
                refreshAllItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNewData(List data) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    setMessageData(data);
                    // Any fling is stopped before the full refresh, then the view smooth-scrolls
                    // to position 0, where new messages are inserted.
                    stopRecyclerScroll();
                    notifyDataSetChanged();
                    scrollToTop();
                }
            }
        });
    }

    private void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Stopping first keeps a running fling from carrying on through the notify and smooth scroll
     * that callers do next.
     */
    public void stopRecyclerScroll() {
        if (recyclerView != null) recyclerView.stopScroll();
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The caller must already have inserted the item into mData at index; this only notifies,
     * after halting the current scroll so the smooth scroll to 0 starts from rest.
     */
    public void insertItemAndScroll(int index) {
        try {
            stopRecyclerScroll();
            notifyItemInserted(index);
            scrollToTop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the messages after the existing items on the main thread; null or empty input is
     * ignored, and an exception is printed rather than passed to the caller.
     */
    public void appendMessages(List<MessagesBean> messages) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (messages != null && messages.size() > 0) {
                        getMessageData().addAll(messages);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads item 0; the base getItem returns null for an out-of-range index, so an empty list
     * yields the current time instead.
     */
    public long getFirstMessageTime() {
        MessagesBean data = (MessagesBean) getItem(0);
        if (data != null) {
            return data.getCreateTime();
        }
        return System.currentTimeMillis();
    }

    /**
     * Clears the picture and hides the progress bar so a recycled row does not show the previous
     * message's image or spinner; these views exist only in some layouts, hence the null checks.
     */
    public void resetHolder(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        if (iv_pic != null) {
            iv_pic.setImageBitmap(null);
        }

        ProgressBar progress = holder.getView(R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    public void setMainListener(OnImMainListener mainListener) {
        this.mainListener = mainListener;
    }

    public void setItemViewClickListener(OnImItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * Scans the current decorations by reference; with the shared instances from the constructor,
     * repeated binds of the same nested list add each decoration at most once.
     */
    public void addDecorationOnce(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        int count = recyclerView.getItemDecorationCount();
        boolean exists = false;
        for (int i = 0; i < count; i++) {
            if (recyclerView.getItemDecorationAt(i) == decoration) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Returns the index of the replaced entry, or -1. Only messages with an id or msgid are
     * searched, matched with MessagesBean.equals; the first match is overwritten in place and the
     * new object takes the old entry's loading drawable and file, so a local image and its
     * placeholder survive the swap. Notifying is left to the caller.
     */
    public int replaceExistingMessage(MessagesBean message) {
        if (message == null) {
            return -1;
        }
        if (ImUtils.isNotEmpty(message.getId()) || ImUtils.isNotEmpty(message.getMsgid())) {
            int count = mData.size();
            for (int index = 0; index < count; index++) {
                MessagesBean messagesBean = (MessagesBean) mData.get(index);
                if (message.equals(messagesBean)) {
                    message.setLoadingDrawable(messagesBean.getLoadingDrawable());
                    message.setFile(messagesBean.getFile());
                    mData.set(index, message);
                    return index;
                }
            }
        }
        return -1;
    }

    private List getMessageData() {
        return mData;
    }

    /**
     * Replaces the list reference itself, so the caller's list becomes the adapter's backing list
     * and later edits made through either side show up in both.
     */
    private List setMessageData(List data) {
        mData = data;
        return mData;
    }

    /**
     * Returns the first index whose element equals the message, or -1 for a null message or an
     * empty list; bindMessage passes the result to click handlers.
     */
    private int indexOfMessage(MessagesBean message) {
        if (message == null || mData == null || mData.isEmpty()) {
            return -1;
        }
        return mData.indexOf(message);
    }

    /**
     * The scroll stops at once, but the row is rebound only on the next frame through the
     * RecyclerView's queue.
     */
    public void refreshItemAndScroll(int index) {
        stopRecyclerScroll();
        postToRecyclerView(() -> refreshItem(index));
    }

    public void refreshAllItems() {
        stopRecyclerScroll();
        postToRecyclerView(() -> notifyDataSetChanged());
    }

    /**
     * Runs on the view's message queue after pending layout work; when no RecyclerView is attached
     * the runnable is silently dropped.
     */
    public void postToRecyclerView(Runnable runnable) {
        if (recyclerView != null) {
            recyclerView.post(runnable);
        }
    }

    /**
     * Updates a message already in the list in place, or else adds it at index 0. Example: a
     * message whose id matches the row at index 4 replaces that row and only index 4 is refreshed;
     * a message with no match is inserted at 0 and the view scrolls there.
     */
    public void updateAndScrollToLastPosition(MessagesBean message) {
        if (message == null) {
            return;
        }
        LogUtil.d("updateAndScrollToLastPosition>>message>>>" + message);
        int index = replaceExistingMessage(message);
        if (index == -1) {
            // Inserted into mData before notifying, at the same index that insertItemAndScroll
            // then reports.
            mData.add(0, message);
            insertItemAndScroll(0);
        } else {
            try {
                refreshItemAndScroll(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The position is looked up by equality on every bind, so click handlers capture the index
     * current at that moment; the switch mirrors the constructor's type table.
     */
    public void bindMessage(BaseViewHolder helper, MessagesBean item) {
        int position = indexOfMessage(item);
        LogUtil.d("convert>>>message>>>" + item);
        switch (item.getItemType()) {
            case 2: {
                bindMyMessage(item, helper, position);
            }
            break;
            case 0: {
                //系统消息
                if (item.getCreateTime() > 0) {
                    // The time is only set for a positive createTime, so a zero or missing time
                    // leaves whatever the view already shows.
                    helper.setText(R.id.tv_time, Utils.format(item.getCreateTime()));
                }
                helper.setGone(R.id.tv_message, true);
                helper.setText(R.id.tv_message, item.getMessage());
            }
            break;
            case 3: {
                bindAiTemplate(helper, item, position);
            }
            break;
            case Integer.MIN_VALUE: {
                bindQuestionMessage(item, helper, position);
            }
            break;
            case 1:
            default: {
                bindMessageList(item, helper, position);
            }
            break;
        }
    }

    /**
     * Builds a tappable question list from the questionnaire's two comma-separated strings and
     * hands taps to mainListener. A new ImQuestionAdapter and layout manager are made on every
     * bind, so the enabled state comes only from the message's isQuestionClick flag.
     */
    private void bindQuestionMessage(MessagesBean item, BaseViewHolder helper, int position) {
        RecyclerView rcv_question_list = helper.getView(R.id.rcv_question_list);
        if (item.getCreateTime() > 0) {
            helper.setText(R.id.tv_time, Utils.format(item.getCreateTime()));
        }
        int viewId = R.id.tv_message;
        helper.setGone(viewId, true);
        viewId = R.id.rcv_question_list;
        helper.setGone(viewId, true);

        QuestionnaireBean questionnaireBean = item.getQuestion();
        if (questionnaireBean != null) {
            viewId = R.id.tv_message;
            helper.setText(viewId, questionnaireBean.name);
            ArrayList<QuestionBean> questions = new ArrayList<>();
            // Ids and labels are paired by index and cut to the shorter array: ctl_source "a,b,c"
            // with ctl_source_value "X,Y" gives two questions, (a, X) and (b, Y).
            String[] id = questionnaireBean.ctl_source.split(",");
            String[] content = questionnaireBean.ctl_source_value.split(",");
            for (int i = 0; i < Math.min(id.length, content.length); i++) {
                QuestionBean model = new QuestionBean(id[i], content[i]);
                questions.add(model);
            }
            rcv_question_list.setVisibility(View.VISIBLE);
            addDecorationOnce(rcv_question_list, paddingDecoration);
            rcv_question_list.setLayoutManager(new CustomLinearLayoutManager(mContext, 1, false));
            ImQuestionAdapter imQuestionAdapter = new ImQuestionAdapter(mContext);
            imQuestionAdapter.setItemClickListener(new ImQuestionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, QuestionBean object, boolean network) {
                    // The tap is ignored unless the question adapter reports a network-backed
                    // item, the device is connected and a listener is set.
                    if (!network || !NetworkUtil.isConnected(mContext) || mainListener == null) {
                        return;
                    }
                    // When the listener accepts the choice, the message's question flag is cleared
                    // and its row rebound, which disables the items through setItemsEnabled below;
                    // position is the value captured at bind time.
                    if (mainListener.selectedQuestion(object, position)) {
                        setQuestionClicked(position, false);
                    }
                }
            });
            imQuestionAdapter.setItemsEnabled(item.isQuestionClick());
            rcv_question_list.setAdapter(imQuestionAdapter);
            imQuestionAdapter.addQuestions(questions);
        }
    }

    public void setQuestionClicked(int position, boolean clicked) {
        MessagesBean data = (MessagesBean) getItem(position);
        if (data != null) {
            data.setQuestionClick(clicked);
            refreshItemAndScroll(position);
        }
    }

    /**
     * Chooses between a card and plain text: a "card" data type, compared ignoring case, goes to
     * bindAiCard with the text bubble turned off, while any other template shows its data
     * converted to a string, falling back to the message text when that string is empty. Without a
     * template the message text is shown.
     */
    private void bindAiTemplate(BaseViewHolder helper, MessagesBean item, int position) {
        FrameLayout fl_im_ai_template = helper.getView(R.id.fl_im_ai_template);
        FrameLayout fl_im_ai_template2 = helper.getView(R.id.fl_im_ai_template2);
        AiTemplate template = item.getTemplate();
        if (item.getCreateTime() > 0) {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, Utils.format(item.getCreateTime()));
        }
        // Cleared before either path so a recycled row does not keep the previous card's inflated
        // component.
        fl_im_ai_template.removeAllViews();
        String htmlMessage = item.getMessage();
        if (template != null) {
            String data_type = template.getDataType();
            Object templateData = template.getData();
            if ("card".equalsIgnoreCase(data_type)) {
                helper.setGone(R.id.brl_message, false);
                bindAiCard(helper, fl_im_ai_template, fl_im_ai_template2, templateData, position);
                return;
            } else {
                htmlMessage = ParseUtil.toString(templateData);
                if (TextUtils.isEmpty(htmlMessage)) {
                    htmlMessage = item.getMessage();
                }
            }
        }
        showPlainText(helper, fl_im_ai_template, fl_im_ai_template2, htmlMessage, position);
    }

    /**
     * Plain text form of an AI row: hides both template containers and the status list and puts
     * the value into tv_message. bindAiCard also uses it for the order-number input forms.
     */
    private void showPlainText(BaseViewHolder helper, FrameLayout fl_im_ai_template, FrameLayout fl_im_ai_template2, String value, int position) {
        fl_im_ai_template.removeAllViews();
        fl_im_ai_template.setVisibility(View.GONE);
        fl_im_ai_template2.setVisibility(View.GONE);
        helper.setGone(R.id.brl_message, true);
        helper.setGone(R.id.tv_message, true);
        helper.setGone(R.id.ll_items, false);
        TextView textView = helper.getView(R.id.tv_message);
        textView.setText(value);
    }

    private String getStringRes(@StringRes int resId) {
        return mContext.getString(resId);
    }

    /**
     * Only a LinkedTreeMap, the map type Gson builds for untyped JSON objects, is handled; any
     * other data leaves the containers as bindAiTemplate left them. The formId key picks the
     * component, and each handler keeps the map and formId for use at tap time.
     */
    private void bindAiCard(BaseViewHolder helper, FrameLayout fl_im_ai_template, FrameLayout fl_im_ai_template2, Object templateData, int position) {
        if (templateData instanceof LinkedTreeMap) {
            LinkedTreeMap map = (LinkedTreeMap) templateData;
            String formId = ParseUtil.toString(map.get("formId"));
            switch (formId) {
                case "youMayWantToAsk": {
                    fl_im_ai_template.setVisibility(View.VISIBLE);
                    fl_im_ai_template2.setVisibility(View.GONE);
                    helper.setGone(R.id.ll_items, false);
                    String title = ParseUtil.toString(map.get("title"));
                    String msg = ParseUtil.toString(map.get("msg"));
                    String skey = formId;
                    // The question list sits under a key equal to the formId itself, here
                    // "youMayWantToAsk".
                    List questions = (List) map.get(skey);
                    View component = getItemView(R.layout.im_component_ai_question_list, fl_im_ai_template);
                    fl_im_ai_template.addView(component);
                    RecyclerView rv_ai_questions = component.findViewById(R.id.rv_ai_questions);
                    TextView tv_question_title = component.findViewById(R.id.tv_question_title);
                    TextView tv_question_desc = component.findViewById(R.id.tv_question_desc);
                    tv_question_title.setText(title);
                    tv_question_desc.setText(msg);
                    rv_ai_questions.setLayoutManager(new CustomLinearLayoutManager(mContext));
                    addDecorationOnce(rv_ai_questions, dividerDecoration);
                    // Reuses the adapter cached for this exact map object, so questions that
                    // mainListener disabled earlier stay disabled when the row is rebound.
                    AiQuestionAdapter questionAdapter = aiQuestionAdapters.get(map);
                    if (questionAdapter == null) {
                        questionAdapter = new AiQuestionAdapter(mContext);
                        aiQuestionAdapters.put(map, questionAdapter);
                    }
                    aiQuestionAdapter = questionAdapter;
                    questionAdapter.setQuestions(questions);
                    rv_ai_questions.setAdapter(questionAdapter);
                    questionAdapter.setItemClickListener(new AiQuestionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, String object) {
                            if (mainListener != null) {
                                // The listener's boolean sets the state: true disables every
                                // question in this card, false enables them again; the adapter
                                // comes from the cache, which holds the one bound above.
                                boolean flag = mainListener.selectedAiQuestion("text", object, formId);
                                AiQuestionAdapter adapter = aiQuestionAdapters.get(map);
                                adapter.setItemsEnabled(!flag);
                            }
                        }
                    });
                }
                break;
                // Both forms show text with one button that opens a browser view.
                case "submit_ticket":
                case "orderQueryResultDeadline": {
                    fl_im_ai_template.setVisibility(View.VISIBLE);
                    fl_im_ai_template2.setVisibility(View.GONE);
                    helper.setGone(R.id.ll_items, false);
                    String text = ParseUtil.toString(map.get("text"));
                    // Body text comes from titleApp, falling back to textApp when that is empty;
                    // the "text" value is what IMSdk.startBrowserView receives when the button is
                    // pressed.
                    String textApp = ParseUtil.toString(map.get("titleApp"));
                    if (ImUtils.isEmpty(textApp)) {
                        textApp = ParseUtil.toString(map.get("textApp"));
                    }
                    // The button label falls back to a string resource when the map has none; the
                    // same three-argument ParseUtil.toString pattern supplies defaults for the
                    // labels further down.
                    String button = ParseUtil.toString(mContext, map.get("button"), R.string.im_text_after_sales_service);
                    View component = getItemView(R.layout.im_component_ai_text_and_button, fl_im_ai_template);
                    fl_im_ai_template.addView(component);
                    TextView tv_content = component.findViewById(R.id.tv_content);
                    tv_content.setText(textApp);
                    TextView btn_change = component.findViewById(R.id.btn_change);
                    btn_change.setText(button);
                    btn_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IMSdk.startBrowserView(browserContext(), text);
                        }
                    });
                }
                break;
                // Shipping status forms show text with a track-info button that opens
                // ParcelLogisticsInfoActivity.
                case "orderQueryResultDelayed":
                case "orderQueryResultIn":
                case "orderQueryShippingResult": {
                    fl_im_ai_template2.setVisibility(View.GONE);
                    fl_im_ai_template.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.ll_items, false);
                    String textApp = ParseUtil.toString(map.get("textApp"));
                    String button = ParseUtil.toString(mContext, map.get("button"), R.string.im_text_track_info);
                    View component = getItemView(R.layout.im_component_ai_text_and_button, fl_im_ai_template);
                    fl_im_ai_template.addView(component);
                    TextView tv_content = component.findViewById(R.id.tv_content);
                    tv_content.setText(textApp);
                    TextView btn_change = component.findViewById(R.id.btn_change);
                    btn_change.setText(button);
                    btn_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every value is read from the map at tap time. itemStatus names
                            // another key of the same map whose value is the item list: with
                            // itemStatus "k", the items are map.get("k").
                            String itemStatus = ParseUtil.toString(map.get("itemStatus"));
                            String packageDesc = ParseUtil.toString(map.get("packageDesc"));
                            Object items = map.get(itemStatus);
                            Object trackInfo = map.get("trackInfo");
                            String trackingLable = ParseUtil.toString(trackingContext(), map.get("trackingLable"), R.string.im_text_tracking_no);
                            String shipDateLable = ParseUtil.toString(shipDateContext(), map.get("shipDateLable"), R.string.im_text_ship_date);
                            String etaLabel = ParseUtil.toString(etaContext(), map.get("etaLable"), R.string.im_text_eta);
                            String deadlineLable = ParseUtil.toString(deadlineContext(), map.get("deadlineLable"), R.string.im_text_deadline);
                            String toLable = ParseUtil.toString(map.get("toLable"));
                            String fromLable = ParseUtil.toString(map.get("fromLable"));
                            String vesselLable = ParseUtil.toString(vesselContext(), map.get("vesselLable"), R.string.im_text_first_vessel);
                            // The logistics screen opens only when trackInfo is a map and the
                            // looked-up items are an ArrayList; otherwise the tap does nothing.
                            if (trackInfo instanceof LinkedTreeMap && items instanceof ArrayList) {
                                LinkedTreeMap trackMap = (LinkedTreeMap) trackInfo;
                                ArrayList itemList = (ArrayList) items;
                                Intent i = new Intent(intentContext(), ParcelLogisticsInfoActivity.class);
                                i.putExtra("trackInfo", trackMap);
                                i.putExtra("ITEM_INFO", itemList);
                                i.putExtra("TITLE", packageDesc);
                                i.putExtra("label_tracking_no", trackingLable);
                                i.putExtra("label_ship_date", shipDateLable);
                                i.putExtra("label_eta", etaLabel);
                                i.putExtra("label_deadline", deadlineLable);
                                i.putExtra("to", toLable);
                                i.putExtra("from", fromLable);
                                i.putExtra("first_vessel", vesselLable);
                                activityContext().startActivity(i);
                            }
                        }
                    });
                }
                break;
                case "alterAddressForMail":
                case "cancelOrderForMail":
                case "orderQueryForMail": {
                    // These mail forms use the second container, which is cleared here because
                    // bindAiTemplate only empties the first one; the time row is turned off for
                    // them.
                    fl_im_ai_template2.removeAllViews();
                    fl_im_ai_template.setVisibility(View.GONE);
                    fl_im_ai_template2.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_time, false);
                    helper.setGone(R.id.ll_items, false);
                    String titleApp = ParseUtil.toString(map.get("titleApp"));
                    String confirmText = ParseUtil.toString(map.get("confirmText"));
                    String no = ParseUtil.toString(mContext, map.get("no"), R.string.im_dialog_no);
                    String yes = ParseUtil.toString(mContext, map.get("yes"), R.string.im_dialog_yes);
                    String msg = ParseUtil.toString(map.get("msg"));
                    Object orderNoList = map.get("orderNoList");
                    View component = getItemView(R.layout.im_component_ai_button, fl_im_ai_template2);
                    fl_im_ai_template2.addView(component);
                    TextView tv_change = component.findViewById(R.id.tv_change);
                    // An empty msg falls back to the open-orders string resource.
                    tv_change.setText(TextUtils.isEmpty(msg) ? getStringRes(R.string.im_text_open_orders) : msg);
                    tv_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order list is converted only when tapped, and
                            // showOrdersComponent then opens the picker dialog.
                            showOrdersComponent(formId, titleApp, confirmText, no, yes, orderNoList);
                        }
                    });
                }
                break;
                case "alterAddressNewAddress": {
                    fl_im_ai_template.setVisibility(View.VISIBLE);
                    fl_im_ai_template2.setVisibility(View.GONE);
                    helper.setGone(R.id.ll_items, false);
                    View component = getItemView(R.layout.im_component_ai_text_and_button, fl_im_ai_template);
                    fl_im_ai_template.addView(component);
                    String title = ParseUtil.toString(map.get("title"));
                    String button = ParseUtil.toString(mContext, map.get("button"), R.string.im_text_change_address);
                    // The change button gets its label and listener only when shippingAddress is a
                    // map; otherwise it keeps the layout's text and has no listener set here.
                    Object addressMap = map.get("shippingAddress");
                    TextView tv_content = (TextView) component.findViewById(R.id.tv_content);
                    tv_content.setText(title);
                    if (addressMap instanceof LinkedTreeMap) {
                        LinkedTreeMap address = (LinkedTreeMap) addressMap;
                        TextView btn_change = component.findViewById(R.id.btn_change);
                        btn_change.setText(button);
                        btn_change.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mainListener != null) {
                                    mainListener.onChangeAddress(map, formId, address);
                                }
                            }
                        });
                    }
                }
                break;
                case "alterAddressOrderNoInput":
                case "cancelOrderOrderNoInput":
                case "orderQueryOrderNoInput": {
                    // Order-number prompts render as plain text: the "text" value, or "title" when
                    // text is empty.
                    String text = ParseUtil.toString(map.get("text"));
                    if (ImUtils.isEmpty(text)) {
                        text = ParseUtil.toString(map.get("title"));
                    }
                    showPlainText(helper, fl_im_ai_template, fl_im_ai_template2, text, position);
                }
                break;
                case "orderQueryStatusSelect": {
                    fl_im_ai_template.setVisibility(View.GONE);
                    fl_im_ai_template2.setVisibility(View.GONE);
                    // itemStatus here is a map of status keys to labels, turned into EntryBean
                    // rows in the map's iteration order, which for LinkedTreeMap is insertion
                    // order, that is the JSON order.
                    Object status = map.get("itemStatus");
                    ArrayList<EntryBean> list = new ArrayList<>();
                    if (status instanceof LinkedTreeMap) {
                        LinkedTreeMap statusMap = (LinkedTreeMap) status;
                        Set set = statusMap.keySet();
                        for (Object key : set) {
                            String skey = ParseUtil.toString(key);
                            String sval = ParseUtil.toString(statusMap.get(skey));
                            EntryBean b1 = new EntryBean(skey, sval);
                            list.add(b1);
                        }
                    }
                    // The status list takes the place of the text bubble; the title keeps the
                    // layout's own text when the map has no text value.
                    helper.setGone(R.id.brl_message, true);
                    helper.setGone(R.id.tv_message, false);
                    LinearLayout ll_items = helper.getView(R.id.ll_items);
                    ll_items.setVisibility(View.VISIBLE);
                    RecyclerView rv_items = ll_items.findViewById(R.id.rv_items);
                    String text = ParseUtil.toString(map.get("text"));
                    TextView tv_title = ll_items.findViewById(R.id.tv_title);
                    if (ImUtils.isNotEmpty(text)) {
                        tv_title.setText(text);
                    }
                    rv_items.setLayoutManager(new CustomLinearLayoutManager(mContext));
                    // A new AiItemStatusAdapter is made on each bind, so nothing from an earlier
                    // bind of this row is reused.
                    AiItemStatusAdapter adapter = new AiItemStatusAdapter(mContext, list);
                    rv_items.setAdapter(adapter);
                    adapter.setItemClickListener(new AiItemStatusAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, EntryBean object) {
                            if (mainListener != null) {
                                // The listener gets the formId, the prompt text, the chosen entry
                                // and the whole card map.
                                mainListener.onSelectedOrderStatus(formId, text, object, map);
                            }
                        }
                    });
                }
                break;
                // Any formId not listed above shows nothing from the template.
                default: {
                    fl_im_ai_template.setVisibility(View.GONE);
                    fl_im_ai_template2.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Converts the raw order list with a Gson round trip: whatever JSON-derived structure
     * orderNoList holds is written to JSON and read back as OrderBean[]. Example: a list of two
     * maps becomes an ArrayList of two OrderBean objects, passed to OrdersComponent as ORDER_LIST
     * along with the labels.
     */
    private void showOrdersComponent(String formId, String title, String confirmText, String no, String yes, Object orderNoList) {
        RxJavaUtil.flowableCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                Gson gson = GsonFactory.newBuilder().create();
                String json = gson.toJson(orderNoList);
                OrderBean[] array = gson.fromJson(json, OrderBean[].class);
                List<OrderBean> val = Arrays.asList(array);
                return new ArrayList<>(val);
            }
        }, new SafeSubscriber() {
            @Override
            public void onNext(Object o) {
                // The cast matches the ArrayList that call() returns.
                ArrayList<OrderBean> orders = (ArrayList<OrderBean>) o;
                OrdersComponent component = new OrdersComponent();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", title);
                bundle.putString("MESSAGE", title);
                bundle.putString("FROM_ID", formId);
                bundle.putString("confirmText", confirmText);
                bundle.putString("NO", no);
                bundle.putString("YES", yes);
                bundle.putParcelableArrayList("ORDER_LIST", orders);
                component.setArguments(bundle);
                component.setListener(mainListener);
                // Showing the dialog needs a FragmentManager, so fragmentActivityContext() must
                // return a FragmentActivity or this cast throws.
                component.show(((FragmentActivity) fragmentActivityContext()).getSupportFragmentManager(), "OrdersComponent");
            }
        });
    }

    /**
     * Binds the user's own row as either a text bubble or an image, then sets the resend icon and
     * progress bar from the send state.
     */
    public void bindMyMessage(MessagesBean item, BaseViewHolder helper, int position) {
        TextView tvMessage = helper.getView(R.id.tv_message);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ImageView tvSendAgain = helper.getView(R.id.tvSendAgain);
        ProgressBar pbProgress = helper.getView(R.id.progress);
        View bl_message = helper.getView(R.id.bl_message);

        long createTime = item.getCreateTime();
        String id = item.getId();
        File file = item.getFile();
        boolean isHasAttchment = item.isHasAttchment();
        Drawable loadingDrawable = item.getLoadingDrawable();
        if (createTime > 0) {
            helper.setText(R.id.tv_time, Utils.format(item.getCreateTime()));
        }
        boolean flag = false;
        // flag becomes true when the message has a non-empty id or a local file.
        if (!ImUtils.isNotEmpty(id) && null == file) {
            flag = false;
        } else {
            flag = true;
        }
        // Text is shown when neither id nor file exists, or when the message has no attachment and
        // no local file. Example: id "123" with no attachment and no file gives text; an empty id
        // with a local file gives an image.
        if (!flag || (!isHasAttchment && file == null)) {
            bl_message.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            String message = item.getMessage();
            AiTemplate template = item.getTemplate();
            if (TextUtils.isEmpty(message) && template != null) {
                message = template.getMessage();
            }
            tvMessage.setText(message);
        } else {
            bl_message.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setMinimumHeight(imageHeight);
            ivPic.setMinimumWidth(imageWidth);
            // A local file takes priority over the remote copy; otherwise the photo URL is built
            // from the attachment id found in the message text. The chosen source is stored as the
            // view's tag.
            String attachId = ImUtils.findAttacheId(item.getMessage());
            Object temFile = null;
            if (file != null) {
                temFile = file;
            } else {
                temFile = ImUtils.getPhotoUrl(attachId);
            }
            ivPic.setTag(R.id.im_recycler_view_item_id, temFile);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onPreviewImage(v, item, position);
                    }
                }
            });
            // A recycled bitmap cannot be drawn, so a placeholder whose bitmap was recycled is
            // replaced by no placeholder at all.
            Drawable drawable = loadingDrawable;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && bitmap.isRecycled()) {
                    drawable = null;
                }
            }
            ImageFetcherHelper.getInstance().loadImage(ivPic, temFile, imageWidth, imageHeight, drawable, null);
        }
        LogUtil.d("convert>>>bindMyMessage>>>" + tvMessage.getText());
        // The resend listener is attached only for failed messages; after the callback the whole
        // list is rebound so the row shows its new send state.
        tvSendAgain.setVisibility(item.isSendFailure() ? View.VISIBLE : View.GONE);
        pbProgress.setVisibility(item.isSendProcess() ? View.VISIBLE : View.GONE);
        if (item.isSendFailure()) {
            tvSendAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewClickListener != null) {
                        itemViewClickListener.onSendAgain(v, item, position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Builds the agent row from messageList: each key is looked up in the attachment map,
     * AttachmentBean values become image views and String values become text bubbles, in list
     * order, and keys with any other value or no entry are skipped. Without a list, one text
     * bubble shows the message, or the template's message when that is empty.
     */
    private void bindMessageList(MessagesBean item, BaseViewHolder helper, int position) {
        LinearLayout ll_message = helper.getView(R.id.ll_message);
        if (item.getCreateTime() > 0) {
            helper.setText(R.id.tv_time, Utils.format(item.getCreateTime()));
        }
        List<String> messageList = item.getMessageList();
        // Cleared on every bind because the pieces are added as new child views each time.
        ll_message.removeAllViews();
        if (messageList != null) {
            HashMap<String, Object> hashMap = item.getAttachementHashMap();
            for (String key : messageList) {
                Object object = hashMap.get(key);
                if (object instanceof AttachmentBean) {
                    AttachmentBean attachementBean = (AttachmentBean) object;
                    View imageView = getItemView(R.layout.im_item_image_layout, ll_message);
                    ImageView iv_image = imageView.findViewById(R.id.iv_image);
                    // Only image attachments with a thumbnail are loaded, sized to the thumbnail's
                    // intrinsic width and height; the rest get the error icon at the 100 by 140 dp
                    // default and a null listener, which also removes one left from an earlier
                    // bind.
                    if (attachementBean.type.contains("image") && attachementBean.thumDrawable != null) {
                        int width = attachementBean.thumDrawable.getIntrinsicWidth();
                        int height = attachementBean.thumDrawable.getIntrinsicHeight();
                        iv_image.getLayoutParams().width = width;
                        iv_image.getLayoutParams().height = height;
                        String attachId = attachementBean.id;
                        String photoUrl = ImUtils.getPhotoUrl(attachId);
                        iv_image.setTag(R.id.im_recycler_view_item_id, photoUrl);
                        iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemViewClickListener != null) {
                                    itemViewClickListener.onPreviewImage(v, item, position);
                                }
                            }
                        });

                        Drawable drawable = attachementBean.thumDrawable;
                        if (attachementBean.thumDrawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) attachementBean.thumDrawable;
                            Bitmap bitmap = bitmapDrawable.getBitmap();
                            if (bitmap != null && bitmap.isRecycled()) {
                                drawable = null;
                            }
                        }
                        ImageFetcherHelper.getInstance().loadImage(iv_image, photoUrl, width, height, drawable, null);

                    } else {
                        iv_image.getLayoutParams().width = imageWidth;
                        iv_image.getLayoutParams().height = imageHeight;
                        iv_image.setImageResource(R.drawable.im_ic_img_error);
                        iv_image.setOnClickListener(null);
                    }
                    ll_message.addView(imageView);
                } else if (object instanceof String) {
                    View textView = getItemView(R.layout.im_item_message_layout, ll_message);
                    TextView tvMessage = textView.findViewById(R.id.tv_message);
                    tvMessage.setText(object.toString());
                    ll_message.addView(textView);
                }
            }
        } else {
            String message = item.getMessage();
            AiTemplate template = item.getTemplate();
            if (TextUtils.isEmpty(message) && template != null) {
                message = template.getMessage();
            }
            View textView = getItemView(R.layout.im_item_message_layout, ll_message);
            TextView tvMessage = textView.findViewById(R.id.tv_message);
            tvMessage.setText(message);
            ll_message.addView(textView);
        }
    }

    /**
     * Shared decorations for nested lists: paddingDecoration goes on questionnaire lists and
     * dividerDecoration on AI question lists.
     */
    public final SimplePaddingDecoration paddingDecoration;
    public final DividerItemDecoration dividerDecoration;

    /**
     * Pixel sizes computed once in the constructor from the dp values.
     */
    private int imageHeight, imageWidth;

    /**
     * Returns the adapter of the most recently bound AI question card, or null before any has been
     * bound.
     */
    public AiQuestionAdapter getAiQuestionAdapter() {
        return aiQuestionAdapter;
    }

    /**
     * This and the following methods each return the adapter's mContext; they are the points
     * through which the browser, label, logistics intent, activity start and dialog code obtain a
     * context.
     */
    Context browserContext() {
        return mContext;
    }

    Context trackingContext() {
        return mContext;
    }

    Context shipDateContext() {
        return mContext;
    }

    Context etaContext() {
        return mContext;
    }

    Context deadlineContext() {
        return mContext;
    }

    Context vesselContext() {
        return mContext;
    }

    Context intentContext() {
        return mContext;
    }

    Context activityContext() {
        return mContext;
    }

    Context fragmentActivityContext() {
        return mContext;
    }
}

/*
 * Connects the chat screen's message list to the local message store and to incoming or outgoing
 * messages. The constructor wires the recycler view, adapter, refresh header and touch handling.
 * Pulling to refresh triggers paged history queries whose results are converted and appended to
 * the adapter. New live messages go through prepareMessageWithType, where an AI template handler
 * may consume them instead of showing them, and then through addMessage, which always updates the
 * adapter on the main thread. The page counter, the adapter and the load-more state are shared
 * between these paths.
 */
package com.im.sdk.ui.helper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.xrecyclerview.XRecyclerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.ai.AiTemplate;
import com.im.sdk.bean.db.ChatMessage;
import com.im.sdk.bean.db.DBManager;
import com.im.sdk.intf.OnImMainListener;
import com.im.sdk.log.LogUtil;
import com.im.sdk.ui.CustomLinearLayoutManager;
import com.im.sdk.ui.MultiPreviewActivity;
import com.im.sdk.ui.adapter.ImMessageAdapter;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ProcessMsgDataUtil;
import com.im.sdk.utils.RxJavaUtil;
import com.im.sdk.utils.SafeSubscriber;
import com.im.sdk.utils.SoftKeyBroadManager;
import com.im.sdk.widget.ImLoadRefreshView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Acts as the adapter's item click listener, handling image preview and resend taps, and exposes
 * static accessors so callers can reach its private state.
 */
public final class MessageAdapterHelper implements ImMessageAdapter.OnImItemViewClickListener {
    private FragmentActivity activity;
    private XRecyclerView recyclerView;
    private ImMessageAdapter messageAdapter;
    private SoftKeyBroadManager softKeyBroadManager;
    private View loadingView;
    /**
     * History page counter; it starts at 1 and is advanced only after a query returns at least one
     * message.
     */
    private int page = 1;
    /**
     * Number of history rows requested per query.
     */
    private int pageSize = 20;
    private OnImMainListener mainListener;
    private DynamicFunctionHelper dynamicFunctionHelper;
    private AiTemplateHelper aiTemplateHelper;

    public MessageAdapterHelper(@NonNull FragmentActivity activity, DynamicFunctionHelper dynamicFunctionHelper, @NonNull SoftKeyBroadManager softKeyBroadManager) {
        // Casts the activity itself to the listener, so an activity that does not implement
        // OnImMainListener fails here with a ClassCastException.
        this(activity, dynamicFunctionHelper, (OnImMainListener) activity, softKeyBroadManager);
    }

    @SuppressLint("ClickableViewAccessibility")
    public MessageAdapterHelper(@NonNull FragmentActivity activity, DynamicFunctionHelper dynamicFunctionHelper, @NonNull OnImMainListener mainListener, @NonNull SoftKeyBroadManager softKeyBroadManager) {
        this.activity = activity;
        recyclerView = (XRecyclerView) activity.findViewById(R.id.rv_messages);
        this.mainListener = mainListener;
        this.softKeyBroadManager = softKeyBroadManager;
        this.dynamicFunctionHelper = dynamicFunctionHelper;

        recyclerView.setHasFixedSize(true);
        messageAdapter = new ImMessageAdapter(activity);
        messageAdapter.setItemViewClickListener(this);
        messageAdapter.setMainListener(mainListener);
        // Load more starts disabled and is switched on later by the upward-scroll listener or by a
        // finished history query.
        messageAdapter.setEnableLoadMore(false);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(activity, RecyclerView.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setFinishGoneLoadMore(false);
        recyclerView.setRefreshHeader(new ImLoadRefreshView(activity));
        // Pull-to-refresh on the header loads older history after a short delay rather than
        // immediately.
        recyclerView.setOnRefreshListener(() -> {
            loadHistoryDelayed();
        });
        // Stacking from the end keeps a short conversation anchored to the bottom of the list.
        layoutManager.setStackFromEnd(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Disabling change animations stops rows from flickering when the adapter refreshes an
        // item in place.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Enables load more once only; later calls see it already enabled and do nothing.
            private void enableLoadMoreIfNeeded() {
                if (null != messageAdapter && !messageAdapter.isLoadMoreEnable()) {
                    messageAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the user is scrolling upward toward older messages, so load
                // more is enabled 200 ms later.
                if (dy < 0) {
                    IMSdk.postDelayedMain(this::enableLoadMoreIfNeeded, 200L);
                }
            }

        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the soft keyboard.
                if (null != softKeyBroadManager) {
                    softKeyBroadManager.hideSoftKeyboard();
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and its
                // items still receive clicks.
                return false;
            }
        });
    }

    /**
     * Waits 500 ms on the main thread before querying so the refresh header has time to show.
     */
    private void loadHistoryDelayed() {
        //延时加载历史记录
        IMSdk.postDelayedMain(this::loadHistoryNow, 500);
    }

    private void loadHistoryNow() {
        loadHistory();
    }

    @Override
    public void onPreviewImage(View view, MessagesBean messagesBean, int id) {
        // The item view carries its image source as a tag, either a File or another object whose
        // string form is used as the path or URL.
        Object object = view.getTag(R.id.im_recycler_view_item_id);
        if (null != object) {
            String absolutePath = object.toString();
            if (object instanceof File) {
                absolutePath = ((File) object).getAbsolutePath();
            }
            // Only non-empty sources open the preview screen, and they are passed in the IMAGE_URL
            // extra.
            if (ImUtils.isNotEmpty(absolutePath)) {
                Intent intent = new Intent(activity, MultiPreviewActivity.class);
                intent.putExtra("IMAGE_URL", absolutePath);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onSendAgain(View view, MessagesBean messagesBean, int id) {
        if (mainListener != null) {
            // Resending passes forceSend as true to the main listener.
            mainListener.sendMessage(messagesBean, true);
        }
    }

    public static FragmentActivity getActivity(MessageAdapterHelper messageAdapterHelper) {
        return messageAdapterHelper.activity;
    }

    /**
     * Queries one page of stored history in a callable and then either appends it, advancing the
     * page, or reports that nothing older exists.
     */
    public void loadHistory() {
        RxJavaUtil.flowableCallable(new Callable<List<ChatMessage>>() {

            public List<ChatMessage> queryHistory() throws Exception {
                // The query cutoff time is fixed once per process: it is the current time, or the
                // session's creation time when the SDK is initialized and has a session. Later
                // pages reuse the same cutoff.
                if (IMSdk.queryTime == 0) {
                    IMSdk.queryTime = System.currentTimeMillis();
                    if (IMSdk.isInitialize() && null != IMSdk.instance().sessionInfo) {
                        IMSdk.queryTime = IMSdk.instance().sessionInfo.getCreateTime();
                    }
                }
                // Uses the current page and pageSize, so with the defaults the first call reads
                // page 1 of 20 rows and the next successful call reads page 2.
                List<ChatMessage> chatMessages = DBManager.queryMessage(getActivity(MessageAdapterHelper.this), IMSdk.visitorEmail, IMSdk.queryTime, MessageAdapterHelper.this.page, MessageAdapterHelper.this.pageSize);
                if (null != chatMessages && chatMessages.size() > 0) {
                    return chatMessages;
                }
                // A null or empty result is normalised to an empty list so the subscriber needs
                // only one check.
                return new ArrayList();
            }

            @Override
            public List<ChatMessage> call() throws Exception {
                return queryHistory();
            }
        }, new SafeSubscriber() {
            @Override
            public void onNext(Object value) {
                handleHistory((List<ChatMessage>) value);
            }

            public void handleHistory(List<ChatMessage> chatMessages) {
                if (null != chatMessages && chatMessages.size() > 0) {
                    // The page is advanced before conversion, so a page whose messages are all
                    // removed by template handling still counts as read.
                    MessageAdapterHelper.this.page++;
                    addChatMessages(chatMessages);
                } else {
                    //没有更多了...
                    finishLoadMore(false, true);
                    // With an initialized SDK but no config the built-in string is shown.
                    // Otherwise the configured text is read, and any exception while reading it
                    // falls back to the same string.
                    if (IMSdk.isInitialize() && null == IMSdk.instance().imSdkConfig) {
                        ImUtils.showToastByGravity(getActivity(MessageAdapterHelper.this), R.string.im_no_more_history);
                    } else {
                        String no_more;
                        try {
                            no_more = IMSdk.instance().imSdkConfig.no_more;
                        } catch (Exception e) {
                            e.printStackTrace();
                            no_more = getActivity(MessageAdapterHelper.this).getString(R.string.im_no_more_history);
                        }
                        ImUtils.showToastByGravity(getActivity(MessageAdapterHelper.this), no_more);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Whatever the result, load more is switched back on once the stream completes.
                if (null != getMessageAdapter(MessageAdapterHelper.this)) {
                    getMessageAdapter(MessageAdapterHelper.this).setEnableLoadMore(true);
                }
            }
        });
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        if (null != messageAdapter) {
            messageAdapter.refreshAllItems();
        }
    }

    public void hideLoading() {
        if (null != loadingView && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingView, View.GONE);
        }
    }

    /**
     * Acts only when the adapter holds at least one item, and then calls insertItemAndScroll with
     * position 0.
     */
    public void removeFirstItem() {
        if (null != messageAdapter && messageAdapter.getItemCount() > 0) {
            messageAdapter.insertItemAndScroll(0);
        }
    }


    public void updateItem(int dataPosition, boolean scrollMiddle) {
        if (null != messageAdapter) {
            // Passes the position and scroll preference to the adapter's question-clicked
            // handling.
            messageAdapter.setQuestionClicked(dataPosition, scrollMiddle);
        }
    }

    public void addMessage(MessagesBean messagesBean) {
        LogUtil.d("addMessage>>message>>>" + messagesBean);
        // Null beans and beans without message content are dropped silently.
        if (null != messagesBean && messagesBean.hasMessage()) {
            if (ImUtils.isMainThread()) {
                hideLoading();
                if (null != messageAdapter) {
                    messageAdapter.updateAndScrollToLastPosition(messagesBean);
                }
            } else {
                // Calls from other threads re-post this same method to the main thread, so the
                // hiding of the loading view and the adapter update always run there.
                IMSdk.postMain(new Runnable() {
                    @Override
                    public void run() {
                        addMessage(messagesBean);
                    }
                });
            }

        }
    }

    /**
     * Converts the bean into a chat message for the visitor, sets its send type, lets any AI
     * template handler decide whether it is shown, and then adds it. No subscriber is passed and
     * the result is only a TRUE marker.
     */
    public void addGeneratedMessage(boolean fromManOrMine, MessagesBean messagesBean, boolean sendType) {
        RxJavaUtil.flowableCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MessagesBean message = prepareMessageWithType(fromManOrMine, ProcessMsgDataUtil.generateChatMsg(fromManOrMine, messagesBean, IMSdk.visitorEmail), sendType);
                if (message != null) {
                    addMessage(message);
                }
                return Boolean.TRUE;
            }
        });
    }

    public void addMessageWithSend(boolean fromManOrMine, MessagesBean messagesBean) {
        addGeneratedMessage(fromManOrMine, messagesBean, true);
    }

    /**
     * Processes the list in order with send type forced to true. Each message that survives
     * template handling is added on its own, so rows appear one at a time.
     */
    public void addMessages(boolean fromManOrMine, List<MessagesBean> messageList) {
        RxJavaUtil.flowableCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (MessagesBean messagesBean : messageList) {
                    MessagesBean message = prepareMessage(fromManOrMine, ProcessMsgDataUtil.generateChatMsg(fromManOrMine, messagesBean, IMSdk.visitorEmail));
                    if (message != null) {
                        addMessage(message);
                    }
                }
                return Boolean.TRUE;
            }
        });
    }

    public void showLoading() {
        // Looks up the loading view lazily on first use and caches it for hideLoading.
        if (null == loadingView) {
            loadingView = activity.findViewById(R.id.fl_loading_view);
        }
        // Changes visibility only when the view is GONE, so an INVISIBLE view stays as it is.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
        }
    }

    private MessagesBean prepareMessage(boolean fromManOrMine, MessagesBean messagesBean) {
        return prepareMessageWithType(fromManOrMine, messagesBean, true);
    }

    /**
     * Returns null when the bean is null or when the template handler reports the message should
     * not be added. The send type is set even on beans that are then dropped.
     */
    private MessagesBean prepareMessageWithType(boolean fromManOrMine, MessagesBean messagesBean, boolean sendType) {
        if (null != messagesBean) {
            messagesBean.setSendType(sendType);
            if (checkTemplate(fromManOrMine, messagesBean.getTemplate())) {
                return messagesBean;
            }
        }
        return null;
    }

    private boolean checkTemplate(boolean fromManOrMine, AiTemplate aiTemplate) {
        boolean needAdd = true;
        if (null != aiTemplate) {
            // The template helper is created lazily, on the first message that carries a template,
            // and receives the dynamic function helper at that point.
            if (null == aiTemplateHelper) {
                aiTemplateHelper = new AiTemplateHelper(activity);
                aiTemplateHelper.setFunctionHelper(dynamicFunctionHelper);
            }
            // Messages without a template are always kept; for the rest, the handler's return
            // value decides.
            needAdd = aiTemplateHelper.handleAiTemplate(fromManOrMine, aiTemplate);
        }
        return needAdd;
    }

    /**
     * Converts stored rows into display beans treated as outgoing-side messages, then appends them
     * to the adapter in one call and marks the history load as finished successfully.
     */
    public void addChatMessages(List<ChatMessage> messageList) {
        RxJavaUtil.flowableCallable(new Callable<List<MessagesBean>>() {
            @Override
            public List<MessagesBean> call() throws Exception {
                List<MessagesBean> newList = new ArrayList<>();
                for (ChatMessage chatMessage : messageList) {
                    // Rows removed by template handling are left out, so newList can be shorter
                    // than messageList.
                    MessagesBean message = prepareMessage(true, ProcessMsgDataUtil.generateChatMsg(true, new MessagesBean(chatMessage), IMSdk.visitorEmail));
                    if (message != null) {
                        newList.add(message);
                    }
                }
                return newList;
            }
        }, new SafeSubscriber() {
            @Override
            public void onNext(Object value) {
                handleConverted((List<MessagesBean>) value);
            }

            public void handleConverted(List<MessagesBean> newList) {
                if (null != getMessageAdapter(MessageAdapterHelper.this)) {
                    getMessageAdapter(MessageAdapterHelper.this).appendMessages(newList);
                    finishLoadMore(true, true);
                }
            }
        });
    }

    public long getLastMessageTime() {
        if (null != messageAdapter) {
            // Returns the adapter's first message time, or the current time when there is no
            // adapter.
            return messageAdapter.getFirstMessageTime();
        }
        return System.currentTimeMillis();
    }

    public static int getPage(MessageAdapterHelper messageAdapterHelper) {
        return messageAdapterHelper.page;
    }

    public static int getPageSize(MessageAdapterHelper messageAdapterHelper) {
        return messageAdapterHelper.pageSize;
    }

    /**
     * Pre-increments, so a helper on page 1 returns 2 and keeps 2.
     */
    public static int nextPage(MessageAdapterHelper messageAdapterHelper) {
        return ++messageAdapterHelper.page;
    }

    public static MessagesBean prepareMessage(MessageAdapterHelper messageAdapterHelper, boolean fromManOrMine, MessagesBean messagesBean) {
        return messageAdapterHelper.prepareMessage(fromManOrMine, messagesBean);
    }

    public static MessagesBean prepareMessageWithType(MessageAdapterHelper messageAdapterHelper, boolean fromManOrMine, MessagesBean messagesBean, boolean sendType) {
        return messageAdapterHelper.prepareMessageWithType(fromManOrMine, messagesBean, sendType);
    }

    /**
     * isHistory true means more pages may follow: the load completes and stays enabled. False ends
     * loading, passes refreshNothing to the adapter and disables load more.
     */
    public void finishLoadMore(boolean isHistory, boolean refreshNothing) {
        if (null != recyclerView) {
            recyclerView.stopScroll();
            // Stopping the scroll first keeps a fling from triggering another load while the state
            // changes.
            recyclerView.setLoadMoreFinish(isHistory);
        }
        if (isHistory) {
            messageAdapter.loadMoreComplete();
        } else {
            messageAdapter.loadMoreEnd(refreshNothing);
        }
        messageAdapter.setEnableLoadMore(isHistory);
    }

    public static ImMessageAdapter getMessageAdapter(MessageAdapterHelper messageAdapterHelper) {
        return messageAdapterHelper.messageAdapter;
    }

    public static SoftKeyBroadManager getSoftKeyBroadManager(MessageAdapterHelper messageAdapterHelper) {
        return messageAdapterHelper.softKeyBroadManager;
    }

    /**
     * Callback pair for sending either raw text or a prepared bean, each with a forceSend flag.
     */
    public interface OnMessageListener {
        void sendMessage(String str, boolean forceSend);

        void sendMessage(MessagesBean messagesBean, boolean forceSend);
    }
}

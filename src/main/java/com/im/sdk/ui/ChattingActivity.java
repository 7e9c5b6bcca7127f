/*
 * Runs the chat screen of the IM SDK. It holds an input bar with emoji and extra-function panels,
 * a message list driven by MessageAdapterHelper, a toolbar whose title and subtitle show session
 * state, and an options menu owned by ChattingMenuHelper. onCreate builds the helpers and
 * registers a connectivity receiver. initData runs once a connection exists: it loads website info
 * or locally stored history, then subscribes to SdkManager, whose events come back through call()
 * and are dispatched by request tag. Outgoing text, AI event payloads and files are added to the
 * list at once and updated later with the merged server result. Session state lives in IMSdk
 * static fields (chatToken, sessionEnded, statusBarTitle, pendingMessage) that both this screen
 * and the SDK read and write.
 */
package com.im.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.im.sdk.IMNotificationManager;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.SdkManager;
import com.im.sdk.bean.AbandonBean;
import com.im.sdk.bean.CheckVisitorSurveyBean;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.QuestionBean;
import com.im.sdk.bean.ReceiveCommonBean;
import com.im.sdk.bean.ReceiveEndTalkBean;
import com.im.sdk.bean.VisitorTypeBean;
import com.im.sdk.bean.ai.EntryBean;
import com.im.sdk.bean.db.ChatMessage;
import com.im.sdk.bean.db.DBManager;
import com.im.sdk.bean.website.QuestionnaireBean;
import com.im.sdk.emoji.EmojiEditText;
import com.im.sdk.emoji.Emojicon;
import com.im.sdk.enums.NetworkType;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.intf.Callback;
import com.im.sdk.intf.OnImMainListener;
import com.im.sdk.log.LogUtil;
import com.im.sdk.receiver.NetworkConnectChangedReceiver;
import com.im.sdk.ui.dialog.EmailDialogFragment;
import com.im.sdk.ui.dialog.EvaluateDialogFragment;
import com.im.sdk.ui.helper.ChatingEmojiHelper;
import com.im.sdk.ui.helper.ChattingFunctionsHelper;
import com.im.sdk.ui.helper.ChattingMenuHelper;
import com.im.sdk.ui.helper.DynamicFunctionHelper;
import com.im.sdk.ui.helper.LoadingDialogHelper;
import com.im.sdk.ui.helper.MessageAdapterHelper;
import com.im.sdk.utils.AiRequestUtil;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.NetworkUtil;
import com.im.sdk.utils.ParseUtil;
import com.im.sdk.utils.ProcessMsgDataUtil;
import com.im.sdk.utils.RxJavaUtil;
import com.im.sdk.utils.SafeSubscriber;
import com.im.sdk.utils.SocketRequestUtil;
import com.im.sdk.utils.SoftKeyBroadManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * ===========================================================
 * 描   述：会话对话Activity
 * ===========================================================
 */
public class ChattingActivity extends ImToolbarActivity
        implements View.OnClickListener, Callback, OnImMainListener,
        NetworkConnectChangedReceiver.NetStateChangeObserver, EmailDialogFragment.OnSendClickListener,
        EvaluateDialogFragment.OnEvaluateClickListener {

    /**
     * 网络管理
     */
    private NetworkConnectChangedReceiver networkReceiver;

    /**
     * Input Edit Text.
     * */
    private EmojiEditText inputEditText;

    /**
     * More function button.
     * */
    private Button moreFunctionButton;

    /**
     * Emoji button.
     * */
    private Button emojiButton;

    /**
     * Send button.
     * */
    private TextView sendButton;

    /**
     * Visible only while the device is offline: initViews sets it from the current connection,
     * onNetDisconnected shows it and onNetConnected hides it.
     */
    private TextView networkStatusView;

    private View rootView;

    private ChatingEmojiHelper emojiHelper;

    private ChattingMenuHelper menuHelper;

    private MessageAdapterHelper messageAdapterHelper;

    private LoadingDialogHelper loadingDialogHelper;

    /**
     * Created in initViews and passed to the adapter, functions and emoji helpers, so initViews
     * must run before those helpers are built in onCreate.
     */
    private SoftKeyBroadManager softKeyboardManager;

    private DynamicFunctionHelper dynamicFunctionHelper;

    private ChattingFunctionsHelper functionsHelper;

    /**
     * Starts true, and onCreate sets it false just before registering the receiver. onNetConnected
     * uses it to skip a history reload on the first connected callback, then sets it true.
     */
    private boolean networkChecked = true;

    /**
     * Set by initData. It lets onNetConnected run initData the first time a connection appears
     * when onCreate started offline, and only that once.
     */
    private boolean dataInitialized = false;

    /**
     * Gate for requestMessages2: cleared when a history request starts and set again in its
     * callback, so at most one page request is pending at a time.
     */
    public boolean isLoadData = true;

    /**
     * Adapter position that setInputEnabled passes to updateItem. requestAccessToken2 stores the
     * selected question's index here; it is 0 until then.
     */
    private int questionIndex = 0;

    static {
        // Lets AppCompat inflate vector drawables referenced from resources; in a static block so
        // it is on before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Must run first in onCreate because it creates softKeyboardManager, which several helpers
     * take in their constructors. The offline banner starts from the connection state at this
     * moment.
     */
    private void initViews() {
        rootView = findViewById(R.id.cl_root_view);
        sendButton = (TextView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(this);
        inputEditText = (EmojiEditText) findViewById(R.id.et_input);
        networkStatusView = (TextView) findViewById(R.id.tv_network_status);
        moreFunctionButton = (Button) findViewById(R.id.btn_more_function);
        emojiButton = (Button) findViewById(R.id.btn_emoji);
        moreFunctionButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        networkStatusView.setVisibility(NetworkUtil.isConnected(this) ? View.GONE : View.VISIBLE);
        softKeyboardManager = new SoftKeyBroadManager(this, rootView);
        softKeyboardManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Opening the keyboard closes both panels so they do not stack with it, and
                // refreshes the message list.
                closeFunctionsPanel();
                hideEmojiPanel();
                clearMessageAdapter();
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.im_title_contacts_us);
    }

    /**
     * This and the small wrappers below reach a helper only when it exists, so they do nothing if
     * onCreate returned before building the helpers.
     */
    private void showNewMessage(MessagesBean message){
        if (messageAdapterHelper != null) {
            messageAdapterHelper.addMessage(message);
        }
    }

    private void clearMessageAdapter(){
        if(messageAdapterHelper != null){
            messageAdapterHelper.refresh();
        }
    }

    private void hideEmojiPanel(){
        if(emojiHelper != null){
            emojiHelper.hideEmoji();
        }
    }

    private void closeFunctionsPanel(){
        if(functionsHelper != null){
            functionsHelper.hideFunctions();
        }
    }

    private void sendTextMessage(String message){
        sendMessage(message, false);
    }

    /**
     * Forwards to insertMessageItem with fileSending false. The scroll flag becomes the
     * showLoadingImg argument of addGeneratedMessage, and callers pass whether their request
     * succeeded.
     */
    private void addMessageItem(MessagesBean messagesBean, boolean scroll){
        insertMessageItem(false, messagesBean, scroll);
    }

    private void updateMessageItem(boolean fileSending, MessagesBean message){
        if (messageAdapterHelper != null) {
            messageAdapterHelper.addMessageWithSend(fileSending, message);
        }
    }

    private void insertMessageItem(boolean fileSending, MessagesBean message, boolean showLoadingImg){
        if (messageAdapterHelper != null) {
            messageAdapterHelper.addGeneratedMessage(fileSending, message, showLoadingImg);
        }
    }

    /**
     * Every caller in this class passes history true: restored local messages, paged server
     * history and messages carried by a visitor-type result.
     */
    private void setMessageList(boolean history, List<MessagesBean> list){
        if (messageAdapterHelper != null) {
            messageAdapterHelper.addMessages(history, list);
        }
    }

    /**
     * Creates the menu helper on demand so the menu callbacks always have one, even when onCreate
     * finished the activity before building it.
     */
    public void initMenuHelper(){
        if(menuHelper == null){
            menuHelper = new ChattingMenuHelper(this, loadingDialogHelper);
        }
    }

    /**
     * The helper records the enabled state. invalidateOptionsMenu is posted to the UI thread, so
     * the framework calls onPrepareOptionsMenu again and the menu shows the new state whatever
     * thread called this.
     */
    public synchronized void setMenuEnabled(boolean enabled){
        if(menuHelper != null){
            menuHelper.setEnabled(enabled);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Builds a type 2 message with empty text and the current time, attaches the file, and passes
     * it to uploadMessageFile, which shows, stores and uploads it.
     */
    private void sendFile(File file){
        MessagesBean message = new MessagesBean(System.currentTimeMillis(), 2, "");
        message.setFile(file);
        uploadMessageFile(message);
    }

    /**
     * Updates the list item at questionIndex, not the input field. With no question selected yet
     * this is position 0.
     */
    public void setInputEnabled(boolean enabled){
        if (messageAdapterHelper != null) {
            messageAdapterHelper.updateItem(questionIndex, enabled);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.im_activity_chatting;
    }

    public void showLoadingDialog(){
        if (loadingDialogHelper != null) {
            loadingDialogHelper.show();
        }
    }

    public void hideLoadingDialog(){
        if (loadingDialogHelper != null) {
            loadingDialogHelper.hide();
        }
    }

    /**
     * Handles the result of EditAddressActivity. The display text comes from the MESSAGE extra and
     * the address map from ADDRESS_INFO; the map is wrapped as an AI socket request and sent like
     * any chat message.
     */
    public void sendAddressResult(Intent intent) {
        String message = intent.getStringExtra("MESSAGE");
        HashMap<String, Object> data = (HashMap<String, Object>) intent.getSerializableExtra("ADDRESS_INFO");
        HashMap<String, Object> icEventData = AiRequestUtil.buildAiSocketRequest(data);
        MessagesBean messagesBean = SocketRequestUtil.buildMessage(icEventData, message);
        sendChatMessage(messagesBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected media item is sent, turned into a File from its path. This
        // branch checks that data is present but does not check the result code.
        if (requestCode == 188 && data != null) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            File file = new File(list.get(0).getPath());
            LogUtil.d("UploadFile>>>>file:" + file);
            sendFile(file);
        }else if(requestCode == 2223 && data != null && resultCode == Activity.RESULT_OK){
            sendAddressResult(data);
        }
    }

    /**
     * back event
     * */
    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel, then an open functions panel, and leaves the
        // screen only when neither is showing.
        if(emojiHelper != null && emojiHelper.isEmojiVisible()){
            hideEmojiPanel();
        }else if(functionsHelper != null && functionsHelper.isFunctionsVisible()){
            closeFunctionsPanel();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void addEmoji(Emojicon emojicon) {
        input(inputEditText, emojicon);
    }

    /**
     * Static, so it works with any EditText. A null field or emoji is ignored.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative selection start means there is no cursor, so the emoji is appended at the
        // end.
        if(start < 0){
            editText.append(emojicon.getEmoji());
        }else{
            // Otherwise the selected range is replaced, with the bounds ordered because the
            // selection start can be past the end. For example, start 5 and end 2 replace
            // characters 2 to 5 with the emoji; start equal to end simply inserts at the cursor.
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    @Override
    public void deletedEmoji() {
        // Simulates a soft-keyboard delete press, so the field removes the character before the
        // cursor through its normal key handling.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        inputEditText.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_more_function){
            // Each of the three buttons needs an initialized SDK and a chat token. Once call()
            // clears chatToken at the end of a talk, these taps only show the no-connection toast.
            if(IMSdk.isInitialize() && IMSdk.instance().chatToken != null){
                clearMessageAdapter();
                if(functionsHelper != null){
                    // Opening one panel closes the other, so at most one panel is on screen.
                    functionsHelper.toggleFunctions();
                }
                hideEmojiPanel();
            }else{
                showNoConnectToast();
            }
        }else if(id == R.id.btn_emoji){
            if(IMSdk.isInitialize() && IMSdk.instance().chatToken != null){
                clearMessageAdapter();
                if(emojiHelper != null){
                    emojiHelper.toggleEmoji();
                }
                closeFunctionsPanel();
            }else{
                showNoConnectToast();
            }
        }else if(id == R.id.tv_send){
            if(IMSdk.isInitialize() && IMSdk.instance().chatToken != null){
                // The value of getConvertText is what gets sent; sendInputText rejects empty
                // input.
                sendInputText(inputEditText.getConvertText());
            }else{
                showNoConnectToast();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.im_activity_open_enter, R.anim.im_activity_open_exit);
        // Without an initialized SDK the screen closes at once and no helpers or receiver are
        // created, which is why later methods and onDestroy null-check them.
        if(!IMSdk.isInitialize()){
            finish();
            return;
        }
        initViews();
        // Actions start disabled until initData knows whether a chat token exists.
        setActionsEnabled(false);
        dynamicFunctionHelper = new DynamicFunctionHelper(this);
        // dynamicFunctionHelper and softKeyboardManager must already exist here, since the adapter
        // helper takes both.
        messageAdapterHelper = new MessageAdapterHelper(this, dynamicFunctionHelper, softKeyboardManager);
        // 实例化 NetworkConnectChangedReceiver，并注册网络连接监听
        networkReceiver = new NetworkConnectChangedReceiver();
        networkReceiver.setObserver(this);
        // Built before functionsHelper and menuHelper, which both take it.
        loadingDialogHelper = new LoadingDialogHelper(this);
        functionsHelper = new ChattingFunctionsHelper(this, loadingDialogHelper, softKeyboardManager);
        emojiHelper = new ChatingEmojiHelper(this, softKeyboardManager);
        menuHelper = new ChattingMenuHelper(this, loadingDialogHelper);
        // Cleared so that the first connected callback after registration does not reload history
        // that initData is about to load.
        networkChecked = false;
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter); // 注册网络连接监听
        IMNotificationManager.getInstance().cancelAllNotifications(this);
        //检查网络状态
        if(NetworkUtil.isConnected(this)) {
            // When the screen starts offline, initData is deferred to onNetConnected, which runs
            // it while dataInitialized is still false.
            initData();
        }
    }

    /**
     * Shows the adapter's loading state and restores the last toolbar title saved in
     * IMSdk.statusBarTitle. It then picks a source: website info is requested when the site is
     * flagged closed or no website data is cached, otherwise local history is loaded. The
     * SdkManager subscription comes last and is undone in onDestroy.
     */
    public void initData() {
        dataInitialized = true;
        if(messageAdapterHelper != null){
            messageAdapterHelper.showLoading();
        }
        if(IMSdk.isInitialize()){
            // Actions are enabled only when a chat token already exists.
            setActionsEnabled(IMSdk.instance().chatToken != null);
            if(ImUtils.isNotEmpty(IMSdk.statusBarTitle)){
                onChangedStatusBar(IMSdk.statusBarTitle);
            }
            if(IMSdk.websiteClosed || IMSdk.instance().webSiteBean == null){
                requestWebsiteInfo2();
            }else{
                loadLocalMessages();
            }
        }else{
            requestWebsiteInfo2();
        }
        SdkManager.instance().subscribe(this);
    }

    public void requestMessages2(){
        if(IMSdk.isInitialize()){
            // The adapter's getLastMessageTime is the end time of the request; the current time is
            // used only when no adapter exists.
            long endTime = messageAdapterHelper != null ? messageAdapterHelper.getLastMessageTime() : System.currentTimeMillis();
            LogUtil.d("requestMessages>>>>endTime:" + endTime + ",isLoadData:" + isLoadData);
            // A call made while a request is pending is ignored. The callback restores isLoadData
            // whatever the result, including on error.
            if(isLoadData){
                isLoadData = false;
                SdkManager.instance().requestMessages(endTime, new CallbackImpl(this){

                    @Override
                    public void call(int requestTag, Exception exception, Object... args) {
                        isLoadData = true;
                        Object object = ImUtils.checkArgs(args);
                        if(object instanceof List){
                            @SuppressWarnings("unchecked")
                            List<MessagesBean> list = (List<MessagesBean>) object;
                            // Only a List result reaches the adapter. Any other payload, including
                            // an error result, leaves the list unchanged.
                            setMessageList(true, list);
                        }
                    }
                });
            }
        }
    }

    private void checkVisitorSurvey(){
        SdkManager.instance().requestCheckVisitorSurvey(new Callback() {
            @Override
            public void call(int requestTag, Exception exception, Object... args) {
                // On success args[0] is read as the survey state, and the evaluate dialog opens
                // only when no survey has been posted yet. On error checkRequestError only shows a
                // toast.
                if(checkRequestError(exception)){
                    CheckVisitorSurveyBean checkVisitorSurveyBean = (CheckVisitorSurveyBean) args[0];
                    if(!checkVisitorSurveyBean.isIsPostSurvey() && functionsHelper != null){
                        functionsHelper.showEvaluateDialog();
                    }
                }
            }
        });
    }

    private MessagesBean getRouteMessage() {
        return createRouteMessage(true);
    }

    /**
     * Scans the pre-chat questionnaire for the first item whose ctl_type equals Route, ignoring
     * case, and wraps it as a message of type Integer.MIN_VALUE. Its id and msgid are both the
     * creation millis as text; a creation time of 1234 gives "1234". An exception anywhere in the
     * nested field chain is caught, and showError decides whether a toast appears. Null is
     * returned when nothing matches.
     */
    private MessagesBean createRouteMessage(boolean showError){
        try {
            if(IMSdk.instance().webSiteBean != null){
                for (QuestionnaireBean questionnaireBean : IMSdk.instance().webSiteBean.survey.prechat_survey.questionnaire_items) {
                    if("Route".equalsIgnoreCase(questionnaireBean.ctl_type)){
                        MessagesBean messagesBean = new MessagesBean(System.currentTimeMillis(), Integer.MIN_VALUE, questionnaireBean);
                        messagesBean.setMsgid(messagesBean.getCreateTime() + "");
                        messagesBean.setId(messagesBean.getCreateTime() + "");
                        return messagesBean;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            if(showError){
                ImUtils.showToastByGravity(this, R.string.im_tips_failure);
            }
        }
        return null;
    }

    private void loadLocalMessages() {
        if(!IMSdk.isInitialize()){
            return;
        }
        // The list is built in the Callable given to RxJavaUtil and delivered through
        // SafeSubscriber.onNext to the adapter as history.
        RxJavaUtil.flowableCallable(new Callable<List<MessagesBean>>() {
            @Override
            public List<MessagesBean> call() throws Exception {
                List<MessagesBean> messages = new ArrayList<>();
                MessagesBean routeMessage = getRouteMessage();
                // Stored messages are added only when a route message exists and a session id is
                // set, so without a Route questionnaire item the list stays empty.
                if(routeMessage != null){
                    messages.add(routeMessage);
                    if(ImUtils.isNotEmpty(IMSdk.sessionId)){
                        List<ChatMessage> list = DBManager.queryMessageBySessionId(ChattingActivity.this, IMSdk.sessionId, IMSdk.visitorEmail);
                        if(list != null && list.size() > 0){
                            // The query result is reversed before conversion, so messages follow
                            // the route message in the opposite order to what DBManager returned.
                            Collections.reverse(list);
                            for (ChatMessage chatMessage : list) {
                                MessagesBean messagesBean = new MessagesBean(chatMessage);
                                messages.add(messagesBean);
                            }
                        }
                    }
                }
                return messages;
            }
        }, new SafeSubscriber() {
            @Override
            public void onNext(Object object) {
                @SuppressWarnings("unchecked")
                List<MessagesBean> list = (List<MessagesBean>) object;
                setMessageList(true, list);
            }
        });
    }

    public void showNoConnectToast(){
        ImUtils.showToastByGravity(this, R.string.im_no_connect_send);
    }

    /**
     * The work is posted to the UI thread. Disabling also closes both panels; enabling leaves them
     * as they are.
     */
    public void setActionsEnabled(final boolean enabled){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setMenuEnabled(enabled);
                if(!enabled){
                    closeFunctionsPanel();
                    hideEmojiPanel();
                }
            }
        });
    }

    /**
     * The callback's Boolean is treated as "website closed". An error, or a payload that is not a
     * Boolean, counts as open and re-enables the input item.
     */
    public void initWebSite() {
        SdkManager.instance().requestInitWebSite(new Callback() {
            @Override
            public void call(int requestTag, final Exception exception, final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean websiteStatus = false;
                        if(exception == null){
                            Object object = ImUtils.checkArgs(args);
                            if(object instanceof Boolean){
                                websiteStatus = (Boolean) object;
                            }
                        }
                        if(websiteStatus){
                            String tips;
                            try {
                                // Prefers the configured closed-site text; if reading the config
                                // throws, the bundled string is used.
                                tips = IMSdk.instance().imSdkConfig.website_closed;
                            }catch(Exception e){
                                e.printStackTrace();
                                tips = getString(R.string.im_tips_website_closed);
                            }
                            setInputEnabled(false);
                            setActionsEnabled(false);
                            setMenuEnabled(false);
                            // The closing notice becomes a type 0 message whose msgid is its
                            // creation time.
                            MessagesBean messagesBean = new MessagesBean(System.currentTimeMillis(), 0, tips);
                            messagesBean.setMsgid(messagesBean.getCreateTime() + "");
                            showNewMessage(messagesBean);
                        }else{
                            setInputEnabled(true);
                        }
                    }
                });
            }
        });
    }

    private void requestWebsiteInfo2() {
        // Only a MessagesBean result is shown, and only then is initWebSite called to check
        // whether the site is closed.
        SdkManager.instance().requestWebsiteInfo(new CallbackImpl(this){

            @Override
            public void call(int requestTag, Exception exception, Object... args) {
                if(checkRequestError(exception)) {
                    Object object = ImUtils.checkArgs(args);
                    if (object instanceof MessagesBean) {
                        MessagesBean messagesBean = (MessagesBean) object;
                        showNewMessage(messagesBean);
                        initWebSite();
                    }
                }
            }
        });
    }

    public void sendInputText(CharSequence text){
        // Empty input sends nothing and shows the configured empty-input text, or the bundled
        // string if the config cannot be read.
        if(ImUtils.isEmpty(text)){
            try {
                ImUtils.showToast(this, IMSdk.instance().imSdkConfig.input_empty);
            }catch(Exception e){
                e.printStackTrace();
                ImUtils.showToast(this, R.string.im_tips_input_content_empty);
            }
        }else{
            sendTextMessage(text.toString());
        }
    }

    @Override
    public void sendMessage(String message, boolean showLoadingImg){
        sendMessage(SocketRequestUtil.buildMessage(message), showLoadingImg);
    }

    @Override
    public void sendMessage(MessagesBean message, boolean showLoadingImg) {
        // The input is cleared only for plain sends. With showLoadingImg true the text stays, and
        // nothing is cleared when the SDK is not initialized.
        if(IMSdk.isInitialize() && !showLoadingImg){
            inputEditText.setText("");
        }
        sendChatMessage(message);
    }

    public void sendChatMessage(final MessagesBean message) {
        // The message is handed to the socket first and then shown at once, so it appears in the
        // list before the server answers.
        SocketRequestUtil.sendMessage(this, message, new CallbackImpl(this) {

            @Override
            public void call(int requestTag, Exception exception, Object... args) {
                if(IMSdk.debug){
                    LogUtil.d("SdkManager>>checkCallback>>>object:" + new Gson().toJson(args));
                }
                // When the server answers, mergeSendResult picks what to show, and addMessageItem
                // is told whether the request succeeded.
                MessagesBean messagesBean = mergeSendResult(message, ImUtils.checkArgs(args));
                addMessageItem(messagesBean, exception == null);
            }
        });
        showNewMessage(message);
    }

    /**
     * Returns the server's object only when it is a MessagesBean whose hasMessage is true.
     * Otherwise the local outgoing message is kept, so a null or empty reply still shows the sent
     * message.
     */
    public MessagesBean mergeSendResult(MessagesBean message, Object object){
        if(object instanceof MessagesBean){
            MessagesBean messagesBean = (MessagesBean) object;
            if(messagesBean.hasMessage()){
                return messagesBean;
            }
        }
        return message;
    }

    public void uploadMessageFile(final MessagesBean message){
        // The msgid is set from the creation time before anything else, because the list item, the
        // stored row and the upload check all use it to refer to this message.
        message.setMsgid(message.getCreateTime() + "");

        showNewMessage(message);

        ProcessMsgDataUtil.insertChatMessage(this, message);

        LogUtil.d("UploadFile>>>>chatMessage:" + message);

        // checkFileExist gets the file and the msgid. Its result is merged exactly like a text
        // send result.
        SdkManager.instance().checkFileExist(message.getFile(), message.getMsgid(), new Callback() {
            @Override
            public void call(int requestTag, final Exception exception, Object... args) {
                LogUtil.d("UploadFile>>>>chatMessage:" + Arrays.toString(args));
                MessagesBean messagesBean = mergeSendResult(message, ImUtils.checkArgs(args));
                addMessageItem(messagesBean, exception == null);
            }
        });
    }

    /**
     * Sends a one-element acknowledgement list per received message; errors are only logged.
     */
    public void sendReceiveReceipt(String id){
        List<String> list = new ArrayList<String>();
        list.add(id);
        SdkManager.instance().sendReceiveMsg(list, new Callback() {
            @Override
            public void call(int requestTag, Exception exception, Object... args) {
                if(exception != null){
                    LogUtil.d("Exception:" + exception.getMessage());
                }
            }
        });
    }

    @Override
    public void call(final int requestTag, final Exception exception, final Object... args) {
        // Dispatches SdkManager events by request tag. Each case reads its payload through
        // ImUtils.checkArgs and ignores payloads of unexpected types.
        switch(requestTag){

            case 90:
                // Tag 90 only triggers requestMessages2, which still respects the isLoadData gate.
                requestMessages2();
                break;

            case 111:
                // Tag 111 carries two values: index 0 is a message to show, and index 1 is status
                // data whose type decides what follows.
                Object oldObject = ImUtils.checkArgs(0, args);
                if(oldObject instanceof MessagesBean){
                    MessagesBean messagesBean = (MessagesBean) oldObject;
                    showNewMessage(messagesBean);
                }
                Object newObject = ImUtils.checkArgs(1, args);
                if(newObject instanceof ReceiveCommonBean.DataBean){
                    ReceiveCommonBean.DataBean commonBean = (ReceiveCommonBean.DataBean) newObject;
                    switch(commonBean.getType()){
                        case 1:
                        case 9:
                            // Types 1 and 9 re-enable the input item, check the survey and disable
                            // the menu. A title still showing the connecting text is reset to the
                            // connect-us text.
                            setInputEnabled(true);
                            checkVisitorSurvey();
                            setMenuEnabled(false);
                            //收到会话结束时，显示为可发送
                            if(toolbar.getTitle().equals(getString(R.string.im_tips_connecting))){
                                onChangedStatusBar(getString(R.string.im_tips_connect_us));
                            }
                            break;
                        case 2:
                            // Type 2 puts the agent name in the toolbar. Other types change
                            // nothing further.
                            onChangedStatusBar(commonBean.getAgentName());
                            break;
                    }
                }
                break;

            case 126:
                handleVisitorType(args);
                break;

            case 113:
                // A received message clears the typing subtitle before it is handled.
                showAgentTyping(false);
                handleReceivedMessage(args);
                break;

            case 112:
                //客服正在输入：在标题栏下方提示
                Object typingObject = ImUtils.checkArgs(args);
                // The subtitle is shown only when data.typingStatus is true; a missing data object
                // hides it.
                if(typingObject instanceof JSONObject){
                    JSONObject typingData = ((JSONObject) typingObject).optJSONObject("data");
                    showAgentTyping(typingData != null && typingData.optBoolean("typingStatus"));
                }
                break;

            case 114:
                Object object = ImUtils.checkArgs(args);
                // Tag 114 enables the menu, shows the carried message and sets the title to
                // IMSdk.connectedTitle, or to the connect-us text when that is empty.
                setMenuEnabled(true);
                if(object instanceof MessagesBean){
                    MessagesBean message = (MessagesBean) object;
                    showNewMessage(message);
                }
                onChangedStatusBar(ImUtils.isEmpty(IMSdk.connectedTitle) ? getString(R.string.im_tips_connect_us) : IMSdk.connectedTitle);
                break;

            case 115:
                Object objectClose = ImUtils.checkArgs(args);
                if(objectClose instanceof ReceiveEndTalkBean){
                    ReceiveEndTalkBean endTalkBean = (ReceiveEndTalkBean) objectClose;
                    // Clearing chatToken here is what makes the input-bar buttons refuse taps
                    // afterwards; sessionInfo is dropped with it. The end message is shown only
                    // when data is present.
                    if(Boolean.valueOf(endTalkBean.isSuccess())){
                        IMSdk.instance().sessionInfo = null;
                        IMSdk.instance().chatToken = null;
                        ReceiveEndTalkBean.DataBean dataBean = endTalkBean.getData();
                        if(dataBean != null){
                            showEndTalkMessage("true".equals(dataBean.getIsValid()), dataBean.getCuewords(), Long.valueOf(dataBean.getCreated_time()).longValue());
                        }
                    }
                }
                break;

            case 119:
                // The loading dialog is hidden before any parsing, so it closes on every outcome
                // of tag 119.
                hideLoadingDialog();
                Object leaveObject = ImUtils.checkArgs(args);
                if(leaveObject instanceof JSONObject || leaveObject instanceof String){
                    //socket 的应答（JSON）转为 AbandonBean
                    leaveObject = GsonFactory.create2().fromJson(leaveObject.toString(), AbandonBean.class);
                }
                // String or JSON replies have already been turned into an AbandonBean here. A
                // success shows the end-of-talk message; otherwise a failure toast appears.
                // Exceptions, such as one from a null data field, are caught and only printed.
                if(leaveObject instanceof AbandonBean){
                    try {
                        AbandonBean endTalkBean = (AbandonBean) leaveObject;
                        if(endTalkBean.success){
                            boolean isValid = "true".equals(endTalkBean.data.isValid);
                            showEndTalkMessage(isValid, endTalkBean.data.cuewords, endTalkBean.data.created_time);
                        }else{
                            ImUtils.showToast(this, R.string.im_tips_failure);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 118:
                Object object_ = ImUtils.checkArgs(args);
                if(object_ instanceof JSONObject){
                    JSONObject sendObject = (JSONObject) object_;
                    // On success the menu is enabled and the method returns. Every other path
                    // reaches the register-failure toast at the end, after the send-failure
                    // handling when the payload is a JSONObject.
                    boolean sendResult = Boolean.valueOf(sendObject.optBoolean("success"));
                    if(sendResult){
                        setMenuEnabled(true);
                        return;
                    }
                    ImUtils.showToast(this, R.string.im_send_msg_failure);
                    setInputEnabled(true);
                    //发送失败还原成已接入状态
                    if(toolbar.getTitle().equals(getString(R.string.im_tips_connecting))){
                        setStatusBarText(R.string.im_tips_connect_us);
                    }
                }
                ImUtils.showToast(this, R.string.im_tips_register_failure);
                break;
        }
    }

    @Override
    public void onChangedStatusBar(final CharSequence s) {
        if(IMSdk.isInitialize()){
            // Saved in IMSdk.statusBarTitle so that initData can restore it in a later instance of
            // this screen. The toolbar itself is updated on the UI thread.
            IMSdk.statusBarTitle = s;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(toolbar != null){
                    toolbar.setTitle(s);
                }
            }
        });
    }

    /**
     * 客服正在输入的提示（收到客服消息时清除）
     */
    private void showAgentTyping(final boolean typing){
        // A null subtitle removes the hint. The update is posted to the UI thread like the other
        // toolbar changes.
        runOnUiThread(() -> {
            if(toolbar != null){
                toolbar.setSubtitle(typing ? getString(R.string.im_tips_agent_typing) : null);
            }
        });
    }

    public void setStatusBarText(@StringRes int textResId){
        onChangedStatusBar(getString(textResId));
    }

    /**
     * Ends the session on screen. It disables input and actions, resets the title, and checks the
     * survey when asked. It then shows the end text as a type 0 message, followed by a new route
     * message built without an error toast. sessionEnded is set last, which makes onDestroy log
     * out.
     */
    public void showEndTalkMessage(boolean showSurvey, String cuewords, long created_time){
        setInputEnabled(false);
        setStatusBarText(R.string.im_tips_connect_us);
        if(showSurvey){
            checkVisitorSurvey();
        }
        setActionsEnabled(false);
        MessagesBean messagesBean = new MessagesBean(created_time, 0, cuewords);
        messagesBean.setMsgid(messagesBean.getCreateTime() + "");
        showNewMessage(messagesBean);
        showNewMessage(createRouteMessage(false));
        IMSdk.sessionEnded = true;
    }

    @Override
    public void onCancelEvent(HashMap<String, Object> args) {

    }

    @Override
    public boolean selectedQuestion(QuestionBean questionBean, int index){
        // Reading the config may throw, so the closed-site text falls back to a bundled string.
        // Returning false tells the caller the question was not taken.
        if(!IMSdk.isInitialize() || IMSdk.websiteClosed){
            try {
                ImUtils.showToast(this, IMSdk.instance().imSdkConfig.website_closed);
            } catch (Exception e) {
                e.printStackTrace();
                ImUtils.showToast(this, R.string.im_tips_website_closed);
            }
            return false;
        }
        boolean canSendMessage = IMSdk.instance().canSendMessage();
        // Needs permission from canSendMessage, a question and a connection. The question text
        // becomes a type 2 message carrying the visitor email, and the skill id and question text
        // become the two request parameters of requestAccessToken2.
        if(canSendMessage && questionBean != null && NetworkUtil.isConnected(this)){
            MessagesBean messagesBean = new MessagesBean(System.currentTimeMillis(), 2, questionBean.getQuestionContent());
            messagesBean.setMsgid(messagesBean.getCreateTime() + "");
            messagesBean.setEmail(IMSdk.visitorEmail);
            setStatusBarText(R.string.im_tips_connecting);
            requestAccessToken2(messagesBean, index, questionBean.getSkillId(), questionBean.getQuestionContent());
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean selectedAiQuestion(String type, String title, String info){
        switch (type) {
            // Only text entries are sent, with the title as the message text; any other type
            // returns false.
            case "text":
                sendTextMessage(title);
                return true;
        }
        return false;
    }

    public boolean requestAccessToken2(MessagesBean message, int index, String quetionType, String tagId){
        // The index is stored before any check, so setInputEnabled later targets this item even
        // when this call returns false.
        questionIndex = index;
        if(!IMSdk.isInitialize() || IMSdk.websiteClosed){
            try {
                ImUtils.showToast(this, IMSdk.instance().imSdkConfig.website_closed);
            } catch (Exception e) {
                e.printStackTrace();
                ImUtils.showToast(this, R.string.im_tips_website_closed);
            }
            return false;
        }
        boolean canSendMessage = IMSdk.instance().canSendMessage();
        if(canSendMessage && message != null && NetworkUtil.isConnected(this)){
            setStatusBarText(R.string.im_tips_connecting);
            // The message is parked in IMSdk.pendingMessage, and handleVisitorType marks it sent
            // when the visitor status is 2. sessionEnded is cleared, so closing the screen during
            // the request does not log out.
            IMSdk.instance().pendingMessage = message;
            IMSdk.sessionEnded = false;
            SdkManager.instance().requestAccessToken(quetionType, tagId, new CallbackImpl(this) {

                @Override
                public void call(int requestTag, Exception exception, Object... args) {
                    if(checkRequestError(exception)){
                        // Tag 118 is handled as a send result; every other tag is treated as a
                        // visitor-type result.
                        switch (requestTag) {
                            case 118:
                                handleSendResultOf(ChattingActivity.this, args);
                                break;
                            default:
                                handleVisitorTypeOf(ChattingActivity.this, args);
                                break;
                        }
                    }else{
                        // On error the session counts as ended again and the question item is
                        // re-enabled.
                        IMSdk.sessionEnded = true;
                        setInputEnabled(true);
                    }
                }
            });
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns true when there is no error; on error it shows a failure toast and returns false.
     */
    public boolean checkRequestError(Exception error){
        if(null != error){
            ImUtils.showToast(this, R.string.im_tips_failure);
            return false;
        }
        return true;
    }

    private void handleReceivedMessage(Object... args){
        LogUtil.d("receviveMessage>>>object:" + Arrays.toString(args));
        Object object = ImUtils.checkArgs(args);
        try {
            if (object instanceof JSONObject) {
                LogUtil.d("receviveMessage>>>object:" + object);
                JSONObject jsonobject = (JSONObject) object;
                // The success flag becomes the message's send type, and the id from data is
                // acknowledged with a receipt before the list item is updated. A missing data
                // object throws and is caught, so that message is dropped.
                Boolean result = jsonobject.optBoolean("success");
                String data = jsonobject.optJSONObject("data").toString();
                MessagesBean messages = GsonFactory.create2().fromJson(data, MessagesBean.class);
                sendReceiveReceipt(messages.getId());
                messages.setSendType(result);
                updateMessageItem(false, messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry points that the access-token callback calls with ChattingActivity.this to reach
     * the private handlers.
     */
    public static void handleVisitorTypeOf(ChattingActivity activity, Object[] args){
        activity.handleVisitorType(args);
    }

    public static void handleSendResultOf(ChattingActivity activity, Object[] args){
        activity.handleSendResult(args);
    }

    private void handleVisitorType(Object... args){
        Object object = ImUtils.checkArgs(args);
        if(object instanceof VisitorTypeBean){
            VisitorTypeBean visitorTypeBean = (VisitorTypeBean) object;
            // Status 1 shows the agent name and status 2 marks the pending message sent; both
            // enable actions and add any carried messages as history. Every other status shows the
            // connecting text and disables actions.
            if(visitorTypeBean.status == 2 || visitorTypeBean.status == 1){
                if(visitorTypeBean.status == 1){
                    onChangedStatusBar(visitorTypeBean.agentName);
                }else{
                    IMSdk.instance().pendingMessage.setSendType(true);
                }
                try {
                    setActionsEnabled(true);
                    List<MessagesBean> messages = visitorTypeBean.messages;
                    if(messages != null && messages.size() > 0){
                        setMessageList(true, messages);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                onChangedStatusBar(getString(R.string.im_tips_connecting));
                setActionsEnabled(false);
            }
        }
    }

    private void handleSendResult(Object... args){
        // Reads args[0] directly instead of through checkArgs; a null or empty array does nothing.
        if(args == null || args.length == 0){
            return;
        }
        Object object = args[0];
        if(object instanceof JSONObject){
            JSONObject sendObject = (JSONObject) object;
            boolean sendResult = Boolean.valueOf(sendObject.optBoolean("success"));
            // Same handling as tag 118 in call(), but without the trailing register-failure toast.
            if(sendResult){
                try {
                    setMenuEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            ImUtils.showToast(this, R.string.im_send_msg_failure);
            setInputEnabled(true);
            //发送失败还原成已接入状态
            if(toolbar.getTitle().equals(getString(R.string.im_tips_connecting))){
                setStatusBarText(R.string.im_tips_connect_us);
            }
        }
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // The first connection after an offline start runs initData. After that, a reload happens
        // only once networkChecked is true: the first callback after onCreate just sets the flag,
        // and each later connection requests messages.
        if(!dataInitialized){
            initData();
        }else if(networkChecked){
            requestMessages2();
        }
        networkChecked = true;
        networkStatusView.setVisibility(View.GONE);
    }

    @Override
    public void onNetDisconnected() {
        // Hides the adapter's loading indicator so it does not keep spinning while offline.
        networkStatusView.setVisibility(View.VISIBLE);
        if (messageAdapterHelper != null) {
            messageAdapterHelper.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        overridePendingTransition(R.anim.im_activity_close_enter, R.anim.im_activity_close_exit);
        // Pairs with the subscribe call in initData.
        SdkManager.instance().unSubscribe(this);
        // 取消网络连接监听广播
        if(networkReceiver != null){
            // Detaches this activity from the receiver before unregistering it. The receiver is
            // null when onCreate returned early, so nothing is unregistered then.
            networkReceiver.setObserver(null);
            unregisterReceiver(networkReceiver);
        }
        //销毁会话
        if(IMSdk.sessionEnded || (IMSdk.isInitialize() && IMSdk.websiteClosed)){
            // Logs out when the session ended (end of talk, leave reply or failed access-token
            // request) or when the website is flagged closed.
            IMSdk.logout();
        }
        if(loadingDialogHelper != null){
            loadingDialogHelper.release();
        }
        if(functionsHelper != null){
            functionsHelper.release();
        }
        if(menuHelper != null){
            menuHelper.release();
        }
    }

    @Override
    public void onSendClick(String email) {
        // The loading dialog shown here is hidden on every branch: in the callback, or at once
        // when the SDK is not initialized.
        showLoadingDialog();
        if(IMSdk.isInitialize()){
            SdkManager.instance().requestHistoryToEmail(email, new CallbackImpl(this) {

                @Override
                public void call(int requestTag, Exception exception, Object... args) {
                    hideLoadingDialog();
                    if(checkRequestError(exception)){
                        try {
                            ImUtils.showToast(context, IMSdk.instance().imSdkConfig.send_email_success);
                        }catch(Exception e){
                            e.printStackTrace();
                            ImUtils.showToast(context, getString(R.string.im_send_email_success));
                        }
                    }
                }
            });
        }else{
            hideLoadingDialog();
        }
    }

    /**
     * Base for this screen's request callbacks; it holds the activity only through a SoftReference
     * in activityRef.
     */
    public abstract static class CallbackImpl implements Callback {

        public final SoftReference<ChattingActivity> activityRef;

        public CallbackImpl(ChattingActivity app) {
            this.activityRef = new SoftReference<>(app);
        }
    }

    @Override
    public void onEvaluateClick(final String remark, final float score, boolean isResolved) {
        // 显示进度对话框
        showLoadingDialog();
        // 通知服务器请求评价
        if(IMSdk.isInitialize()){
            // The float score is truncated to int, so 4.5 is sent as 4. On success the configured
            // submit-rated text is shown, or the bundled string if the config cannot be read.
            SdkManager.instance().requestEvaluate(remark, isResolved, (int) score, new CallbackImpl(this) {
                @Override
                public void call(int requestTag, Exception exception, Object... args) {
                    hideLoadingDialog();
                    if (exception == null) {
                        try{
                            ImUtils.showToast(context, IMSdk.instance().imSdkConfig.submit_rated);
                        }catch (Exception e){
                            e.printStackTrace();
                            ImUtils.showToast(context, getString(R.string.im_evaluate_success));
                        }
                    }
                }
            });
        }else{
            hideLoadingDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each menu callback first makes sure the helper exists, then delegates; the menu's
        // contents and enabled state belong to the helper.
        initMenuHelper();
        return menuHelper.onCreateOptionsMenu(menu, getMenuInflater());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        initMenuHelper();
        return menuHelper.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        initMenuHelper();
        return menuHelper.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list every time the screen returns to the foreground.
        clearMessageAdapter();
    }

    @Override
    public void onConfirm(HashMap<String, Object> data, String msg){
        // The confirmed AI form data is wrapped as a socket request, with msg as the text shown in
        // the list.
        HashMap<String, Object> icEventData = AiRequestUtil.buildAiSocketRequest(data);
        MessagesBean messagesBean = SocketRequestUtil.buildMessage(icEventData, msg);
        sendChatMessage(messagesBean);
    }

    /**
     * 选择订单
     * @param eventName 事件名
     * @param orderNo 订单号
     */
    @Override
    public void onSelectedOrder(String eventName, String orderNo) {
        // An empty event name sends the order number as plain text. Otherwise it goes as an AI
        // event with orderNo added, shown as the order number.
        if(ImUtils.isEmpty(eventName)){
            sendTextMessage(orderNo);
        }else{
            HashMap<String, Object> data = AiRequestUtil.buildAiEventData(eventName);
            data.put("orderNo", orderNo);
            HashMap<String, Object> icEventData = AiRequestUtil.buildAiSocketRequest(data);
            MessagesBean messagesBean = SocketRequestUtil.buildMessage(icEventData, orderNo);
            sendChatMessage(messagesBean);
        }
    }

    /**
     * 选择订单状态
     * @param eventName 事件名
     * @param orderNo 订单号
     * @param entryBean 订单状态
     * @param textEntyBean 文本条目
     */
    @Override
    public void onSelectedOrderStatus(String eventName, String orderNo, EntryBean entryBean, LinkedTreeMap textEntyBean) {
        // The order number sent comes from the orderNo entry of textEntyBean. itemStatus gets the
        // entry key, and the entry value is the text shown.
        String orderNo_ = ParseUtil.toString(textEntyBean.get("orderNo"));
        String itemStatusValue = entryBean.value;
        HashMap<String, Object> data = AiRequestUtil.buildAiEventData(eventName);
        data.put("orderNo", orderNo_);
        data.put("itemStatus", entryBean.key);
        HashMap<String, Object> icEventData = AiRequestUtil.buildAiSocketRequest(data);
        MessagesBean messagesBean = SocketRequestUtil.buildMessage(icEventData, itemStatusValue);
        sendChatMessage(messagesBean);
    }

    @Override
    public void onChangeAddress(LinkedTreeMap show, String formId, LinkedTreeMap textEntyBean) {
        String textTips = ParseUtil.toString(show.get("changeAddressTip"));
        String text = ParseUtil.toString(show.get("text"));
        String orderNo = ParseUtil.toString(show.get("orderNo"));
        // The button and progress labels pass a string resource to ParseUtil.toString along with
        // the value from show. The title, tips, text and order number are read without one.
        String confirm = ParseUtil.toString(context, show.get("confirm"), R.string.im_text_confirm);
        String cancel = ParseUtil.toString(context, show.get("cancel"), R.string.im_dialog_cancel);
        String no = ParseUtil.toString(context, show.get("no"), R.string.im_dialog_no);
        String yes = ParseUtil.toString(context, show.get("yes"), R.string.im_dialog_yes);
        String dialogTitle = ParseUtil.toString(show.get("confirmTitle"));
        String processingText = ParseUtil.toString(context, show.get("processing"), R.string.im_tips_processing);
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtra("ADDRESS_INFO", textEntyBean);
        intent.putExtra("FORM_ID", formId);
        intent.putExtra("TEXT_TIPS", text);
        intent.putExtra("TITLE_TIPS", textTips);
        intent.putExtra("ORDER_SN", orderNo);
        intent.putExtra("CONFIRM", confirm);
        intent.putExtra("CANCEL", cancel);
        intent.putExtra("NO", no);
        intent.putExtra("YES", yes);
        intent.putExtra("DIALOG_TITLE", dialogTitle);
        intent.putExtra("PROCESSING", processingText);
        // 2223 routes the result back to onActivityResult, which sends the edited address through
        // sendAddressResult.
        startActivityForResult(intent, 2223);
    }
}

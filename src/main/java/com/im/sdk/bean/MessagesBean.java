/*
 * Models one chat message for display and storage: source picks the list item type returned by
 * getItemType, sendType tracks delivery, and two ids identify it, the msgid set locally from the
 * creation time and the _id that checkMessageSendStatus treats as missing until a send succeeds.
 * Instances are built empty, from text or a questionnaire at a given time, by copying another
 * bean, or from a stored ChatMessage. equals matches on _id first and then on msgid, so two beans
 * are equal when either id lines up.
 */
package com.im.sdk.bean;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.im.sdk.bean.ai.AiTemplate;
import com.im.sdk.bean.db.Attachment;
import com.im.sdk.bean.db.ChatMessage;
import com.im.sdk.bean.website.QuestionnaireBean;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ParseUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MessagesBean implements MultiItemEntity {

    private boolean hasAttchment;
    private boolean isSent;
    private long createTime;
    /**
     * createdTime has no setter here; it is filled only by deserialization or the copy
     * constructor, and getCreateTime reads it as the fallback.
     */
    private long createdTime;
    private long saveTime;
    private int agnetMsgStatus;
    public int visitorMsgStatus;
    public long retry_time;
    /**
     * Defaults to OTHER_MESSAGE (1); getItemType returns it unchanged, so it selects the list view
     * type.
     */
    private int source = 1;
    /**
     * Starts at 0, which is none of the SEND_TYPE constants, so all three isSend checks return
     * false until it is set.
     */
    private int sendType;//发送状态
    private HashMap<String, Object>  attachementHashMap;
    private QuestionnaireBean question;
    private AiTemplate template;
    private List<String> messageList;
    /**
     * Gson reads and writes this list under the JSON key Attachement.
     */
    @SerializedName("Attachement")
    private List<AttachmentBean> attachment;
    private transient File file;//本地文件与加载图，不参与 JSON
    private transient Drawable loadingDrawable;
    private String message;
    private String _id;
    /**
     * Local id; the time-based constructors derive it from createTime, and equals falls back to it
     * when _id does not match.
     */
    private String msgid;
    private String curSessionId;
    private Object request;
    private String from;
    private String email;
    private boolean isQuestionClick;

    public static final int SYSTEM_MESSAGE = 0;
    public static final int OTHER_MESSAGE = 1;
    public static final int MY_MESSAGE = 2;
    public static final int AI_TEMPLATE = 3;//快捷短语模板

    /**
     * Lies far outside the 0 to 3 range used by the other item types.
     */
    public static final int QUESTION_MESSAGE = Integer.MIN_VALUE;//问卷消息回复

    public static final int SEND_TYPE_SUCCESS = 17;//发送消息成功
    public static final int SEND_TYPE_PROCESSING = 18;//正在发送消息
    public static final int SEND_TYPE_FAILURE = 19;//消息发送失败

    @Retention(RetentionPolicy.SOURCE)
    public @interface SendType {

    }

    @Override
    public int getItemType() {
        return source;
    }

    /**
     * Only the user's own messages can report unsent; any other source returns false even without
     * an _id.
     */
    public boolean checkMessageSendStatus(){
        //这是自己的数据，且如果当前id为空，说明还没发送成功
        return source == MY_MESSAGE && _id == null;
    }

    public long getCreateTime() {
        // Prefers createTime when positive, else createdTime; e.g. createTime 0 and createdTime
        // 1500 returns 1500, and both at 0 returns 0.
        return createTime > 0 ? createTime : createdTime;
    }

    // 有文本、模板、问卷或文件中的任意一项即视为有内容
    public boolean hasMessage() {
        // Attachment lists alone do not count; only message text, template, question or a local
        // file do.
        return ImUtils.isNotEmpty(message) || template != null || question != null || file != null;
    }

    public boolean msgIdEquals(final MessagesBean temp){
        // temp must be non-null whenever this msgid is non-empty; a null or empty own msgid
        // returns false even if temp's msgid is also empty.
        return ImUtils.isNotEmpty(msgid) && msgid.equals(temp.msgid);
    }

    public int getAgnetMsgStatus() {
        return agnetMsgStatus;
    }

    public void setAgnetMsgStatus(int agnetMsgStatus) {
        this.agnetMsgStatus = agnetMsgStatus;
    }

    public HashMap<String, Object> getAttachementHashMap() {
        return attachementHashMap;
    }

    public void setAttachementHashMap(HashMap<String, Object> attachement) {
        this.attachementHashMap = attachement;
    }

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentBean> attachment) {
        this.attachment = attachment;
    }

    public boolean isHasAttchment() {
        return hasAttchment;
    }

    public void setHasAttchment(boolean hasAttchment) {
        this.hasAttchment = hasAttchment;
    }

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<String> messageList) {
        this.messageList = messageList;
    }

    public String getCurSessionId() {
        return curSessionId;
    }

    public void setCurSessionId(String curSessionId) {
        this.curSessionId = curSessionId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public int getSendType() {
        return sendType;
    }

    /**
     * Stores the value as given without checking it against the SEND_TYPE constants; the
     * annotation is kept only in source.
     */
    public void setSendType(@SendType int source) {
        this.sendType = source;
    }

    public void setSendType(boolean sendSuccess) {
        // Maps true to SEND_TYPE_SUCCESS (17) and false to SEND_TYPE_FAILURE (19); this overload
        // never sets processing.
        this.setSendType(sendSuccess ? SEND_TYPE_SUCCESS : SEND_TYPE_FAILURE);
    }

    public boolean isSendFailure(){
        return sendType == SEND_TYPE_FAILURE;
    }

    public boolean isSendSuccess(){
        return sendType == SEND_TYPE_SUCCESS;
    }

    public boolean isSendProcess(){
        return sendType == SEND_TYPE_PROCESSING;
    }

    public QuestionnaireBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionnaireBean question) {
        this.question = question;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public AiTemplate getTemplate() {
        return template;
    }

    public void setTemplate(AiTemplate template) {
        this.template = template;
    }

    public Object getRequest() {
        return request;
    }

    public void setRequest(final Object request) {
        this.request = request;
    }

    public boolean isQuestionClick() {
        return isQuestionClick;
    }

    public void setQuestionClick(boolean questionClick) {
        isQuestionClick = questionClick;
    }

    public MessagesBean(){

    }

    @Override
    public String toString() {
        return "MessagesBean{" +
                "visitorMsgStatus=" + visitorMsgStatus +
                ", retry_time=" + retry_time +
                ", msgid='" + msgid + '\'' +
                ", agnetMsgStatus=" + agnetMsgStatus +
                ", _id='" + _id + '\'' +
                ", message='" + message + '\'' +
                ", source=" + source +
                ", createTime=" + createTime +
                ", saveTime=" + saveTime +
                ", createdTime=" + createdTime +
                ", from='" + from + '\'' +
                ", curSessionId='" + curSessionId + '\'' +
                ", attachment=" + attachment +
                ", hasAttchment=" + hasAttchment +
                ", messageList=" + messageList +
                ", attachementHashMap=" + attachementHashMap +
                ", file=" + file +
                ", loadingDrawable=" + loadingDrawable +
                ", sendType=" + sendType +
                ", question=" + question +
                ", email='" + email + '\'' +
                ", isSent=" + isSent +
                ", template=" + template +
                ", request=" + request +
                ", isQuestionClick=" + isQuestionClick +
                '}';
    }

    /**
     * A createTime of 0 means now; e.g. given 1700, createTime and saveTime are both 1700 and
     * msgid is built from 1700, so two beans made with the same time share a msgid and compare
     * equal.
     */
    public MessagesBean(long createTime, int source, String message) {
        this.createTime = createTime == 0 ? System.currentTimeMillis() : createTime;
        this.saveTime = this.createTime;
        this.msgid = ParseUtil.toString(Long.valueOf(this.createTime));
        this.source = source;
        this.message = message;
        // Own messages start as processing until setSendType records the result; any other source
        // counts as delivered at once.
        this.sendType = source == MY_MESSAGE ? SEND_TYPE_PROCESSING : SEND_TYPE_SUCCESS;
    }

    /**
     * Follows the same timing and msgid rules as the text constructor, but message stays null and
     * the questionnaire is marked as clicked.
     */
    public MessagesBean(long createTime, int source, QuestionnaireBean questionnaireBean) {
        this.createTime = createTime == 0 ? System.currentTimeMillis() : createTime;
        this.saveTime = this.createTime;
        this.msgid = ParseUtil.toString(Long.valueOf(this.createTime));
        this.source = source;
        this.question = questionnaireBean;
        this.isQuestionClick = true;
        this.sendType = source == MY_MESSAGE ? SEND_TYPE_PROCESSING : SEND_TYPE_SUCCESS;
    }

    /**
     * Copies every field one by one; lists, map, file, drawable, question, template and request
     * are shared references, so changing a list through one bean shows in the other.
     */
    public MessagesBean(MessagesBean data) {
        this.visitorMsgStatus = data.visitorMsgStatus;
        this.retry_time = data.retry_time;
        this.msgid = data.msgid;
        this.agnetMsgStatus = data.agnetMsgStatus;
        this._id = data._id;
        this.message = data.message;
        this.source = data.source;
        this.createTime = data.createTime;
        this.saveTime = data.saveTime;
        this.createdTime = data.createdTime;
        this.from = data.from;
        this.curSessionId = data.curSessionId;
        this.attachment = data.attachment;
        this.hasAttchment = data.hasAttchment;
        this.messageList = data.messageList;
        this.attachementHashMap = data.attachementHashMap;
        this.file = data.file;
        this.loadingDrawable = data.loadingDrawable;
        this.sendType = data.sendType;
        this.question = data.question;
        this.email = data.email;
        this.isSent = data.isSent;
        this.template = data.template;
        this.request = data.request;
        this.isQuestionClick = data.isQuestionClick;
    }

    /**
     * Rebuilds a bean from a stored row; createdTime, sendType, question, hasAttchment, isSent,
     * attachementHashMap, messageList, loadingDrawable, request and isQuestionClick are not set
     * and keep their defaults, so sendType is 0 here.
     */
    public MessagesBean(ChatMessage message) {
        this.msgid = message.msgid;
        this.agnetMsgStatus = message.agentMsgStatus;
        this.visitorMsgStatus = message.visitorMsgStatus;
        this.retry_time = message.retryTime;
        this._id = message.messageId;
        this.message = message.message;
        this.source = message.source;
        this.createTime = message.createTime;
        this.from = message.from;
        this.curSessionId = message.curSessionId;
        this.email = message.email;
        this.saveTime = message.saveTime;
        // The file is kept only if the stored path is non-empty and still exists on disk;
        // otherwise file stays null and hasMessage ignores it.
        if (ImUtils.isNotEmpty(message.filePath)){
            File file = new File(message.filePath);
            if (file.exists()){
                this.file = file;
            }
        }

        Collection<Attachment> tempAtt = message.attachments;
        // A null or empty attachment collection leaves attachment null rather than an empty list.
        if (tempAtt != null && tempAtt.size() > 0){
            List<AttachmentBean> list = new ArrayList<>();
            for (Attachment att : tempAtt){
                list.add(new AttachmentBean(att));
            }
            this.attachment = list;
        }
        this.template = message.template;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessagesBean)) {
            return false;
        }

        MessagesBean other = (MessagesBean) obj;

        // _id decides first; if it is null or differs, msgid decides, so beans with different _ids
        // but the same msgid are still equal.
        boolean retValue = false;
        if(_id != null && _id.equals(other._id)) {
            retValue = true;
        } else if(msgid != null && msgid.equals(other.msgid)) {
            retValue = true;
        }
        return retValue;
    }
}

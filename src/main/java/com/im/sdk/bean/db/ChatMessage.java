/*
 * Represents one chat message in two forms: a row of the chat_message table behind a content
 * provider URI, and an object built from a network MessagesBean. createContentValues turns a
 * message into ContentValues, and the Cursor constructor rebuilds it, both using the column
 * constants declared here. The smart-reply template is kept as a JSON string in one column.
 * Attachments are not a column of this table: the MessagesBean constructor turns them into
 * Attachment objects keyed by this message's id, and the Cursor constructor leaves them null.
 */
package com.im.sdk.bean.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.im.sdk.IMSdk;
import com.im.sdk.bean.AttachmentBean;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.ai.AiTemplate;
import com.alsanix.adapters.GsonFactory;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.ParseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatMessage {
    public static final String TABLE_NAME_CHAT_MASSAGE = "chat_message";

    /** 路径 */
    public static final String PATH_MULTIPLE = "chat_message";
    /**
     * In the single-row path, # matches a numeric row id.
     */
    public static final String PATH_SINGLE = "chat_message/#";

    /** content URI */
    public static final String STR = "content://" + IMSdk.AUTHORITY + "/" + PATH_MULTIPLE;
    public static final Uri CONTENT_URI = Uri.parse(STR);

    /**
     * id
     */
    public static final String ID = "_id";

    /**
     * Message id
     */
    public static final String MESSAGE_ID = "message_Id";

    /**
     * message
     */
    public static final String MESSAGE = "message";

    /**
     * 创建时间
     */
    public static final String CREATE_TIME = "create_time";
    /**
     * 重试时间
     */
    public static final String RETRY_TIME = "retry_time";

    /**
     * session ID
     */
    public static final String SESSION_ID = "session_id";

    /**
     * 消息来源:0:PC 1：Mobile 2：API
     */
    public static final String SOURCE = "source";

    /**
     * 消息来自:客人或者访客 ,客人:当前客人 访客：计算机生成的授权码
     */
    public static final String FROM = "_from";

    /**
     * 邮箱
     */
    public static final String EMAIL = "email";

    /**
     * 消息id
     */
    public static final String MSG_ID = "msg_id";

    /**
     * 代理消息状态
     */
    public static final String AGENT_MSG_STATUS = "agent_msg_status";

    /**
     * 访客消息状态
     */
    public static final String VISITOR_MSG_STATUS = "visitor_msg_status";

    /**
     * 发送类型:0:正常 1：访客转人工 2：智能回复室2 3：提示信息 4：接口消息
     */
    public static final String SEND_TYPE = "send_type";

    /**
     * 该消息对应的文件路径，当类型离线文件消息时有值
     */
    public static final String FILE_PATH = "file_path";

    /**
     * Column that holds the AiTemplate serialized as JSON; it is not written when there is no
     * template.
     */
    public static final String AI_TEMPLATE = "ai_template";

    /**
     * 消息默认创建时间（即手机）
     */
    public static final String SAVE_TIME = "save_time";

    /**
     * Server-side message id. Each Attachment copies it into its msgId, which ties attachment rows
     * to this message.
     */
    public String messageId;
    public String message;
    public long createTime;
    public long retryTime;
    public String curSessionId;
    public int source;
    /**
     * Stored in the _from column, because from on its own is an SQL keyword.
     */
    public String from;
    public String email;
    public String msgid;
    public int agentMsgStatus;

    public int visitorMsgStatus;

    public long saveTime;

    public int sendType;

    public String filePath;

    /**
     * Held only in memory. The MessagesBean constructor builds it, and it stays null when the
     * message has no attachments; the Cursor constructor never fills it.
     */
    public Collection<Attachment> attachments;

    public AiTemplate template;

    /**
     * Projection of all sixteen columns. The Cursor constructor looks each one up by name, so
     * their order here does not matter to it.
     */
    public static String[] getColumns() {
        return new String[] { ID, MESSAGE_ID, MESSAGE, CREATE_TIME, RETRY_TIME, SESSION_ID, SOURCE, FROM, EMAIL,
            MSG_ID, AGENT_MSG_STATUS, VISITOR_MSG_STATUS, SEND_TYPE, FILE_PATH, AI_TEMPLATE, SAVE_TIME };
    }

    /**
     * Database row id. It is null for a message not loaded from a cursor, and createContentValues
     * writes _id only when it is set.
     */
    public Long id;

    public ChatMessage() {
    }

    /**
     * @param id
     *            id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param messageId
     *            消息id
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * @param message
     *            message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param createTime
     *            创建时间
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * @param retryTime
     *            重试时间
     */
    public void setRetryTime(long retryTime) {
        this.retryTime = retryTime;
    }

    /**
     * @param curSessionId
     *            session ID
     */
    public void setCurSessionId(String curSessionId) {
        this.curSessionId = curSessionId;
    }

    /**
     * @param source
     *            消息来源:0:PC 1：Mobile 2：API
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * @param from
     *            消息来自:客人或者访客 ,客人:当前客人 访客：计算机生成的授权码
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * @param email
     *            邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param msgid
     *            消息id
     */
    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    /**
     * @param agentMsgStatus
     *            代理消息状态
     */
    public void setAgentMsgStatus(int agentMsgStatus) {
        this.agentMsgStatus = agentMsgStatus;
    }

    /**
     * @param visitorMsgStatus
     *            访客消息状态
     */
    public void setVisitorMsgStatus(int visitorMsgStatus) {
        this.visitorMsgStatus = visitorMsgStatus;
    }

    /**
     * @param saveTime
     *            消息默认创建时间（即手机）
     */
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * @param sendType
     *            发送类型:0:正常 1：访客转人工 2：智能回复室2 3：提示信息 4：接口消息
     */
    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * @param filePath
     *            该消息对应的文件路径，当类型离线文件消息时有值
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * @param attachments
     *            附件
     */
    public void setAttachments(Collection<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * @param aiTemplate
     *            智能回复消息
     */
    public void setAiTemplate(AiTemplate aiTemplate) {
        this.template = aiTemplate;
    }

    /**
     * 由消息初始化，并生成附件
     *
     * @param msg
     *            消息
     */
    public ChatMessage(MessagesBean msg) {
        this.email = msg.getEmail();
        // messageId is set before the attachment loop below, because each new Attachment reads it
        // from this object.
        this.messageId = msg.getId();
        this.curSessionId = msg.getCurSessionId();
        this.createTime = msg.getCreateTime();
        this.source = msg.getSource();
        this.message = msg.getMessage();
        this.msgid = msg.getMsgid();
        this.agentMsgStatus = msg.getAgnetMsgStatus();
        this.from = msg.getFrom();
        this.sendType = msg.getSendType();
        this.visitorMsgStatus = msg.visitorMsgStatus;
        this.retryTime = msg.retry_time;
        this.saveTime = msg.getSaveTime();
        List<AttachmentBean> list = msg.getAttachment();
        // A null or empty list leaves attachments null rather than an empty collection.
        if (list != null && list.size() > 0) {
            List<Attachment> tmp = new ArrayList<>();
            for (AttachmentBean item : list) {
                tmp.add(new Attachment(item, this));
            }
            this.attachments = tmp;
        }
        // The template reference is shared with the bean, not copied.
        this.template = msg.getTemplate();
    }

    public ChatMessage(Cursor cursor) {
        // Expects a cursor positioned on a row whose projection includes every column from
        // getColumns. A null cursor leaves all fields at their defaults.
        if (cursor != null) {
            setId(cursor.getLong(cursor.getColumnIndex(ID)));
            setMessageId(cursor.getString(cursor.getColumnIndex(MESSAGE_ID)));
            setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
            setCreateTime(cursor.getLong(cursor.getColumnIndex(CREATE_TIME)));
            setRetryTime(cursor.getLong(cursor.getColumnIndex(RETRY_TIME)));
            setCurSessionId(cursor.getString(cursor.getColumnIndex(SESSION_ID)));
            // source and send_type are stored as text and parsed back to int with
            // ParseUtil.toInteger.
            setSource(ParseUtil.toInteger(cursor.getString(cursor.getColumnIndex(SOURCE))));
            setFrom(cursor.getString(cursor.getColumnIndex(FROM)));
            setEmail(cursor.getString(cursor.getColumnIndex(EMAIL)));
            setMsgid(cursor.getString(cursor.getColumnIndex(MSG_ID)));
            setFilePath(cursor.getString(cursor.getColumnIndex(FILE_PATH)));
            setSendType(ParseUtil.toInteger(cursor.getString(cursor.getColumnIndex(SEND_TYPE))));
            setAgentMsgStatus(ParseUtil.toInteger(cursor.getInt(cursor.getColumnIndex(AGENT_MSG_STATUS))));
            setVisitorMsgStatus(ParseUtil.toInteger(cursor.getInt(cursor.getColumnIndex(VISITOR_MSG_STATUS))));
            setSaveTime(cursor.getLong(cursor.getColumnIndex(SAVE_TIME)));
            // Template parsing is wrapped so that malformed JSON is only logged: template stays
            // null and the rest of the row still loads.
            try {
                String json = cursor.getString(cursor.getColumnIndex(AI_TEMPLATE));
                // A null or empty column means no template was saved with this message.
                if (ImUtils.isNotEmpty(json)) {
                    AiTemplate aiTemplate = GsonFactory.create2().fromJson(json, AiTemplate.class);
                    setAiTemplate(aiTemplate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成关于Message的 ContentValues 对象
     */
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        // _id is put only for an existing row, so a new insert leaves it out.
        if (id != null) {
            values.put(ID, id);
        }
        values.put(MESSAGE_ID, messageId);
        values.put(MESSAGE, message);
        // The three time values go in as longs, while the int fields below are written as strings
        // through ParseUtil.toString, which is how the Cursor constructor expects to read them
        // back.
        values.put(CREATE_TIME, createTime);
        values.put(RETRY_TIME, retryTime);
        values.put(SESSION_ID, curSessionId);
        values.put(SOURCE, ParseUtil.toString(source));
        values.put(FROM, from);
        values.put(EMAIL, email);
        values.put(MSG_ID, msgid);
        values.put(FILE_PATH, filePath);
        values.put(SAVE_TIME, saveTime);
        values.put(SEND_TYPE, ParseUtil.toString(sendType));
        values.put(AGENT_MSG_STATUS, ParseUtil.toString(agentMsgStatus));
        values.put(VISITOR_MSG_STATUS, ParseUtil.toString(visitorMsgStatus));
        // When there is no template the column is left out, so an update keeps whatever
        // ai_template value the row already holds.
        if (template != null) {
            // Written with a plain Gson instance; the Cursor constructor reads it back through
            // GsonFactory.create2().
            values.put(AI_TEMPLATE, new Gson().toJson(template));
        }
        return values;
    }

    /**
     * Returns the template as it was set or parsed, which may be null.
     */
    public AiTemplate getAiTemplate() {
        return template;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public int getSendType() {
        return sendType;
    }
}

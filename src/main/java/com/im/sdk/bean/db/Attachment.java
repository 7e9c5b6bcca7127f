/*
 * Maps a message attachment to a row of the attachment table, reached through a content provider
 * URI built from IMSdk.AUTHORITY. Rows are written with createContentValues and read back through
 * the Cursor constructor, and both use the column names declared here. The third constructor
 * builds an attachment from a network AttachmentBean and links it to its ChatMessage through
 * msg_id.
 */
package com.im.sdk.bean.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.im.sdk.IMSdk;
import com.im.sdk.bean.AttachmentBean;
import com.im.sdk.utils.ParseUtil;

/**
 * Attachment
 */
public class Attachment {

    public static final String TABLE_NAME_ATTACHMENT = "attachment";

    /** 路径 */
    public static final String PATH_MULTIPLE = "attachment";
    /**
     * Content URI pattern in which # matches a numeric row id, alongside the path for the whole
     * table.
     */
    public static final String PATH_SINGLE = "attachment/#";

    /** content URI */
    public static final String STR = "content://" + IMSdk.AUTHORITY + "/" + PATH_MULTIPLE;
    public static final Uri CONTENT_URI = Uri.parse(STR);

    /**
     * Attachment id
     */
    public static final String ID = "_id";

    /**
     * Attachment id
     */
    public static final String ATTACHMENT_ID = "attachment_id";

    /**
     * message id
     */
    public static final String MSG_ID = "msg_id";

    /**
     * 文件名字
     */
    public static final String NAME = "name";

    /**
     * 缩略图
     */
    public static final String THUMBNAIL = "thumbnail";

    /**
     * 类型
     */
    public static final String TYPE = "type";

    /**
     * 宽
     */
    public static final String WIDTH = "width";

    /**
     * 高
     */
    public static final String HEIGHT = "height";

    /**
     * Database row id; while it is null, createContentValues writes no _id.
     */
    public Long id;
    public String attachmentId;
    public String msgId;
    public String name;
    public String thumbnail;
    public String type;
    public int width;
    public int height;

    /**
     * 获取 AttachmentPojo 所有字段
     */
    public static String[] getColumns() {
        // Projection for queries; the Cursor constructor looks up each of these columns by name,
        // so all of them must be present.
        return new String[] { ID, ATTACHMENT_ID, MSG_ID, NAME, THUMBNAIL, TYPE, WIDTH, HEIGHT };
    }

    /**
     * @param id
     *            Attachment id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param id
     *            Attachment id
     */
    public void setAttachmentId(String id) {
        this.attachmentId = id;
    }

    /**
     * @param msgId
     *            Message id
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * @param name
     *            文件名字
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param thumbnail
     *            缩略图
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * @param type
     *            类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param width
     *            宽
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @param height
     *            高
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 生成关于Attahcment的 ContentValues 对象
     */
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        // The id is put only when one exists, so a new row is written without _id.
        if (id != null) {
            values.put(ID, id);
        }
        values.put(ATTACHMENT_ID, attachmentId);
        values.put(MSG_ID, msgId);
        values.put(NAME, name);
        values.put(THUMBNAIL, thumbnail);
        values.put(TYPE, type);
        // Width and height are stored as text through ParseUtil.toString and turned back into ints
        // with ParseUtil.toInteger in the Cursor constructor.
        values.put(WIDTH, ParseUtil.toString(width));
        values.put(HEIGHT, ParseUtil.toString(height));
        return values;
    }

    public Attachment() {

    }

    public Attachment(Cursor cursor) {
        // The cursor must already be on a row. A null cursor leaves every field at its default
        // value.
        if (cursor != null) {
            setId(cursor.getLong(cursor.getColumnIndex(ID)));
            setAttachmentId(cursor.getString(cursor.getColumnIndex(ATTACHMENT_ID)));
            setMsgId(cursor.getString(cursor.getColumnIndex(MSG_ID)));
            setName(cursor.getString(cursor.getColumnIndex(NAME)));
            setThumbnail(cursor.getString(cursor.getColumnIndex(THUMBNAIL)));
            setType(cursor.getString(cursor.getColumnIndex(TYPE)));
            setWidth(ParseUtil.toInteger(cursor.getString(cursor.getColumnIndex(WIDTH))));
            setHeight(ParseUtil.toInteger(cursor.getString(cursor.getColumnIndex(HEIGHT))));
        }
    }

    /**
     * 初始化
     */
    public Attachment(AttachmentBean item, ChatMessage msg) {
        this.attachmentId = item.id;
        this.name = item.name;
        this.thumbnail = item.thumbnail;
        this.type = item.type;
        this.width = item.width;
        this.height = item.height;
        // msgId is copied from the message's messageId, so that field must be set on the message
        // before its attachments are built.
        this.msgId = msg.messageId;
    }
}

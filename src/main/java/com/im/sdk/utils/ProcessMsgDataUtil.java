/*
 * Prepares incoming chat messages for display and storage. generateChatMsg validates a message,
 * fills in its session, and stores it unless it is history. It then applies an AI template and
 * splits the text into attachment tokens. Each token is mapped either to a decoded AttachmentBean
 * thumbnail or to itself. Database inserts are kept off the main thread by re-dispatching through
 * RxJavaUtil. Thumbnails are downsampled using a power-of-two sample size derived from the
 * attachment's declared size.
 */
package com.im.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.im.sdk.IMSdk;
import com.im.sdk.bean.AttachmentBean;
import com.im.sdk.bean.MessagesBean;
import com.im.sdk.bean.ai.AiTemplate;
import com.im.sdk.bean.db.ChatMessage;
import com.im.sdk.bean.db.DBManager;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class ProcessMsgDataUtil {

    public static boolean isPlaceholderItem(MessagesBean m){
        // Item type Integer.MIN_VALUE marks a placeholder, which generateChatMsg returns untouched
        // and never stores.
        return Integer.MIN_VALUE==m.getItemType();

    }
    public static boolean applyTemplate(MessagesBean m){
        // Returns true whenever a template exists, even when the text is not replaced;
        // generateChatMsg uses this to keep template messages that have no text.
        AiTemplate template=m.getTemplate();
        if (template != null) {
            // a text template from source 2 supplies the message text
            if (m.getSource() == 2&& "text".equalsIgnoreCase(template.getDataType())) {
                m.setMessage(ParseUtil.toString(template.getData()));
            }
            return true;
        }
        return false;
    }

    /**
     * 压缩图片
     */
    public static Bitmap byteToBitmap(byte[] b, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size comes from the declared width and height, not from the decoded stream's
        // real bounds.
        options.inSampleSize = calculateInSampleSize( width, height);

        InputStream ins = new ByteArrayInputStream(b);
        SoftReference<Bitmap> softbitmap = new SoftReference<>(BitmapFactory.decodeStream(ins, null, options));

        try {
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Yields null if decoding fails; the soft reference is read back immediately.
        return softbitmap.get();
    }

    /**
     * 计算图片缩放比例
     *
     * @return 缩放比例
     */
    private static int calculateInSampleSize(int reqWidth, int reqHeight) {
        int THUMB_MAX_HEIGHT = 140;
        int THUMB_MAX_WIDTH = 100;
        // Without an initialized SDK, the limits stay raw pixels (140 by 100); otherwise they are
        // converted from dp.
        if (IMSdk.isInitialize()) {
            Context context = IMSdk.appContext;
            THUMB_MAX_HEIGHT = ScreenUtils.dip2px(context, 140.0F);
            THUMB_MAX_WIDTH = ScreenUtils.dip2px(context, 100.0F);
        }
        // A zero dimension means unknown and falls back to the limit, which alone keeps the sample
        // size at 1.
        if (reqWidth == 0) {
            reqWidth = THUMB_MAX_WIDTH;
        }
        if (reqHeight == 0) {
            reqHeight = THUMB_MAX_HEIGHT;
        }
        int inSampleSize = 1;
        if (reqHeight > THUMB_MAX_HEIGHT || reqWidth > THUMB_MAX_WIDTH) {
            // 计算实际宽高和目标宽高的比率
            int heightRatio = reqHeight / 2;
            int widthRatio = reqWidth / 2;
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while (heightRatio / inSampleSize > THUMB_MAX_HEIGHT && widthRatio / inSampleSize > THUMB_MAX_WIDTH) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static MessagesBean generateChatMsg(MessagesBean m, String curSessionId) {
        // Treats the message as live, so it is also stored.
        return generateChatMsg(false,m, curSessionId);
    }

    /**
     * 插入数据库
     */
    public static void insertChatMessage(Context context, MessagesBean mChatMessageModel) {
        // On a worker thread it inserts directly; on the main thread it re-runs itself through
        // RxJavaUtil on the io scheduler, where this branch is taken.
        if (!ImUtils.isMainThread()) {
            ChatMessage msg = new ChatMessage(mChatMessageModel);
            if (ImUtils.isEmpty(msg.email)) {
                // A missing email falls back to the visitor email when an SDK instance exists,
                // otherwise to an empty string.
                msg.email = IMSdk.instance() != null ? IMSdk.visitorEmail : "";
            }
            // A save time of zero means unset, so the insert time is used.
            if (msg.getSaveTime() == 0) {
                msg.setSaveTime(System.currentTimeMillis());
            }
            DBManager.insertMsg(context.getApplicationContext(), msg);
            DBManager.insertAttachment(context.getApplicationContext(), msg.attachments);
        } else {
            RxJavaUtil.observerCallable(new Callable<Boolean>() {

                @Override
                public Boolean call() throws Exception {
                    insertChatMessage(context, mChatMessageModel);
                    return true;
                }
            });
        }
    }

    /**
     * Gives every token in messageList a map entry: the matching attachment when a thumbnail was
     * processed, otherwise the token string itself.
     */
    private static void bindAttachments(MessagesBean m, List<String> messageList, HashMap<String, Object> map,List<AttachmentBean> attachments) {
        for (String str : messageList) {
            String attaId = ImUtils.findAttacheId(str);
            boolean flag = true;
            for (AttachmentBean attachment : attachments) {
                if (attaId.equals(attachment.id)) {
                    // Set on any id match, even if the thumbnail turns out unusable.
                    m.setHasAttchment(true);
                    List<String> list = ImUtils.findBase64(attachment.thumbnail);
                    // without a base64 thumbnail keep looking at the other attachments
                    if (list.size()> 2) {
                        // A decode failure is only printed, so the attachment is still mapped,
                        // just without a drawable.
                        try {
                            byte[] arr = ImUtils.base64Decode(list.get(3));
                            Bitmap bitmap = ProcessMsgDataUtil.byteToBitmap(arr, attachment.width, attachment.height);
                            if (bitmap != null) {
                                attachment.thumDrawable = new BitmapDrawable(IMSdk.appContext.getResources(), bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        map.put(str, attachment);
                        flag = false;
                        break;
                    }
                }
            }
            // No matching attachment with a thumbnail was found, so the token maps to itself.
            if (flag) {
                map.put(str, str);
            }
        }
    }

    /**
     * 生成ChatMessageModel
     */
    public static MessagesBean generateChatMsg(boolean isHistory,MessagesBean m, String curSessionId) {
        // A message needs an id or a msgid; anything else is dropped as null.
        if (m == null) {
            return null;
        }
        if (ImUtils.isEmpty(m.getId())&&ImUtils.isEmpty(m.getMsgid())) {
            return null;
        }

        if (ImUtils.isEmpty(m.getCurSessionId())) {
            m.setCurSessionId(IMSdk.sessionId);
        }

        if (isPlaceholderItem(m)) {
            return m;
        }

        // History messages are assumed to be stored already and are not inserted again.
        if (!isHistory) {
            insertChatMessage(IMSdk.appContext , m);
        }
        boolean apply=applyTemplate(m);

        String messageString = m.getMessage();
        if (ImUtils.isNotEmpty(messageString)) {

            if (ImUtils.isEmpty(m.getMsgid())) {
                // Without a msgid, the creation time is used as text; for example, a createTime of
                // 42 gives "42".
                m.setMsgid("" + m.getCreateTime());
            }

            List<String> messageList = ImUtils.findAttache(messageString);
            m.setMessageList(messageList);

            m.setEmail(curSessionId);

            HashMap<String, Object> map = new HashMap<>();
            m.setAttachementHashMap(map);

            List<AttachmentBean> attachmentBeanCache = m.getAttachment();
            if (attachmentBeanCache != null && attachmentBeanCache.size() > 0) {
                // With an attachment list, tokens are matched by id and thumbnails are decoded.
                bindAttachments(m, messageList, map, attachmentBeanCache);
            }else {
                boolean flag=false;
                for (String str : messageList) {
                    map.put(str, str);

                    String attaId = ImUtils.findAttacheId(str);
                    // Once one token has a non-empty attachment id, the flag stays true and later
                    // tokens are only mapped to themselves.
                    if (flag) {
                        continue;
                    }
                    flag = ImUtils.isNotEmpty(attaId);
                }
                m.setHasAttchment(flag);
            }

            return m;
        }

        // With empty text, a message is kept only if it carries a template.
        return apply ? m : null;
    }

}

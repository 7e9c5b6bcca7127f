package com.im.sdk.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.im.sdk.IMSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天 SDK 的通用判断
 */
public final class ImUtils {
    /** 消息里的附件标记：[FJ:附件id] */
    public static final Pattern ATTACHE_PATTERN = Pattern.compile("\\[FJ:([^\\]]+)\\]");
    /** 表情标记：[em_xxx] */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("^\\[[^\\[\\]\\s]{1,20}\\]");
    /** base64 图片：data:image/jpeg;base64,xxx */
    public static final Pattern BASE64_PATTERN = Pattern.compile("data:(image/[\\w+.-]+);(base64),(.+)", Pattern.DOTALL);
    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private ImUtils() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** 回调参数的第一个 */
    public static Object checkArgs(Object... args) {
        return checkArgs(0, args);
    }

    /** 回调参数的第 index 个，没有时为 null */
    public static Object checkArgs(int index, Object... args) {
        if (args == null || index < 0 || args.length <= index) {
            return null;
        }
        return args[index];
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void showToast(final Context context, final CharSequence text) {
        if (context == null || isEmpty(text)) {
            return;
        }
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    /** 居中显示的提示 */
    public static void showToastByGravity(final Context context, final CharSequence text) {
        if (context == null || isEmpty(text)) {
            return;
        }
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    public static void showToastByGravity(Context context, int resId) {
        if (context != null) {
            showToastByGravity(context, context.getString(resId));
        }
    }

    public static void hideInputMethod(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyTextToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static boolean checkEmailAddress(String email) {
        return isNotEmpty(email) && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return isEmpty(id) ? "unknown" : id;
    }

    /**
     * 把消息拆成文本与附件标记：'图[FJ:1]文' -> ['图', '[FJ:1]', '文']
     */
    public static List<String> findAttache(String message) {
        List<String> list = new ArrayList<>();
        if (isEmpty(message)) {
            return list;
        }
        Matcher matcher = ATTACHE_PATTERN.matcher(message);
        int last = 0;
        while (matcher.find()) {
            if (matcher.start() > last) {
                list.add(message.substring(last, matcher.start()));
            }
            list.add(matcher.group());
            last = matcher.end();
        }
        if (last < message.length()) {
            list.add(message.substring(last));
        }
        return list;
    }

    /** 附件标记里的附件 id，没有时为 "" */
    public static String findAttacheId(String text) {
        if (isEmpty(text)) {
            return "";
        }
        Matcher matcher = ATTACHE_PATTERN.matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** 从 start 处开始的表情标记，没有时为 null */
    public static String findEmoJi(int start, CharSequence text) {
        if (text == null || start < 0 || start >= text.length() || text.charAt(start) != '[') {
            return null;
        }
        Matcher matcher = EMOJI_PATTERN.matcher(text.subSequence(start, text.length()));
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * base64 图片拆成 [整体, 类型, 'base64', 数据]；不是时为空列表
     */
    public static List<String> findBase64(String text) {
        List<String> list = new ArrayList<>();
        if (isEmpty(text)) {
            return list;
        }
        Matcher matcher = BASE64_PATTERN.matcher(text);
        if (matcher.find()) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
                list.add(matcher.group(i));
            }
        }
        return list;
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /** 附件在文件服务器上的地址 */
    public static String getPhotoUrl(String attachId) {
        return IMSdk.getFileServerUrl() + "p/download?id=" + attachId;
    }
}

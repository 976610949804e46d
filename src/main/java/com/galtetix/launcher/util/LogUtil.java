/*
 * Writes logcat entries tagged with the caller's simple class name and prefixed with the thread id
 * and calling method. Each level has its own enable flag. largeLog instead splits long text into
 * chunks by UTF-8 byte size and logs each chunk at info level under a given tag.
 */
package com.galtetix.launcher.util;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc   : logcat 日志辅助类
 * </pre>
 */
public class LogUtil {

    private static boolean LOGV = true;
    private static boolean LOGD = true;
    private static boolean LOGI = true;
    private static boolean LOGW = true;
    private static boolean LOGE = true;
    /**
     * Byte limit for each largeLog chunk, kept below the size at which logcat cuts off a single
     * entry.
     */
    private static final int MAX_LOG_BYTES = 4000;


    public static void v(String message) {
        if (LOGV) {
            Log.v(getTag(), buildMessage(message));
        }
    }

    public static void d(String message) {
        if (LOGD) {
            Log.d(getTag(), buildMessage(message));
        }
    }

    public static void i(String message) {
        if (LOGI) {
            Log.i(getTag(), buildMessage(message));
        }
    }

    public static void w(String message) {
        if (LOGW) {
            Log.w(getTag(), buildMessage(message));
        }
    }

    public static void e(String message) {
        if (LOGE) {
            Log.e(getTag(), buildMessage(message));
        }
    }

    /**
     * Frame 0 is this method and frame 1 is the public logging method, so index 2 is the code that
     * called LogUtil. Its class name is cut after the last dot, so "com.example.MainActivity"
     * becomes "MainActivity".
     */
    private static String getTag() {
        String tag = "";
        StackTraceElement[] sts = new Throwable().fillInStackTrace().getStackTrace();
        for (int i = 2; i < sts.length; i++) {
            if (!sts[i].getClass().equals(LogUtil.class)) {
                String className = sts[i].getClassName();
                tag = className.substring(className.lastIndexOf('.') + 1);
                return tag;
            }
        }
        return tag;
    }

    private static String buildMessage(String message) {
        String caller = "";
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        for (int i = 2; i < stackTrace.length; i++) {
            if (!stackTrace[i].getClass().equals(LogUtil.class)) {
                caller = stackTrace[i].getMethodName();
                break;
            }
        }
        // Produces text such as "[1] onCreate: started", with the number formatted under
        // Locale.US.
        return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), caller, message);
    }

    /**
     * Only turns logging off. Passing true leaves the flags as they are, so once disabled, logging
     * stays off for the life of the process.
     */
    public static void setLogEnable(boolean enable) {
        if (!enable) {
            LOGV = LOGD = LOGI = LOGW = LOGE = false;
        }
    }

    /**
     * 按 UTF-8 字节长度分段输出超长日志
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void largeLog(String tag, String msg) {
        for (String s : SplitStringByByteLength(msg, "UTF-8", MAX_LOG_BYTES)) {
            Log.i(tag, s);
        }
    }

    /**
     * The encoder consumes whole characters until the byte buffer is full, then reports overflow.
     * The characters consumed so far become one piece, the buffer is rewound and encoding resumes.
     * With 4000 bytes, 10000 ASCII characters give pieces of 4000, 4000 and 2000, and 3-byte
     * Chinese characters give 1333 per piece. An empty input gives one empty string.
     */
    public static String[] SplitStringByByteLength(String src, String encode, int length) {
        // src是要分割的字符串，encode是获取src字符串字节数时的编码，length是每段的最大字节数
        // 获取编码器
        CharsetEncoder ce = Charset.forName(encode).newEncoder();
        // 每段编码结果的字节缓冲
        ByteBuffer bbf = ByteBuffer.allocate(length);
        // 获取原来字符串的字符数组
        CharBuffer cbf = CharBuffer.wrap(src);
        // 用来记录拆分后的字符串
        List<String> strList = new ArrayList<String>();
        int startPos = 0;
        while (true) {
            CoderResult cr = ce.encode(cbf, bbf, true);
            // cbf.length() counts the characters not yet encoded, so this is the index just past
            // the last character that fit.
            int endPos = src.length() - cbf.length();
            strList.add(src.substring(startPos, endPos));
            ((Buffer)bbf).rewind();
            if (cr.isOverflow()) {
                startPos = endPos;
                continue;
            }
            break;
        }
        return strList.toArray(new String[0]);
    }

}

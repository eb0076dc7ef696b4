package com.evvonex.im.utils.log;

import android.util.Log;

/**
 * 日志工具类，屏蔽文件写入
 */
public class ImLog {
    // 调试用标志
    private static final boolean DEBUG = true;

    /**
     * getSimpleName yields "ImLog", which is put before every message, so ImLog.e("Db", "x")
     * reaches VrvLog as ("Db", "ImLog write: x").
     */
    private static final String TAG = ImLog.class.getSimpleName();


    /**
     * Log信息输出调试级别,级别分为<br/>
     * Log.ERROR<br/>
     * Log.WARN<br/>
     * Log.INFO<br/>
     * Log.DEBUG<br/>
     * Log.VERBOSE<br/>
     */
    public static final int DBG_LEVEL = Log.VERBOSE;

    /**
     * 初始化Log调试<br/>
     */
    public static boolean init() {
        return true;
    }

    /**
     * 打开Log调试<br/>
     *
     * @return
     */
    public static boolean open() {
        return true;
    }


    /**
     * 用synchronized关键字标识该方法，多个线程调用时排队执行。 <br/>
     *
     * @param Tag
     * @param log
     */
    private static synchronized void write(String Tag, String log) {
    }

    /**
     * 关闭Log调试<br/>
     */
    public static void close() {
    }


    /**
     * I级别调试输出，Info与其他区分， <br/>
     * <br/>
     *
     * @param Tag
     * @param info
     */
    public static void i(String Tag, String info) {
        // Only DEBUG is checked here, so DBG_LEVEL never filters this overload.
        if (DEBUG) {
            VrvLog.i(Tag, TAG + " write: " + info);
        }
    }

    /**
     * I级别调试输出，Info与其他区分， <br/>
     * <br/>
     *
     * @param Tag
     * @param info
     */
    public static void i(String Tag, String info, Throwable s) {

        // DBG_LEVEL is Log.VERBOSE, the lowest level, so every ">= DBG_LEVEL" check passes.
        // Raising it to Log.WARN would drop the info, debug and verbose calls that check the
        // level.
        if (DEBUG && Log.INFO >= DBG_LEVEL) {
            VrvLog.i(Tag, TAG + " write: " + info, s);
        }
    }

    /**
     * E级别调试输出，ERROR与其他区分， <br/>
     * <br/>
     *
     * @param Tag   标记
     * @param error 错误信息
     */
    public static void e(String Tag, String error) {

        if (DEBUG && Log.ERROR >= DBG_LEVEL) {
            VrvLog.e(Tag, TAG + " write: " + error);
        }
    }


    /**
     * E级别调试输出，ERROR与其他区分， <br/>
     * <br/>
     *
     * @param Tag   标记
     * @param error 错误信息
     */
    public static void e(String Tag, String error, Throwable s) {

        if (DEBUG && Log.ERROR >= DBG_LEVEL) {
            VrvLog.e(Tag, TAG + " write: " + error, s);
        }
    }

    /**
     * V级别调试输出，VERBOSE与其他区分， <br/>
     * <br/>
     *
     * @param Tag
     * @param info
     */
    public static void v(String Tag, String info) {
        if (DEBUG && Log.VERBOSE >= DBG_LEVEL) {
            VrvLog.v(Tag, TAG + " write: " + info);
        }
    }

    /**
     * V级别调试输出，VERBOSE与其他区分， <br/>
     * <br/>
     *
     * @param Tag
     * @param info
     */
    public static void v(String Tag, String info, Throwable s) {
        if (DEBUG && Log.VERBOSE >= DBG_LEVEL) {
            VrvLog.v(Tag, TAG + " write: " + info, s);
        }
    }

    /**
     * W级别调试输出，WARN与其他区分， <br/>
     * <br/>
     *
     * @param Tag
     * @param info
     */
    public static void w(String Tag, String info) {
        if (DEBUG && Log.WARN >= DBG_LEVEL) {
            VrvLog.w(Tag, TAG + " write: " + info);
        }
    }

    /**
     * W级别调试输出，WARN与其他区分， <br/>
     * <br/>
     *
     * @param Tag
     * @param info
     */
    public static void w(String Tag, String info, Throwable s) {
        if (DEBUG && Log.WARN >= DBG_LEVEL) {
            VrvLog.w(Tag, TAG + " write: " + info, s);
        }
    }

    /**
     * D级别调试输出，DEBUG与其他区分， <br/>
     * <br/>
     *
     * @param Tag
     * @param info
     */
    public static void d(String Tag, String info) {
        if (DEBUG && Log.DEBUG >= DBG_LEVEL) {
            VrvLog.d(Tag, TAG + " write: " + info);
        }
    }

    /**
     * D级别调试输出，DEBUG与其他区分， <br/>
     * <br/>
     *
     * @param Tag
     * @param info
     */
    public static void d(String Tag, String info, Throwable s) {
        if (DEBUG && Log.DEBUG >= DBG_LEVEL) {
            VrvLog.d(Tag, TAG + " write: " + info, s);
        }
    }


    /**
     * Joins the values as "Values: {a,b}" and writes null elements as "null", so {1, null} gives
     * "Values: {1,null}". Null or empty input gives an empty string.
     */
    public static String fixValue(Object[] info) {
        if (info == null || info.length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Values: {");
        for (Object o : info) {
            if (o != null) {
                builder.append(o.toString()).append(",");
            } else {
                builder.append("null,");
            }
        }
        // Drops the trailing comma. The loop ran at least once, so the last character is always a
        // comma. Without the empty check above, this would delete the brace instead and give
        // "Values: }".
        builder.delete(builder.length() - 1, builder.length());
        builder.append("}");
        return builder.toString();
    }

    /** The log written so far; writing to the file is off (see above), so there is none. */
    public static String readAll() {
        return "";
    }
}

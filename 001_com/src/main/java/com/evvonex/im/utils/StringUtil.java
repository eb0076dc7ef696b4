/*
 * Static string helpers: emptiness checks in which the literal "null" counts as empty, joining and
 * splitting lists of strings or longs with a separator that defaults to a comma, a few formatting
 * helpers, and turning exceptions into stack-trace text. The split helpers pass the separator to
 * String.split, so it is read as a regular expression.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 字符串处理辅助类
 */
public class StringUtil {

    public static final String SEPARATOR_COMMA = ",";

    private StringUtil() {
    }

    /**
     * 判断字符串是否全部由空白字符组成 <br>
     * null返回false，空字符串("")返回true
     */
    public static boolean isWitesapceStr(String str) {
        if (str != null) {
            int len = str.length();
            for (int i = 0; i < len; i++) {
                char c = str.charAt(i);
                if (!Character.isWhitespace(c))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 替换一些特殊的字符
     */
    public static String replaceSymbols(String body) {

        // The Unicode line separator and paragraph separator both become a newline; body must not
        // be null.
        body = body.replaceAll("\\u2028", "\n");
        body = body.replaceAll("\\u2029", "\n");

        return body;
    }

    /**
     * 判断对象是否为空 "null" return true<br>
     * {} return true<br>
     * [] return true<br>
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String) {
            // A string reading "null" is treated as empty, but a blank string such as " " is not.
            if (((String) obj).equals("null")) {
                return true;
            }
            if (((String) obj).length() == 0) {
                return true;
            }
        } else if (obj instanceof Map) {
            if (((Map<?, ?>) obj).isEmpty()) {
                return true;
            }
        } else if (obj instanceof Collection) {
            if (((Collection<?>) obj).isEmpty()) {
                return true;
            }
        } else if (obj.getClass().isArray()) {
            if (Array.getLength(obj) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断对象是否为非空
     */
    public static boolean isNoEmpty(Object obj) {
        return !isEmpty(obj);
    }


    /**
     * 字符串按分隔符转long集合
     */
    public static List<Long> str2Longs(String str, String sepa) {
        List<Long> longs = null;
        if (null == sepa) {
            sepa = SEPARATOR_COMMA;
        }
        try {
            // An empty or "null" input returns null, not an empty list.
            if (isNoEmpty(str)) {
                // Any piece that fails Long.valueOf, such as the empty piece in "1,,2", makes the
                // whole result null; "1,2" gives [1, 2].
                String[] strs = str.split(sepa);
                if (null != strs && strs.length > 0) {
                    longs = new ArrayList<Long>();
                    for (String temps : strs) {
                        longs.add(Long.valueOf(temps));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            longs = null;
        }

        return longs;
    }

    /**
     * long集合按分隔符转字符串
     */
    public static String longs2Str(List<Long> longs, String sepa) {
        if (null == sepa) {
            sepa = SEPARATOR_COMMA;
        }
        String str = null;
        try {
            if (isNoEmpty(longs)) {
                StringBuffer sb = new StringBuffer("");
                for (Long templ : longs) {
                    sb.append(templ);
                    sb.append(sepa);
                }
                // Drops the separator added after the last element: [1, 2] builds "1,2," and
                // returns "1,2". An empty list gives null.
                str = sb.substring(0, sb.length() - sepa.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * 字符串按分隔符转集合
     */
    public static List<String> str2Strs(String str, String sepa) {
        List<String> strs = null;
        if (null == sepa) {
            sepa = SEPARATOR_COMMA;
        }
        // Null, empty or "null" input gives null; split drops trailing empty pieces, so "a,b,"
        // gives [a, b].
        if (isNoEmpty(str)) {
            strs = new ArrayList<String>();
            String[] tempArr = str.split(sepa);
            for (String temps : tempArr) {
                strs.add(temps);
            }
        }
        return strs;
    }

    /**
     * 字符串集合按分隔符转字符串
     */
    public static String strs2Str(List<String> strs, String sepa) {
        if (null == sepa) {
            sepa = SEPARATOR_COMMA;
        }
        String str = null;
        if (isNoEmpty(strs)) {
            StringBuffer sb = new StringBuffer("");
            for (String temps : strs) {
                sb.append(temps);
                sb.append(sepa);
            }
            // Same trimming as longs2Str; null elements are written as "null".
            str = sb.substring(0, sb.length() - sepa.length());
        }
        return str;
    }

    /**
     * 格式化区号
     */
    public static String formatCountryCode(String country_code) {
        String code = "";
        if (!TextUtils.isEmpty(country_code)) {
            // The plus sign is dropped and the number padded to four digits, so "+86" becomes
            // "0086". A value that is not an integer throws NumberFormatException to the caller.
            country_code = country_code.replace("+", "");
            DecimalFormat decimalFormat = new DecimalFormat("0000");
            code = decimalFormat.format(Integer.valueOf(country_code));
        }
        return code;
    }

    public static String changeStrlength(String val, String pos) {
        // Keeps the text before the first pos and appends "0" when that text is one character or
        // less: ("5.3", ".") gives "50". pos must occur in val, or substring throws.
        String sourStr = val.substring(0, val.indexOf(pos));
        if (sourStr.length() <= 1) {
            sourStr += "0";
        }
        return sourStr;
    }

    public static String changeStringsToString(String[] strings, String split) {
        // An empty or null split falls back to a comma; unlike strs2Str, a null or empty array
        // returns "" rather than null.
        if (TextUtils.isEmpty(split)) {
            split = SEPARATOR_COMMA;
        }
        StringBuilder sb = new StringBuilder("");
        if ((null != strings) && (strings.length > 0)) {
            for (String str : strings) {
                sb.append(str);
                sb.append(split);
            }
            sb.delete(sb.length() - split.length(), sb.length());
        }
        return sb.toString();
    }

    public static String[] changeStringToStrings(String str) {
        String[] strings = null;
        if (!TextUtils.isEmpty(str)) {
            strings = str.split(SEPARATOR_COMMA);
        }
        return strings;
    }

    public static Long toLong(String value) {
        Long iV;
        try {
            // Null or unparsable input returns 0.
            iV = Long.parseLong(value);
        } catch (Exception e) {
            iV = (long) 0;
        }
        return iV;
    }


    public static String e2S(Exception ex) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // After the full trace, each cause in the chain is printed again as its own trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        return result;
    }

    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            t.printStackTrace(pw);
            return sw.toString();
        } finally {
            // The writer is closed only after its text has been read.
            pw.close();
        }
    }

    public static String removeSpace(String key) {
        if (key == null) {
            return "";
        }
        // Only the ASCII space is removed; tabs and other whitespace stay. Null gives an empty
        // string.
        return key.replaceAll(" ", "");
    }

}

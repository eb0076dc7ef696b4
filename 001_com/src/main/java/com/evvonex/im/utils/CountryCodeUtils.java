/*
 * Maps telephone country codes to names held in string resources named CC_00 followed by the code
 * without leading zeros. A resource value may hold several comma-separated names. The class also
 * normalizes codes both ways (padding to four digits, stripping zeros) and checks phone numbers
 * against a code. It builds the full code list by probing resource names one number at a time.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evvonex.im.R;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeUtils {

    /**
     * Strips plus signs and, for numeric codes, leading zeros before the lookup, so "+0086"
     * becomes CC_0086. Empty input or a missing resource falls back to the CC_0 string. When the
     * value holds several comma-separated names, only the first is returned. type is the resource
     * type passed to getIdentifier, and the value is read with getString.
     */
    public static String getCountryName(String code, String type, Context context) {
        String returnValue;
        if (TextUtils.isEmpty(code)) {
            returnValue = context.getString(R.string.CC_0);
        } else {
            if (code.contains("+")) {
                code = code.replace("+", "");
            }
            if (RegExpValidatorUtils.IsNumber(code)) {
                int codeInt = Integer.parseInt(code);
                code = Integer.toString(codeInt);
            }
            code = "CC_00" + code;
            int id = context.getResources().getIdentifier(code, type, context.getPackageName());
            if (id == 0) {
                returnValue = context.getString(R.string.CC_0);
            } else {
                returnValue = context.getString(id);
            }
            if (!TextUtils.isEmpty(returnValue) && returnValue.contains(",")) {
                String param[] = returnValue.split(",");
                returnValue = param[0];
            }
        }
        return returnValue;
    }

    /**
     * 补全4位国家码
     *
     * @param code
     * @return
     */
    public static String getFixCountryCode(String code) {
        if (TextUtils.isEmpty(code)) {
            code = "0086";
        } else {
            int length = code.length();
            // The bound uses the original length because code grows inside the loop. "86" becomes
            // "0086", and codes of four or more characters are returned unchanged.
            for (int i = 0; i < 4 - length; i++) {
                code = "0" + code;
            }
        }
        return code;
    }

    /**
     * 去掉序列号中多余位数的0： 例如：001 转为 1, 086 转为86
     *
     * @param code
     * @return
     */
    public static String cutDownZero(String code) {
        if (TextUtils.isEmpty(code)) {
            return "86";
        }

        String toCode = code;
        // Drops # characters and then parses the rest to remove leading zeros, so "#086" gives
        // "86". Input that is still not a whole number throws NumberFormatException.
        if(code.contains("#")){
            toCode=code.replace("#","");
        }
        int i = Integer.parseInt(toCode);
        return i + "";
    }

    /**
     * A phone number fits its country: digits only, at most 15 (E.164), and in China (86) 11
     * digits from 1.
     */
    public static boolean isValidPhone(String code, String phone) {
        // phone must be non-null.
        if (!phone.matches("[0-9]{1,15}")) {
            return false;
        }
        // Only China gets the extra rule. With code "0086", "+86" or an empty code, the number
        // must be 1 followed by ten digits, so 12345678901 passes and 2345678901 fails. Other
        // codes accept any 1 to 15 digits.
        return !"86".equals(cutDownZero(code)) || phone.matches("1[0-9]{10}");
    }

    /**
     * 获取国家码列表
     */
    public static List<String[]> getCountryCodeList(Context context) {
        List<String[]> all = new ArrayList<>();
        // Probes every code from 0 to 1999 by resource name, so the list is ordered by code and
        // codes of 2000 or more never appear.
        for (int i = 0; i < 2000; i++) {
            String code = "" + i;
            List<String[]> list = getCountryCode(code, context);
            if (list != null && list.size() > 0) {
                all.addAll(list);
            }
        }
        return all;
    }

    /**
     * Returns null, not an empty list, when no resource exists. Otherwise it returns one
     * name-and-code pair for each comma-separated name, all sharing the same code.
     */
    private static List<String[]> getCountryCode(String code, Context context) {
        List<String[]> ret = null;
        String prex = "CC_00" + code;
        int id = context.getResources().getIdentifier(prex, "string", context.getPackageName());
        if (id != 0) {
            ret = new ArrayList<String[]>();
            String str = context.getString(id);
            String names[] = str.split(",");
            for (String name : names) {
                String[] o = new String[2];
                o[0] = name;
                o[1] = code;
                ret.add(o);
            }
        }
        return ret;
    }


}

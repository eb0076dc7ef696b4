/*
 * Reads settings from the local extended-field dictionary through RequestHelper. Each getter
 * queries by a key and a type code and returns a field of the first matching entry, or an empty
 * string when there are no results.
 */
package com.evvonex.im.utils.common;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.bean.EnterpriseDictionary;

import java.util.List;

public class DataDictionaryUtils {

    public static String getAppDomain() {
        // The app getters use type code -2L and return the entry's extend field.
        List<EnterpriseDictionary> enterpriseDictionaries = RequestHelper.queryLocalExtendedField("appDomain", -2L);
        if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0) {
            return enterpriseDictionaries.get(0).getExtend();
        }
        return "";
    }

    public static String getAppOpenIndex() {
        List<EnterpriseDictionary> enterpriseDictionaries = RequestHelper.queryLocalExtendedField("appOpenIndex", -2L);
        if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0) {
            return enterpriseDictionaries.get(0).getExtend();
        }
        return "";
    }

    public static String getAppIndexUrl() {
        List<EnterpriseDictionary> enterpriseDictionaries = RequestHelper.queryLocalExtendedField("appIndexUrl", -2L);
        if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0) {
            return enterpriseDictionaries.get(0).getExtend();
        }
        return "";
    }

    /**
     * Looks up the caller's netId under type code 67L and returns the entry's value field, not
     * extend.
     */
    public static String getNetIpOrDomain(String netId) {
        List<EnterpriseDictionary> enterpriseDictionaries = RequestHelper.queryLocalExtendedField(netId, 67L);
        if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0) {
            return enterpriseDictionaries.get(0).getValue();
        }
        return "";
    }


}

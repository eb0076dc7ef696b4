package com.evvonex.im.utils.searchtool;

import com.evvonex.im.bean.CountryCode;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.model.ItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches of the lists a screen already holds: a name matches when it contains the text, or
 * its pinyin or the initials of its pinyin do ("zs" and "zhang" both find "张三").
 */
public class SearchUtils {

    private static final CharacterParserUtil parser = new CharacterParserUtil();

    /** The contacts, members, groups or apps whose name matches. */
    public static <T extends ItemModel> List<T> searchLocal(String key, List<T> items) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            String name = item instanceof EntAppInfo ? ((EntAppInfo) item).getAppName() : item.getName();
            if (matches(key, name)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Puts the matching items of source into result, which it returns. */
    public static <T extends ItemModel> List<T> searchLocal(String key, List<T> result, List<T> source) {
        result.clear();
        result.addAll(searchLocal(key, source));
        return result;
    }

    /** The countries whose name or dialing code matches. */
    public static List<CountryCode> searchCountry(String key, List<CountryCode> countries) {
        List<CountryCode> result = new ArrayList<>();
        for (CountryCode country : countries) {
            if (matches(key, country.getCountryName()) || (country.getCountryCode() != null && country.getCountryCode().contains(key))) {
                result.add(country);
            }
        }
        return result;
    }

    static boolean matches(String key, String name) {
        if (key == null || name == null) {
            return false;
        }
        String lowerKey = key.toLowerCase(Locale.US);
        if (name.toLowerCase(Locale.US).contains(lowerKey)) {
            return true;
        }
        StringBuilder initials = new StringBuilder();
        StringBuilder pinyin = new StringBuilder();
        for (char c : name.toCharArray()) {
            String spelled = parser.getSelling(String.valueOf(c));
            pinyin.append(spelled);
            if (!spelled.isEmpty()) {
                initials.append(spelled.charAt(0));
            }
        }
        return pinyin.toString().toLowerCase(Locale.US).contains(lowerKey)
                || initials.toString().toLowerCase(Locale.US).contains(lowerKey);
    }
}

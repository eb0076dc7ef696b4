/*
 * Applies a message's bad-word handling to displayed text, choosing by a type byte that comes with
 * the message or chat. setRedColor handles the highlight type: getIndexNumber finds every
 * non-overlapping occurrence of each distinct bad word in the content, and setRedColor puts a red
 * foreground span over each of those ranges in the caller's builder. replaceMsgWord and
 * replaceChatWord handle the masking type through replaceBadWord, which swaps each bad word for
 * asterisks of the same length. The chat variant first reads the type and word list from the
 * chat's JSON properties.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.util.JsonToolHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 敏感词触发后UI对应处理类
 */
public class BadWordUtils {

    /**
     * Type values compared with a message's bad-word type: 1 masks words with asterisks, and 2
     * keeps the text and colors the words red. No method here acts on 0.
     */
    public static final byte BADWORDTYPE_OPEN = (byte) 0;
    public static final byte BADWORDTYPE_REPLACE = (byte) 1;
    public static final byte BADWORDTYPE_CLOSE = (byte) 2;

    /**
     * Only type 2 is acted on; any other type leaves the builder untouched. The ranges are offsets
     * into msgContent, so the builder must hold the same text. Otherwise the spans land on the
     * wrong characters, or setSpan throws when a range runs past the end. The words are put in a
     * set first so a repeated word does not add the same ranges twice.
     */
    public static void setRedColor(String msgContent, ChatMsg msg, SpannableStringBuilder builder) {
        if (msg.getBadWordType() == BADWORDTYPE_CLOSE) {//红字
            List<String> badWords = msg.getBadWords();
            if (badWords == null || badWords.size() == 0) {
                return;
            }
            Set<String> set = new HashSet<>();
            set.addAll(badWords);
            // -1 makes the first search start at offset 0, because getIndexNumber searches from
            // startIndex + 1.
            int startIndex = -1;
            List<int[]> indexNumbers = new ArrayList<>();
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String badWord = iterator.next();
                getIndexNumber(indexNumbers, msgContent, badWord, startIndex);
            }
            if (indexNumbers.size() > 0) {
                for (int[] indexNumber : indexNumbers) {
                    // 每个区间需要单独的span对象，同一对象重复setSpan只会保留最后一个区间
                    CharacterStyle foreColorSpan = new ForegroundColorSpan(0xFFFF0000);
                    builder.setSpan(foreColorSpan, indexNumber[0], indexNumber[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Appends a start and an exclusive end for each occurrence of words found after startIndex,
     * recursing once per match. Passing index2 - 1 makes the next search begin at index2, so
     * matches never overlap. For "abab" and "ab" this gives 0–2 and then 2–4, and the third
     * search, from 4, finds nothing.
     */
    private static void getIndexNumber(List<int[]> indexNumbers, String msg, String words, int startIndex) {
        if (indexNumbers == null || StringUtil.isEmpty(msg) || StringUtil.isEmpty(words) || startIndex > msg.length()) {
            return;
        }
        int index1 = msg.indexOf(words, startIndex + 1);
        if (index1 == -1) {
            return;
        }
        int index2 = index1 + words.length();
        int[] indexNum = new int[]{index1, index2};
        indexNumbers.add(indexNum);
        getIndexNumber(indexNumbers, msg, words, index2 - 1);
    }

    /**
     * A null message yields an empty string; otherwise the body is masked only when its type is 1.
     */
    public static String replaceMsgWord(ChatMsg cMsg) {
        return cMsg == null ? "" : replaceBadWord(cMsg.getBody(), cMsg.getBadWordType(), cMsg.getBadWords());
    }

    /**
     * Reads the type from the integer bwdt and the words from the array bwd in the chat's
     * properties JSON. The contains checks skip parsing when the key text does not appear at all.
     * Any failure, such as a missing bwdt or a bwd that is not an array, is logged, and the parsed
     * text is returned unmasked.
     */
    public static String replaceChatWord(Chat chat) {
        String chatMsg = chat == null ? "" : JsonToolHelper.parseTxtJson(chat.getLastMsg());
        String msgProperties = chat == null ? null : chat.getMsgProperties();
        if (!TextUtils.isEmpty(msgProperties) && msgProperties.contains("bwd") && msgProperties.contains("bwdt")) {
            try {
                JSONObject object = new JSONObject(msgProperties);
                int BadWordType = object.getInt("bwdt");
                JSONArray sensArr = object.optJSONArray("bwd");
                int len = sensArr.length();
                List<String> sensList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    String term = sensArr.optString(i);
                    sensList.add(term);
                }
                chatMsg = replaceBadWord(chatMsg, BadWordType, sensList);
            } catch (Exception e) {
                VrvLog.e("BadWordUtils", "replaceChatWord exception:" + e.toString());
            }
        }
        return chatMsg;
    }

    /**
     * Masks only for type 1 with a non-empty word list. Each distinct word found is replaced
     * everywhere by as many asterisks as it has characters, so "a bad day" with "bad" becomes "a
     * *** day" and keeps its length.
     */
    private static String replaceBadWord(String msgContent, int BadWordType, List<String> badWords) {
        if (BadWordType == BADWORDTYPE_REPLACE && badWords != null && badWords.size() > 0) {
            Set<String> set = new HashSet<>();
            set.addAll(badWords);
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String badWord = iterator.next();
                if (msgContent.contains(badWord)) {
                    String newStr = "";
                    for (int i = 0; i < badWord.length(); i++) {
                        newStr += "*";
                    }
                    msgContent = msgContent.replace(badWord, newStr);
                }
            }
        }
        return msgContent;
    }
}

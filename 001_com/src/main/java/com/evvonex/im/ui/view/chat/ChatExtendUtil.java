package com.evvonex.im.ui.view.chat;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * Extend 属性增添和获取 工具类
 */
public class ChatExtendUtil {
    /**
     * 将 String 类型的 json 转化为 ChatExtend 实体类
     */
    public static ChatExtend getChatExtend(String jsonstr) {
        ChatExtend chatExtend;
        // A null or empty string yields an empty ChatExtend rather than null.
        if(TextUtils.isEmpty(jsonstr)) {
            chatExtend = new ChatExtend();
        } else {
            // Malformed JSON makes fastjson throw here.
            chatExtend = JSON.parseObject(jsonstr, ChatExtend.class);
        }
        return chatExtend;
    }

    /**
     * 将 chatExtend 实体类转化为 Json
     */
    public static String addChatExtend(ChatExtend chatExtend) {
        String extent = JSON.toJSONString(chatExtend);
        return extent;
    }

}

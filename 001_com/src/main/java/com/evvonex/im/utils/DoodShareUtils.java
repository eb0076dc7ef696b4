/*
 * Turns share requests described by JSON into forwarded chat messages or circle posts. share2Dood
 * reads optional fields from body and builds one text, image or web-link ChatMsg according to
 * subType. It then opens SelectChatListActivity in forward mode with that message.
 * share2Doodcircle passes the text and thumb to CircleShareAcitivity instead. Missing fields
 * default to empty strings. None of the public methods read their ext argument.
 */
package com.evvonex.im.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.circle.CircleShareAcitivity;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */
public class DoodShareUtils {




    /**
     * volatile makes the instance written inside the lock visible to threads that pass the first,
     * unsynchronized null check.
     */
    private static volatile DoodShareUtils instance;

    public static DoodShareUtils getInstance()
    {
        if (instance == null)
        {
            synchronized (DoodShareUtils.class)
            {
                if (instance == null) instance = new DoodShareUtils();
            }
        }
        return instance;
    }

    /**
     * org.json getString also returns a numeric subType such as 1 as "1", so both numbers and
     * strings match these constants.
     */
    private static final String SUB_TYPE_TEXT = "1";//文本
    private static final String SUB_TYPE_IMG = "2";//图片
    private static final String SUB_TYPE_NEWS = "3";//新闻消息,图文


    //分享新闻
    private void shareNew(Activity mContext,String text,String title,String image,String url){
    }


    private void shareImg(Activity mContext,String imgPath,String imgDesc){
        // The image is taken from the given path, and the text becomes its description.
        ChatMsg chatMsg = new ChatMsgBuilder(0).createImageMsg(imgPath, imgDesc, true);
        ArrayList<ChatMsg> msgList = new ArrayList<>();
        msgList.add(chatMsg);

        // Each message share opens the chat picker in forward mode with a one-element list.
        SelectChatListActivity.start(mContext, TypeBean.TYPE_FORWARD_MSG, msgList, false);
    }


    private void shareTxt(Activity mContext,String text){
        ChatMsgBuilder builder = new ChatMsgBuilder(0);
        ChatMsg chatMsg = builder.createTxtMsg(text, 0);
        ArrayList<ChatMsg> msgList = new ArrayList<>();
        msgList.add(chatMsg);

        SelectChatListActivity.start(mContext, TypeBean.TYPE_FORWARD_MSG, msgList, false);
    }


    private void shareLink(Activity mContext,String text,String title,String image,String url){
        ChatMsgBuilder builder = new ChatMsgBuilder(0);
        // Arguments are reordered for the builder: title, image and url first, then text.
        ChatMsg chatMsg = builder.createWebMsg(title, image, url, text);
        ArrayList<ChatMsg> msgList = new ArrayList<>();
        msgList.add(chatMsg);

        SelectChatListActivity.start(mContext, TypeBean.TYPE_FORWARD_MSG, msgList, false);
    }
    private void shareToWorkers(Activity mContext,String text,String imgPath){
        // The circle screen receives the text and image path as extras under these two keys.
        Intent intent = new Intent(mContext,CircleShareAcitivity.class);
        intent.putExtra("JSSDK_SHARE_TEXT", text);
        intent.putExtra("JSSDK_SHARE_IMGPATH", imgPath);
        mContext.startActivity(intent);
    }

    /**
     分享到嘟一嘟
     body 可含 subType、title、text、image、thumb、url
     */
    public void share2Dood(Activity curactivity, JSONObject body, JSONObject ext) {
        // Absent keys leave "" instead of throwing. A JSONException is caught and printed, so the
        // share is dropped without notice.
        try {

            String subType = "";
            if (body.has("subType"))
                subType = body.getString("subType");

            String title = "";
            if (body.has("title")) {
                title = body.getString("title");
            }
            String text = "";
            if (body.has("text")) {
                text = body.getString("text");
            }

            String image = "";
            if (body.has("image")) {
                image = body.getString("image");
            }

            String thumb = "";
            if (body.has("thumb")) {
                thumb = body.getString("thumb");
            }

            String url= "";
            if (body.has("url")) {
                url = body.getString("url");
            }

            //文本
            if (!TextUtils.isEmpty(subType) && subType.equals(SUB_TYPE_TEXT)) {
                shareTxt(curactivity, text);
            } else
            //图片
            if (!TextUtils.isEmpty(subType) && subType.equals(SUB_TYPE_IMG)) {
                // The image share uses thumb, not image, as the picture path.
                shareImg(curactivity, thumb, text);
            } else
            //链接，图文
            if (!TextUtils.isEmpty(subType) && subType.equals(SUB_TYPE_NEWS) && RegExpValidatorUtils.isUrl(url.trim())) {
                shareLink(curactivity, text, title, image, url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     分享到圈子
     body 可含 subType、title、text、image、thumb、url
     */
    public void share2Doodcircle(Activity curactivity,JSONObject body,JSONObject ext){
        try {
            String subType = "";
            if (body.has("subType"))
                subType = body.getString("subType");

            String title = "";
            if (body.has("title")) {
                title = body.getString("title");
            }

            String text = "";
            if (body.has("text")) {
                text = body.getString("text");
            }

            String image = "";
            if (body.has("image")) {
                image = body.getString("image");
            }

            String thumb = "";
            if (body.has("thumb")) {
                thumb = body.getString("thumb");
            }

            String url= "";
            if (body.has("url")) {
                url = body.getString("url");
            }

            // Nothing is shared when text and thumb are both empty; either one alone is enough.
            // The subType, title, image and url values are read but not used here.
            if(TextUtils.isEmpty(text) && TextUtils.isEmpty(thumb)){
                return;
            }
            shareToWorkers(curactivity,text,thumb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     分享到收藏
     */
    public void share2DoodCollect(Activity curactivity,JSONObject body,JSONObject ext){
    }
}

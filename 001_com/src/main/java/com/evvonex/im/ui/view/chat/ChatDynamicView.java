/*
 * Shows a built-in animated expression whose name is the message body, looking the GIF up among
 * the VrvExpressions resources.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.reclib_vrv.VrvExpressions;

/**
 * 动态表情
 */
public class ChatDynamicView extends ChatMsgItemView {

    /** Gif表情 */
    private CustomImageView imgView;

    public ChatDynamicView(Context context, ChatMsg msgBean) {
        super(context, msgBean);
    }

    /** 加载视图 */
    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_dynamic, this);
        imgView = (CustomImageView) view.findViewById(R.id.img_chat_dynamic);
    }

    /** 处理数据 */
    @Override
    protected void handleData() {
        String gifName = msgBean.getBody();
        // A resource ID of 0 means the name is not known, and then no image is loaded.
        int resID = VrvExpressions.getInstance(context).getResIdByName(gifName);
        if (resID != 0)
            ImageUtil.loadGIFRes(imgView, resID);
    }

    @Override
    protected boolean display() {
        // The image is already loaded in handleData, so display has nothing left to do and returns
        // true.
        return true;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onLongClick() {

    }
}

/*
 * Shows a downloaded expression pack's page by decoding each picture from a file path built from
 * the item's main url and package code. Taps and long presses carry EMOTICON_CLICK_EXT_BIGIMAGE,
 * so listeners can tell them apart from built-in faces.
 */
package com.evvonex.im.keyboard.common.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.reclib_vrv.VrvExpressions;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * A page of a downloaded expression pack: the pictures come from the pack's folder.
 */
public class ExtBigEmoticonsAndTitleAdapter extends BigEmoticonsAndTitleAdapter {

    public ExtBigEmoticonsAndTitleAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, emoticonPageEntity, onEmoticonClickListener);
    }

    @Override
    protected void bindView(int position, ViewGroup parent, ViewHolder viewHolder) {
        Object item = getItem(position);
        if (item instanceof Emoticon) {
            Emoticon emoticon = (Emoticon) item;
            // The file is decoded on every bind; if decoding fails, the null bitmap leaves the
            // cell blank.
            viewHolder.iv_emoticon.setImageBitmap(android.graphics.BitmapFactory.decodeFile(ChatMsgUtil.getEmoticonPath(emoticon.getMainUrl(), emoticon.getPackageCode())));
        }
        bindClick(item, VrvExpressions.EMOTICON_CLICK_EXT_BIGIMAGE, position, viewHolder);
    }
}

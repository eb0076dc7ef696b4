/*
 * Binds one page of the keyboard's big expressions: each cell shows the picture found by the
 * item's name. The cell's root view forwards a tap or a long press to the page's listener with the
 * action type EMOTICON_CLICK_BIGIMAGE. bindClick is shared with the subclass, which changes only
 * how the picture is loaded and which action type is sent.
 */
package com.evvonex.im.keyboard.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.listener.EmoticonItemClickListener;
import com.evvonex.reclib_vrv.VrvEmotionBean;
import com.evvonex.reclib_vrv.VrvExpressions;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * A page of moving expressions: a tap sends one, a long press previews it.
 */
public class BigEmoticonsAndTitleAdapter extends EmoticonsAdapter<Object> {

    public BigEmoticonsAndTitleAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, emoticonPageEntity, onEmoticonClickListener);
    }

    @Override
    protected void bindView(final int position, ViewGroup parent, ViewHolder viewHolder) {
        final Object item = getItem(position);
        if (item instanceof VrvEmotionBean) {
            viewHolder.iv_emoticon.setImageResource(VrvExpressions.getInstance(mContext).getResIdByName(((VrvEmotionBean) item).getName()));
        }
        // Listeners are set on every bind, not once per holder, so a recycled cell reports the
        // item it now shows.
        bindClick(item, VrvExpressions.EMOTICON_CLICK_BIGIMAGE, position, viewHolder);
    }

    protected void bindClick(final Object item, final int actionType, final int position, ViewHolder viewHolder) {
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmoticonClickListener != null) {
                    mOnEmoticonClickListener.onEmoticonClick(item, actionType, false);
                }
            }
        });
        viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press is consumed only when the listener is an EmoticonItemClickListener
                // and its handler returns true; otherwise false leaves the press unhandled.
                return mOnEmoticonClickListener instanceof EmoticonItemClickListener
                        && ((EmoticonItemClickListener) mOnEmoticonClickListener).onEmoticonLongClick(item, actionType, v, position);
            }
        });
    }
}

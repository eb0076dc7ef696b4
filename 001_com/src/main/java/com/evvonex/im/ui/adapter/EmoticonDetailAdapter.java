/*
 * Shows each emoticon's thumbnail from its remote URL in a bare CustomImageView cell. Each bind
 * sets two things: a touch listener that forwards every raw touch event to the
 * EmoticonInfoItemTouchListener, and the base class's click listeners for that position.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;
import com.evvonex.im.listener.EmoticonInfoItemTouchListener;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.bean.Emoticon;

import java.util.List;

/**
 * The expressions of a pack, four a row; the touches of a long press go to the touch listener.
 */
public class EmoticonDetailAdapter extends BaseRecyclerAdapter<EmoticonDetailAdapter.EmoticonHolder> {
    private Context context;
    private List<Emoticon> emoticons;
    private EmoticonInfoItemTouchListener touchListener;

    public EmoticonDetailAdapter(Context context, List<Emoticon> emoticons, EmoticonInfoItemTouchListener touchListener) {
        this.context = context;
        this.emoticons = emoticons;
        this.touchListener = touchListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is created with no layout params, so the layout manager supplies default params
        // when the cell is added.
        return new EmoticonHolder(new CustomImageView(context));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        Emoticon emoticon = emoticons.get(position);
        // This cast holds because onCreateViewHolder always creates a CustomImageView.
        ImageUtil.loadRemoteUrl((CustomImageView) holder.itemView, emoticon.getThumbnailUrl(), R.mipmap.pictures_default);
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When this returns true, the view's onTouchEvent is skipped for that event. The
                // click listeners bound below can then fire only for touches the listener leaves
                // unconsumed.
                return touchListener.onEmoticonLongClick(v, event);
            }
        });
        bindOnItemClickListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return emoticons.size();
    }

    static class EmoticonHolder extends BaseRecyclerViewHolder {
        EmoticonHolder(View itemView) {
            super(itemView);
        }
    }
}

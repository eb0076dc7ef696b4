/*
 * Does the BaseAdapter work once, so subclasses only supply convert. getView inflates itemLayoutId
 * only when no view can be reused, keeps a ViewHolder in the view's tag, and on reuse takes that
 * holder back before calling convert with the row's item. mDatas is kept as passed, not copied, so
 * later changes to that list show after notifyDataSetChanged.
 */
package com.evvonex.im.ui.photowings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;

import java.util.List;

/**
 * A list or grid of one kind of row (itemLayoutId), each filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private final int itemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(ViewHolder helper, int position, T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list attaches the row itself; parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, position, getItem(position));
        return convertView;
    }
}

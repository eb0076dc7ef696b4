/*
 * Serves a ready-built list of LinearLayout pages to a recycling pager adapter, with no view
 * inflation.
 */
package com.evvonex.im.utils.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TubatuAdapter extends RecyclingPagerAdapter {

    private List<LinearLayout> mList = new ArrayList<>();
    private Context mContext;

    public TubatuAdapter(Context context) {
        mContext = context;
    }

    public void addAll(List<LinearLayout> list) {
        // Replaces the list reference rather than copying into it, so later edits to the caller's
        // list show through here.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup container) {
        LinearLayout view = mList.get(position);
        // Tags each page with its position so callers can identify it later.
        view.setTag(position);
        return view;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


}

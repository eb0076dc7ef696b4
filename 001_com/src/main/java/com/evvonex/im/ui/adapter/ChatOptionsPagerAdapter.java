/*
 * Splits a flat list of options into pages of PAGE_SIZE for a ViewPager. setOptions replaces the
 * list and notifies. Because getItemPosition returns POSITION_NONE, every existing page is then
 * rebuilt from the new list. Each page is a RecyclerView grid over a copy of its slice. A tap
 * hands that slice, the page's own adapter and the operate listener to the click listener, so the
 * handler can act on that page alone.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.bean.OptionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the keyboard's tool panel: eight options a page, four a row. A click on an option
 * goes to the OnOptionClickListener with the options of its page.
 */
public class ChatOptionsPagerAdapter extends PagerAdapter {

    /**
     * The grid has half this many columns (4), so a full page is two rows.
     */
    private static final int PAGE_SIZE = 8;
    private Context context;
    /**
     * Starts empty so getCount works before setOptions is called.
     */
    private List<OptionBean> options = new ArrayList<>();
    private OnOptionClickListener clickListener;
    private OnOperateListener operateListener;

    public interface OnOptionClickListener {
        void onOption(int position, List<OptionBean> options, OptionRecyclerAdapter adapter, OnOperateListener opListener);
    }

    public interface OnOperateListener {
        void onOperate();
    }

    public ChatOptionsPagerAdapter(Context context) {
        this.context = context;
    }

    public void setOptions(List<OptionBean> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setClickListener(OnOptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOperateListener(OnOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public int getCount() {
        // This is ceiling division: 17 options give (17 + 7) / 8 = 3 pages, 16 give 2, and 0 give
        // 0.
        return (options.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, PAGE_SIZE / 2));
        // With 17 options, page 2 covers indexes 16 up to 17, a single option; only the last page
        // may be short.
        int end = Math.min(options.size(), (position + 1) * PAGE_SIZE);
        // subList is a view of options. Copying it keeps the page's list apart from later changes
        // to the shared list.
        page.setAdapter(new OptionRecyclerAdapter(new ArrayList<>(options.subList(position * PAGE_SIZE, end))));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the RecyclerView that instantiateItem added, which is what
        // isViewFromObject relies on.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The pager destroys and re-instantiates every page on notifyDataSetChanged, so no page
        // keeps a stale slice.
        return POSITION_NONE;
    }

    /**
     * The options of one page: each its icon above its name.
     */
    public class OptionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<OptionBean> pageOptions;

        OptionRecyclerAdapter(List<OptionBean> pageOptions) {
            this.pageOptions = pageOptions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView option = new TextView(context);
            option.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(option) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextView option = (TextView) holder.itemView;
            option.setText(pageOptions.get(position).getName());
            option.setCompoundDrawablesWithIntrinsicBounds(0, pageOptions.get(position).getIcon(), 0, 0);
            // A new listener is set on every bind, so a recycled view reports the position it was
            // last bound to.
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // position is the index within this page, not within options: the first
                        // option of page 1 is 0 here but 8 in options.
                        clickListener.onOption(position, pageOptions, OptionRecyclerAdapter.this, operateListener);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return pageOptions.size();
        }
    }
}

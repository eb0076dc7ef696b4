/*
 * A generic RecyclerView adapter in which subclasses fill one row layout through convert. When
 * load-more is on, a footer row follows the data and shows the layout held in footerLayout.
 * Binding the footer while it shows the loading layout calls onLoadMore once, guarded by the
 * loading flag. setLoadMoreData, loadEnd, loadFailed and reset each clear that flag.
 * setLoadingView must be called first, because a zero footerLayout hides the footer.
 */
package com.evvonex.im.ui.adapter.baseadapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;
import com.evvonex.im.ui.adapter.baseadapter.interfaces.OnItemClickListener;
import com.evvonex.im.ui.adapter.baseadapter.interfaces.OnLoadMoreListener;

import java.util.List;

/**
 * A list of one kind of row (layoutId, filled by convert) with, when openLoadMore, a last row that
 * asks for more when it is shown and then says loading, failed or the end.
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Data rows use type 0, so the footer needs any other value.
     */
    private static final int TYPE_FOOTER = 1;
    private Context context;
    private List<T> datas;
    private boolean openLoadMore;
    private int layoutId;
    private View emptyView;
    private int loadingView;
    private int loadFailedView;
    private int loadEndView;
    private int footerLayout;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener<T> onItemClickListener;

    public CommonBaseAdapter(Context context, List<T> datas, boolean openLoadMore, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.openLoadMore = openLoadMore;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T data, int position);

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadingView(int layoutId) {
        loadingView = layoutId;
        // Also makes the loading layout the current footer, so the footer can show from the first
        // page.
        footerLayout = layoutId;
    }

    public void setLoadFailedView(int layoutId) {
        loadFailedView = layoutId;
    }

    public void setLoadEndView(int layoutId) {
        loadEndView = layoutId;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** A new search: the last row says loading again. */
    public void reset() {
        footerLayout = loadingView;
        loading = false;
        notifyDataSetChanged();
    }

    public void setNewDataList(List<T> newDatas) {
        // Passing the adapter's own list skips the copy, which would otherwise clear the very list
        // it reads from.
        if (newDatas != datas) {
            // datas is changed in place, so the list given to the constructor must be modifiable.
            datas.clear();
            datas.addAll(newDatas);
        }
        reset();
    }

    public void setLoadMoreData(List<T> moreDatas) {
        datas.addAll(moreDatas);
        loading = false;
        notifyDataSetChanged();
    }

    public void loadEnd() {
        footerLayout = loadEndView;
        loading = false;
        notifyDataSetChanged();
    }

    public void loadFailed() {
        footerLayout = loadFailedView;
        loading = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        // There is no footer over an empty list, so an empty first page never triggers onLoadMore.
        return openLoadMore && !datas.isEmpty() && footerLayout != 0;
    }

    @Override
    public int getItemCount() {
        return datas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the data size is the footer, and with a footer there is exactly
        // one such position.
        return position >= datas.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new ViewHolder(new FrameLayout(context));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            FrameLayout footer = (FrameLayout) holder.itemView;
            // The footer frame is reused, so the previous footer layout is removed before the
            // current one is inflated into it.
            footer.removeAllViews();
            LayoutInflater.from(context).inflate(footerLayout, footer, true);
            // Example: the loading layout is shown, a listener is set and loading is false.
            // loading becomes true and onLoadMore(false) fires, and a second bind before more data
            // arrives does nothing.
            if (footerLayout == loadingView && !loading && onLoadMoreListener != null) {
                loading = true;
                onLoadMoreListener.onLoadMore(false);
            }
            return;
        }
        final T data = datas.get(position);
        convert(holder, data, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's position at tap time, which can differ
                    // from the bound position after inserts or removals.
                    onItemClickListener.onItemClick(holder, data, holder.getAdapterPosition());
                }
            }
        });
    }
}

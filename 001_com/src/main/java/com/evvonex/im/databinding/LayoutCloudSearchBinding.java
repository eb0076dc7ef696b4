/*
 * Provides typed access to the seven id-bearing views of the layout_cloud_search layout: an
 * EditText, a ListView, a TextView, a LinearLayout and three ImageViews. The static table assigns
 * each id a slot, and the constructor casts the slots into fields and marks the binding dirty.
 * executeBindings later only clears that mark, since no variable or observable is bound. bind
 * guards construction with a root tag check.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;

public class LayoutCloudSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 hold the ids and slot 0 holds the root. R.id.et_search at 3 is read back as
     * bindings[3] for etSearch.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_search_left, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.iv_cleartext, 4);
        sViewsWithIds.put(R.id.id_ll_content, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.lv_search, 7);
    }

    public final EditText etSearch;
    public final LinearLayout idLlContent;
    public final ImageView ivBack;
    public final ImageView ivCleartext;
    public final ImageView ivSearchLeft;
    public final ListView lvSearch;
    public final TextView tvTips;
    /**
     * Starts with all bits set. invalidateAll replaces it with 0x1, and it drops to 0 once
     * bindings run.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutCloudSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8 covers the root and the seven table ids. An id absent from the tree leaves its
        // slot null, so the matching field would be null.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[3];
        this.idLlContent = (LinearLayout) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.ivCleartext = (ImageView) bindings[4];
        this.ivSearchLeft = (ImageView) bindings[2];
        this.lvSearch = (ListView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root once it is mapped, so this view no longer passes
        // bind.
        this.mboundView0.setTag(null);
        this.tvTips = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first rebind only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares its lock with hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static LayoutCloudSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCloudSearchBinding>inflate(inflater, R.layout.layout_cloud_search, root, attachToRoot, bindingComponent);
    }

    public static LayoutCloudSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.layout_cloud_search, null, false), bindingComponent);
    }

    public static LayoutCloudSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a null or mismatched tag and names that tag in the
        // message.
        if (!"layout/layout_cloud_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCloudSearchBinding(bindingComponent, view);
    }
}

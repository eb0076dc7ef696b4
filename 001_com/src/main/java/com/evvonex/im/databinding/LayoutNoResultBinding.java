/*
 * Gives typed access to the empty panel and its tip text. Here the root itself is public as
 * llEmpty, not a private field, so callers can show or hide the whole panel. The constructor maps
 * two slots, with the root at 0 and the tip at 1.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for layout_no_result. The no-result panel and its tip.
 */
public class LayoutNoResultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the tip's id to slot 1; the root at slot 0 needs no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_empty_tips, 1);
    }

    public final android.widget.LinearLayout llEmpty;
    public final android.widget.TextView tvEmptyTips;
    /**
     * All bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutNoResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root panel and the tip.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llEmpty = (android.widget.LinearLayout) bindings[0];
        // The root's tag has served its purpose in mapping, so it is cleared.
        this.llEmpty.setTag(null);
        this.tvEmptyTips = (android.widget.TextView) bindings[1];
        // Stores this binding on the root for library lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single rebind bit.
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
        // False for every id, since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clears the flags under the lock that invalidateAll also takes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutNoResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails this check and throws before any cast.
        if (!"layout/layout_no_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNoResultBinding(bindingComponent, view);
    }
}

/*
 * Wraps include_newfriend_drag_view, whose root is a TextView. Here the root is private, so the
 * owner reaches it through getRoot() instead of through a field. Nothing is bound, so a pass only
 * clears the dirty mark.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for include_newfriend_drag_view. The new-friend badge.
 */
public class IncludeNewfriendDragViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The single slot is the root, so there is no id map and mapBindings receives a size of 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.TextView mboundView0;
    private long mDirtyFlags = -1L;

    public IncludeNewfriendDragViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clearing the root's plain tag follows mapBindings, which has already read the layout
        // marker from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The one bit marks a refresh; it stays set until executeBindings clears it.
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
        // There are no variables to set, so every id returns false.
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
            dirtyFlags = mDirtyFlags;
            // The flags are reset under the lock so that hasPendingBindings returns false; no text
            // is changed.
            mDirtyFlags = 0;
        }
    }

    public static IncludeNewfriendDragViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws before the root is cast to TextView.
        if (!"layout/include_newfriend_drag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeNewfriendDragViewBinding(bindingComponent, view);
    }
}

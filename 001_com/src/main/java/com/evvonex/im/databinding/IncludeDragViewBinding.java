/*
 * Wraps include_drag_view, whose root is itself a TextView. That root is exposed as the public
 * field textView so the owner can set the badge text directly. Nothing is bound, so a pass only
 * clears the dirty mark.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for include_drag_view. An unread-count badge.
 */
public class IncludeDragViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The only view is the root, found by its layout tag, so no id map is needed and the array
     * size is 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final android.widget.TextView textView;
    private long mDirtyFlags = -1L;

    public IncludeDragViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        // The root's plain tag is cleared once mapBindings has read it.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit stands for a full refresh, which here has nothing to update.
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
        // Every variable id is refused, because the layout declares none.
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
            // The snapshot is discarded; zeroing the flags is what ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public static IncludeDragViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws here, so the constructor's cast to TextView only runs on
        // this layout's root.
        if (!"layout/include_drag_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeDragViewBinding(bindingComponent, view);
    }
}

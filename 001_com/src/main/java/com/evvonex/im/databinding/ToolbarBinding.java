/*
 * Wraps an inflated toolbar layout whose root view is itself the LinkCenterToolBar, exposed as the
 * public toolbar field; no variables or fields are bound. The constructor maps the view, clears
 * its layout tag and marks the binding dirty, and executeBindings only resets that mark.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for toolbar. The screens' shared toolbar.
 */
public class ToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The same view as the root passed in, since it is read from slot 0 of the mapped array.
     */
    public final com.evvonex.im.ui.view.LinkCenterToolBar toolbar;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbar = (com.evvonex.im.ui.view.LinkCenterToolBar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout tag is accepted; after one binding the tag is
        // null, so a second bind on the same toolbar throws.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
}

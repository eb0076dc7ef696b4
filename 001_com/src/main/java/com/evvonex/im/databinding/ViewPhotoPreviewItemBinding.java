/*
 * Gives typed access to a preview item's layout: a FrameLayout root and the PhotoView inside it,
 * found through its id, with no values bound. The constructor maps both views into a two-slot
 * array, clears the root's layout tag and marks itself dirty. executeBindings then just clears the
 * dirty mark, so hasPendingBindings turns false after the first rebind.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for view_photo_preview_item. One picture of a preview.
 */
public class ViewPhotoPreviewItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // img_preview goes to slot 1; slot 0 holds the root FrameLayout.
        sViewsWithIds.put(R.id.img_preview, 1);
    }

    public final com.evvonex.im.ui.view.PhotoView imgPreview;
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewPhotoPreviewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgPreview = (com.evvonex.im.ui.view.PhotoView) bindings[1];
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
        // Returns false for every id because the layout has no variables, so setting one has no
        // effect.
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

    public static ViewPhotoPreviewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or already cleared tag throws instead of returning a binding.
        if (!"layout/view_photo_preview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPhotoPreviewItemBinding(bindingComponent, view);
    }
}

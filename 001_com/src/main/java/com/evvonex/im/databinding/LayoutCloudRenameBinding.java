/*
 * Gives typed access to the file-name input, the clear row and the confirm button of
 * layout_cloud_rename. The constructor maps the tree into four slots, with the root at 0 and the
 * three ids at 1 to 3, and casts each slot to its field. With no variables bound, executeBindings
 * only clears the pending flag that invalidateAll sets.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for layout_cloud_rename. Renaming a cloud file: the name, its clear button and the
 * confirm button.
 */
public class LayoutCloudRenameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; slot 0 stays free for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_file_name, 1);
        sViewsWithIds.put(R.id.ll_delete, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    public final android.widget.Button btnConfirm;
    public final android.widget.EditText etFileName;
    public final android.widget.LinearLayout llDelete;
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set, so a rebind counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutCloudRenameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 is one more than the highest slot, 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, freeing it for other code.
        this.mboundView0.setTag(null);
        this.etFileName = (android.widget.EditText) bindings[1];
        // The ll_delete view must be a LinearLayout in the layout for this cast to hold.
        this.llDelete = (android.widget.LinearLayout) bindings[2];
        this.btnConfirm = (android.widget.Button) bindings[3];
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 alone marks a full rebind as due.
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
        // Returns false for every id, since no variables are declared.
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
            // Resets the flags under the lock, so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutCloudRenameBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws on a missing or different tag, before any cast can fail.
        if (!"layout/layout_cloud_rename_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCloudRenameBinding(bindingComponent, view);
    }
}

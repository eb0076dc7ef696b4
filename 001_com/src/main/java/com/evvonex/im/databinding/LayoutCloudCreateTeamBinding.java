/*
 * Gives typed access to the team-name input and the create button of layout_cloud_create_team. The
 * constructor maps the tree into three slots, with the root at 0 and the ids at 1 and 2, and casts
 * them to their fields. There are no variables, so the dirty flag only records a pending rebind.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for layout_cloud_create_team. Creating a cloud team: its name and the create button.
 */
public class LayoutCloudCreateTeamBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slots 1 and 2 must be below the count given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_team_name, 1);
        sViewsWithIds.put(R.id.btn_create, 2);
    }

    public final android.widget.Button btnCreate;
    public final android.widget.EditText etTeamName;
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set from the start, so a rebind is reported as pending until executeBindings clears
     * them.
     */
    private long mDirtyFlags = -1L;

    public LayoutCloudCreateTeamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 3 covers the root and the two id'd views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Frees the root's tag after mapping has used it.
        this.mboundView0.setTag(null);
        this.etTeamName = (android.widget.EditText) bindings[1];
        this.btnCreate = (android.widget.Button) bindings[2];
        // Links this binding to the root view for later lookups by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is this layout's only flag and means a full rebind is due.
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
        // Always false, since the layout declares no variables.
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
            // Clearing under the lock keeps a flag set by another thread from being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutCloudCreateTeamBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws on a missing or different tag, because the constructor's casts assume this
        // layout.
        if (!"layout/layout_cloud_create_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCloudCreateTeamBinding(bindingComponent, view);
    }
}

/*
 * Maps the invite register screen's title LinearLayout and its RecyclerView of servers out of the
 * root LinearLayout, so the screen can work with them directly. Nothing is bound from data: the
 * only state is the dirty flag, which the constructor sets through invalidateAll and
 * executeBindings clears. bind insists that the root carries this layout's tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_register_invite. The invited servers list under its title bar.
 */
public class ActivityRegisterInviteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_title, 1);
        // ll_title is slot 1 and rl_server_list slot 2, with the root in slot 0, for the size 3
        // passed to mapBindings.
        sViewsWithIds.put(R.id.rl_server_list, 2);
    }

    public final android.widget.LinearLayout llTitle;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rlServerList;
    private long mDirtyFlags = -1L;

    public ActivityRegisterInviteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llTitle = (android.widget.LinearLayout) bindings[1];
        // The cast fails with ClassCastException if rl_server_list is not a support RecyclerView.
        this.rlServerList = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; executePendingBindings forces it
        // at once.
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

    public static ActivityRegisterInviteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a null or foreign tag with a RuntimeException.
        if (!"layout/activity_register_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterInviteBinding(bindingComponent, view);
    }
}

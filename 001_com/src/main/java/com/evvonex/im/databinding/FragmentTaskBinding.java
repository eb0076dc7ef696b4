/*
 * Wraps fragment_task and exposes the tip panel, its text and the task RecyclerView as public
 * fields. Showing or hiding the tips and filling the list are left to the screen's code. The
 * binding has no variables, so a pass only clears the dirty mark that the constructor set.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for fragment_task. A task list and its tip panel.
 */
public class FragmentTaskBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three views take slots 1 to 3 by id after the root at slot 0, which is why mapBindings
     * receives a size of 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_tips, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
        sViewsWithIds.put(R.id.rl_list, 3);
    }

    public final android.widget.LinearLayout llTips;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rlList;
    public final android.widget.TextView tvTips;
    /**
     * Starts fully set; invalidateAll in the constructor leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTaskBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llTips = (android.widget.LinearLayout) bindings[1];
        this.tvTips = (android.widget.TextView) bindings[2];
        // Only the root's tag is cleared; the three id-mapped views keep whatever tags they
        // already had.
        this.rlList = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        // Queues the first pass, so the binding reports pending work until executeBindings runs.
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
        // No variables exist in this layout, so every id returns false.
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
            // Clearing the flags under the lock is all the pass does; none of the three views is
            // changed.
            mDirtyFlags = 0;
        }
    }

    public static FragmentTaskBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws before any slot is cast.
        if (!"layout/fragment_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTaskBinding(bindingComponent, view);
    }
}

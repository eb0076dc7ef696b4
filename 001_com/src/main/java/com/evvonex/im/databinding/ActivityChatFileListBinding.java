/*
 * Wraps an inflated chat file list layout, looking up the root, the time header, the list and the
 * no-file text once and exposing them as fields. No variables or expressions are bound, so the
 * dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears
 * one bit. Callers reach it through bind, which checks the root's layout tag before any lookup.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_chat_file_list. A chat's file list, with its time header and the no-file
 * notice.
 */
public class ActivityChatFileListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_time_title, 1);
        sViewsWithIds.put(R.id.rc_list, 2);
        sViewsWithIds.put(R.id.tv_no_file, 3);
    }

    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rcList;
    public final android.widget.TextView tvNoFile;
    public final android.widget.TextView tvTimeTitle;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatFileListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views found by id. Passing null includes means no
        // nested bindings are built.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried at inflation. setRootTag below then ties the root to
        // this binding instead.
        this.mboundView0.setTag(null);
        this.tvTimeTitle = (android.widget.TextView) bindings[1];
        this.rcList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.tvNoFile = (android.widget.TextView) bindings[3];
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
            // Reading and zeroing the flags under one lock means an invalidateAll that runs at the
            // same moment is not lost between the two steps. With nothing bound, zeroing is the
            // whole effect, and hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    public static ActivityChatFileListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's root tag is accepted. A view from another
        // layout, or one with no tag, throws before anything is looked up.
        if (!"layout/activity_chat_file_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatFileListBinding(bindingComponent, view);
    }
}

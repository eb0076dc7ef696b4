/*
 * Wraps activity_subscribe and exposes its single id-mapped RecyclerView for the screen's code to
 * fill. Nothing is bound through variables, so a binding pass only clears the dirty mark that the
 * constructor set.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_subscribe. The subscribed accounts' conversations.
 */
public class ActivitySubscribeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The only entry puts the list at slot 1, after the root at slot 0; that is why the array size
     * passed to mapBindings is 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rc_conversation, 1);
    }

    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rcConversation;
    /**
     * Starts with all bits set; invalidateAll in the constructor reduces it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySubscribeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcConversation = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // This marks the binding dirty and queues a pass, so hasPendingBindings stays true until
        // that pass runs.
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
        // The layout has no variables, so false tells the caller that no id was taken.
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
            // The snapshot is kept only so the flags can be zeroed under the lock; no view reads
            // it.
            mDirtyFlags = 0;
        }
    }

    public static ActivitySubscribeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this check and throws before any cast.
        if (!"layout/activity_subscribe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubscribeBinding(bindingComponent, view);
    }
}

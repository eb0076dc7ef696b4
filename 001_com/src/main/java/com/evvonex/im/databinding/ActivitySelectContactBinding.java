/*
 * Wraps the inflated activity_select_contact view tree and exposes its four id-mapped children as
 * public fields, so the screen's code drives them directly. The constructor maps the tree once,
 * casts each slot to its widget type, tags the root with this binding and marks the binding dirty.
 * The layout declares no variables, so a binding pass only clears that dirty mark.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_select_contact. Choosing contacts: the chosen heads, the tab menu, the
 * count of chosen people and the pages.
 */
public class ActivitySelectContactBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * ids start at 1, and the array size of 5 passed below is one past the highest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_head_arrow, 1);
        sViewsWithIds.put(R.id.st_menu, 2);
        sViewsWithIds.put(R.id.tv_select_person, 3);
        sViewsWithIds.put(R.id.pager, 4);
    }

    private final android.widget.LinearLayout mboundView0;
    public final com.evvonex.im.ui.widget.CustomViewPager pager;
    public final android.support.v7.widget.RecyclerView rvHeadArrow;
    public final com.flyco.tablayout.SegmentTabLayout stMenu;
    public final android.widget.TextView tvSelectPerson;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * this binding uses.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectContactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvHeadArrow = (android.support.v7.widget.RecyclerView) bindings[1];
        this.stMenu = (com.flyco.tablayout.SegmentTabLayout) bindings[2];
        this.tvSelectPerson = (android.widget.TextView) bindings[3];
        this.pager = (com.evvonex.im.ui.widget.CustomViewPager) bindings[4];
        setRootTag(root);
        // Queues the first pass through requestRebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
            // Any nonzero bit means a pass is still queued; there are no child bindings to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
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
            // The read and the reset share one lock, so a flag set from another thread lands in
            // the next pass instead of being lost; no view here depends on the flags.
            mDirtyFlags = 0;
        }
    }

    public static ActivitySelectContactBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check fails for a null tag or for another layout's tag, so a wrong view throws
        // before any cast is tried.
        if (!"layout/activity_select_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectContactBinding(bindingComponent, view);
    }
}

/*
 * Gives the relative group search screen its SegmentTabLayout and ViewPager, found once in the
 * constructor by mapping the root LinearLayout, so the screen can pair the tabs with the pages. No
 * variables exist, so binding passes do nothing but clear the dirty flag; invalidateAll sets it
 * and hasPendingBindings reports it. bind checks the root's layout tag before creating the object.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_search_relative_group. Search results of relative groups: the tab menu and
 * its pages.
 */
public class ActivitySearchRelativeGroupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.st_menu, 1);
        // st_menu is slot 1 and vp_public slot 2 after the root's slot 0, giving an array of 3.
        sViewsWithIds.put(R.id.vp_public, 2);
    }

    private final android.widget.LinearLayout mboundView0;
    public final com.flyco.tablayout.SegmentTabLayout stMenu;
    public final android.support.v4.view.ViewPager vpPublic;
    /**
     * -1 keeps hasPendingBindings true from construction until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchRelativeGroupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stMenu = (com.flyco.tablayout.SegmentTabLayout) bindings[1];
        this.vpPublic = (android.support.v4.view.ViewPager) bindings[2];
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
        // Every variable id is refused, so nothing set through the generic setter reaches a view.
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

    public static ActivitySearchRelativeGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, null included, makes bind throw.
        if (!"layout/activity_search_relative_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchRelativeGroupBinding(bindingComponent, view);
    }
}

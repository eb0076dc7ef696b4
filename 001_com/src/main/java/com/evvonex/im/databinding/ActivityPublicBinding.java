/*
 * Holds the public accounts screen's SegmentTabLayout, card menu TextView and ViewPager, found in
 * one mapping pass over the root LinearLayout, so the screen can pair tabs with pages itself. No
 * data is bound: setVariable and onFieldChange refuse everything, and executeBindings only clears
 * the dirty flag set by the constructor's invalidateAll. bind checks the root's layout tag before
 * building the object.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_public. The public accounts screen: the tab menu, the card menu and the
 * pages.
 */
public class ActivityPublicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.st_menu, 1);
        sViewsWithIds.put(R.id.card_menu, 2);
        // st_menu, card_menu and vp_public take slots 1 to 3 after the root's slot 0, matching the
        // array size 4 and the indices read in the constructor.
        sViewsWithIds.put(R.id.vp_public, 3);
    }

    public final android.widget.TextView cardMenu;
    private final android.widget.LinearLayout mboundView0;
    public final com.flyco.tablayout.SegmentTabLayout stMenu;
    public final android.support.v4.view.ViewPager vpPublic;
    /**
     * All bits set at start, so a binding is reported pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityPublicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stMenu = (com.flyco.tablayout.SegmentTabLayout) bindings[1];
        this.cardMenu = (android.widget.TextView) bindings[2];
        this.vpPublic = (android.support.v4.view.ViewPager) bindings[3];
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
        // No observable field is registered, since the super call passes a count of 0, so changes
        // are never handled here.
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

    public static ActivityPublicBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_public_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublicBinding(bindingComponent, view);
    }
}

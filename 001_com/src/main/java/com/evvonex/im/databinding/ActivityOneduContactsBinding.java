/*
 * Gives the phone book import screen direct handles on its cancel ImageView, hint TextView and
 * XListView, all found in one mapping pass over the root LinearLayout in the constructor. No
 * variables are bound, so the dirty flag is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it. Callers go through bind,
 * which requires the root to carry this layout's tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_onedu_contacts. The contact list of the phone book import, its hint and
 * cancel button.
 */
public class ActivityOneduContactsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.onedu_mind, 2);
        // Slot numbers match the constructor's reads: cancel 1, hint 2, list 3, with the root in
        // slot 0 for an array of 4.
        sViewsWithIds.put(R.id.onedu_listView, 3);
    }

    public final android.widget.ImageView cancel;
    private final android.widget.LinearLayout mboundView0;
    public final com.evvonex.im.plugin.cloud.view.listview.XListView oneduListView;
    public final android.widget.TextView oneduMind;
    private long mDirtyFlags = -1L;

    public ActivityOneduContactsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancel = (android.widget.ImageView) bindings[1];
        this.oneduMind = (android.widget.TextView) bindings[2];
        // The cast assumes onedu_listView is an XListView; any other view type throws
        // ClassCastException here.
        this.oneduListView = (com.evvonex.im.plugin.cloud.view.listview.XListView) bindings[3];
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
            // Read under the same lock that invalidateAll and executeBindings take.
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

    public static ActivityOneduContactsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_onedu_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOneduContactsBinding(bindingComponent, view);
    }
}

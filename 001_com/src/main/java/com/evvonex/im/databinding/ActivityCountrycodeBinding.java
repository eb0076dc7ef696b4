/*
 * Binds the activity_countrycode layout: a list, an index side bar, and an included
 * layout_search_edit layout held as the child binding searchEdit. No variables exist, so
 * setVariable refuses every id, and executeBindings just clears the flags and runs the child's
 * pending bindings. invalidateAll and hasPendingBindings also reach the child, and a change
 * reported by the child sets bit 0x1 through onFieldChange.
 */
package com.evvonex.im.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvonex.im.R;

public class ActivityCountrycodeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, whose included layout_search_edit binding goes to slot
        // 1; lvCountry and sideBar take slots 2 and 3 by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_search_edit"},
            new int[] {1}, new int[] {com.evvonex.im.R.layout.layout_search_edit});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_country, 2);
        sViewsWithIds.put(R.id.side_bar, 3);
    }
    // views
    public final RecyclerView lvCountry;
    private final android.widget.LinearLayout mboundView0;
    public final LayoutSearchEditBinding searchEdit;
    public final com.evvonex.im.ui.view.IndexSideBar sideBar;
    /**
     * Bit 0x1 marks a change from searchEdit, and 0x2 marks a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityCountrycodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field: searchEdit at local index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lvCountry = (RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEdit = (LayoutSearchEditBinding) bindings[1];
        this.sideBar = (com.evvonex.im.ui.view.IndexSideBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2;
        }
        // Invalidating the child too makes both this binding and the search box rebind fully on
        // the next pass.
        searchEdit.invalidateAll();;
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while either binding has work pending, and false only when both are clear.
        if (searchEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since this binding has no setters.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, searchEdit, is handled; other indexes return false.
                return onChangeSearchEdit((LayoutSearchEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchEdit(LayoutSearchEditBinding SearchEdit, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the child sets bit 0x1 and returns true; other ids return false.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The snapshot isn't consulted. Zeroing mDirtyFlags and running the child's pending
        // bindings is the whole pass.
        searchEdit.executePendingBindings();
    }
    public static ActivityCountrycodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCountrycodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCountrycodeBinding>inflate(inflater, com.evvonex.im.R.layout.activity_countrycode, root, attachToRoot, bindingComponent);
    }
    public static ActivityCountrycodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCountrycodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then bind verifies the tag.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_countrycode, null, false), bindingComponent);
    }
    public static ActivityCountrycodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCountrycodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root's tag is "layout/activity_countrycode_0"; a
        // missing tag fails too.
        if (!"layout/activity_countrycode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCountrycodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): searchEdit
        flag 1 (0x2L): null
    flag mapping end*/
}

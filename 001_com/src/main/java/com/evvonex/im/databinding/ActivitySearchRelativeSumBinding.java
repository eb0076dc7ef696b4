/*
 * Binds the activity_search_relative_sum layout, putting the root LinearLayout, a RecyclerView, a
 * title View and an included layout_search_no_result binding into public fields in one mapping
 * pass. The constructor tags the root and calls invalidateAll, which sets the dirty word,
 * invalidates the include and requests a rebind. onFieldChange raises a flag when the include
 * reports a change, and executeBindings clears the flags and flushes the include. With no layout
 * variables, every pass only drives the included layout. The inflate and bind entry points differ
 * only in whether a parent is used and which DataBindingComponent is passed.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvonex.im.R;

public class ActivitySearchRelativeSumBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout llRoot;
    public final RecyclerView rcList;
    public final LayoutSearchNoResultBinding searchEmpty;

    public final View viewTitle;
    /**
     * Initialised with all bits set so a new binding is pending; 0x1 tracks the include and 0x2 is
     * written by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root (index 0) includes layout_search_no_result into slot 1, and rc_list and
        // view_title are mapped to slots 2 and 3 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_search_no_result"}, new int[]{1}, new int[]{R.layout.layout_search_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rc_list, 2);
        sViewsWithIds.put(R.id.view_title, 3);
    }

    public ActivitySearchRelativeSumBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, index 0, which onFieldChange maps to searchEmpty.
        super(bindingComponent, root, 1);
        // Slot indexes used below: 0 is the root, 1 the include, 2 the list, 3 the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // llRoot is the root view itself; nulling its tag drops the layout tag string that bind
        // checked, before setRootTag registers the binding.
        this.llRoot.setTag(null);
        this.rcList = (RecyclerView) bindings[2];
        this.searchEmpty = (LayoutSearchNoResultBinding) bindings[1];
        // view_title is typed as a plain View, so callers get only View methods without a cast.
        this.viewTitle = (View) bindings[3];
        this.viewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 2, replacing any pending 0x1 bit rather than OR-ing into it; the nonzero
            // result keeps hasPendingBindings true.
            mDirtyFlags = 2;
        }
        // Cascades the invalidation into the include before the rebind is scheduled.
        searchEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero, so pending work from either source
        // returns true.
        if (searchEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout; every id returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists; its callbacks go to onChangeSearchEmpty, and unknown
                // indexes return false.
                return onChangeSearchEmpty((LayoutSearchNoResultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchEmpty(LayoutSearchNoResultBinding searchEmpty, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true so a rebind is scheduled; other ids are
            // ignored.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero inside the lock means a concurrent onChangeSearchEmpty either
        // lands before the swap or stays set afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include's own bindings run after the flags are cleared.
        searchEmpty.executePendingBindings();
    }
    public static ActivitySearchRelativeSumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchRelativeSumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchRelativeSumBinding>inflate(inflater, R.layout.activity_search_relative_sum, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchRelativeSumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchRelativeSumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then the tag check and construction happen in bind.
        return bind(inflater.inflate(R.layout.activity_search_relative_sum, null, false), bindingComponent);
    }
    public static ActivitySearchRelativeSumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchRelativeSumBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one whose tag was changed, fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_search_relative_sum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchRelativeSumBinding(bindingComponent, view);
    }
}

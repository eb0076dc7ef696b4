/*
 * Binds the activity_search_more layout, putting the root LinearLayout, a RecyclerView found by id
 * and an included layout_search_no_result binding into public fields in one mapping pass. The
 * constructor tags the root and calls invalidateAll, which sets the dirty word, invalidates the
 * include and requests a rebind. Later, executeBindings clears the flags and runs the include's
 * pending bindings. No variables are accepted, so each pass only drives the included layout.
 * Instances come from the inflate overloads or from bind on a view that already carries the
 * expected tag.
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

public class ActivitySearchMoreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout llRoot;
    public final RecyclerView rcList;
    public final LayoutSearchNoResultBinding searchEmpty;

    /**
     * Starts with every bit set so a new binding reads as pending; bit 0x1 marks a change in the
     * include and 0x2 is the value invalidateAll writes.
     */
    private long mDirtyFlags = -1L;

    static {
        // Three binding slots: 0 is the root, 1 the included no-result layout and 2 the list found
        // by id rc_list.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_search_no_result"}, new int[]{1}, new int[]{R.layout.layout_search_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rc_list, 2);
    }

    public ActivitySearchMoreBinding(DataBindingComponent bindingComponent, View root) {
        // The final 1 is the number of observed local fields; field 0 is the searchEmpty include,
        // routed through onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // llRoot is the root view itself; nulling its tag drops the layout tag string that bind
        // checked, before setRootTag registers this binding on it.
        this.llRoot.setTag(null);
        this.rcList = (RecyclerView) bindings[2];
        this.searchEmpty = (LayoutSearchNoResultBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 2 replaces any pending 0x1 bit; any nonzero value keeps hasPendingBindings
            // true until executeBindings clears it.
            mDirtyFlags = 2;
        }
        // The include is invalidated too, so a full rebind also refreshes the empty-result view.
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
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are zero.
        if (searchEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected with false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the searchEmpty include; any other index returns false.
                return onChangeSearchEmpty((LayoutSearchNoResultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchEmpty(LayoutSearchNoResultBinding searchEmpty, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true to request a rebind; other field ids
            // report no change.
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
        // Flags are read and reset under the lock, so a change flagged after this point stays set
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs outside the lock; the include flushes its own pending bindings.
        searchEmpty.executePendingBindings();
    }
    public static ActivitySearchMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchMoreBinding>inflate(inflater, R.layout.activity_search_more, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the result
        // through bind.
        return bind(inflater.inflate(R.layout.activity_search_more, null, false), bindingComponent);
    }
    public static ActivitySearchMoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_search_more_0; any other tag, null included,
        // throws a RuntimeException before a binding is built.
        if (!"layout/activity_search_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchMoreBinding(bindingComponent, view);
    }
}

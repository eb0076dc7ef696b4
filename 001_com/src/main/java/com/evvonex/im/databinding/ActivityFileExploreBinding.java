/*
 * Wraps the file explorer layout, looking up the root, the path text and two list views, and
 * exposing them as fields. No expressions are bound, so the binding only runs the base class's
 * pending-rebind cycle with a single bit. Instances come from bind after a tag check, or from the
 * constructor directly.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_file_explore. The file explorer: the folder list, the file list and the
 * path line.
 */
public class ActivityFileExploreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.showtv, 1);
        sViewsWithIds.put(R.id.main_lv, 2);
        // Three id'd views take slots 1 to 3 after the root.
        sViewsWithIds.put(R.id.lv, 3);
    }

    public final android.widget.ListView lv;
    public final android.widget.ListView mainLv;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView showtv;
    /**
     * All bits are set at first, so the binding counts as pending until invalidateAll replaces
     * them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityFileExploreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag. setRootTag then marks the root as belonging to this
        // binding.
        this.mboundView0.setTag(null);
        this.showtv = (android.widget.TextView) bindings[1];
        this.mainLv = (android.widget.ListView) bindings[2];
        this.lv = (android.widget.ListView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // This schedules a pass that, for this layout, only clears the flag.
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
        // The layout has no variables, so every id is reported as unhandled.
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
            // Zeroing is the whole effect, and it makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    public static ActivityFileExploreBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check runs before construction, so a view with a wrong tag never gets its children
        // mapped.
        if (!"layout/activity_file_explore_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFileExploreBinding(bindingComponent, view);
    }
}

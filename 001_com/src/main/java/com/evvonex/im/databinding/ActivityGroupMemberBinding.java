/*
 * Binds the group-member screen to a list, a side index bar and one included search-field layout.
 * It declares no variables, and its only tracked state is a bit for changes in the search include
 * plus an invalidate-all bit. Invalidating, checking for pending work and executing each pass
 * along to the included search binding.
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
import com.evvonex.im.ui.view.IndexSideBar;

public class ActivityGroupMemberBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView lvContact;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LayoutSearchEditBinding searchEdit;
    public final IndexSideBar sideBar;
    public final View title;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(5);
        sIncludes = includedLayouts;
        // The search include sits in the root view (index 0) and takes binding slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_search_edit"}, new int[]{1}, new int[]{R.layout.layout_search_edit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_contact, 2);
        // The list and the side bar take slots 2 and 3; together with the root and the include
        // this makes the four slots mapped below.
        sViewsWithIds.put(R.id.side_bar, 3);
    }

    public ActivityGroupMemberBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: the search include, with id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lvContact = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEdit = (LayoutSearchEditBinding) bindings[1];
        this.sideBar = (IndexSideBar) bindings[3];
        // title reads the same slot 0 as mboundView0, so both refer to the root view.
        this.title = (View) bindings[0];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything; bit 1 is set when the search include reports a
            // change.
            this.mDirtyFlags = 2;
        }
        this.searchEdit.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the search include counts as pending work for this binding.
        if (this.searchEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every id returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchEdit((LayoutSearchEditBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSearchEdit(LayoutSearchEditBinding SearchEdit, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Returns true so the search include's change is treated as a change of this
                    // binding.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are only cleared here; the one real step is flushing the include below.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.searchEdit.executePendingBindings();
    }

    public static ActivityGroupMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_group_member, root, attachToRoot, bindingComponent);
    }

    public static ActivityGroupMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupMemberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is not attached, and then validates it through
        // bind.
        return bind(inflater.inflate(R.layout.activity_group_member, null, false), bindingComponent);
    }

    public static ActivityGroupMemberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupMemberBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; any other tag, or null, throws a
        // RuntimeException.
        if ("layout/activity_group_member_0".equals(view.getTag())) {
            return new ActivityGroupMemberBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

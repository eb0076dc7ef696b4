/*
 * Binds the group-member-delete screen: a RecyclerView, an index side bar, and an included
 * search-edit layout that has its own binding. The constructor maps the inflated view tree into a
 * four-slot array, keeps typed references, attaches this binding to the root and schedules a first
 * pass. This binding declares no variables of its own. Its dirty bits track only a full rebind and
 * changes reported by the search-edit child, and each pass just forwards to that child's pending
 * bindings. Every static inflate and bind entry point ends in the tag-checking constructor path.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityGroupMemberDeleteBinding extends android.databinding.ViewDataBinding  {

    /**
     * Declares one include under the root: slot 1 of the bindings array receives the binding for
     * layout_search_edit. The size of 4 matches the array the constructor builds.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views located by resource id rather than by binding tag; each value is the view's slot
     * in the bindings array (the list at 2, the side bar at 3).
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.support.v7.widget.RecyclerView lvContact;
    private final android.widget.LinearLayout rootLayout;
    public final com.evvonex.im.databinding.LayoutSearchEditBinding searchEdit;
    public final com.evvonex.im.ui.view.IndexSideBar sideBar;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_edit"},
            new int[] {1},
            new int[] {com.evvonex.im.R.layout.layout_search_edit});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvonex.im.R.id.lv_contact, 2);
        sViewsWithIds.put(com.evvonex.im.R.id.side_bar, 3);
    }
    /**
     * Bit 0x1 means the search-edit child reported a change and bit 0x2 means a full rebind. The
     * field starts with every bit set until the constructor's invalidateAll narrows it to 0x2, and
     * every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public ActivityGroupMemberDeleteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; onFieldChange treats local field 0 as the
        // search-edit child.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lvContact = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings matched on once mapping is done; setRootTag then
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.searchEdit = (com.evvonex.im.databinding.LayoutSearchEditBinding) bindings[1];
        this.sideBar = (com.evvonex.im.ui.view.IndexSideBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass refresh the included search-edit
        // layout, not only this one.
        searchEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller checking this
        // binding also sees the child's state.
        if (searchEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No layout variables are declared, so every variable id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchEdit((com.evvonex.im.databinding.LayoutSearchEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchEdit(com.evvonex.im.databinding.LayoutSearchEditBinding SearchEdit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 of the child marks bit 0x1; any other field id falls
                        // through and returns false without touching the flags.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change flagged during
            // the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All view work is delegated to the included search-edit binding, because this layout has
        // no bound expressions of its own.
        searchEdit.executePendingBindings();
    }
    public static com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evvonex.im.R.layout.activity_group_member_delete, root, attachToRoot, bindingComponent);
    }
    public static com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_group_member_delete, null, false), bindingComponent);
    }
    public static com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Because equals is called on the literal, a null tag also fails; any view not inflated
        // from activity_group_member_delete throws a RuntimeException.
        if (!"layout/activity_group_member_delete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding(bindingComponent, view);
    }
}

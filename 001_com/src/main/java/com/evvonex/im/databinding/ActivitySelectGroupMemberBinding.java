/*
 * Binds the activity_select_group_member layout, which holds two included layouts, a search edit
 * and a contact head, plus a RecyclerView, an IndexSideBar and a select-all View found by id. The
 * constructor maps six slots in one pass, keeps the root LinearLayout in a private field and calls
 * invalidateAll. A change reported by either include sets that include's own bit in the dirty word
 * through onFieldChange. executeBindings clears that word and then flushes both includes in a
 * fixed order, search edit first. No variables are declared, so a rebind only drives the two
 * includes.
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

public class ActivitySelectGroupMemberBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final RecyclerView lvContact;

    public final View viewSelectall;
    /**
     * The root is held privately; callers reach it through getRoot().
     */
    private final LinearLayout rootView;

    public final LayoutSearchEditBinding searchMyedit;

    public final IndexSideBar sideBar;

    public final ViewContactHeadBinding viewContactHead;
    /**
     * Bit 0x1 follows searchMyedit, 0x2 follows viewContactHead and 4 is the full-invalidation
     * value; starting at -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes hang off root slot 0: layout_search_edit fills slot 1 and
        // view_contact_head fills slot 2, each with its own layout resource.
        sIncludes.setIncludes(0, new String[]{"layout_search_edit", "view_contact_head"}, new int[]{1, 2}, new int[]{R.layout.layout_search_edit, R.layout.view_contact_head});
        sViewsWithIds = new SparseIntArray();
        // Views found by id: lv_contact in slot 3, side_bar in slot 4 and view_selectall in slot 5.
        sViewsWithIds.put(R.id.lv_contact, 3);
        sViewsWithIds.put(R.id.side_bar, 4);
        sViewsWithIds.put(R.id.view_selectall, 5);
    }

    public ActivitySelectGroupMemberBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 is searchMyedit and 1 is viewContactHead, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.lvContact = (RecyclerView) bindings[3];
        this.rootView = (LinearLayout) bindings[0];
        // The root and select-all views lose their layout tags after mapping; setRootTag then
        // registers this binding on the root.
        this.rootView.setTag(null);
        this.searchMyedit = (LayoutSearchEditBinding) bindings[1];
        this.sideBar = (IndexSideBar) bindings[4];
        this.viewContactHead = (ViewContactHeadBinding) bindings[2];
        this.viewSelectall = (View) bindings[5];
        this.viewSelectall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the bit above the two include bits, so a full invalidation does not collide
            // with either include flag.
            mDirtyFlags = 4;
        }
        // Each include is invalidated in turn, and then a single rebind request covers all of
        // them.
        searchMyedit.invalidateAll();
        viewContactHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked in order only when the local flags are zero; the first one with
        // pending work ends the check.
        if (searchMyedit.hasPendingBindings()) {
            return true;
        }
        if (viewContactHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables, so every id returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 goes to the search edit handler and 1 to the contact head handler;
                // any other index returns false.
                return onChangeSearchMyedit((LayoutSearchEditBinding) object, fieldId);
            case 1:
                return onChangeViewContactH((ViewContactHeadBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchMyedit(LayoutSearchEditBinding searchMyedit, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true; other ids are ignored.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewContactH(ViewContactHeadBinding viewContactHead, int fieldId) {
        switch (fieldId) {
            // Same rule for the contact head but with bit 0x2, so the two includes keep separate
            // flags.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock; flags raised after this point survive to the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Search edit bindings run before the contact head ones.
        searchMyedit.executePendingBindings();
        viewContactHead.executePendingBindings();
    }
    public static ActivitySelectGroupMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectGroupMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelectGroupMemberBinding>inflate(inflater, R.layout.activity_select_group_member, root, attachToRoot, bindingComponent);
    }
    public static ActivitySelectGroupMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectGroupMemberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_select_group_member, null, false), bindingComponent);
    }
    public static ActivitySelectGroupMemberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySelectGroupMemberBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view's tag is
        // layout/activity_select_group_member_0, so a view from another layout is never wrapped.
        if (!"layout/activity_select_group_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectGroupMemberBinding(bindingComponent, view);
    }
}

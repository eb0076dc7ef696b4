/*
 * Binds the activity_new_friend layout, which has no variables of its own: it exposes a contact
 * RecyclerView and two included bindings, a search edit and a no-result view. The constructor maps
 * five slots, clears the tags on the two container views and schedules a full bind. A change
 * reported by either include sets that include's bit in mDirtyFlags. executeBindings clears the
 * flags and then flushes both includes, which update their own views.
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
import android.widget.RelativeLayout;

import com.evvonex.im.R;

public class ActivityNewFriendBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView idLvContact;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    public final LayoutNoResultBinding resultEmpty;
    public final LayoutSearchEditBinding searchEdit;
    /**
     * Bits: 1 searchEdit changed, 2 resultEmpty changed, 4 full invalidation; it is touched only
     * inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Five slots: the root is slot 0, and the LinearLayout at slot 1 hosts both includes,
        // layout_search_edit at slot 2 and layout_no_result at slot 3.
        IncludedLayouts includedLayouts = new IncludedLayouts(5);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_search_edit", "layout_no_result"}, new int[]{2, 3}, new int[]{R.layout.layout_search_edit, R.layout.layout_no_result});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The contact list is found by id and stored at slot 4.
        sparseIntArray.put(R.id.id_lv_contact, 4);
    }

    public ActivityNewFriendBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 is searchEdit and 1 is resultEmpty, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.idLvContact = (RecyclerView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.resultEmpty = (LayoutNoResultBinding) bindings[3];
        this.searchEdit = (LayoutSearchEditBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Each include keeps its own flags, so both must be invalidated for the first pass to
        // rebuild them.
        this.searchEdit.invalidateAll();
        this.resultEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either include still has some, even when this binding's flags
        // are zero.
        if (this.searchEdit.hasPendingBindings() || this.resultEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchEdit((LayoutSearchEditBinding) object, fieldId);
            case 1:
                return onChangeResultEmpty((LayoutNoResultBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks bit 1; any other field id is ignored and returns false.
     */
    private boolean onChangeSearchEdit(LayoutSearchEditBinding SearchEdit, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as for the search edit, but marking bit 2.
     */
    private boolean onChangeResultEmpty(LayoutNoResultBinding ResultEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset only to clear them; no view in this layout is bound
        // directly, so nothing here branches on them.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The includes are flushed in slot order, search edit first and then the no-result view.
        this.searchEdit.executePendingBindings();
        this.resultEmpty.executePendingBindings();
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    public static ActivityNewFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_new_friend, root, attachToRoot, bindingComponent);
    }

    public static ActivityNewFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewFriendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_new_friend, (ViewGroup) null, false), bindingComponent);
    }

    public static ActivityNewFriendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewFriendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's root tag makes it throw, including an
        // untagged view.
        if ("layout/activity_new_friend_0".equals(view.getTag())) {
            return new ActivityNewFriendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

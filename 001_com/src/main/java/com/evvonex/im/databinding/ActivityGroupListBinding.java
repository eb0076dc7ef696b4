/*
 * Binds the group-list screen to a tab layout, a frame, a list, a side index bar and two included
 * layouts (a search field and an empty-result view). No binding variables are declared, so
 * setVariable always refuses. Each pass only clears this binding's flags and then flushes both
 * included bindings. The included bindings are invalidated and checked together with this one, and
 * their changes set bits 1 and 2 here.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.evvonex.im.R;
import com.evvonex.im.ui.view.IndexSideBar;

public class ActivityGroupListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final SegmentTabLayout groupMenu;
    public final FrameLayout listviewFrage;
    public final View llTitle;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RecyclerView rcList;
    public final LayoutNoResultBinding resultEmpty;
    public final LayoutSearchEditBinding searchEdit;
    public final IndexSideBar sideBar;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        sIncludes = includedLayouts;
        // Both includes sit directly in the root view (index 0): the search field takes slot 1 and
        // the empty-result view takes slot 2.
        includedLayouts.setIncludes(0, new String[]{"layout_search_edit", "layout_no_result"}, new int[]{1, 2}, new int[]{R.layout.layout_search_edit, R.layout.layout_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_menu, 3);
        sViewsWithIds.put(R.id.listviewFrage, 4);
        sViewsWithIds.put(R.id.rc_list, 5);
        sViewsWithIds.put(R.id.side_bar, 6);
    }

    public ActivityGroupListBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: the search include is field 0 and the empty-result include is
        // field 1.
        super(bindingComponent, root, 2);
        // Fills seven slots (0 to 6); slots 3 to 6 come from the id map above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.groupMenu = (SegmentTabLayout) bindings[3];
        this.listviewFrage = (FrameLayout) bindings[4];
        // llTitle and mboundView0 both read slot 0, so they refer to the same root view.
        this.llTitle = (View) bindings[0];
        this.llTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcList = (RecyclerView) bindings[5];
        this.resultEmpty = (LayoutNoResultBinding) bindings[2];
        this.searchEdit = (LayoutSearchEditBinding) bindings[1];
        this.sideBar = (IndexSideBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the invalidate-all bit; bits 1 and 2 are kept for changes in the two
            // includes.
            this.mDirtyFlags = 4;
        }
        this.searchEdit.invalidateAll();
        this.resultEmpty.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending work here, so callers that check only
        // this binding still see it.
        if (this.searchEdit.hasPendingBindings()) {
            return true;
        }
        if (this.resultEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every id is refused and the caller is told that it was not
        // handled.
        return false;
    }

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

    private boolean onChangeSearchEdit(LayoutSearchEditBinding SearchEdit, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeResultEmpty(LayoutNoResultBinding ResultEmpty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 2 records a change in the empty-result include, alongside bit 1 for the
                    // search include.
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared but no view of this layout reads them; the nested bindings
            // below handle their own state.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both includes are flushed on every pass, whatever the flags were.
        this.searchEdit.executePendingBindings();
        this.resultEmpty.executePendingBindings();
    }

    public static ActivityGroupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_group_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityGroupListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_group_list, null, false), bindingComponent);
    }

    public static ActivityGroupListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root view whose tag is not this layout's tag, including a null tag, throws a
        // RuntimeException.
        if ("layout/activity_group_list_0".equals(view.getTag())) {
            return new ActivityGroupListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Combines two included layouts, the search box and the no-result panel, with three id-mapped
 * views, and exposes all of them as public fields. The included parts come back as child bindings.
 * invalidateAll, hasPendingBindings and executeBindings each pass the call on to both children, so
 * driving this binding also drives them. This binding has no variables of its own.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for fragment_public. A list of public accounts (enterprise or subscribed): the search
 * box, the list with its index bar and the no-result panel.
 */
public class FragmentPublicBinding extends ViewDataBinding {

    /**
     * Six slots: the root, the two included bindings, and three views mapped by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Under the root (slot 0), layout_search_edit goes to slot 1 and layout_no_result goes to
        // slot 2. mapBindings fills those two slots with child bindings instead of plain views.
        sIncludes.setIncludes(0, new String[]{"layout_search_edit", "layout_no_result"}, new int[]{1, 2}, new int[]{R.layout.layout_search_edit, R.layout.layout_no_result});
        sViewsWithIds.put(R.id.fl_list, 3);
        sViewsWithIds.put(R.id.rc_list, 4);
        sViewsWithIds.put(R.id.side_bar, 5);
    }

    public final android.widget.FrameLayout flList;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rcList;
    public final LayoutNoResultBinding resultEmpty;
    public final LayoutSearchEditBinding searchEdit;
    public final com.evvonex.im.ui.view.IndexSideBar sideBar;
    private long mDirtyFlags = -1L;

    public FragmentPublicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These casts depend on slots 1 and 2 holding bindings, as set up by the includes table
        // above.
        this.searchEdit = (LayoutSearchEditBinding) bindings[1];
        this.resultEmpty = (LayoutNoResultBinding) bindings[2];
        this.flList = (android.widget.FrameLayout) bindings[3];
        this.rcList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.sideBar = (com.evvonex.im.ui.view.IndexSideBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The children are marked dirty along with this binding, so one full refresh reaches the
        // search box and the panel too.
        searchEdit.invalidateAll();
        resultEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here. The || stops at searchEdit when
        // that child already reports work.
        return searchEdit.hasPendingBindings() || resultEmpty.hasPendingBindings();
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
        // The children run their own queued work as part of this pass, even though this binding
        // binds nothing itself.
        searchEdit.executePendingBindings();
        resultEmpty.executePendingBindings();
    }

    public static FragmentPublicBinding bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws here, before the child bindings are cast.
        if (!"layout/fragment_public_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublicBinding(bindingComponent, view);
    }
}

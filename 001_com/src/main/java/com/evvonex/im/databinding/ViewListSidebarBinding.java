/*
 * Binds the view_list_sidebar layout. The constructor runs mapBindings over the root view to fill
 * an object array. Its slots hold the tab menu, the list frame, the recycler list, the index side
 * bar, the no-data row and its text, plus the nested search-edit binding. The layout binds no
 * variables, so the dirty-flag bookkeeping only decides when work is passed on to that nested
 * binding. Instances come from the static inflate or bind methods, which check the root tag before
 * construction.
 */
package com.evvonex.im.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ViewListSidebarBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine include slots. Slot 0, the root, includes layout_search_edit, and that binding
        // lands at index 1 of the mapped array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_edit"},
            new int[] {1},
            new int[] {com.evvonex.im.R.layout.layout_search_edit});
        // Maps each view id to its fixed index in the array filled by mapBindings, covering
        // indices 2 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvonex.im.R.id.group_menu, 2);
        sViewsWithIds.put(com.evvonex.im.R.id.listviewFrage, 3);
        sViewsWithIds.put(com.evvonex.im.R.id.rc_list, 4);
        sViewsWithIds.put(com.evvonex.im.R.id.side_bar, 5);
        sViewsWithIds.put(com.evvonex.im.R.id.nodata_line, 6);
        sViewsWithIds.put(com.evvonex.im.R.id.id_txt_no_data, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView idTxtNoData;
    @NonNull
    public final android.widget.FrameLayout listviewFrage;
    @Nullable
    public final com.evvonex.im.databinding.LayoutSearchEditBinding searchEdit;
    @NonNull
    public final com.flyco.tablayout.SegmentTabLayout groupMenu;
    @NonNull
    public final android.view.View llTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout nodataLine;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcList;
    @NonNull
    public final com.evvonex.im.ui.view.IndexSideBar sideBar;

    /**
     * invalidateAll sets bit 0x2, and a change in the nested search binding sets bit 0x1. The
     * starting value of -1 marks every bit dirty.
     */
    private long mDirtyFlags = -1;


    public ViewListSidebarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange uses for the nested
        // search binding.
        super(bindingComponent, root, 1);
        // 8 is the number of array slots, indices 0 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.groupMenu = (com.flyco.tablayout.SegmentTabLayout) bindings[2];
        this.idTxtNoData = (android.widget.TextView) bindings[7];
        this.listviewFrage = (android.widget.FrameLayout) bindings[3];
        // llTitle and mboundView0 both refer to the root view in slot 0. Its layout tag is cleared
        // here, and setRootTag then ties the root to this binding.
        this.llTitle = (android.view.View) bindings[0];
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nodataLine = (android.widget.LinearLayout) bindings[6];
        this.rcList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.searchEdit = (com.evvonex.im.databinding.LayoutSearchEditBinding) bindings[1];
        this.sideBar = (com.evvonex.im.ui.view.IndexSideBar) bindings[5];
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment overwrites rather than ORs, so a pending 0x1 bit is folded into the full
        // refresh. The nested binding is invalidated too, so both rebind together.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the nested search binding also counts, even when this binding has
        // nothing dirty.
        if (searchEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables, so every id is rejected with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included search binding registered in the constructor.
                return onChangeSearchEdit((com.evvonex.im.databinding.LayoutSearchEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchEdit(com.evvonex.im.databinding.LayoutSearchEditBinding searchEdit, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the 0x1 bit and returns true to ask for a rebind; other ids are
            // ignored.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change arriving after this point
            // is kept for the next pass. The only remaining work is running the nested binding's
            // pending bindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        searchEdit.executePendingBindings();
    }
    @NonNull
    public static ViewListSidebarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewListSidebarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil uses the layout id to build this binding for the inflated view,
        // attaching it to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ViewListSidebarBinding>inflate(inflater, com.evvonex.im.R.layout.view_list_sidebar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewListSidebarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewListSidebarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the result directly.
        return bind(inflater.inflate(com.evvonex.im.R.layout.view_list_sidebar, null, false), bindingComponent);
    }
    @NonNull
    public static ViewListSidebarBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewListSidebarBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // fails with a RuntimeException that names the tag found.
        if (!"layout/view_list_sidebar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewListSidebarBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_location_search layout, which embeds the search title bar as an included
 * binding, to typed view fields, and declares no variables of its own. The constructor maps six
 * slots, slot 1 holding the included LayoutSearchTitleBarBinding rather than a view, then
 * invalidates. invalidateAll, hasPendingBindings and executeBindings each pass through to
 * searchTitle, so refreshing or querying this binding also covers the title bar. The included
 * binding is observed as local field 0, and its changes set bit 0x1 here.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityLocationSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Include table sized to the six slots: the root in slot 0 contains
        // layout_search_title_bar, whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_title_bar"},
            new int[] {1},
            new int[] { com.evvonex.im.R.layout.layout_search_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_block, 2);
        sViewsWithIds.put(R.id.lv_location_list, 3);
        sViewsWithIds.put(R.id.pb_update, 4);
        sViewsWithIds.put(R.id.tv_no_result, 5);
    }

    private long mDirtyFlags = -1L;
    public final RelativeLayout bottomBlock;
    public final RecyclerView lvLocationList;
    private final LinearLayout mboundView0;
    public final ProgressBar pbUpdate;
    public final LayoutSearchTitleBarBinding searchTitle;
    public final TextView tvNoResult;

    public ActivityLocationSearchBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field; its id 0 is searchTitle, which onFieldChange routes.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomBlock = (RelativeLayout) bindings[2];
        this.lvLocationList = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbUpdate = (ProgressBar) bindings[4];
        this.searchTitle = (LayoutSearchTitleBarBinding) bindings[1];
        this.tvNoResult = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the full invalidation so the included title bar also rebinds on the next pass.
        searchTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are zero.
        if (searchTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    /**
     * Only local field 0, searchTitle, is routed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchTitle((LayoutSearchTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchTitle(LayoutSearchTitleBarBinding SearchTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true, telling the base class a rebind is needed;
            // other field ids are ignored.
            case 0: {
                synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flag snapshot only serves to clear the flags; the one piece of work is flushing the
        // included binding's own pending updates.
        searchTitle.executePendingBindings();
    }
    public static ActivityLocationSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLocationSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLocationSearchBinding>inflate(inflater, com.evvonex.im.R.layout.activity_location_search, root, attachToRoot, bindingComponent);
    }
    public static ActivityLocationSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLocationSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent given, bind's root tag check decides whether the inflated view matches.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_location_search, null, false), bindingComponent);
    }
    public static ActivityLocationSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLocationSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout carries a different tag and is rejected with a
        // RuntimeException.
        if (!"layout/activity_location_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocationSearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): searchTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

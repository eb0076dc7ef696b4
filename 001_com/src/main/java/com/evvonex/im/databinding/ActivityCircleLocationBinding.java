/*
 * Wraps the place-picking layout, looking up the root, the map view, the bottom block with its
 * place list and the progress bar, so a screen can drive them directly. Nothing is bound through
 * expressions: setVariable accepts no id, and executeBindings only clears the dirty flags. A
 * binding is made either by bind, after the layout tag is checked, or by the constructor, which
 * maps the views and invalidates in one step.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_circle_location. Picking a place for a moment: the map, the list of places
 * under it and the loading progress.
 */
public class ActivityCircleLocationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.bottom_block, 2);
        sViewsWithIds.put(R.id.lv_location_list, 3);
        // Slot 4 is the last of five, and the mapBindings call below is sized to match.
        sViewsWithIds.put(R.id.pb_update, 4);
    }

    public final android.widget.RelativeLayout bottomBlock;
    public final com.evvonex.im.ui.view.WrapRecyclerView lvLocationList;
    public final com.amap.api.maps2d.MapView mapView;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ProgressBar pbUpdate;
    /**
     * All bits start set, so the binding reads as pending until invalidateAll leaves just 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityCircleLocationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views found by id. No includes are declared.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 0 is always the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mapView = (com.amap.api.maps2d.MapView) bindings[1];
        this.bottomBlock = (android.widget.RelativeLayout) bindings[2];
        this.lvLocationList = (com.evvonex.im.ui.view.WrapRecyclerView) bindings[3];
        this.pbUpdate = (android.widget.ProgressBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, and here that pass only clears the flag.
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
        // This layout declares no variables, so every id is refused with false.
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
            // Clearing the flags is the only work here. It makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static ActivityCircleLocationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, is rejected with a RuntimeException that shows the
        // tag it found.
        if (!"layout/activity_circle_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCircleLocationBinding(bindingComponent, view);
    }
}

/*
 * Gives the app market screen fields for its search hint, its expandable app list and its no-app
 * notice. The layout declares no variables, so setVariable rejects every id and a rebind only
 * clears the dirty flag. The screen fills and shows these views itself.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_appmarket. The app market: its search hint, the app list and the empty
 * notice.
 */
public class ActivityAppmarketBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three views are found by id as indices 1 to 3; the root is index 0.
        sViewsWithIds.put(R.id.tv_search_app_hint, 1);
        sViewsWithIds.put(R.id.lv_app, 2);
        sViewsWithIds.put(R.id.tv_no_app, 3);
    }

    public final com.evvonex.im.ui.view.xexpandablelistview.XExpandableListView lvApp;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvNoApp;
    public final android.widget.TextView tvSearchAppHint;
    private long mDirtyFlags = -1L;

    public ActivityAppmarketBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the total count of views; the array slot of each view is its index.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared. The id-found views keep theirs.
        this.mboundView0.setTag(null);
        this.tvSearchAppHint = (android.widget.TextView) bindings[1];
        // Throws ClassCastException if the view at this id is not an XExpandableListView.
        this.lvApp = (com.evvonex.im.ui.view.xexpandablelistview.XExpandableListView) bindings[2];
        this.tvNoApp = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit stands for the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag ends the pass, since nothing else is bound.
            mDirtyFlags = 0;
        }
    }

    public static ActivityAppmarketBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag.
        if (!"layout/activity_appmarket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppmarketBinding(bindingComponent, view);
    }
}

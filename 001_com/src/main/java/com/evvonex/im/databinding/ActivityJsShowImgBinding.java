/*
 * Wraps the inflated image-preview layout, which holds a view pager and an included toolbar layout
 * that has its own binding object. The binding declares no variables of its own: setVariable
 * accepts none, and its rebind work is to forward to the toolbar binding. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to the toolbar, so the outer binding
 * and the included one invalidate, report pending work and execute together.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

public class ActivityJsShowImgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the include is declared inside the view at slot 0, takes slot 1 and is
        // inflated from toolbar_img_preview, so mapBindings stores its binding object, not a view,
        // in that slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_img_preview"},
            new int[] {1},
            new int[] {R.layout.toolbar_img_preview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_list, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final ToolbarImgPreviewBinding toolbar;
    public final android.support.v4.view.ViewPager vpList;
    private long mDirtyFlags = -1L;

    public ActivityJsShowImgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, reserves one observed local field, and onFieldChange treats local
        // field 0 as the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (ToolbarImgPreviewBinding) bindings[1];
        this.vpList = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind of this layout also rebuilds the
        // included one.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Clear flags here are not enough: pending work in the included toolbar still counts.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        {
            // No variable id is recognised here, so every call returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarImgPreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarImgPreviewBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change with field id 0 on the toolbar marks bit 0x1 and returns true;
                        // any other field id returns false and leaves the flags alone.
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
            // The mask is cleared under the lock, but nothing in it decides what runs: the
            // toolbar's pending bindings are executed on every pass.
            mDirtyFlags = 0;
        }
        toolbar.executePendingBindings();
    }

    public static ActivityJsShowImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityJsShowImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityJsShowImgBinding>inflate(inflater, R.layout.activity_js_show_img, root, attachToRoot, bindingComponent);
    }
    public static ActivityJsShowImgBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityJsShowImgBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_js_show_img, null, false), bindingComponent);
    }
    public static ActivityJsShowImgBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityJsShowImgBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_js_show_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJsShowImgBinding(bindingComponent, view);
    }
}

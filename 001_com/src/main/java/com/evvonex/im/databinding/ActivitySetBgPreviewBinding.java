/*
 * Binds the activity_set_bg_preview layout, exposing a PhotoView for the background and the
 * binding of an included toolbar layout; it holds no variables of its own. Most of the work goes
 * to the toolbar binding: invalidateAll, hasPendingBindings and executeBindings each forward to
 * it. A change reported by the toolbar marks this binding dirty.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;

import com.evvonex.im.R;

public class ActivitySetBgPreviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include at the root (index 0) places the toolbar layout's binding into slot 1 of the
        // bindings array. The size of 3 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_img_preview"},
            new int[] {1},
            new int[] { com.evvonex.im.R.layout.toolbar_img_preview });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 2);
    }
    // views
    public final com.evvonex.im.ui.view.PhotoView ivBackground;
    private final android.widget.LinearLayout rootLayout;
    public final com.evvonex.im.databinding.ToolbarImgPreviewBinding toolbar;

    public ActivitySetBgPreviewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count of 1 reserves one local field slot, which onFieldChange sees as localFieldId 0
        // for the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivBackground = (com.evvonex.im.ui.view.PhotoView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 holds a binding object rather than a view, because it comes from the include
        // declared in the static block.
        this.toolbar = (com.evvonex.im.databinding.ToolbarImgPreviewBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full refresh of this screen also rebinds everything
        // inside the included layout.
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
        // Reports pending work when either this binding or the included toolbar still has
        // unapplied changes.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is rejected and the value is ignored.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.evvonex.im.databinding.ToolbarImgPreviewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 from the toolbar sets bit 0x1 and returns true. Any other field id returns
     * false and leaves the flags as they are.
     */
    private boolean onChangeToolbar(com.evvonex.im.databinding.ToolbarImgPreviewBinding Toolbar, int fieldId) {
        switch (fieldId) {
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
        // The toolbar's pending bindings run inside this pass, so after executePendingBindings on
        // this object both levels are up to date.
        toolbar.executePendingBindings();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivitySetBgPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetBgPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySetBgPreviewBinding>inflate(inflater, com.evvonex.im.R.layout.activity_set_bg_preview, root, attachToRoot, bindingComponent);
    }
    public static ActivitySetBgPreviewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetBgPreviewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_set_bg_preview, null, false), bindingComponent);
    }
    public static ActivitySetBgPreviewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetBgPreviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact layout tag throws, so bind works only on a root inflated from
        // activity_set_bg_preview.
        if (!"layout/activity_set_bg_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetBgPreviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}

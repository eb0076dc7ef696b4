/*
 * Exposes the preview image and the four style images of the group-icon setting layout as typed
 * fields, with no bindable variables. The static factories inflate or wrap a view, check its root
 * tag and construct the binding, which maps the views and marks itself dirty. executeBindings only
 * clears the dirty flag, so a rebind changes no view. Callers set images and listeners on the
 * public fields themselves.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class LayoutGroupiconSettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids fill slots 1 to 5. Slot 0 is the root, which is located by its tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_iv_groupicon_preview, 1);
        sViewsWithIds.put(R.id.id_iv_groupIcon_style04, 2);
        sViewsWithIds.put(R.id.id_iv_groupIcon_style03, 3);
        sViewsWithIds.put(R.id.id_iv_groupIcon_style02, 4);
        sViewsWithIds.put(R.id.id_iv_groupIcon_style01, 5);
    }
    // views
    public final android.widget.ImageView idIvGroupIconStyle01;
    public final android.widget.ImageView idIvGroupIconStyle02;
    public final android.widget.ImageView idIvGroupIconStyle03;
    public final android.widget.ImageView idIvGroupIconStyle04;
    public final android.widget.ImageView idIvGroupiconPreview;
    private final android.widget.LinearLayout mboundView0;
    // runtime flag support
    private long mDirtyFlags = -1L;

    public LayoutGroupiconSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots. The style fields fill in reverse order: R.id.id_iv_groupIcon_style01 maps to
        // slot 5, which becomes idIvGroupIconStyle01, while style04 takes slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.idIvGroupIconStyle01 = (android.widget.ImageView) bindings[5];
        this.idIvGroupIconStyle02 = (android.widget.ImageView) bindings[4];
        this.idIvGroupIconStyle03 = (android.widget.ImageView) bindings[3];
        this.idIvGroupIconStyle04 = (android.widget.ImageView) bindings[2];
        this.idIvGroupiconPreview = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once it has been matched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 0 is the only flag. It marks a full refresh, which has nothing to apply
                // here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected and the caller sees false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so nothing here ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, but the copy is never used; the pass
            // only marks the binding as clean.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutGroupiconSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGroupiconSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutGroupiconSettingBinding>inflate(inflater, com.evvonex.im.R.layout.layout_groupicon_setting, root, attachToRoot, bindingComponent);
    }
    public static LayoutGroupiconSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGroupiconSettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_groupicon_setting, null, false), bindingComponent);
    }
    public static LayoutGroupiconSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGroupiconSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the tag is missing or names another layout, so the wrong view is never cast
        // to these fields.
        if (!"layout/layout_groupicon_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutGroupiconSettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

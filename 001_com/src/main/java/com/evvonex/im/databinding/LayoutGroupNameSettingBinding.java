/*
 * Holds typed references to the views of the group-name setting layout, and attaches one bindable
 * click listener to the clear icon. The static factories inflate or wrap a view, check its root
 * tag and call the constructor, which fills the view fields and marks the binding dirty.
 * setClearOnClick stores the listener and sets a dirty bit. A later executeBindings reads and
 * clears the bits under the object lock, then applies the listener when either bit is set. The
 * other views are plain fields that callers use directly.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class LayoutGroupNameSettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slot 0 (the root) and slot 1 (the clear
     * icon) are not listed here, so they are found by their tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.tv_number, 4);
    }
    // views
    public final android.widget.EditText etName;
    public final android.widget.ImageView ivClear;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rl;
    public final android.widget.TextView tvNumber;
    // variables
    private android.view.View.OnClickListener mClearOnClick;
    // runtime flag support
    private long mDirtyFlags = -1L;

    public LayoutGroupNameSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 is the clear icon, and 2 to 4 come from sViewsWithIds. A
        // view whose type differs from its cast below throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etName = (android.widget.EditText) bindings[3];
        this.ivClear = (android.widget.ImageView) bindings[1];
        // The tags on the root and the clear icon are cleared once they have been matched.
        this.ivClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rl = (android.widget.RelativeLayout) bindings[2];
        this.tvNumber = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Queues the first binding pass, which applies the listener to ivClear; the listener is
        // still null at that point unless it has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing, because flag 1 alone is enough: executeBindings tests
                // both bits with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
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
        boolean variableSet = true;
            switch (variableId) {
                // Id 8 is the only variable this layout accepts. Any other id returns false, so
                // the caller knows the value was ignored.
                case 8 :
                    setClearOnClick((android.view.View.OnClickListener) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    public void setClearOnClick(android.view.View.OnClickListener ClearOnClick) {
        this.mClearOnClick = ClearOnClick;
        synchronized(this) {
            // Sets flag 0. For example, if a previous pass left the flags at 0, they become 0x1;
            // since 0x1 & 0x3 is nonzero, the next pass applies the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClearOnClick() {
        return mClearOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so no field change ever leads to a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setter uses. A setter that runs
        // during this pass therefore keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clearOnClick = mClearOnClick;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener removes any listener set earlier on the clear icon.
            this.ivClear.setOnClickListener(clearOnClick);
        }
    }

    public static LayoutGroupNameSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGroupNameSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutGroupNameSettingBinding>inflate(inflater, com.evvonex.im.R.layout.layout_group_name_setting, root, attachToRoot, bindingComponent);
    }
    public static LayoutGroupNameSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGroupNameSettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the layout tag.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_group_name_setting, null, false), bindingComponent);
    }
    public static LayoutGroupNameSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGroupNameSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or a view with no tag, fails this check and throws instead
        // of being cast.
        if (!"layout/layout_group_name_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutGroupNameSettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clearOnClick
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Wires one click listener into the QR code screen's layout and exposes that layout's views as
 * public fields. The constructor resolves the views into an 8-slot array and schedules a full
 * refresh. setLlQrcodeBackOnClick stores the listener, marks it dirty and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the object lock and attaches the
 * listener to the inner LinearLayout in slot 1. The static inflate and bind methods check the root
 * tag and construct the binding.
 */
package com.evvonex.im.databinding;

import com.evvonex.im.R;

public class ActivityQrcodeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 7 come from this id table, while slots 0 and 1 are found through the layout's
     * tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_qrcode_icon, 2);
        sViewsWithIds.put(R.id.tv_qrcode_name, 3);
        sViewsWithIds.put(R.id.id_iv_zbar_sex, 4);
        sViewsWithIds.put(R.id.id_tv_zbar_area, 5);
        sViewsWithIds.put(R.id.iv_qrcode, 6);
        sViewsWithIds.put(R.id.tv_qrcode, 7);
    }
    // views
    public final android.widget.ImageView idIvZbarSex;
    public final android.widget.TextView idTvZbarArea;
    public final android.widget.ImageView ivQrcode;
    public final com.evvonex.im.ui.view.CustomImageView ivQrcodeIcon;
    // variables
    private android.view.View.OnClickListener mLlQrcodeBackOnClick;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.TextView tvQrcode;
    public final android.widget.TextView tvQrcodeName;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityQrcodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 8 slots cover indices 0 to 7, the highest being tvQrcode at 7.
        final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.idIvZbarSex = (android.widget.ImageView) bindings[4];
        this.idTvZbarArea = (android.widget.TextView) bindings[5];
        this.ivQrcode = (android.widget.ImageView) bindings[6];
        this.ivQrcodeIcon = (com.evvonex.im.ui.view.CustomImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner layout in slot 1 is the only view that receives a listener, and like the root
        // it has its tag cleared after lookup.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvQrcode = (android.widget.TextView) bindings[7];
        this.tvQrcodeName = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 tracks the listener and 0x2 means refresh everything. The 0x3 mask in
                // executeBindings covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 146 is accepted; any other id returns false. A value that is not an
        // OnClickListener makes the cast throw ClassCastException.
        if (146 == variableId) {
            setLlQrcodeBackOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLlQrcodeBackOnClick(android.view.View.OnClickListener llQrcodeBackOnClick) {
        this.mLlQrcodeBackOnClick = llQrcodeBackOnClick;
        synchronized(this) {
            // ORing keeps the refresh bit if it is still pending. The listener reaches the view
            // only when executeBindings runs, not inside this setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlQrcodeBackOnClick() {
        return mLlQrcodeBackOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener llQrcodeBackOnClick = mLlQrcodeBackOnClick;

        // This branch runs after the setter (0x1) or after invalidateAll (0x2). A null listener
        // removes whatever listener the view had.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(llQrcodeBackOnClick);
        }
    }
    public static ActivityQrcodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityQrcodeBinding>inflate(inflater, com.evvonex.im.R.layout.activity_qrcode, root, attachToRoot, bindingComponent);
    }
    public static ActivityQrcodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_qrcode, null, false), bindingComponent);
    }
    public static ActivityQrcodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal handles a null tag safely, so a view from another layout
        // or a view with no tag fails here with the tag in the message.
        if (!"layout/activity_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeBinding(bindingComponent, view);
    }
}

/*
 * Gives typed access to the sixteen views of the layout_circle_forward layout, including an
 * EditText, a SimpleDraweeView and a RemindImageGridView. No variables are declared, so
 * setVariable always returns false and executeBindings changes no view, only clearing the dirty
 * flag. An instance comes from inflate or bind; bind accepts a root only if its tag matches this
 * layout. The constructor reads each view from its slot in the array that mapBindings fills, then
 * marks the binding dirty so a rebind is requested.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.bean.circle.viewholder.RemindImageGridView;

public class LayoutCircleForwardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen view ids mapped to slots 1 to 15; slot 0 is the root, located by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout addressSetting;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final LinearLayout callPeoples;
    @NonNull
    public final RemindImageGridView callPeoplesGridview;
    @NonNull
    public final TextView forwardInfoText;
    @NonNull
    public final TextView forwardInfoTitle;
    @NonNull
    public final TextView idCircleForwardCancle;
    @NonNull
    public final EditText idForwardEdit;
    @NonNull
    public final SimpleDraweeView idForwardImgIcon;
    @NonNull
    public final LinearLayout idForwardInfo;
    @NonNull
    public final TextView idForwardSend;
    @NonNull
    public final TextView idTextForwardText;
    @NonNull
    public final TextView idTextForwardTitle;
    /**
     * Only bit 0x1 is in use; invalidateAll sets it and executeBindings clears it under the object
     * lock.
     */
    private long mDirtyFlags;
    /**
     * Root LinearLayout in slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout powerSetting;
    @NonNull
    public final TextView powerText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_circle_forward_cancle, 1);
        sViewsWithIds.put(R.id.id_text_forward_title, 2);
        sViewsWithIds.put(R.id.id_text_forward_text, 3);
        sViewsWithIds.put(R.id.id_forward_send, 4);
        sViewsWithIds.put(R.id.id_forward_edit, 5);
        sViewsWithIds.put(R.id.id_forward_info, 6);
        sViewsWithIds.put(R.id.id_forward_img_icon, 7);
        sViewsWithIds.put(R.id.forward_info_title, 8);
        sViewsWithIds.put(R.id.forward_info_text, 9);
        sViewsWithIds.put(R.id.address_setting, 10);
        sViewsWithIds.put(R.id.address_text, 11);
        sViewsWithIds.put(R.id.power_setting, 12);
        sViewsWithIds.put(R.id.power_text, 13);
        sViewsWithIds.put(R.id.call_peoples, 14);
        sViewsWithIds.put(R.id.call_peoples_gridview, 15);
    }

    public LayoutCircleForwardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero passed as the observed-field count means no field changes are tracked, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Every bit is marked pending until invalidateAll at the end of the constructor sets it to
        // 0x1.
        this.mDirtyFlags = -1L;
        // Sixteen slots: the root at 0 plus the fifteen ids from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addressSetting = (LinearLayout) bindings[10];
        this.addressText = (TextView) bindings[11];
        this.callPeoples = (LinearLayout) bindings[14];
        this.callPeoplesGridview = (RemindImageGridView) bindings[15];
        this.forwardInfoText = (TextView) bindings[9];
        this.forwardInfoTitle = (TextView) bindings[8];
        this.idCircleForwardCancle = (TextView) bindings[1];
        this.idForwardEdit = (EditText) bindings[5];
        this.idForwardImgIcon = (SimpleDraweeView) bindings[7];
        this.idForwardInfo = (LinearLayout) bindings[6];
        this.idForwardSend = (TextView) bindings[4];
        this.idTextForwardText = (TextView) bindings[3];
        this.idTextForwardTitle = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; views looked up by id are not touched.
        this.mboundView0.setTag(null);
        this.powerSetting = (LinearLayout) bindings[12];
        this.powerText = (TextView) bindings[13];
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding because nothing is bound per field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings runs once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so no id is ever accepted.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and reset under the lock, but no views are updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutCircleForwardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCircleForwardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutCircleForwardBinding>inflate(inflater, R.layout.layout_circle_forward, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCircleForwardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCircleForwardBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.layout_circle_forward, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCircleForwardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCircleForwardBinding bind(@NonNull android.view.View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or null root tag throws RuntimeException, so a view from another layout
        // cannot be wrapped by this class.
        if (!"layout/layout_circle_forward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCircleForwardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Holds direct references to the password change screen's root LinearLayout, its three EditTexts
 * and its tip TextView, all found once in the constructor by mapping the root's view tree. Nothing
 * is bound from data: setVariable and onFieldChange accept nothing, and executeBindings only
 * clears the dirty flag, so hasPendingBindings turns false after the first pass the constructor
 * schedules. Instances come from bind, which checks the root's layout tag first.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_modify_password. Changing the password: the old one, the new one twice and
 * a tip line.
 */
public class ActivityModifyPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * four ids fill slots 1 to 4 and the array size is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_modify_old_pwd, 1);
        sViewsWithIds.put(R.id.et_modify_new_pwd1, 2);
        sViewsWithIds.put(R.id.et_modify_new_pwd2, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
    }

    public final android.widget.EditText etModifyNewPwd1;
    public final android.widget.EditText etModifyNewPwd2;
    public final android.widget.EditText etModifyOldPwd;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvTips;
    /**
     * Starts with every bit set, so a pending binding is reported until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityModifyPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain tag once the views are found; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.etModifyOldPwd = (android.widget.EditText) bindings[1];
        this.etModifyNewPwd1 = (android.widget.EditText) bindings[2];
        this.etModifyNewPwd2 = (android.widget.EditText) bindings[3];
        this.tvTips = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag set here from being lost between the read and the reset in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0;
        }
    }

    public static ActivityModifyPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a view whose tag does not name this layout by throwing a RuntimeException that
        // shows the tag found; a null tag fails too, since equals on null is false.
        if (!"layout/activity_modify_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyPasswordBinding(bindingComponent, view);
    }
}

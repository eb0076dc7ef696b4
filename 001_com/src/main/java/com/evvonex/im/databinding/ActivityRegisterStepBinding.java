/*
 * Binds the second registration-step layout to typed view fields and one click listener,
 * doneOnClick, which is attached to a single text view. The constructor maps 11 slots, keeps typed
 * references, then invalidates so the first pass applies the listener. setDoneOnClick sets bit 0x1
 * and schedules a rebind. executeBindings takes and clears the flags under the lock and reattaches
 * the listener when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ActivityRegisterStepBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 10 are found by resource id. Slots 0 and 1 are found by binding tag, and the
     * constructor clears those tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_tips, 2);
        sViewsWithIds.put(R.id.tv_register02_title_tips, 3);
        sViewsWithIds.put(R.id.ll_register_name, 4);
        sViewsWithIds.put(R.id.id_iv_login_region, 5);
        sViewsWithIds.put(R.id.ed_register_name, 6);
        sViewsWithIds.put(R.id.id_iv_login_mobile_number, 7);
        sViewsWithIds.put(R.id.ed_register_password, 8);
        sViewsWithIds.put(R.id.ed_register_password_again, 9);
        sViewsWithIds.put(R.id.tv_tips, 10);
    }
    // views
    public final android.widget.EditText edRegisterName;
    public final android.widget.EditText edRegisterPassword;
    public final android.widget.EditText edRegisterPasswordAgain;
    public final android.widget.ImageView idIvLoginMobileNumber;
    public final android.widget.ImageView idIvLoginRegion;
    public final android.widget.LinearLayout llRegisterName;
    public final android.view.View llTitle;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    public final android.widget.RelativeLayout titleTips;
    public final android.widget.TextView tvRegister02TitleTips;
    public final android.widget.TextView tvTips;
    // variables
    private android.view.View.OnClickListener mDoneOnClick;

    /**
     * The 11 slots are indices 0 to 10. Any view whose type differs from the field's cast throws
     * ClassCastException here.
     */
    public ActivityRegisterStepBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.edRegisterName = (android.widget.EditText) bindings[6];
        this.edRegisterPassword = (android.widget.EditText) bindings[8];
        this.edRegisterPasswordAgain = (android.widget.EditText) bindings[9];
        this.idIvLoginMobileNumber = (android.widget.ImageView) bindings[7];
        this.idIvLoginRegion = (android.widget.ImageView) bindings[5];
        this.llRegisterName = (android.widget.LinearLayout) bindings[4];
        // llTitle and mboundView0 both read slot 0, so both refer to the root LinearLayout.
        this.llTitle = (android.view.View) bindings[0];
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleTips = (android.widget.RelativeLayout) bindings[2];
        this.tvRegister02TitleTips = (android.widget.TextView) bindings[3];
        this.tvTips = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 13 is accepted, the same id setDoneOnClick notifies with. Any other id returns
     * false, and a non-listener value fails the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (13 == variableId) {
                setDoneOnClick((android.view.View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and only the bit is set under it. Repeated calls
     * before a rebind leave the last listener in place.
     */
    public void setDoneOnClick(android.view.View.OnClickListener DoneOnClick) {
        this.mDoneOnClick = DoneOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getDoneOnClick() {
        return mDoneOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener doneOnClick = mDoneOnClick;

        // Mask 0x3 covers the listener bit and the full-rebind bit. For example, flags 0x1 after a
        // setter, or 0x2 after invalidateAll, both reach setOnClickListener, while flags 0 do not.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(doneOnClick);
        }
    }

    public static ActivityRegisterStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_register_step, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityRegisterStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind, so the root tag is checked.
     */
    public static ActivityRegisterStepBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register_step, null, false), bindingComponent);
    }

    public static ActivityRegisterStepBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A mismatched or null root tag throws RuntimeException that includes the found tag, before
     * any mapping is done.
     */
    public static ActivityRegisterStepBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_register_step_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterStepBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doneOnClick
        flag 1 (0x2L): null
    flag mapping end*/
}

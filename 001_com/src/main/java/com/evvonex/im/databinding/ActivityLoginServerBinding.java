/*
 * Binds the activity_login_server layout to typed view fields and routes three click-listener
 * variables to three text views: stepClick to the login button, renewUserClick to the register
 * text and forgetClick to the reset-password text. Each setter stores its listener, sets its own
 * bit in mDirtyFlags under the instance lock, notifies observers and requests a rebind.
 * executeBindings snapshots and clears the flags, then reassigns only the listeners whose bit, or
 * the full-invalidate bit 0x10, is set. The constructor maps thirteen slots and calls
 * invalidateAll, so the first bind assigns all three listeners, null where unset.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.ServerInputView;

public class ActivityLoginServerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-located views occupy slots 5 to 12; slots 0 to 4 are the tagged views the constructor
     * reads directly and clears the tags of.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.ll_input_server, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.enter_server_view, 8);
        sViewsWithIds.put(R.id.ll_login_bottom, 9);
        sViewsWithIds.put(R.id.register_arrow1, 10);
        sViewsWithIds.put(R.id.register_center, 11);
        sViewsWithIds.put(R.id.register_arrow2, 12);
    }

    /**
     * Every bit set at first; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public final ServerInputView enterServerView;
    public final ImageView imageView2;
    public final LinearLayout llInputServer;
    public final RelativeLayout llLoginBottom;
    public final View llTitle;
    public final TextView loginBtn;
    public final ImageView logo;
    private final LinearLayout mboundView1;
    public final ImageView registerArrow1;
    public final ImageView registerArrow2;
    public final ImageView registerCenter;
    public final RelativeLayout rlLoginServer;
    public final TextView tvRegister;
    public final TextView tvResetPassword;

    public ActivityLoginServerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 is the root RelativeLayout, 1 to 4 the tagged views, 5 to 12 the ids
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.enterServerView = (ServerInputView) bindings[8];
        this.imageView2 = (ImageView) bindings[7];
        this.llInputServer = (LinearLayout) bindings[6];
        this.llLoginBottom = (RelativeLayout) bindings[9];
        // llTitle and mboundView1 both read slot 1, so they refer to the same view object.
        this.llTitle = (View) bindings[1];
        this.llTitle.setTag(null);
        this.loginBtn = (TextView) bindings[2];
        this.loginBtn.setTag(null);
        this.logo = (ImageView) bindings[5];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.registerArrow1 = (ImageView) bindings[10];
        this.registerArrow2 = (ImageView) bindings[12];
        this.registerCenter = (ImageView) bindings[11];
        this.rlLoginServer = (RelativeLayout) bindings[0];
        this.rlLoginServer.setTag(null);
        this.tvRegister = (TextView) bindings[3];
        this.tvRegister.setTag(null);
        this.tvResetPassword = (TextView) bindings[4];
        this.tvResetPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10; every mask in executeBindings includes 0x10, so all
     * three listeners are reassigned on the next bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Each id here matches the id its setter passes to notifyPropertyChanged: 93 for forgetClick,
     * 172 for renewUserClick, 215 for stepClick; unknown ids return false, and a value that is not
     * an OnClickListener fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 200 :
                break;
            case 93 :
                setForgetClick((android.view.View.OnClickListener) variable);
                break;
            case 172 :
                setRenewUserClick((android.view.View.OnClickListener) variable);
                break;
            case 215 :
                setStepClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setScanServerClick(android.view.View.OnClickListener ScanServerClick) {
    }
    public android.view.View.OnClickListener getScanServerClick() {
        return null;
    }

    /**
     * Bit 0x1 is tested in executeBindings with mask 0x11, which reassigns the reset-password
     * listener.
     */
    public void setForgetClick(android.view.View.OnClickListener ForgetClick) {
        this.mForgetClick = ForgetClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getForgetClick() {
        return mForgetClick;
    }

    /**
     * Bit 0x4 is tested with mask 0x14, which reassigns the register text's listener.
     */
    public void setRenewUserClick(android.view.View.OnClickListener RenewUserClick) {
        this.mRenewUserClick = RenewUserClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getRenewUserClick() {
        return mRenewUserClick;
    }

    /**
     * Bit 0x8 is tested with mask 0x18, which reassigns the login button's listener.
     */
    public void setStepClick(android.view.View.OnClickListener StepClick) {
        this.mStepClick = StepClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getStepClick() {
        return mStepClick;
    }

    /**
     * The base class was given zero observed fields, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so bits set by a setter after this point survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once after the flags are taken, so a listener set during this pass is
        // bound either now or on the following pass.
        android.view.View.OnClickListener forgetClick = mForgetClick;
        android.view.View.OnClickListener renewUserClick = mRenewUserClick;
        android.view.View.OnClickListener stepClick = mStepClick;

        // Example: setStepClick followed by a bind leaves dirtyFlags at 0x8; 0x8 & 0x18 is nonzero
        // while 0x8 & 0x14 and 0x8 & 0x11 are zero, so only loginBtn gets its listener reassigned.
        if ((dirtyFlags & 0x18L) != 0) {
            this.loginBtn.setOnClickListener(stepClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.tvRegister.setOnClickListener(renewUserClick);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.tvResetPassword.setOnClickListener(forgetClick);
        }
    }
    private android.view.View.OnClickListener mForgetClick;
    private android.view.View.OnClickListener mRenewUserClick;
    private android.view.View.OnClickListener mStepClick;
    /**
     * Same as the four-argument inflate, using the default binding component.
     */
    public static ActivityLoginServerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginServerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginServerBinding>inflate(inflater, com.evvonex.im.R.layout.activity_login_server, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginServerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and routes through bind so the root tag is verified.
     */
    public static ActivityLoginServerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_login_server, null, false), bindingComponent);
    }
    public static ActivityLoginServerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginServerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/activity_login_server_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginServerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): forgetClick
        flag 1 (0x2L): scanServerClick
        flag 2 (0x4L): renewUserClick
        flag 3 (0x8L): stepClick
        flag 4 (0x10L): null
    flag mapping end*/
}

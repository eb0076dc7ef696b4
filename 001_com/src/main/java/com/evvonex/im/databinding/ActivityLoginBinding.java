/*
 * Wraps the sign-in layout and gives the screen direct access to the title, logo, country, phone,
 * id, password, eye toggle, server input, bottom bar and progress views. Five click listeners
 * (country, login, forget, renew user, other way) can be set by typed setter or by id. Each setter
 * stores its listener, marks one bit and requests a rebind, and executeBindings attaches each
 * changed listener to its view. The root and the five listener views take slots 0 to 5 and are
 * found by tag, and all other views come by id in slots 6 to 21.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for activity_login. The sign-in screen: country, phone or id, password, the server
 * input, the progress ball and the links to other ways in.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids begin at slot 6, because slots 0 to 5 hold the root and the five views that get
        // listeners.
        sViewsWithIds.put(R.id.ll_title, 6);
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.ll_login_content, 8);
        sViewsWithIds.put(R.id.ed_login_account_country_code, 9);
        sViewsWithIds.put(R.id.tx_login_country, 10);
        sViewsWithIds.put(R.id.ll_login_phone, 11);
        sViewsWithIds.put(R.id.ed_login_phone, 12);
        sViewsWithIds.put(R.id.ll_login_id, 13);
        sViewsWithIds.put(R.id.ed_login_id, 14);
        sViewsWithIds.put(R.id.ed_login_password, 15);
        sViewsWithIds.put(R.id.ch_eye, 16);
        sViewsWithIds.put(R.id.enter_server_view, 17);
        sViewsWithIds.put(R.id.ll_login_bottom, 18);
        sViewsWithIds.put(R.id.more_login_logo, 19);
        sViewsWithIds.put(R.id.login_progress_ball, 20);
        // The last id slot is 21, which sets the array size of 22 used below.
        sViewsWithIds.put(R.id.login_progress_txt, 21);
    }

    public final android.widget.TextView btLoginOtherWay;
    public final android.widget.CheckBox chEye;
    public final android.widget.TextView edLoginAccountCountryCode;
    public final android.widget.EditText edLoginId;
    public final android.widget.EditText edLoginPassword;
    public final com.evvonex.im.utils.XEditText edLoginPhone;
    public final com.evvonex.im.ui.view.ServerInputView enterServerView;
    public final android.widget.RelativeLayout llLoginBottom;
    public final android.widget.LinearLayout llLoginContent;
    public final android.widget.LinearLayout llLoginCountry;
    public final android.widget.LinearLayout llLoginId;
    public final android.widget.LinearLayout llLoginPhone;
    public final android.widget.LinearLayout llTitle;
    public final android.widget.TextView loginBtn;
    public final com.evvonex.im.ui.widget.MetaballView loginProgressBall;
    public final android.widget.TextView loginProgressTxt;
    public final android.widget.ImageView logo;
    private final android.widget.TextView mboundView3;
    public final android.widget.ImageView moreLoginLogo;
    public final android.widget.RelativeLayout rlLogin;
    public final android.widget.TextView tvResetPassword;
    public final android.widget.TextView txLoginCountry;
    private View.OnClickListener mCountryClick;
    private View.OnClickListener mLoginClick;
    private View.OnClickListener mForgetClick;
    private View.OnClickListener mRenewUserClick;
    private View.OnClickListener mOtherWayClick;
    /**
     * Bits: 0x1 country, 0x2 login, 0x4 forget, 0x8 renew user, 0x10 other way and 0x20 full
     * rebind. The initial -1 sets them all.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 slots: the root, five tagged views and sixteen views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.rlLogin = (android.widget.RelativeLayout) bindings[0];
        // Each view found by tag has its binding tag cleared once it has been looked up.
        this.rlLogin.setTag(null);
        this.llLoginCountry = (android.widget.LinearLayout) bindings[1];
        this.llLoginCountry.setTag(null);
        this.loginBtn = (android.widget.TextView) bindings[2];
        this.loginBtn.setTag(null);
        // tvResetPassword takes slot 3, and the field named mboundView3 takes slot 4.
        // executeBindings gives the forget listener to the first and the renew-user listener to
        // the second.
        this.tvResetPassword = (android.widget.TextView) bindings[3];
        this.tvResetPassword.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.btLoginOtherWay = (android.widget.TextView) bindings[5];
        this.btLoginOtherWay.setTag(null);
        this.llTitle = (android.widget.LinearLayout) bindings[6];
        this.logo = (android.widget.ImageView) bindings[7];
        this.llLoginContent = (android.widget.LinearLayout) bindings[8];
        this.edLoginAccountCountryCode = (android.widget.TextView) bindings[9];
        this.txLoginCountry = (android.widget.TextView) bindings[10];
        this.llLoginPhone = (android.widget.LinearLayout) bindings[11];
        this.edLoginPhone = (com.evvonex.im.utils.XEditText) bindings[12];
        this.llLoginId = (android.widget.LinearLayout) bindings[13];
        this.edLoginId = (android.widget.EditText) bindings[14];
        this.edLoginPassword = (android.widget.EditText) bindings[15];
        this.chEye = (android.widget.CheckBox) bindings[16];
        this.enterServerView = (com.evvonex.im.ui.view.ServerInputView) bindings[17];
        this.llLoginBottom = (android.widget.RelativeLayout) bindings[18];
        this.moreLoginLogo = (android.widget.ImageView) bindings[19];
        this.loginProgressBall = (com.evvonex.im.ui.widget.MetaballView) bindings[20];
        this.loginProgressTxt = (android.widget.TextView) bindings[21];
        // setRootTag ties the root to this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is outside every listener bit, and each test in executeBindings includes it, so
            // this single bit reapplies all five listeners.
            mDirtyFlags = 0x20L;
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
        // With no included layouts, this binding's own flags are the whole answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatch on the generated variable id. A value that is not a View.OnClickListener throws
        // ClassCastException at the cast, and an unknown id returns false.
        switch (variableId) {
            case BR.countryClick:
                setCountryClick((View.OnClickListener) variable);
                return true;
            case BR.loginClick:
                setLoginClick((View.OnClickListener) variable);
                return true;
            case BR.forgetClick:
                setForgetClick((View.OnClickListener) variable);
                return true;
            case BR.renewUserClick:
                setRenewUserClick((View.OnClickListener) variable);
                return true;
            case BR.otherWayClick:
                setOtherWayClick((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setCountryClick(View.OnClickListener countryClick) {
        this.mCountryClick = countryClick;
        // Set under the lock that executeBindings uses to snapshot and clear the flags, so a bit
        // set while a pass runs is kept for the next pass and not lost.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the property changed.
        // requestRebind then schedules the pass that applies the listener.
        notifyPropertyChanged(BR.countryClick);
        super.requestRebind();
    }

    public void setLoginClick(View.OnClickListener loginClick) {
        this.mLoginClick = loginClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loginClick);
        super.requestRebind();
    }

    public void setForgetClick(View.OnClickListener forgetClick) {
        this.mForgetClick = forgetClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.forgetClick);
        super.requestRebind();
    }

    public void setRenewUserClick(View.OnClickListener renewUserClick) {
        this.mRenewUserClick = renewUserClick;
        synchronized (this) {
            // The renew-user bit, 0x8, is later tested with mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.renewUserClick);
        super.requestRebind();
    }

    public void setOtherWayClick(View.OnClickListener otherWayClick) {
        this.mOtherWayClick = otherWayClick;
        synchronized (this) {
            // The other-way bit, 0x10, is later tested with mask 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.otherWayClick);
        super.requestRebind();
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
            // The snapshot is read and cleared in one locked step, so later setters wait for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Example: setLoginClick then setOtherWayClick leaves 0x12. 0x12 & 0x21 is 0, while 0x12 &
        // 0x22 and 0x12 & 0x30 are nonzero, so only loginBtn and btLoginOtherWay are updated.
        // After invalidateAll, 0x20 matches all five tests.
        if ((dirtyFlags & 0x21L) != 0) {
            this.llLoginCountry.setOnClickListener(mCountryClick);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.loginBtn.setOnClickListener(mLoginClick);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.tvResetPassword.setOnClickListener(mForgetClick);
        }
        // The renew-user listener goes to the field named mboundView3, which holds slot 4.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView3.setOnClickListener(mRenewUserClick);
        }
        // A null listener is passed on as given, which removes the click listener from that view.
        if ((dirtyFlags & 0x30L) != 0) {
            this.btLoginOtherWay.setOnClickListener(mOtherWayClick);
        }
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is wrapped. Any other view throws a
        // RuntimeException that shows its tag.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}

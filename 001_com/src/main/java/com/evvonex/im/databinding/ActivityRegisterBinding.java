/*
 * Binds the registration screen layout to typed view fields and six click listeners, each of which
 * is attached to one view. The constructor maps every view into a 21-slot array, keeps typed
 * references, then calls invalidateAll so the first binding pass runs. Each setter stores a
 * listener, sets its own bit in mDirtyFlags and schedules a rebind. executeBindings later reads
 * and clears those bits under the object lock and calls setOnClickListener only on views whose
 * bit, or the full-rebind bit 0x40, is set. The static inflate and bind methods create instances,
 * and bind rejects views whose root tag does not match this layout.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ActivityRegisterBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the bindings array. Slots 8 to 20 are found by id.
     * Slots 0 to 7 are found by their binding tags, which the constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_register_country, 8);
        sViewsWithIds.put(R.id.img_arrow, 9);
        sViewsWithIds.put(R.id.ll_server, 10);
        sViewsWithIds.put(R.id.enter_server_view, 11);
        sViewsWithIds.put(R.id.ll_register_invite_code, 12);
        sViewsWithIds.put(R.id.register_invite_code, 13);
        sViewsWithIds.put(R.id.ed_register_code, 14);
        sViewsWithIds.put(R.id.ed_register_phone, 15);
        sViewsWithIds.put(R.id.ed_register_authCode, 16);
        sViewsWithIds.put(R.id.ll_policy, 17);
        sViewsWithIds.put(R.id.iv_select_cbox_press, 18);
        sViewsWithIds.put(R.id.tv_register_remind, 19);
        sViewsWithIds.put(R.id.tv_login, 20);
    }
    // views
    public final android.widget.Button btRegistStep01;
    public final android.widget.EditText edRegisterAuthCode;
    public final android.widget.TextView edRegisterCode;
    public final com.evvonex.im.utils.XEditText edRegisterPhone;
    public final com.evvonex.im.ui.view.ServerInputView enterServerView;
    public final android.widget.ImageView imgArrow;
    public final android.widget.ImageView ivSelectCboxPress;
    public final android.widget.LinearLayout llPolicy;
    public final android.widget.LinearLayout llRegisterCountry;
    public final android.widget.LinearLayout llRegisterInviteCode;
    public final android.widget.LinearLayout llServer;
    public final android.view.View llTitle;
    /**
     * The root RelativeLayout in slot 0. It is private because no listener is bound to it.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Private view in slot 6 whose only job here is to receive serviceOnClick.
     */
    private final android.widget.TextView mboundView6;
    public final android.widget.TextView registerInviteCode;
    public final android.widget.TextView registerPolicy;
    public final android.widget.TextView tvGetAuthCode;
    public final android.widget.TextView tvLogin;
    public final android.widget.TextView tvPrivateServer;
    public final android.widget.TextView tvRegisterCountry;
    public final android.widget.TextView tvRegisterRemind;
    // variables
    private android.view.View.OnClickListener mCountryOnClick;
    private android.view.View.OnClickListener mPolicyOnClick;
    private android.view.View.OnClickListener mSeverOnClick;
    private android.view.View.OnClickListener mServiceOnClick;
    private android.view.View.OnClickListener mStepOnClick;
    private android.view.View.OnClickListener mAuthCodeOnClick;

    /**
     * A view of the wrong type in any slot makes its cast throw ClassCastException. The closing
     * invalidateAll means every listener is applied on the first pass, including ones still null.
     */
    public ActivityRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 is the slot count, indices 0 to 20, covering both the tag-found and the id-found
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btRegistStep01 = (android.widget.Button) bindings[4];
        this.btRegistStep01.setTag(null);
        this.edRegisterAuthCode = (android.widget.EditText) bindings[16];
        this.edRegisterCode = (android.widget.TextView) bindings[14];
        this.edRegisterPhone = (com.evvonex.im.utils.XEditText) bindings[15];
        this.enterServerView = (com.evvonex.im.ui.view.ServerInputView) bindings[11];
        this.imgArrow = (android.widget.ImageView) bindings[9];
        this.ivSelectCboxPress = (android.widget.ImageView) bindings[18];
        this.llPolicy = (android.widget.LinearLayout) bindings[17];
        this.llRegisterCountry = (android.widget.LinearLayout) bindings[8];
        this.llRegisterInviteCode = (android.widget.LinearLayout) bindings[12];
        this.llServer = (android.widget.LinearLayout) bindings[10];
        // llTitle and mboundView1 both read slot 1, so they are the same view object and the
        // setTag(null) on mboundView1 repeats this one.
        this.llTitle = (android.view.View) bindings[1];
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.registerInviteCode = (android.widget.TextView) bindings[13];
        this.registerPolicy = (android.widget.TextView) bindings[5];
        this.registerPolicy.setTag(null);
        this.tvGetAuthCode = (android.widget.TextView) bindings[3];
        this.tvGetAuthCode.setTag(null);
        this.tvLogin = (android.widget.TextView) bindings[20];
        this.tvPrivateServer = (android.widget.TextView) bindings[7];
        this.tvPrivateServer.setTag(null);
        this.tvRegisterCountry = (android.widget.TextView) bindings[2];
        this.tvRegisterCountry.setTag(null);
        this.tvRegisterRemind = (android.widget.TextView) bindings[19];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
     * The ids checked here are the same ones each setter passes to notifyPropertyChanged. An
     * unknown id returns false and changes nothing. A value that is not an OnClickListener throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 11 :
                setCountryOnClick((android.view.View.OnClickListener) variable);
                break;
            case 27 :
                setPolicyOnClick((android.view.View.OnClickListener) variable);
                break;
            case 34 :
                setSeverOnClick((android.view.View.OnClickListener) variable);
                break;
            case 33 :
                setServiceOnClick((android.view.View.OnClickListener) variable);
                break;
            case 35 :
                setStepOnClick((android.view.View.OnClickListener) variable);
                break;
            case 2 :
                setAuthCodeOnClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Setter pattern shared by all six: write the field, OR in its bit under the lock, notify,
     * request a rebind. For example, calling this twice before a frame only leaves bit 0x1 set
     * once, and the last listener wins.
     */
    public void setCountryOnClick(android.view.View.OnClickListener CountryOnClick) {
        this.mCountryOnClick = CountryOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getCountryOnClick() {
        return mCountryOnClick;
    }
    public void setPolicyOnClick(android.view.View.OnClickListener PolicyOnClick) {
        this.mPolicyOnClick = PolicyOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getPolicyOnClick() {
        return mPolicyOnClick;
    }
    /**
     * The name is kept as it stands. Bit 0x4 routes this listener to tvPrivateServer.
     */
    public void setSeverOnClick(android.view.View.OnClickListener SeverOnClick) {
        this.mSeverOnClick = SeverOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSeverOnClick() {
        return mSeverOnClick;
    }
    /**
     * Bit 0x8 routes this listener to the private mboundView6, not to a public field.
     */
    public void setServiceOnClick(android.view.View.OnClickListener ServiceOnClick) {
        this.mServiceOnClick = ServiceOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getServiceOnClick() {
        return mServiceOnClick;
    }
    public void setStepOnClick(android.view.View.OnClickListener StepOnClick) {
        this.mStepOnClick = StepOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getStepOnClick() {
        return mStepOnClick;
    }
    public void setAuthCodeOnClick(android.view.View.OnClickListener AuthCodeOnClick) {
        this.mAuthCodeOnClick = AuthCodeOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getAuthCodeOnClick() {
        return mAuthCodeOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter that runs during binding sets a
        // fresh bit, and that bit is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener fields are copied to locals, so each view gets the value read once in this
        // pass.
        android.view.View.OnClickListener countryOnClick = mCountryOnClick;
        android.view.View.OnClickListener policyOnClick = mPolicyOnClick;
        android.view.View.OnClickListener severOnClick = mSeverOnClick;
        android.view.View.OnClickListener serviceOnClick = mServiceOnClick;
        android.view.View.OnClickListener stepOnClick = mStepOnClick;
        android.view.View.OnClickListener authCodeOnClick = mAuthCodeOnClick;

        // Each mask is the listener's own bit plus 0x40. For example, after only setPolicyOnClick
        // the flags are 0x2: 0x2 & 0x50 is 0, so this view is skipped, while 0x2 & 0x42 is
        // non-zero, so registerPolicy is rebound.
        if ((dirtyFlags & 0x50L) != 0) {
            this.btRegistStep01.setOnClickListener(stepOnClick);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView6.setOnClickListener(serviceOnClick);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.registerPolicy.setOnClickListener(policyOnClick);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.tvGetAuthCode.setOnClickListener(authCodeOnClick);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.tvPrivateServer.setOnClickListener(severOnClick);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.tvRegisterCountry.setOnClickListener(countryOnClick);
        }
    }

    /**
     * Uses the default component. DataBindingUtil.inflate handles attaching to root and returns
     * this binding type.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_register, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and not attached, then runs the tag check in bind.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null tag also fails this equals check, so any view that is not this layout's root throws
     * RuntimeException with the found tag in the message.
     */
    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countryOnClick
        flag 1 (0x2L): policyOnClick
        flag 2 (0x4L): severOnClick
        flag 3 (0x8L): serviceOnClick
        flag 4 (0x10L): stepOnClick
        flag 5 (0x20L): authCodeOnClick
        flag 6 (0x40L): null
    flag mapping end*/
}

/*
 * Binds the views of the activity_resetpwd layout to public fields and attaches six nullable click
 * listeners to six of those views. Each listener setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes a copy of the flags, clears them,
 * and re-attaches only the listeners whose bit, or the full-refresh bit 64, is set. Instances come
 * from the static inflate and bind methods, and bind accepts only a root view that carries this
 * layout's tag. The flags are guarded by the instance's own lock, and the listener fields are read
 * only after that lock is released.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.ServerInputView;
import com.evvonex.im.utils.XEditText;

public class ActivityResetpwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no bound expression to their slots (8 to 17) in the
     * array that mapBindings fills; slots 0 to 7 belong to views that carry binding tags in the
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btRegistStep01;
    @NonNull
    public final CheckBox chPolicy;
    @NonNull
    public final EditText edRegisterAuthCode;
    @NonNull
    public final EditText edRegisterCode;
    @NonNull
    public final XEditText edRegisterPhone;
    @NonNull
    public final ServerInputView enterServerView;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView ivSelectCboxPress;
    @NonNull
    public final LinearLayout llPolicy;
    @NonNull
    public final LinearLayout llRegisterCountry;
    @NonNull
    public final LinearLayout llServerView;
    @NonNull
    public final View llTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private View.OnClickListener mAuthCodeOnClick;
    @Nullable
    private View.OnClickListener mCountryOnClick;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 stand for the country, policy, sever, service, step and auth-code
     * listeners; bit 64 means every view must be refreshed. The constructor starts it at -1, but
     * invalidateAll then replaces it with 64.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mPolicyOnClick;
    @Nullable
    private View.OnClickListener mSeverOnClick;
    @Nullable
    private View.OnClickListener mServiceOnClick;
    @Nullable
    private View.OnClickListener mStepOnClick;
    @NonNull
    public final TextView registerPolicy;
    @NonNull
    public final TextView tvGetAuthCode;
    @NonNull
    public final TextView tvPrivateServer;
    @NonNull
    public final TextView tvRegisterCountry;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_register_country, 8);
        sViewsWithIds.put(R.id.img_arrow, 9);
        sViewsWithIds.put(R.id.ll_server_view, 10);
        sViewsWithIds.put(R.id.enter_server_view, 11);
        sViewsWithIds.put(R.id.ed_register_code, 12);
        sViewsWithIds.put(R.id.ed_register_phone, 13);
        sViewsWithIds.put(R.id.ed_register_authCode, 14);
        sViewsWithIds.put(R.id.ll_policy, 15);
        sViewsWithIds.put(R.id.ch_policy, 16);
        sViewsWithIds.put(R.id.iv_select_cbox_press, 17);
    }

    public ActivityResetpwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks the view tree under root and fills 18 slots, indices 0 to 17, one for each bound
        // view or id-mapped view; the constructor then casts each slot to its widget type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btRegistStep01 = (Button) bindings[4];
        // Clears the tag that mapBindings used to find this view, so the tag is free for other
        // use; views found only by id, such as chPolicy, need no clearing.
        this.btRegistStep01.setTag(null);
        this.chPolicy = (CheckBox) bindings[16];
        this.edRegisterAuthCode = (EditText) bindings[14];
        this.edRegisterCode = (EditText) bindings[12];
        this.edRegisterPhone = (XEditText) bindings[13];
        this.enterServerView = (ServerInputView) bindings[11];
        this.imgArrow = (ImageView) bindings[9];
        this.ivSelectCboxPress = (ImageView) bindings[17];
        this.llPolicy = (LinearLayout) bindings[15];
        this.llRegisterCountry = (LinearLayout) bindings[8];
        this.llServerView = (LinearLayout) bindings[10];
        this.llTitle = (View) bindings[1];
        this.llTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Reads slot 1 again, which llTitle also holds, so the same view is reachable both as a
        // plain View and as a LinearLayout.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.registerPolicy = (TextView) bindings[6];
        this.registerPolicy.setTag(null);
        this.tvGetAuthCode = (TextView) bindings[3];
        this.tvGetAuthCode.setTag(null);
        this.tvPrivateServer = (TextView) bindings[7];
        this.tvPrivateServer.setTag(null);
        this.tvRegisterCountry = (TextView) bindings[2];
        this.tvRegisterCountry.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to attach every listener, even those still null,
        // so the views start in a known state.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites, rather than ORs, the pending bits, because bit 64 already selects every
            // view in executeBindings.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Routes a numeric variable id to its typed setter and returns false for any id this layout
     * does not use. A value that is not a View.OnClickListener makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                setAuthCodeOnClick((View.OnClickListener) variable);
                break;
            case 11:
                setCountryOnClick((View.OnClickListener) variable);
                break;
            case 27:
                setPolicyOnClick((View.OnClickListener) variable);
                break;
            case 33:
                setServiceOnClick((View.OnClickListener) variable);
                break;
            case 34:
                setSeverOnClick((View.OnClickListener) variable);
                break;
            case 35:
                setStepOnClick((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Like the other five setters, this stores the listener, marks its own bit under the lock,
     * reports property id 11 to observers and schedules a rebind. The listener is applied to the
     * view only when executeBindings runs, not in this call.
     */
    public void setCountryOnClick(@Nullable View.OnClickListener CountryOnClick) {
        this.mCountryOnClick = CountryOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getCountryOnClick() {
        return this.mCountryOnClick;
    }

    public void setPolicyOnClick(@Nullable View.OnClickListener PolicyOnClick) {
        this.mPolicyOnClick = PolicyOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getPolicyOnClick() {
        return this.mPolicyOnClick;
    }

    public void setSeverOnClick(@Nullable View.OnClickListener SeverOnClick) {
        this.mSeverOnClick = SeverOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getSeverOnClick() {
        return this.mSeverOnClick;
    }

    public void setServiceOnClick(@Nullable View.OnClickListener ServiceOnClick) {
        this.mServiceOnClick = ServiceOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getServiceOnClick() {
        return this.mServiceOnClick;
    }

    public void setStepOnClick(@Nullable View.OnClickListener StepOnClick) {
        this.mStepOnClick = StepOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getStepOnClick() {
        return this.mStepOnClick;
    }

    public void setAuthCodeOnClick(@Nullable View.OnClickListener AuthCodeOnClick) {
        this.mAuthCodeOnClick = AuthCodeOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getAuthCodeOnClick() {
        return this.mAuthCodeOnClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots the flags and resets them to zero under the lock, so a setter that runs during
     * this pass sets its bit again and is applied on the next pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener countryOnClick;
        View.OnClickListener policyOnClick;
        View.OnClickListener severOnClick;
        View.OnClickListener serviceOnClick;
        View.OnClickListener stepOnClick;
        View.OnClickListener authCodeOnClick;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        countryOnClick = this.mCountryOnClick;
        policyOnClick = this.mPolicyOnClick;
        severOnClick = this.mSeverOnClick;
        serviceOnClick = this.mServiceOnClick;
        stepOnClick = this.mStepOnClick;
        authCodeOnClick = this.mAuthCodeOnClick;
        // Each mask is 64 plus one listener bit: 80 is step, 72 service, 66 policy, 96 auth code,
        // 68 sever and 65 country. For example, after setPolicyOnClick alone the flags are 2, so
        // only the test against 66 passes and only registerPolicy gets a new listener.
        if ((dirtyFlags & 80) != 0) {
            this.btRegistStep01.setOnClickListener(stepOnClick);
        }
        if ((dirtyFlags & 72) != 0) {
            // The service listener goes to the unnamed TextView in slot 5, which has no public
            // field.
            this.mboundView5.setOnClickListener(serviceOnClick);
        }
        if ((dirtyFlags & 66) != 0) {
            this.registerPolicy.setOnClickListener(policyOnClick);
        }
        if ((dirtyFlags & 96) != 0) {
            this.tvGetAuthCode.setOnClickListener(authCodeOnClick);
        }
        if ((dirtyFlags & 68) != 0) {
            this.tvPrivateServer.setOnClickListener(severOnClick);
        }
        if ((dirtyFlags & 65) != 0) {
            this.tvRegisterCountry.setOnClickListener(countryOnClick);
        }
    }

    @NonNull
    public static ActivityResetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_resetpwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResetpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new root view through
        // bind so that the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_resetpwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResetpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetpwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag string. Any other view, including one with a null
        // tag, is rejected with a RuntimeException that shows the tag it found.
        if ("layout/activity_resetpwd_0".equals(view.getTag())) {
            return new ActivityResetpwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

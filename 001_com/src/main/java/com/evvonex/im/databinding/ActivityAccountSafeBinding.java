/*
 * Binds the account safety layout's four clickable rows to click listeners held by this object.
 * The checkboxes and text views are only found and exposed as fields for callers to use. Setters
 * store a listener, set a dirty bit and request a rebind; executeBindings takes those bits and
 * updates only the rows whose bit, or the full-refresh bit, is set. Instances come from the static
 * inflate or bind methods, and bind checks the root's tag first.
 */
package com.evvonex.im.databinding;

import android.view.View;

import com.evvonex.im.R;

public class ActivityAccountSafeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The seven views with ids but no binding expressions take indexes 5 to 11 in the
        // mapBindings array. Unlike indexes 0 to 4, the constructor does not clear their tags.
        sViewsWithIds.put(R.id.tv_nick_id, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.tv_email, 7);
        sViewsWithIds.put(R.id.tb_is_login_gesture_password_enable, 8);
        sViewsWithIds.put(R.id.textView12, 9);
        sViewsWithIds.put(R.id.ch_display_pwd, 10);
        sViewsWithIds.put(R.id.tb_is_offline_login, 11);
    }
    // views
    public final android.widget.CheckBox chDisplayPwd;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView4;
    public final android.widget.LinearLayout securityEmailContainer;
    public final android.widget.CheckBox tbIsLoginGesturePasswordEnable;
    public final android.widget.CheckBox tbIsOfflineLogin;
    public final android.widget.TextView textView12;
    public final android.widget.TextView tvEmail;
    public final android.widget.TextView tvNickId;
    public final android.widget.TextView tvPhone;
    // variables
    private android.view.View.OnClickListener mLlDoodPasswordOnCli;
    private android.view.View.OnClickListener mLlEmailOnClick;
    private android.view.View.OnClickListener mLlNickIdOnClick;
    private android.view.View.OnClickListener mLlPhoneOnClick;

    /**
     * Pending-update bits: 0x1 for nick-id, 0x2 for email, 0x4 for LlDoodPassword, 0x8 for phone,
     * and 0x10 for a full refresh. The initial -1 is replaced by 0x10 before the constructor
     * returns.
     */
    private long mDirtyFlags = -1L;
    public ActivityAccountSafeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 0 means no observable fields are tracked, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0);
        // Twelve slots: 0 to 4 are the bound containers, and 5 to 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.chDisplayPwd = (android.widget.CheckBox) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.securityEmailContainer = (android.widget.LinearLayout) bindings[3];
        this.securityEmailContainer.setTag(null);
        this.tbIsLoginGesturePasswordEnable = (android.widget.CheckBox) bindings[8];
        this.tbIsOfflineLogin = (android.widget.CheckBox) bindings[11];
        this.textView12 = (android.widget.TextView) bindings[9];
        this.tvEmail = (android.widget.TextView) bindings[7];
        this.tvNickId = (android.widget.TextView) bindings[5];
        this.tvPhone = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x10 is in all four masks in executeBindings
                // and on its own updates every row.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setLlDoodPasswordOnClick((android.view.View.OnClickListener) variable);
        }
        else if (135 == variableId) {
            setLlEmailOnClick((android.view.View.OnClickListener) variable);
        }
        else if (140 == variableId) {
            setLlNickIdOnClick((android.view.View.OnClickListener) variable);
        }
        else if (145 == variableId) {
            setLlPhoneOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All four setters follow the same steps: store, OR the bit under the lock, notify, request a
     * rebind. Calling only this one sets 0x1, which only the 0x11 mask catches, so only
     * mboundView1's listener is replaced.
     */
    public void setLlNickIdOnClick(android.view.View.OnClickListener llNickIdOnClick) {
        this.mLlNickIdOnClick = llNickIdOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlNickIdOnClick() {
        return mLlNickIdOnClick;
    }
    public void setLlEmailOnClick(android.view.View.OnClickListener llEmailOnClick) {
        this.mLlEmailOnClick = llEmailOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlEmailOnClick() {
        return mLlEmailOnClick;
    }
    public void setLlDoodPasswordOnClick(android.view.View.OnClickListener llDoodPasswordOnClick) {
        this.mLlDoodPasswordOnCli = llDoodPasswordOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlDoodPasswordOnClick() {
        return mLlDoodPasswordOnCli;
    }
    public void setLlPhoneOnClick(android.view.View.OnClickListener llPhoneOnClick) {
        this.mLlPhoneOnClick = llPhoneOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlPhoneOnClick() {
        return mLlPhoneOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags together under the lock keeps a concurrent setter's bit
        // for the next pass instead of dropping it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener llNickIdOnClick = mLlNickIdOnClick;
        android.view.View.OnClickListener llEmailOnClick = mLlEmailOnClick;
        android.view.View.OnClickListener llDoodPasswordOnClick = mLlDoodPasswordOnCli;
        android.view.View.OnClickListener llPhoneOnClick = mLlPhoneOnClick;

        // Rows and their masks: mboundView1 is nick id (0x11), mboundView2 is phone (0x18),
        // mboundView4 is LlDoodPassword (0x14), and securityEmailContainer is email (0x12). After
        // construction only 0x10 is set, so all four rows get their listener, which is null if
        // none was set yet.
        if ((dirtyFlags & 0x11L) != 0) {



                this.mboundView1.setOnClickListener(llNickIdOnClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {



                this.mboundView2.setOnClickListener(llPhoneOnClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {



                this.mboundView4.setOnClickListener(llDoodPasswordOnClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {



                this.securityEmailContainer.setOnClickListener(llEmailOnClick);
        }
    }

    /**
     * The overloads without a component use DataBindingUtil's default one. Those with a parent
     * hand off to DataBindingUtil, and those without inflate unattached and then pass through
     * bind's tag check.
     */
    public static ActivityAccountSafeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountSafeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAccountSafeBinding>inflate(inflater, R.layout.activity_account_safe, root, attachToRoot, bindingComponent);
    }
    public static ActivityAccountSafeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountSafeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_account_safe, null, false), bindingComponent);
    }

    public static ActivityAccountSafeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountSafeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's expected tag, a null tag included, is
        // refused with RuntimeException before the constructor maps any views.
        if (!"layout/activity_account_safe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountSafeBinding(bindingComponent, view);
    }
}

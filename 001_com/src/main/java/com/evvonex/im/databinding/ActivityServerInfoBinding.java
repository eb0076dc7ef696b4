/*
 * Holds typed references to the views of the activity_server_info layout and wires three click
 * listeners onto tvLogin, tvDelete and tvSwitch: one for login, one for delete and one for switch.
 * A setter stores its listener, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock. It then reapplies only the listeners whose own
 * bit, or the full-refresh bit 0x8, is set. Instances come from the static inflate or bind
 * methods, which reject a root view whose tag is not the expected layout tag.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityServerInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 11 of the array that mapBindings returns. Slots 0 to 3, the root
     * and the three action text views, are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_infoIcon, 4);
        sViewsWithIds.put(R.id.tv_info_nick, 5);
        sViewsWithIds.put(R.id.tv_info_online, 6);
        sViewsWithIds.put(R.id.rl_personal_remark, 7);
        sViewsWithIds.put(R.id.tv_remark, 8);
        sViewsWithIds.put(R.id.iv_all, 9);
        sViewsWithIds.put(R.id.iv_v, 10);
        sViewsWithIds.put(R.id.iv_about, 11);
    }
    // views
    public final com.evvonex.im.ui.view.CustomImageView imgInfoIcon;
    public final android.widget.ImageView ivAbout;
    public final android.widget.ImageView ivAll;
    public final android.widget.ImageView ivV;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout rlPersonalRemark;
    public final TextView tvDelete;
    public final TextView tvInfoNick;
    public final TextView tvInfoOnline;
    public final TextView tvLogin;
    public final TextView tvRemark;
    public final TextView tvSwitch;
    // variables
    private android.view.View.OnClickListener mLoginAccount;
    private android.view.View.OnClickListener mDeleteAccount;
    private android.view.View.OnClickListener mSwitchAccount;

    public ActivityServerInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The last argument is zero because no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The array has 12 slots, one per view index used below, so each cast relies on its index
        // holding the view type that the layout declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.imgInfoIcon = (com.evvonex.im.ui.view.CustomImageView) bindings[4];
        this.ivAbout = (android.widget.ImageView) bindings[11];
        this.ivAll = (android.widget.ImageView) bindings[9];
        this.ivV = (android.widget.ImageView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The views in slots 0 to 3 have their tag cleared after lookup; the views found by id
        // keep theirs.
        this.rootLayout.setTag(null);
        this.rlPersonalRemark = (android.widget.LinearLayout) bindings[7];
        this.tvDelete = (TextView) bindings[3];
        this.tvDelete.setTag(null);
        this.tvInfoNick = (TextView) bindings[5];
        this.tvInfoOnline = (TextView) bindings[6];
        this.tvLogin = (TextView) bindings[2];
        this.tvLogin.setTag(null);
        this.tvRemark = (TextView) bindings[8];
        this.tvSwitch = (TextView) bindings[1];
        this.tvSwitch.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit, so the first executeBindings applies all three
        // listeners, null ones included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits rather than OR-ing them. Since 0x8 is part
                // of every mask in executeBindings, no pending listener is skipped.
                mDirtyFlags = 0x8L;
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
     * Returns true only for the three ids below, each of which its setter also sends to
     * notifyPropertyChanged. Any other id returns false and leaves state unchanged. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (150 == variableId) {
            setLoginAccount((android.view.View.OnClickListener) variable);
        }
        else if (82 == variableId) {
            setDeleteAccount((android.view.View.OnClickListener) variable);
        }
        else if (217 == variableId) {
            setSwitchAccount((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passing null is accepted and, once bound, removes the listener from tvLogin.
     */
    public void setLoginAccount(android.view.View.OnClickListener LoginAccount) {
        this.mLoginAccount = LoginAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLoginAccount() {
        return mLoginAccount;
    }
    public void setDeleteAccount(android.view.View.OnClickListener DeleteAccount) {
        this.mDeleteAccount = DeleteAccount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getDeleteAccount() {
        return mDeleteAccount;
    }
    public void setSwitchAccount(android.view.View.OnClickListener SwitchAccount) {
        this.mSwitchAccount = SwitchAccount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSwitchAccount() {
        return mSwitchAccount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock before the listener fields are read. A
        // setter that runs during this pass therefore sets its bit again, and a later rebind picks
        // it up.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener loginAccount = mLoginAccount;
        android.view.View.OnClickListener deleteAccount = mDeleteAccount;
        android.view.View.OnClickListener switchAccount = mSwitchAccount;
        // 0xa is 0x2 for deleteAccount plus 0x8 for full refresh. For example, after only
        // setDeleteAccount dirtyFlags is 0x2, so this test passes and the other two fail.
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvDelete.setOnClickListener(deleteAccount);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvLogin.setOnClickListener(loginAccount);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvSwitch.setOnClickListener(switchAccount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityServerInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServerInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityServerInfoBinding>inflate(inflater, com.evvonex.im.R.layout.activity_server_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityServerInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServerInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_server_info, null, false), bindingComponent);
    }
    public static ActivityServerInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServerInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag for this layout; any other tag, or none, throws before
        // a binding is built.
        if (!"layout/activity_server_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServerInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): loginAccount
        flag 1 (0x2L): deleteAccount
        flag 2 (0x4L): switchAccount
        flag 3 (0x8L): null
    flag mapping end*/
}

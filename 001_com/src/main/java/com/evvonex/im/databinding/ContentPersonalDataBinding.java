/*
 * Wires click listeners onto the cards of the content_personal_data layout. Listeners arrive
 * through setters or through setVariable by numeric property id. Each setter stores its listener,
 * sets one dirty bit, notifies that id and requests a rebind. executeBindings takes and clears the
 * bits, snapshots the five listeners and re-attaches those whose bit, or the shared 0x40 bit set
 * by invalidateAll, is present. Changes on observable slot 0 mark bit 0x1 through onFieldChange.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ContentPersonalDataBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 7–11 are mapped here. Slots 0–6 hold the root and six cards, which the constructor reads
     * and then clears the tags of.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_personal_area, 7);
        sViewsWithIds.put(R.id.tv_personal_sign, 8);
        sViewsWithIds.put(R.id.tv_personal_phone, 9);
        sViewsWithIds.put(R.id.tv_personal_mail, 10);
        sViewsWithIds.put(R.id.add_friend, 11);
    }
    // views
    public final android.widget.TextView addFriend;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalAdd;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalDepartment;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalMail;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalPosition;
    private final android.support.v4.widget.NestedScrollView mboundView0;
    private final com.evvonex.im.ui.widget.CardLinearLayout2 mboundView3;
    private final com.evvonex.im.ui.widget.CardLinearLayout2 mboundView5;
    public final android.widget.TextView tvPersonalArea;
    public final android.widget.TextView tvPersonalMail;
    public final android.widget.TextView tvPersonalPhone;
    public final android.widget.TextView tvPersonalSign;
    // variables
    private android.view.View.OnClickListener mTvAddOnClick;
    private android.view.View.OnClickListener mLlPersonalMailOnCli;
    private android.view.View.OnClickListener mLlPersonalPhoneOnCl;
    private android.view.View.OnClickListener mTvSendMsgOnClick;
    private android.view.View.OnClickListener mOnClick;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Slot 0 is the only observable slot, matching the count of 1 passed to super. Other slots
        // report no change.
        case 0 :
            return onChangeBaseInfo((com.evvonex.im.bean.BaseInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseInfo(com.evvonex.im.bean.BaseInfoBean BaseInfo, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Other field ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public ContentPersonalDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 12 slots: the root, six cards and five id'd views. This is one fewer than the friend
        // layout, which has an extra id'd view.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addFriend = (android.widget.TextView) bindings[11];
        this.llPersonalAdd = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[6];
        this.llPersonalAdd.setTag(null);
        this.llPersonalDepartment = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[1];
        this.llPersonalDepartment.setTag(null);
        this.llPersonalMail = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[4];
        this.llPersonalMail.setTag(null);
        this.llPersonalPosition = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[2];
        this.llPersonalPosition.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPersonalArea = (android.widget.TextView) bindings[7];
        // In this layout the mail and phone views are TextViews, unlike the ImageViews with the
        // same names in ContentFriendDataBinding.
        this.tvPersonalMail = (android.widget.TextView) bindings[10];
        this.tvPersonalPhone = (android.widget.TextView) bindings[9];
        this.tvPersonalSign = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every mask in executeBindings, so this value alone makes the
                // next pass set all five listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Property ids match those each setter notifies: 142 mail, 143 phone, and the others as in
        // the friend layout. Unknown ids return false.
        switch(variableId) {
            case 237 :
                setTvAddOnClick((android.view.View.OnClickListener) variable);
                break;
            case 142 :
                setLlPersonalMailOnClick((android.view.View.OnClickListener) variable);
                break;
            case 143 :
                setLlPersonalPhoneOnClick((android.view.View.OnClickListener) variable);
                break;
            case 245 :
                setTvSendMsgOnClick((android.view.View.OnClickListener) variable);
                break;
            case 155 :
                setOnClick((android.view.View.OnClickListener) variable);
                break;
            case 50 :
                // baseInfo is accepted but not stored
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBaseInfo(com.evvonex.im.bean.BaseInfoBean BaseInfo) {
    }
    public com.evvonex.im.bean.BaseInfoBean getBaseInfo() {
        return null;
    }

    /**
     * Bit 0x2 here, whereas the same property uses 0x4 in ContentFriendDataBinding. Each class
     * numbers its own bits.
     */
    public void setTvAddOnClick(android.view.View.OnClickListener TvAddOnClick) {
        this.mTvAddOnClick = TvAddOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTvAddOnClick() {
        return mTvAddOnClick;
    }
    /**
     * Example: setting this listener sets bit 0x4, and on the next pass 0x4 & 0x44 is nonzero, so
     * llPersonalMail receives it while the other cards keep theirs.
     */
    public void setLlPersonalMailOnClick(android.view.View.OnClickListener LlPersonalMailOnClick) {
        this.mLlPersonalMailOnCli = LlPersonalMailOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlPersonalMailOnClick() {
        return mLlPersonalMailOnCli;
    }
    /**
     * Bit 0x8 is applied to the unnamed card at slot 3, not to a field named for the phone.
     */
    public void setLlPersonalPhoneOnClick(android.view.View.OnClickListener LlPersonalPhoneOnClick) {
        this.mLlPersonalPhoneOnCl = LlPersonalPhoneOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlPersonalPhoneOnClick() {
        return mLlPersonalPhoneOnCl;
    }
    public void setTvSendMsgOnClick(android.view.View.OnClickListener TvSendMsgOnClick) {
        this.mTvSendMsgOnClick = TvSendMsgOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTvSendMsgOnClick() {
        return mTvSendMsgOnClick;
    }
    /**
     * Bit 0x20 reaches both the department and position cards in a single branch.
     */
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock. A setter racing with this pass sets a new
        // bit that the next pass applies.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals give the pass one consistent snapshot of the listener fields.
        android.view.View.OnClickListener TvAddOnClick = mTvAddOnClick;
        android.view.View.OnClickListener LlPersonalMailOnClick = mLlPersonalMailOnCli;
        android.view.View.OnClickListener LlPersonalPhoneOnClick = mLlPersonalPhoneOnCl;
        android.view.View.OnClickListener TvSendMsgOnClick = mTvSendMsgOnClick;
        android.view.View.OnClickListener OnClick = mOnClick;

        // Each branch tests its own bit OR 0x40. Example: flags 0x50 after setTvSendMsgOnClick
        // plus an invalidateAll run every branch, because each mask contains 0x40.
        if ((dirtyFlags & 0x42L) != 0) {
            this.llPersonalAdd.setOnClickListener(TvAddOnClick);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.llPersonalDepartment.setOnClickListener(OnClick);
            this.llPersonalPosition.setOnClickListener(OnClick);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.llPersonalMail.setOnClickListener(LlPersonalMailOnClick);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The unnamed card at slot 3 takes the llPersonalPhoneOnClick listener.
            this.mboundView3.setOnClickListener(LlPersonalPhoneOnClick);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The unnamed card at slot 5 takes the tvSendMsgOnClick listener (bit 0x10).
            this.mboundView5.setOnClickListener(TvSendMsgOnClick);
        }
    }

    public static ContentPersonalDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentPersonalDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.content_personal_data, root, attachToRoot, bindingComponent);
    }
    public static ContentPersonalDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentPersonalDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then passes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.content_personal_data, null, false), bindingComponent);
    }
    public static ContentPersonalDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentPersonalDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/content_personal_data_0" is accepted. A root whose tag an
        // earlier binding cleared throws here.
        if (!"layout/content_personal_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentPersonalDataBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseInfo
        flag 1 (0x2L): tvAddOnClick
        flag 2 (0x4L): llPersonalMailOnClick
        flag 3 (0x8L): llPersonalPhoneOnClick
        flag 4 (0x10L): tvSendMsgOnClick
        flag 5 (0x20L): onClick
        flag 6 (0x40L): null
    flag mapping end*/
}

/*
 * Wires click listeners onto the cards of the content_friend_data layout. Each listener enters
 * through its own setter, or through setVariable by numeric id. The setter stores it, sets one
 * dirty bit, notifies the property id and requests a rebind. executeBindings then takes the bits,
 * snapshots the five listeners and re-attaches only those whose bit, or the 0x40 full-invalidation
 * bit, is set. Changes on observable slot 0 are mapped to bit 0x1 through onFieldChange.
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

public class ContentFriendDataBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ids 7–12 are mapped. Slots 0–6 are the root and the six cards whose tags the
     * constructor clears after reading them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_personal_area, 7);
        sViewsWithIds.put(R.id.tv_personal_sign, 8);
        sViewsWithIds.put(R.id.tv_personal_sex, 9);
        sViewsWithIds.put(R.id.tv_personal_phone, 10);
        sViewsWithIds.put(R.id.tv_personal_mail, 11);
        sViewsWithIds.put(R.id.add_friend, 12);
    }
    // views
    public final android.widget.TextView addFriend;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalAdd;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalContext;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalDepartment;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalPosition;
    private final android.support.v4.widget.NestedScrollView mboundView0;
    private final com.evvonex.im.ui.widget.CardLinearLayout2 mboundView3;
    private final com.evvonex.im.ui.widget.CardLinearLayout2 mboundView5;
    public final android.widget.TextView tvPersonalArea;
    public final android.widget.ImageView tvPersonalMail;
    public final android.widget.ImageView tvPersonalPhone;
    public final android.widget.TextView tvPersonalSex;
    public final android.widget.TextView tvPersonalSign;
    // variables
    private android.view.View.OnClickListener mLlPersonalContextOn;
    private android.view.View.OnClickListener mTvAddOnClick;
    private android.view.View.OnClickListener mTvSendMsgOnClick;
    private android.view.View.OnClickListener mOnClick;
    private android.view.View.OnClickListener mLlPersonalSexOnClic;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Slot 0 is the single observable slot declared by the super call's count of 1. Any other
        // slot id falls through to false.
        case 0 :
            return onChangeBaseInfo((com.evvonex.im.bean.BaseInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseInfo(com.evvonex.im.bean.BaseInfoBean BaseInfo, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and reports the change as handled; every other field id
        // returns false.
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

    public ContentFriendDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // 13 slots: the root, six cards and six id'd views. The index used in each cast must agree
        // with this layout's order.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addFriend = (android.widget.TextView) bindings[12];
        this.llPersonalAdd = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[6];
        // Each card's tag is cleared once it has been read, leaving the view's tag free after
        // binding.
        this.llPersonalAdd.setTag(null);
        this.llPersonalContext = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[4];
        this.llPersonalContext.setTag(null);
        this.llPersonalDepartment = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[1];
        this.llPersonalDepartment.setTag(null);
        this.llPersonalPosition = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[2];
        this.llPersonalPosition.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPersonalArea = (android.widget.TextView) bindings[7];
        this.tvPersonalMail = (android.widget.ImageView) bindings[11];
        this.tvPersonalPhone = (android.widget.ImageView) bindings[10];
        this.tvPersonalSex = (android.widget.TextView) bindings[9];
        this.tvPersonalSign = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so one invalidateAll re-applies
                // all five listeners on the next pass.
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
        // Each case uses the same property id that the matching setter passes to
        // notifyPropertyChanged. An unknown id returns false so the caller can tell it was not
        // consumed.
        switch(variableId) {
            case 141 :
                setLlPersonalContextOnClick((android.view.View.OnClickListener) variable);
                break;
            case 237 :
                setTvAddOnClick((android.view.View.OnClickListener) variable);
                break;
            case 245 :
                setTvSendMsgOnClick((android.view.View.OnClickListener) variable);
                break;
            case 155 :
                setOnClick((android.view.View.OnClickListener) variable);
                break;
            case 144 :
                setLlPersonalSexOnClick((android.view.View.OnClickListener) variable);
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
     * The listener is not attached here. Example: setLlPersonalContextOnClick sets bit 0x2, and on
     * the next pass 0x2 & 0x42 is nonzero, so only llPersonalContext receives it.
     */
    public void setLlPersonalContextOnClick(android.view.View.OnClickListener LlPersonalContextOnClick) {
        this.mLlPersonalContextOn = LlPersonalContextOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlPersonalContextOnClick() {
        return mLlPersonalContextOn;
    }
    /**
     * Bit 0x4 in this class. The same property has a different bit in ContentPersonalDataBinding,
     * so bits cannot be shared between the two classes.
     */
    public void setTvAddOnClick(android.view.View.OnClickListener TvAddOnClick) {
        this.mTvAddOnClick = TvAddOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTvAddOnClick() {
        return mTvAddOnClick;
    }
    public void setTvSendMsgOnClick(android.view.View.OnClickListener TvSendMsgOnClick) {
        this.mTvSendMsgOnClick = TvSendMsgOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTvSendMsgOnClick() {
        return mTvSendMsgOnClick;
    }
    /**
     * One listener, bit 0x10, is applied to both the department and the position cards.
     */
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }
    public void setLlPersonalSexOnClick(android.view.View.OnClickListener LlPersonalSexOnClick) {
        this.mLlPersonalSexOnClic = LlPersonalSexOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlPersonalSexOnClick() {
        return mLlPersonalSexOnClic;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit, which the following pass handles.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are copied to locals so the whole pass works from one snapshot, even if a
        // setter replaces a field meanwhile.
        android.view.View.OnClickListener LlPersonalContextOnClick = mLlPersonalContextOn;
        android.view.View.OnClickListener TvAddOnClick = mTvAddOnClick;
        android.view.View.OnClickListener TvSendMsgOnClick = mTvSendMsgOnClick;
        android.view.View.OnClickListener OnClick = mOnClick;
        android.view.View.OnClickListener LlPersonalSexOnClick = mLlPersonalSexOnClic;

        // Each mask is the property's own bit OR 0x40. Example: if only setOnClick ran since the
        // last pass, the flags are 0x10, so only the 0x50 branch runs.
        if ((dirtyFlags & 0x44L) != 0) {
            this.llPersonalAdd.setOnClickListener(TvAddOnClick);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.llPersonalContext.setOnClickListener(LlPersonalContextOnClick);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.llPersonalDepartment.setOnClickListener(OnClick);
            this.llPersonalPosition.setOnClickListener(OnClick);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The unnamed card at slot 3 takes the llPersonalSexOnClick listener (bit 0x20).
            this.mboundView3.setOnClickListener(LlPersonalSexOnClick);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The unnamed card at slot 5 takes the tvSendMsgOnClick listener (bit 0x8).
            this.mboundView5.setOnClickListener(TvSendMsgOnClick);
        }
    }

    public static ContentFriendDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentFriendDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.content_friend_data, root, attachToRoot, bindingComponent);
    }
    public static ContentFriendDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentFriendDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.content_friend_data, null, false), bindingComponent);
    }
    public static ContentFriendDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentFriendDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/content_friend_data_0" is accepted. Others, including a root
        // already bound once and so cleared, throw RuntimeException.
        if (!"layout/content_friend_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentFriendDataBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseInfo
        flag 1 (0x2L): llPersonalContextOnClick
        flag 2 (0x4L): tvAddOnClick
        flag 3 (0x8L): tvSendMsgOnClick
        flag 4 (0x10L): onClick
        flag 5 (0x20L): llPersonalSexOnClick
        flag 6 (0x40L): null
    flag mapping end*/
}

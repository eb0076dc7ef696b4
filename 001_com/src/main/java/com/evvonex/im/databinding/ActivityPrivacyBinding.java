/*
 * Data binding for the privacy layout: it finds the layout's views once, holds nine click
 * listeners, and attaches them to views when a rebind runs. Each setter stores its listener, sets
 * one bit in a dirty mask, notifies the property and requests a rebind. executeBindings then takes
 * and clears the mask under the object's lock and reattaches only the listeners whose own bit or
 * the 0x200 refresh-all bit is set. Instances come from the inflate and bind factories, and the
 * constructor calls invalidateAll so the first pass binds every listener.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityPrivacyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; slots 10 to 16 are filled this way, while slots 0 to 9 are the views that carry
     * bindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout cardBlacklist;
    public final LinearLayout cardVerify;
    public final CheckBox cbReceiverMode;
    public final CheckBox cbSearchDoudou;
    public final CheckBox cbSearchMail;
    public final CheckBox cbSearchNewFriend;
    public final CheckBox cbSearchPhone;
    public final CheckBox cbShareRemind;
    private View.OnClickListener mCbSearchDoodOnClick;
    private View.OnClickListener mCbSearchMailOnClick;
    private View.OnClickListener mCbSearchNewFriendOnClick;
    private View.OnClickListener mCbSearchPhoneOnClick;
    private View.OnClickListener mCbShareRemindOnClick;
    /**
     * Bits 1 through 256 each stand for one listener and 512 means refresh everything. The start
     * value of -1 has every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs. Reads and writes happen inside synchronized (this).
     */
    private long mDirtyFlags = -1;
    private View.OnClickListener mRlBlackListOnClick;
    private View.OnClickListener mRlBuddyRequestOnClick;
    private View.OnClickListener mTvChatMsgBackUpOnClick;
    private View.OnClickListener mTvDeleteAllChatMsgOnClick;
    /**
     * Bound views with no id-based name: slot 0 is the root, and slots 8 and 9 receive the
     * delete-all and backup listeners.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final LinearLayout searchFromNewFriendContainer;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView5;
    public final TextView tvBuddyRequest;
    public final TextView tvPrivacyContact;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_receiver_mode, 10);
        sViewsWithIds.put(R.id.tv_privacy_contact, 11);
        sViewsWithIds.put(R.id.tv_buddy_request, 12);
        sViewsWithIds.put(R.id.textView13, 13);
        sViewsWithIds.put(R.id.textView14, 14);
        sViewsWithIds.put(R.id.search_from_new_friend_container, 15);
        sViewsWithIds.put(R.id.textView5, 16);
    }

    public ActivityPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the root and fills a 17-slot array, indexes 0 to 16, matching the largest slot
        // used below.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cardBlacklist = (LinearLayout) bindings[2];
        // Views found through their binding tag have that tag cleared once mapped; the id-only
        // views in slots 10 to 16 are left untouched.
        this.cardBlacklist.setTag(null);
        this.cardVerify = (LinearLayout) bindings[1];
        this.cardVerify.setTag(null);
        this.cbReceiverMode = (CheckBox) bindings[10];
        this.cbSearchDoudou = (CheckBox) bindings[3];
        this.cbSearchDoudou.setTag(null);
        this.cbSearchMail = (CheckBox) bindings[5];
        this.cbSearchMail.setTag(null);
        this.cbSearchNewFriend = (CheckBox) bindings[6];
        this.cbSearchNewFriend.setTag(null);
        this.cbSearchPhone = (CheckBox) bindings[4];
        this.cbSearchPhone.setTag(null);
        this.cbShareRemind = (CheckBox) bindings[7];
        this.cbShareRemind.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.searchFromNewFriendContainer = (LinearLayout) bindings[15];
        this.textView13 = (TextView) bindings[13];
        this.textView14 = (TextView) bindings[14];
        this.textView5 = (TextView) bindings[16];
        this.tvBuddyRequest = (TextView) bindings[12];
        this.tvPrivacyContact = (TextView) bindings[11];
        // Ties this binding to the root view so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Must come after every final field is assigned, because the rebind it schedules touches
        // those views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 512 replaces any pending bits instead of OR-ing; nothing is lost because
            // every test in executeBindings also includes 0x200.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a generated variable id to its setter, for example 174 to setRlBlackListOnClick. It
     * returns false for ids this layout does not use so the caller can tell. A value that is not
     * an OnClickListener fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 57:
                setCbSearchMailOnClick((OnClickListener) variable);
                return true;
            case 56:
                setCbSearchDoodOnClick((OnClickListener) variable);
                return true;
            case 58:
                setCbSearchNewFiendOnClick((OnClickListener) variable);
                return true;
            case 60:
                setCbShareRemindOnClick((OnClickListener) variable);
                return true;
            case 174:
                setRlBlackListOnClick((OnClickListener) variable);
                return true;
            case 175:
                setRlBuddyRequestOnClick((OnClickListener) variable);
                return true;
            case 59:
                setCbSearchPhoneOnClick((OnClickListener) variable);
                return true;
            case 239:
                setTvChatMsgBackUpOnClick((OnClickListener) variable);
                return true;
            case 241:
                setTvDeleteAllChatMsgOnClick((OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify the
     * property id, then schedule executeBindings. A null listener is passed through on the next
     * pass and clears the view's click listener. This one uses bit 1 and targets cbSearchMail.
     */
    public void setCbSearchMailOnClick(OnClickListener CbSearchMailOnClick) {
        this.mCbSearchMailOnClick = CbSearchMailOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public OnClickListener getCbSearchMailOnClick() {
        return this.mCbSearchMailOnClick;
    }

    /**
     * Bit 2; bound to cbSearchDoudou.
     */
    public void setCbSearchDoodOnClick(OnClickListener CbSearchDoodOnClick) {
        this.mCbSearchDoodOnClick = CbSearchDoodOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public OnClickListener getCbSearchDoodOnClick() {
        return this.mCbSearchDoodOnClick;
    }

    /**
     * Bit 4; bound to cardBlacklist.
     */
    public void setRlBlackListOnClick(OnClickListener RlBlackListOnClick) {
        this.mRlBlackListOnClick = RlBlackListOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    public OnClickListener getRlBlackListOnClick() {
        return this.mRlBlackListOnClick;
    }

    /**
     * Bit 8 and property 58, the same id setVariable routes here; bound to cbSearchNewFriend.
     */
    public void setCbSearchNewFiendOnClick(OnClickListener CbSearchNewFiendOnClick) {
        this.mCbSearchNewFriendOnClick = CbSearchNewFiendOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public OnClickListener getCbSearchNewFiendOnClick() {
        return this.mCbSearchNewFriendOnClick;
    }

    /**
     * Bit 16; bound to cbShareRemind.
     */
    public void setCbShareRemindOnClick(OnClickListener CbShareRemindOnClick) {
        this.mCbShareRemindOnClick = CbShareRemindOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public OnClickListener getCbShareRemindOnClick() {
        return this.mCbShareRemindOnClick;
    }

    /**
     * Bit 32; bound to cbSearchPhone.
     */
    public void setCbSearchPhoneOnClick(OnClickListener CbSearchPhoneOnClick) {
        this.mCbSearchPhoneOnClick = CbSearchPhoneOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public OnClickListener getCbSearchPhoneOnClick() {
        return this.mCbSearchPhoneOnClick;
    }

    /**
     * Bit 64; bound to mboundView9.
     */
    public void setTvChatMsgBackUpOnClick(OnClickListener TvChatMsgBackUpOnClick) {
        this.mTvChatMsgBackUpOnClick = TvChatMsgBackUpOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    public OnClickListener getTvChatMsgBackUpOnClick() {
        return this.mTvChatMsgBackUpOnClick;
    }

    /**
     * Bit 128; bound to mboundView8.
     */
    public void setTvDeleteAllChatMsgOnClick(OnClickListener TvDeleteAllChatMsgOnClick) {
        this.mTvDeleteAllChatMsgOnClick = TvDeleteAllChatMsgOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }

    public OnClickListener getTvDeleteAllChatMsgOnClick() {
        return this.mTvDeleteAllChatMsgOnClick;
    }

    /**
     * Bit 256; bound to cardVerify.
     */
    public void setRlBuddyRequestOnClick(OnClickListener RlBuddyRequestOnClick) {
        this.mRlBuddyRequestOnClick = RlBuddyRequestOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    public OnClickListener getRlBuddyRequestOnClick() {
        return this.mRlBuddyRequestOnClick;
    }

    /**
     * The layout observes no observable fields, so no field change ever triggers a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask in one locked step means a setter that runs afterwards sets
        // its bit again and schedules another pass, so its update is not dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are read after the mask is cleared, so a setter racing in between still leaves
        // its bit set for the following pass.
        OnClickListener cbSearchMailOnClick = this.mCbSearchMailOnClick;
        OnClickListener cbSearchDoodOnClick = this.mCbSearchDoodOnClick;
        OnClickListener rlBlackListOnClick = this.mRlBlackListOnClick;
        OnClickListener cbSearchNewFriendOnClick = this.mCbSearchNewFriendOnClick;
        OnClickListener cbShareRemindOnClick = this.mCbShareRemindOnClick;
        OnClickListener cbSearchPhoneOnClick = this.mCbSearchPhoneOnClick;
        OnClickListener tvChatMsgBackUpOnClick = this.mTvChatMsgBackUpOnClick;
        OnClickListener tvDeleteAllChatMsgOnClick = this.mTvDeleteAllChatMsgOnClick;
        OnClickListener rlBuddyRequestOnClick = this.mRlBuddyRequestOnClick;
        // Each test masks the listener's own bit together with 0x200. After only
        // setRlBlackListOnClick the mask is 4, and 4 & 0x204 is nonzero, so only this block runs.
        // After invalidateAll the mask is 512, and every block runs.
        if ((dirtyFlags & 0x204) != 0) {
            this.cardBlacklist.setOnClickListener(rlBlackListOnClick);
        }
        // 0x300 is bit 256 from setRlBuddyRequestOnClick plus the refresh-all bit.
        if ((dirtyFlags & 0x300) != 0) {
            this.cardVerify.setOnClickListener(rlBuddyRequestOnClick);
        }
        if ((dirtyFlags & 0x202) != 0) {
            this.cbSearchDoudou.setOnClickListener(cbSearchDoodOnClick);
        }
        if ((dirtyFlags & 0x201) != 0) {
            this.cbSearchMail.setOnClickListener(cbSearchMailOnClick);
        }
        if ((dirtyFlags & 0x208) != 0) {
            this.cbSearchNewFriend.setOnClickListener(cbSearchNewFriendOnClick);
        }
        if ((dirtyFlags & 0x220) != 0) {
            this.cbSearchPhone.setOnClickListener(cbSearchPhoneOnClick);
        }
        if ((dirtyFlags & 0x210) != 0) {
            this.cbShareRemind.setOnClickListener(cbShareRemindOnClick);
        }
        // Slot 8 takes the delete-all listener (bit 128) and slot 9 takes the backup listener (bit
        // 64), so the bit order runs opposite to the slot order.
        if ((dirtyFlags & 0x280) != 0) {
            this.mboundView8.setOnClickListener(tvDeleteAllChatMsgOnClick);
        }
        if ((dirtyFlags & 0x240) != 0) {
            this.mboundView9.setOnClickListener(tvChatMsgBackUpOnClick);
        }
    }

    /**
     * Overloads without a component fall back to DataBindingUtil's default component.
     */
    public static ActivityPrivacyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding for
        // the result.
        return DataBindingUtil.inflate(inflater, R.layout.activity_privacy, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.activity_privacy, null, false), bindingComponent);
    }

    public static ActivityPrivacyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrivacyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout; any other view, including one with
        // a null tag, raises a RuntimeException that shows the tag it found.
        if ("layout/activity_privacy_0".equals(view.getTag())) {
            return new ActivityPrivacyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Connects the activity_add_buddy layout to seven click listeners, and keeps references to the
 * layout's views. Each listener setter stores its listener, sets one bit in mDirtyFlags and
 * schedules a rebind. When the rebind runs, executeBindings takes and clears the pending bits
 * under the lock. It then attaches only the listeners whose own bit, or the full-refresh bit
 * 0x100, is set. Instances come from the static inflate and bind methods, which require the root
 * view to carry this layout's tag; the flag mapping at the end pairs each bit with its listener.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

public class ActivityAddBuddyBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 9 to 21 are found by these
     * ids. Slots 0 to 8 are the views whose tags the constructor clears, and they include every
     * view that receives a listener.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settingList, 9);
        sViewsWithIds.put(R.id.doudou_remind, 10);
        sViewsWithIds.put(R.id.tv_dood_ame, 11);
        sViewsWithIds.put(R.id.iv_add_scan, 12);
        sViewsWithIds.put(R.id.iv_invite_code, 13);
        sViewsWithIds.put(R.id.id_tv_invite_code, 14);
        sViewsWithIds.put(R.id.id_tv_invite_code_hint, 15);
        sViewsWithIds.put(R.id.iv_add_faceToface, 16);
        sViewsWithIds.put(R.id.id_tv_addfriend_distance, 17);
        sViewsWithIds.put(R.id.id_tv_addfriend_distance_hint, 18);
        sViewsWithIds.put(R.id.divid_add_faceToface, 19);
        sViewsWithIds.put(R.id.iv_add_groupFaceToface, 20);
        sViewsWithIds.put(R.id.iv_add_contacts, 21);
    }
    
    // views
    public final android.widget.LinearLayout LinearLayout1;
    public final View dividAddFaceToface;
    public final android.widget.TextView doudouRemind;
    public final android.widget.TextView idTvAddfriendDistance;
    public final android.widget.TextView idTvAddfriendDistanceHint;
    public final android.widget.TextView idTvInviteCode;
    public final android.widget.TextView idTvInviteCodeHint;
    public final android.widget.ImageView ivAddContacts;
    public final android.widget.ImageView ivAddFaceToface;
    public final android.widget.ImageView ivAddGroupFaceToface;
    public final android.widget.ImageView ivAddScan;
    public final android.widget.ImageView ivInviteCode;
    public final android.widget.LinearLayout llAddFaceToface;
    /**
     * rootView plus the private views that executeBindings gives listeners; llAddFaceToface and
     * tvLlFriendSearch also receive listeners but are public.
     */
    private final android.widget.RelativeLayout rootView;
    private final android.widget.ImageView qrView;
    private final android.widget.LinearLayout scanView;
    private final android.widget.LinearLayout inviteCodeView;
    private final android.widget.LinearLayout groupView;
    private final android.widget.LinearLayout contactsView;
    public final android.widget.LinearLayout settingList;
    public final android.widget.TextView tvDoodAme;
    public final android.widget.LinearLayout tvLlFriendSearch;
    // variables
    private android.view.View.OnClickListener mContactsOnClick;
    private android.view.View.OnClickListener mFaceOnClick;
    private android.view.View.OnClickListener mGroupOnClick;
    private android.view.View.OnClickListener mInviteCodeOnClick;
    private android.view.View.OnClickListener mQROnClick;
    private android.view.View.OnClickListener mScanOnClick;
    private android.view.View.OnClickListener mSearchOnClick;
    /**
     * Holds one bit per listener plus 0x100 for a full refresh, as the flag mapping lists. The
     * constructor's call to invalidateAll replaces the -1 start value with 0x100.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddBuddyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once into 22 slots. Each cast below assumes its slot holds the view
        // type the layout declares at that index, so moving a view in the layout makes the cast
        // throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.LinearLayout1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.LinearLayout1.setTag(null);
        this.dividAddFaceToface = (android.view.View) bindings[19];
        this.doudouRemind = (android.widget.TextView) bindings[10];
        this.idTvAddfriendDistance = (android.widget.TextView) bindings[17];
        this.idTvAddfriendDistanceHint = (android.widget.TextView) bindings[18];
        this.idTvInviteCode = (android.widget.TextView) bindings[14];
        this.idTvInviteCodeHint = (android.widget.TextView) bindings[15];
        this.ivAddContacts = (android.widget.ImageView) bindings[21];
        this.ivAddFaceToface = (android.widget.ImageView) bindings[16];
        this.ivAddGroupFaceToface = (android.widget.ImageView) bindings[20];
        this.ivAddScan = (android.widget.ImageView) bindings[12];
        this.ivInviteCode = (android.widget.ImageView) bindings[13];
        this.llAddFaceToface = (android.widget.LinearLayout) bindings[6];
        this.llAddFaceToface.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.qrView = (android.widget.ImageView) bindings[3];
        this.qrView.setTag(null);
        this.scanView = (android.widget.LinearLayout) bindings[4];
        this.scanView.setTag(null);
        this.inviteCodeView = (android.widget.LinearLayout) bindings[5];
        this.inviteCodeView.setTag(null);
        this.groupView = (android.widget.LinearLayout) bindings[7];
        this.groupView.setTag(null);
        this.contactsView = (android.widget.LinearLayout) bindings[8];
        this.contactsView.setTag(null);
        this.settingList = (android.widget.LinearLayout) bindings[9];
        this.tvDoodAme = (android.widget.TextView) bindings[11];
        this.tvLlFriendSearch = (android.widget.LinearLayout) bindings[2];
        this.tvLlFriendSearch.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Makes every mask in executeBindings match, so the first pass attaches all seven
        // listeners, including ones still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already satisfies every mask and
                // other pending bits add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True from any setter call or invalidateAll until the next executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by id to the matching setter. For each listener the id is the same one its setter
     * passes to notifyPropertyChanged. An unknown id returns false and changes no state. A value
     * of the wrong type for a known id throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setContactsOnClick((android.view.View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setFaceOnClick((android.view.View.OnClickListener) variable);
        }
        else if (18 == variableId) {
            setGroupOnClick((android.view.View.OnClickListener) variable);
        }
        else if (21 == variableId) {
            setInviteCodeOnClick((android.view.View.OnClickListener) variable);
        }
        else if (25 == variableId) {
            setOrgOnClick((android.view.View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setQROnClick((android.view.View.OnClickListener) variable);
        }
        else if (31 == variableId) {
            setScanOnClick((android.view.View.OnClickListener) variable);
        }
        else if (32 == variableId) {
            setSearchOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrgOnClick(android.view.View.OnClickListener OrgOnClick) {
    }
    public android.view.View.OnClickListener getOrgOnClick() {
        return null;
    }
    /**
     * Each listener setter works in the same order: store the field, set its bit under the lock,
     * notify observers with its id, then schedule a rebind. The lock keeps the OR from
     * interleaving with executeBindings reading and zeroing the flags.
     */
    public void setSearchOnClick(android.view.View.OnClickListener SearchOnClick) {
        this.mSearchOnClick = SearchOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSearchOnClick() {
        return mSearchOnClick;
    }
    public void setScanOnClick(android.view.View.OnClickListener ScanOnClick) {
        this.mScanOnClick = ScanOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getScanOnClick() {
        return mScanOnClick;
    }
    public void setInviteCodeOnClick(android.view.View.OnClickListener InviteCodeOnClick) {
        this.mInviteCodeOnClick = InviteCodeOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getInviteCodeOnClick() {
        return mInviteCodeOnClick;
    }
    public void setGroupOnClick(android.view.View.OnClickListener GroupOnClick) {
        this.mGroupOnClick = GroupOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getGroupOnClick() {
        return mGroupOnClick;
    }
    public void setFaceOnClick(android.view.View.OnClickListener FaceOnClick) {
        this.mFaceOnClick = FaceOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getFaceOnClick() {
        return mFaceOnClick;
    }
    public void setContactsOnClick(android.view.View.OnClickListener ContactsOnClick) {
        this.mContactsOnClick = ContactsOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getContactsOnClick() {
        return mContactsOnClick;
    }
    public void setQROnClick(android.view.View.OnClickListener QROnClick) {
        this.mQROnClick = QROnClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getQROnClick() {
        return mQROnClick;
    }

    /**
     * No observed fields exist, since the super call passes 0, so no field change can trigger a
     * rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step, so a bit a setter sets after this point
        // is kept for the next pass and not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are cleared. A racing setter stores its field before
        // setting its bit, so its listener is either read now or caught by the pass its bit
        // triggers.
        android.view.View.OnClickListener searchOnClick = mSearchOnClick;
        android.view.View.OnClickListener scanOnClick = mScanOnClick;
        android.view.View.OnClickListener inviteCodeOnClick = mInviteCodeOnClick;
        android.view.View.OnClickListener groupOnClick = mGroupOnClick;
        android.view.View.OnClickListener faceOnClick = mFaceOnClick;
        android.view.View.OnClickListener contactsOnClick = mContactsOnClick;
        android.view.View.OnClickListener QROnClick = mQROnClick;

        // Each mask is the listener's bit ORed with 0x100. For example, after only setFaceOnClick
        // the snapshot is 0x20: 0x20 & 0x120 is nonzero, so llAddFaceToface is updated, while 0x20
        // & 0x180 is zero and qrView is left alone.
        if ((dirtyFlags & 0x120L) != 0) {
            this.llAddFaceToface.setOnClickListener(faceOnClick);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.qrView.setOnClickListener(QROnClick);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.scanView.setOnClickListener(scanOnClick);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.inviteCodeView.setOnClickListener(inviteCodeOnClick);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.groupView.setOnClickListener(groupOnClick);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.contactsView.setOnClickListener(contactsOnClick);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.tvLlFriendSearch.setOnClickListener(searchOnClick);
        }
    }
    /**
     * Uses DataBindingUtil's default component, and DataBindingUtil builds the binding for the
     * inflated layout.
     */
    public static ActivityAddBuddyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBuddyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAddBuddyBinding>inflate(inflater, com.evvonex.im.R.layout.activity_add_buddy, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddBuddyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBuddyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply. It then goes through the tag
        // check in bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_add_buddy, null, false), bindingComponent);
    }
    public static ActivityAddBuddyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBuddyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Ensures the view is the root of activity_add_buddy before the constructor casts its
        // children. Any other tag, or no tag at all, throws.
        if (!"layout/activity_add_buddy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddBuddyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): searchOnClick
        flag 2 (0x4L): scanOnClick
        flag 3 (0x8L): inviteCodeOnClick
        flag 4 (0x10L): groupOnClick
        flag 5 (0x20L): faceOnClick
        flag 6 (0x40L): contactsOnClick
        flag 7 (0x80L): QROnClick
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}

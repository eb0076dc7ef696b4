/*
 * Wraps the view_contact_head layout, wires five click listeners onto its rows and embeds a nested
 * binding for an include_drag_view layout placed inside the row at slot 1. The factories check the
 * root tag and call the constructor, which collects 25 slots, one of them the nested binding, and
 * marks everything dirty. Setters record a listener and its dirty bit. executeBindings clears the
 * bits, attaches each listener whose bit or the full-refresh bit 0x80 is set, then flushes the
 * nested binding. Invalidation and pending checks are also forwarded to that nested binding.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;

public class ViewContactHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 25 here matches the slot count given to mapBindings. setIncludes states that inside
        // the view at slot 1 there is an include_drag_view layout, to be bound into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1,
                new String[]{"include_drag_view"},
                new int[]{6},
                new int[]{R.layout.include_drag_view});
        // Maps ids to slots 7–24; slots 0–5 are the views whose tags the constructor resets, and
        // slot 6 holds the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_new_friend, 7);
        sViewsWithIds.put(R.id.tv_contacts_new_friend, 8);
        sViewsWithIds.put(R.id.driver_contacts_new_friend, 9);
        sViewsWithIds.put(R.id.img_contacts_group, 10);
        sViewsWithIds.put(R.id.tv_contacts_group, 11);
        sViewsWithIds.put(R.id.driver_group, 12);
        sViewsWithIds.put(R.id.img_contacts_pc, 13);
        sViewsWithIds.put(R.id.tv_contacts_pc, 14);
        sViewsWithIds.put(R.id.driver_pc, 15);
        sViewsWithIds.put(R.id.img_contacts_black, 16);
        sViewsWithIds.put(R.id.tv_contacts_black, 17);
        sViewsWithIds.put(R.id.driver_black, 18);
        sViewsWithIds.put(R.id.img_contacts_robot, 19);
        sViewsWithIds.put(R.id.tv_contacts_robot, 20);
        sViewsWithIds.put(R.id.driver_robot, 21);
        sViewsWithIds.put(R.id.ll_contacts_hidden, 22);
        sViewsWithIds.put(R.id.img_contacts_hidden, 23);
        sViewsWithIds.put(R.id.tv_contacts_hidden, 24);
    }

    // views
    public final View driverBlack;
    public final View driverContactsNewFriend;
    public final View driverGroup;
    public final View driverPc;
    public final View driverRobot;
    public final CustomImageView imgContactsBlack;
    public final CustomImageView imgContactsGroup;
    public final CustomImageView imgContactsHidden;
    public final CustomImageView imgContactsPc;
    public final CustomImageView imgContactsRobot;
    public final CustomImageView imgNewFriend;
    public final LinearLayout llContactsBlack;
    public final LinearLayout llContactsGroup;
    public final LinearLayout llContactsHidden;
    public final RelativeLayout llContactsNewFriend;
    public final LinearLayout llContactsPc;
    public final LinearLayout llContactsRobot;
    public final LinearLayout rootView;
    public final TextView tvContactsBlack;
    public final TextView tvContactsGroup;
    public final TextView tvContactsHidden;
    public final TextView tvContactsNewFriend;
    public final TextView tvContactsPc;
    public final TextView tvContactsRobot;
    /**
     * This is a nested binding, not a view; executeBindings runs its pending work on every pass.
     */
    public final IncludeDragViewBinding tvConversationTotalUnread;
    // variables
    private View.OnClickListener mLlContactsPcOnClick;
    private View.OnClickListener mLlContactsBlackOnCl;
    private View.OnClickListener mLlNewFriendOnClick;
    private View.OnClickListener mLlContactGroupOnCli;
    private View.OnClickListener mLlContactsRobotOnCl;
    /**
     * Starts with all bits set, and invalidateAll narrows it to 0x80. Bit 0x1 is set when the
     * nested binding reports field 0, and bits 0x4 to 0x40 each belong to one setter.
     */
    private long mDirtyFlags = -1;

    public ViewContactHeadBinding(DataBindingComponent bindingComponent, View root) {
        // Sizes the superclass for one local observable field; onFieldChange treats field 0 as the
        // included binding.
        super(bindingComponent, root, 1);
        // mapBindings puts the included layout's binding object in slot 6, which is why that slot
        // is cast to IncludeDragViewBinding and not to a View.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.driverBlack = (View) bindings[18];
        this.driverContactsNewFriend = (View) bindings[9];
        this.driverGroup = (View) bindings[12];
        this.driverPc = (View) bindings[15];
        this.driverRobot = (View) bindings[21];
        this.imgContactsBlack = (CustomImageView) bindings[16];
        this.imgContactsGroup = (CustomImageView) bindings[10];
        this.imgContactsHidden = (CustomImageView) bindings[23];
        this.imgContactsPc = (CustomImageView) bindings[13];
        this.imgContactsRobot = (CustomImageView) bindings[19];
        this.imgNewFriend = (CustomImageView) bindings[7];
        this.llContactsBlack = (LinearLayout) bindings[4];
        this.llContactsBlack.setTag(null);
        this.llContactsGroup = (LinearLayout) bindings[2];
        this.llContactsGroup.setTag(null);
        // llContactsHidden comes from the id map and gets no listener and no tag reset, unlike the
        // five rows in slots 1–5.
        this.llContactsHidden = (LinearLayout) bindings[22];
        // Slot 1 is a RelativeLayout and is the parent inside which sIncludes places the included
        // layout.
        this.llContactsNewFriend = (RelativeLayout) bindings[1];
        this.llContactsNewFriend.setTag(null);
        this.llContactsPc = (LinearLayout) bindings[3];
        this.llContactsPc.setTag(null);
        this.llContactsRobot = (LinearLayout) bindings[5];
        this.llContactsRobot.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvContactsBlack = (TextView) bindings[17];
        this.tvContactsGroup = (TextView) bindings[11];
        this.tvContactsHidden = (TextView) bindings[24];
        this.tvContactsNewFriend = (TextView) bindings[8];
        this.tvContactsPc = (TextView) bindings[14];
        this.tvContactsRobot = (TextView) bindings[20];
        this.tvConversationTotalUnread = (IncludeDragViewBinding) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates the nested binding so that its next pass refreshes everything, then
            // schedules a pass for this binding.
            mDirtyFlags = 0x80L;
        }
        tvConversationTotalUnread.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when all of this
        // binding's own bits are clear.
        if (tvConversationTotalUnread.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Six ids are accepted. Id 136 goes to a setter that stores nothing, so it returns true
        // without affecting any view. Unknown ids return false, and a value that is not a listener
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 136:
                setLlEmsCnplOnClick((View.OnClickListener) variable);
                break;
            case 132:
                setLlContactsPcOnClick((View.OnClickListener) variable);
                break;
            case 130:
                setLlContactsBlackOnClick((View.OnClickListener) variable);
                break;
            case 139:
                setLlNewFriendOnClick((View.OnClickListener) variable);
                break;
            case 129:
                setLlContactGroupOnClick((View.OnClickListener) variable);
                break;
            case 133:
                setLlContactsRobotOnClick((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    // The layout accepts this variable but binds it to no view.
    public void setLlEmsCnplOnClick(View.OnClickListener llEmsCnplOnClick) {
    }

    /**
     * Returns null in every case, because the paired setter keeps no field.
     */
    public View.OnClickListener getLlEmsCnplOnClick() {
        return null;
    }

    public void setLlContactsPcOnClick(View.OnClickListener llContactsPcOnClick) {
        // Stores the listener for llContactsPc, sets bit 0x4 and schedules a rebind; the next four
        // setters follow the same steps with bits 0x8, 0x10, 0x20 and 0x40.
        this.mLlContactsPcOnClick = llContactsPcOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    public View.OnClickListener getLlContactsPcOnClick() {
        return mLlContactsPcOnClick;
    }

    public void setLlContactsBlackOnClick(View.OnClickListener llContactsBlackOnClick) {
        this.mLlContactsBlackOnCl = llContactsBlackOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    public View.OnClickListener getLlContactsBlackOnClick() {
        return mLlContactsBlackOnCl;
    }

    public void setLlNewFriendOnClick(View.OnClickListener llNewFriendOnClick) {
        this.mLlNewFriendOnClick = llNewFriendOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    public View.OnClickListener getLlNewFriendOnClick() {
        return mLlNewFriendOnClick;
    }

    public void setLlContactGroupOnClick(View.OnClickListener llContactGroupOnClick) {
        this.mLlContactGroupOnCli = llContactGroupOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    public View.OnClickListener getLlContactGroupOnClick() {
        return mLlContactGroupOnCli;
    }

    public void setLlContactsRobotOnClick(View.OnClickListener llContactsRobotOnClick) {
        this.mLlContactsRobotOnCl = llContactsRobotOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    public View.OnClickListener getLlContactsRobotOnClick() {
        return mLlContactsRobotOnCl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested binding, is routed; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeTvConversationTotalUnread((IncludeDragViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTvConversationTotalUnread(IncludeDragViewBinding TvConversationTotalUnread, int fieldId) {
        // Only property id 0 from the nested binding sets bit 0x1 and returns true, which lets the
        // superclass schedule a rebind; other property ids are ignored.
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setter that runs afterwards re-marks
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // llContactsPcOnClick
        android.view.View.OnClickListener llContactsPcOnClick = mLlContactsPcOnClick;
        // llContactsBlackOnClick
        android.view.View.OnClickListener llContactsBlackOnCli = mLlContactsBlackOnCl;
        // ll_new_friend_onClick
        android.view.View.OnClickListener llNewFriendOnClick = mLlNewFriendOnClick;
        // ll_contact_group_onClick
        android.view.View.OnClickListener llContactGroupOnClic = mLlContactGroupOnCli;
        // llContactsRobotOnClick
        android.view.View.OnClickListener llContactsRobotOnCli = mLlContactsRobotOnCl;
        // Each mask pairs a listener bit with 0x80. Example: setLlContactsRobotOnClick leaves
        // 0x40, 0x40 & 0xc0 is nonzero, and only llContactsRobot is rewired. Bit 0x1 alone matches
        // none of these masks.
        if ((dirtyFlags & 0x88L) != 0) {
            this.llContactsBlack.setOnClickListener(llContactsBlackOnCli);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.llContactsGroup.setOnClickListener(llContactGroupOnClic);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.llContactsNewFriend.setOnClickListener(llNewFriendOnClick);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.llContactsPc.setOnClickListener(llContactsPcOnClick);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.llContactsRobot.setOnClickListener(llContactsRobotOnCli);
        }
        // Runs on every pass regardless of dirtyFlags, so the nested binding applies whatever it
        // has pending after this binding's listeners are set.
        tvConversationTotalUnread.executePendingBindings();
    }

    /**
     * Inflates into the given parent through DataBindingUtil with the default component.
     */
    public static ViewContactHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewContactHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewContactHeadBinding>inflate(inflater, R.layout.view_contact_head, root, attachToRoot, bindingComponent);
    }

    public static ViewContactHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the detached root directly.
     */
    public static ViewContactHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_contact_head, null, false), bindingComponent);
    }

    public static ViewContactHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewContactHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, including a null tag,
        // because equals is called on the literal.
        if (!"layout/view_contact_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewContactHeadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): tvConversationTotalUnread
        flag 2 (0x4L): llContactsPcOnClick
        flag 3 (0x8L): llContactsBlackOnClick
        flag 4 (0x10L): ll_new_friend_onClick
        flag 5 (0x20L): ll_contact_group_onClick
        flag 6 (0x40L): llContactsRobotOnClick
        flag 7 (0x80L): null
    flag mapping end*/
}

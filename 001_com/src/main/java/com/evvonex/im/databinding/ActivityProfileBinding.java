/*
 * Binds the profile screen's layout to typed view fields and attaches click listeners to its rows.
 * The constructor maps the inflated tree into a 28-slot array and keeps typed references. It then
 * calls invalidateAll so that the first pass applies every listener. Each listener setter stores
 * its value, ORs one bit into mDirtyFlags under the object lock and requests a rebind;
 * executeBindings later takes and clears those bits and calls setOnClickListener only on views
 * whose bit, or the full-refresh bit 0x2000, is set. The static inflate and bind methods create
 * instances, and bind first checks the root view's tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;

public class ActivityProfileBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a resource id to its slot in the bindings array for views that have an id but no
     * listener binding; these take slots 11 to 27, after slots 0 to 10, which hold the views that
     * receive listeners.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_item_head, 11);
        sViewsWithIds.put(R.id.tv_profile_nick, 12);
        sViewsWithIds.put(R.id.iv_nick_item_arrow, 13);
        sViewsWithIds.put(R.id.list_view, 14);
        sViewsWithIds.put(R.id.list_view_102, 15);
        sViewsWithIds.put(R.id.textView8, 16);
        sViewsWithIds.put(R.id.tv_profile_linkdood, 17);
        sViewsWithIds.put(R.id.iv_linkdood_item_arrow, 18);
        sViewsWithIds.put(R.id.tv_profile_gender, 19);
        sViewsWithIds.put(R.id.tv_profile_birthday, 20);
        sViewsWithIds.put(R.id.tv_profile_new_contact, 21);
        sViewsWithIds.put(R.id.tv_profile_area, 22);
        sViewsWithIds.put(R.id.rl_profile_contact, 23);
        sViewsWithIds.put(R.id.iv_contact_item_arrow, 24);
        sViewsWithIds.put(R.id.tv_profile_contact, 25);
        sViewsWithIds.put(R.id.tv_sign, 26);
        sViewsWithIds.put(R.id.tv_profile_sign, 27);
    }
    // views
    public final CustomImageView imgItemIcon;
    public final ImageView ivContactItemArrow;
    public final ImageView ivLinkdoodItemArrow;
    public final ImageView ivNickItemArrow;
    public final ListView listView;
    public final ListView listView102;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView4;
    public final LinearLayout rlProfileArea;
    public final LinearLayout rlProfileBirthday;
    public final RelativeLayout rlProfileContact;
    public final LinearLayout rlProfileGender;
    public final LinearLayout rlProfileLinkdood;
    public final LinearLayout rlProfileNewContact;
    public final LinearLayout rlProfileNick;
    public final LinearLayout rlProfilePhoto;
    public final LinearLayout rlProfileSign;
    public final TextView textView8;
    public final TextView tvItemHead;
    public final TextView tvProfileArea;
    public final TextView tvProfileBirthday;
    public final TextView tvProfileContact;
    public final TextView tvProfileGender;
    public final TextView tvProfileLinkdood;
    public final TextView tvProfileNewContact;
    public final TextView tvProfileNick;
    public final TextView tvProfileSign;
    public final TextView tvSign;
    // variables
    private View.OnClickListener mImgItemIconOnClick;
    private View.OnClickListener mRlProfileAreaOnClic;
    private View.OnClickListener mRlProfileBirthdayOn;
    private View.OnClickListener mRlProfileContactOnC;
    private View.OnClickListener mRlProfileGenderOnCl;
    private View.OnClickListener mRlProfileLinkdoodOn;
    private View.OnClickListener mRlProfileNickOnClic;
    private View.OnClickListener mRlProfilePhotoOnCli;
    private View.OnClickListener mRlProfileSignOnClic;
    private View.OnClickListener mShowQRCodeOnClick;
    /**
     * Pending-change bits, read and written only inside synchronized(this): 0x1 icon, 0x2 contact,
     * 0x4 photo, 0x8 birthday, 0x10 linkdood, 0x20 area, 0x100 nick, 0x200 sign, 0x800 gender,
     * 0x1000 QR code, and 0x2000 for a full refresh; the constructor's invalidateAll call replaces
     * the initial -1.
     */
    private long mDirtyFlags = -1L;

    public ActivityProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 28 sizes the array so that every index from 0 to 27 used below has a slot; a
        // cast to the wrong widget type here would throw ClassCastException at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.imgItemIcon = (CustomImageView) bindings[2];
        // Each view that receives a listener has its layout tag cleared with setTag(null) once it
        // is captured, whereas id-only views such as the arrows and list views keep theirs.
        this.imgItemIcon.setTag(null);
        this.ivContactItemArrow = (ImageView) bindings[24];
        this.ivLinkdoodItemArrow = (ImageView) bindings[18];
        this.ivNickItemArrow = (ImageView) bindings[13];
        this.listView = (ListView) bindings[14];
        this.listView102 = (ListView) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rlProfileArea = (LinearLayout) bindings[9];
        this.rlProfileArea.setTag(null);
        this.rlProfileBirthday = (LinearLayout) bindings[7];
        this.rlProfileBirthday.setTag(null);
        // rlProfileContact is an id-only view and gets no listener in executeBindings, so its tag
        // is left alone.
        this.rlProfileContact = (RelativeLayout) bindings[23];
        this.rlProfileGender = (LinearLayout) bindings[6];
        this.rlProfileGender.setTag(null);
        this.rlProfileLinkdood = (LinearLayout) bindings[5];
        this.rlProfileLinkdood.setTag(null);
        this.rlProfileNewContact = (LinearLayout) bindings[8];
        this.rlProfileNewContact.setTag(null);
        this.rlProfileNick = (LinearLayout) bindings[3];
        this.rlProfileNick.setTag(null);
        this.rlProfilePhoto = (LinearLayout) bindings[1];
        this.rlProfilePhoto.setTag(null);
        this.rlProfileSign = (LinearLayout) bindings[10];
        this.rlProfileSign.setTag(null);
        this.textView8 = (TextView) bindings[16];
        this.tvItemHead = (TextView) bindings[11];
        this.tvProfileArea = (TextView) bindings[22];
        this.tvProfileBirthday = (TextView) bindings[20];
        this.tvProfileContact = (TextView) bindings[25];
        this.tvProfileGender = (TextView) bindings[19];
        this.tvProfileLinkdood = (TextView) bindings[17];
        this.tvProfileNewContact = (TextView) bindings[21];
        this.tvProfileNick = (TextView) bindings[12];
        this.tvProfileSign = (TextView) bindings[27];
        this.tvSign = (TextView) bindings[26];
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind can reach
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any single bits already pending; nothing is
                // lost because 0x2000 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setter call.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches on the numeric variable id; each id listed returns true after its setter
        // runs, and any other id sets nothing and returns false.
        if (191 == variableId) {
            setRlProfilePhoneOnClick((View.OnClickListener) variable);
        }
        else if (117 == variableId) {
            setImgInfoOptionOnClick((View.OnClickListener) variable);
        }
        else if (189 == variableId) {
            setRlProfileMailOnClick((View.OnClickListener) variable);
        }
        else if (118 == variableId) {
            setImgItemIconOnClick((View.OnClickListener) variable);
        }
        else if (185 == variableId) {
            setRlProfileBirthdayOnClick((View.OnClickListener) variable);
        }
        else if (188 == variableId) {
            setRlProfileLinkdoodOnClick((View.OnClickListener) variable);
        }
        else if (184 == variableId) {
            setRlProfileAreaOnClick((View.OnClickListener) variable);
        }
        else if (192 == variableId) {
            setRlProfilePhotoOnClick((View.OnClickListener) variable);
        }
        else if (190 == variableId) {
            setRlProfileNickOnClick((View.OnClickListener) variable);
        }
        else if (193 == variableId) {
            setRlProfileSignOnClick((View.OnClickListener) variable);
        }
        else if (186 == variableId) {
            setRlProfileContactOnClick((View.OnClickListener) variable);
        }
        else if (187 == variableId) {
            setRlProfileGenderOnClick((View.OnClickListener) variable);
        }
        else if (214 == variableId) {
            setShowQRCodeOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRlProfilePhoneOnClick(View.OnClickListener RlProfilePhoneOnClick) {
    }
    public View.OnClickListener getRlProfilePhoneOnClick() {
        return null;
    }
    public void setImgInfoOptionOnClick(View.OnClickListener ImgInfoOptionOnClick) {
    }
    public View.OnClickListener getImgInfoOptionOnClick() {
        return null;
    }
    public void setRlProfileMailOnClick(View.OnClickListener RlProfileMailOnClick) {
    }
    public View.OnClickListener getRlProfileMailOnClick() {
        return null;
    }
    public void setImgItemIconOnClick(View.OnClickListener ImgItemIconOnClick) {
        // The field is written before the lock is taken and the bit is set inside it, so a rebind
        // that reads the bit also sees the new listener; passing null later clears the row's
        // listener on the next pass.
        this.mImgItemIconOnClick = ImgItemIconOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter, so observers of property 118
        // learn of the change.
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    public View.OnClickListener getImgItemIconOnClick() {
        return mImgItemIconOnClick;
    }
    public void setRlProfileContactOnClick(View.OnClickListener RlProfileContactOnClick) {
        // Bit 0x2 makes executeBindings apply this listener to the rlProfileNewContact view, not
        // to the rlProfileContact field.
        this.mRlProfileContactOnC = RlProfileContactOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    public View.OnClickListener getRlProfileContactOnClick() {
        return mRlProfileContactOnC;
    }
    public void setRlProfilePhotoOnClick(View.OnClickListener RlProfilePhotoOnClick) {
        this.mRlProfilePhotoOnCli = RlProfilePhotoOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    public View.OnClickListener getRlProfilePhotoOnClick() {
        return mRlProfilePhotoOnCli;
    }
    public void setRlProfileBirthdayOnClick(View.OnClickListener RlProfileBirthdayOnClick) {
        this.mRlProfileBirthdayOn = RlProfileBirthdayOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    public View.OnClickListener getRlProfileBirthdayOnClick() {
        return mRlProfileBirthdayOn;
    }
    public void setRlProfileLinkdoodOnClick(View.OnClickListener RlProfileLinkdoodOnClick) {
        this.mRlProfileLinkdoodOn = RlProfileLinkdoodOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
    public View.OnClickListener getRlProfileLinkdoodOnClick() {
        return mRlProfileLinkdoodOn;
    }
    public void setRlProfileAreaOnClick(View.OnClickListener RlProfileAreaOnClick) {
        this.mRlProfileAreaOnClic = RlProfileAreaOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    public View.OnClickListener getRlProfileAreaOnClick() {
        return mRlProfileAreaOnClic;
    }
    public void setRlProfileNickOnClick(View.OnClickListener RlProfileNickOnClick) {
        this.mRlProfileNickOnClic = RlProfileNickOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public View.OnClickListener getRlProfileNickOnClick() {
        return mRlProfileNickOnClic;
    }
    public void setRlProfileSignOnClick(View.OnClickListener RlProfileSignOnClick) {
        this.mRlProfileSignOnClic = RlProfileSignOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    public View.OnClickListener getRlProfileSignOnClick() {
        return mRlProfileSignOnClic;
    }
    public void setRlProfileGenderOnClick(View.OnClickListener RlProfileGenderOnClick) {
        this.mRlProfileGenderOnCl = RlProfileGenderOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    public View.OnClickListener getRlProfileGenderOnClick() {
        return mRlProfileGenderOnCl;
    }
    /**
     * This listener goes to the private mboundView4 container, which has no public field, so
     * callers can change it only through this setter or setVariable id 214.
     */
    public void setShowQRCodeOnClick(View.OnClickListener ShowQRCodeOnClick) {
        this.mShowQRCodeOnClick = ShowQRCodeOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    public View.OnClickListener getShowQRCodeOnClick() {
        return mShowQRCodeOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is tracked (the constructor passes 0 to the superclass), so no
        // field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a setter that runs during
            // this pass sets a fresh bit and requests a further rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are copied into locals outside the lock, so a listener stored after the
        // flags were taken may still be applied in this pass, with its bit leading to one more
        // pass.
        android.view.View.OnClickListener imgItemIconOnClick = mImgItemIconOnClick;
        android.view.View.OnClickListener rlProfileContactOnC = mRlProfileContactOnC;
        android.view.View.OnClickListener rlProfilePhotoOnCli = mRlProfilePhotoOnCli;
        android.view.View.OnClickListener rlProfileBirthdayOn = mRlProfileBirthdayOn;
        android.view.View.OnClickListener rlProfileLinkdoodOn = mRlProfileLinkdoodOn;
        android.view.View.OnClickListener rlProfileAreaOnClic = mRlProfileAreaOnClic;
        android.view.View.OnClickListener rlProfileNickOnClic = mRlProfileNickOnClic;
        android.view.View.OnClickListener rlProfileSignOnClic = mRlProfileSignOnClic;
        android.view.View.OnClickListener rlProfileGenderOnCl = mRlProfileGenderOnCl;
        android.view.View.OnClickListener showQRCodeOnClick = mShowQRCodeOnClick;
        // 0x2000L is the flag set by invalidateAll()
        if ((dirtyFlags & 0x2001L) != 0) {
            this.imgItemIcon.setOnClickListener(imgItemIconOnClick);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.mboundView4.setOnClickListener(showQRCodeOnClick);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            this.rlProfileArea.setOnClickListener(rlProfileAreaOnClic);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            this.rlProfileBirthday.setOnClickListener(rlProfileBirthdayOn);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            this.rlProfileGender.setOnClickListener(rlProfileGenderOnCl);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.rlProfileLinkdood.setOnClickListener(rlProfileLinkdoodOn);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            // The contact listener (bit 0x2) is applied here to the new-contact row.
            this.rlProfileNewContact.setOnClickListener(rlProfileContactOnC);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            this.rlProfileNick.setOnClickListener(rlProfileNickOnClic);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            this.rlProfilePhoto.setOnClickListener(rlProfilePhotoOnCli);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.rlProfileSign.setOnClickListener(rlProfileSignOnClic);
        }
    }
    /**
     * Uses the default DataBindingComponent; when attachToRoot is true the inflated layout is
     * added to root.
     */
    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, passing
        // bindingComponent to the constructor.
        return DataBindingUtil.inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }
    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check below applies.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }
    public static ActivityProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root must carry this exact tag; a missing (null) tag fails equals as well,
        // so any other view throws before the constructor maps its children.
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }
}

/*
 * Binds the organization info screen layout: it maps the inflated view tree into typed view
 * fields, holds five click listeners and attaches each one to its view when bindings run. Each
 * setter stores a listener, sets one dirty bit and asks for a rebind. executeBindings later takes
 * and clears the dirty bits under the object lock, and it calls setOnClickListener only on views
 * whose own bit, or the full-refresh bit 0x20, is set. The static inflate and bind methods are the
 * entry points, and bind rejects any view whose tag does not name this layout.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.circle.viewholder.ShareImageGridView;
import com.evvonex.im.ui.view.CustomImageView;

public class ActivityOrganizationInfoBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 6 to 21 of the bindings array; slots 0 to 5 hold views that
     * are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_vip, 6);
        sViewsWithIds.put(R.id.tv_info_name, 7);
        sViewsWithIds.put(R.id.iv_info_gender, 8);
        sViewsWithIds.put(R.id.tv_info_dood_num, 9);
        sViewsWithIds.put(R.id.iv_info_qrcode, 10);
        sViewsWithIds.put(R.id.tv_info_area, 11);
        sViewsWithIds.put(R.id.id_ll_circle_picture, 12);
        sViewsWithIds.put(R.id.circle_info_picture, 13);
        sViewsWithIds.put(R.id.tv_info_sign, 14);
        sViewsWithIds.put(R.id.tv_info_duty, 15);
        sViewsWithIds.put(R.id.tv_info_sex, 16);
        sViewsWithIds.put(R.id.org_contact_line, 17);
        sViewsWithIds.put(R.id.tv_info_phonenumber, 18);
        sViewsWithIds.put(R.id.iv_info_phone, 19);
        sViewsWithIds.put(R.id.iv_info_mail, 20);
        sViewsWithIds.put(R.id.extends_layout, 21);
    }

    // views
    public final Button btAdd;
    public final Button btSendMsg;
    public final Button btSendVideo;
    public final ShareImageGridView circleInfoPicture;
    public final LinearLayout extendsLayout;
    public final LinearLayout idLlCirclePicture;
    public final CustomImageView imgItemIcon;
    public final ImageView ivInfoGender;
    public final ImageView ivInfoMail;
    public final ImageView ivInfoPhone;
    public final ImageView ivInfoQrcode;
    public final ImageView ivVip;
    /**
     * Attached to orgContact; its dirty bit is 0x1.
     */
    private View.OnClickListener mLlPersonalContextOn;
    /**
     * Attached to imgItemIcon; its dirty bit is 0x8.
     */
    private View.OnClickListener mPreHeadOnClick;
    /**
     * Attached to btAdd; its dirty bit is 0x2.
     */
    private View.OnClickListener mTvAddOnClick;
    /**
     * Attached to btSendMsg; its dirty bit is 0x4.
     */
    private View.OnClickListener mTvSendMsgOnClick;
    /**
     * Attached to btSendVideo; its dirty bit is 0x10.
     */
    private View.OnClickListener mTvSendVideoOnClick;
    /**
     * Bits 0x1 to 0x10 each mark one changed listener, and 0x20 marks a full refresh. Starting at
     * -1 sets every bit, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final LinearLayout orgContact;
    public final View orgContactLine;
    public final TextView tvInfoArea;
    public final TextView tvInfoDoodNum;
    public final TextView tvInfoDuty;
    public final TextView tvInfoName;
    public final TextView tvInfoPhonenumber;
    public final TextView tvInfoSex;
    public final TextView tvInfoSign;

    public ActivityOrganizationInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);

        // Fills a 22-slot array from root. Each cast below assumes a fixed view type at its slot,
        // so the indices must agree with sViewsWithIds and with the tags in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes,
                sViewsWithIds);
        this.btAdd = (Button) bindings[5];
        // Views reached by binding tag have that tag cleared once they are mapped; the id-mapped
        // views keep theirs.
        this.btAdd.setTag(null);
        this.btSendMsg = (Button) bindings[3];
        this.btSendMsg.setTag(null);
        this.btSendVideo = (Button) bindings[4];
        this.btSendVideo.setTag(null);
        this.circleInfoPicture = (ShareImageGridView) bindings[13];
        this.extendsLayout = (LinearLayout) bindings[21];
        this.idLlCirclePicture = (LinearLayout) bindings[12];
        this.imgItemIcon = (CustomImageView) bindings[1];
        this.imgItemIcon.setTag(null);
        this.ivInfoGender = (ImageView) bindings[8];
        this.ivInfoMail = (ImageView) bindings[20];
        this.ivInfoPhone = (ImageView) bindings[19];
        this.ivInfoQrcode = (ImageView) bindings[10];
        this.ivVip = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orgContact = (LinearLayout) bindings[2];
        this.orgContact.setTag(null);
        this.orgContactLine = (View) bindings[17];
        this.tvInfoArea = (TextView) bindings[11];
        this.tvInfoDoodNum = (TextView) bindings[9];
        this.tvInfoDuty = (TextView) bindings[15];
        this.tvInfoName = (TextView) bindings[7];
        this.tvInfoPhonenumber = (TextView) bindings[18];
        this.tvInfoSex = (TextView) bindings[16];
        this.tvInfoSign = (TextView) bindings[14];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings attaches all five listeners,
        // whether they are null or not.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x20 alone matches every mask in executeBindings (for
            // example, 0x20 & 0x22 is non-zero), so all five views are rebound.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since it has no included layouts to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known id selects one listener setter. The cast throws ClassCastException if the
        // value is not a View.OnClickListener. An unlisted id returns false, so the caller can
        // tell the variable was not used here.
        switch (variableId) {
            case 141:
                setLlPersonalContextOnClick((View.OnClickListener) variable);
                break;
            case 166:
                setPreHeadOnClick((View.OnClickListener) variable);
                break;
            case 237:
                setTvAddOnClick((View.OnClickListener) variable);
                break;
            case 245:
                setTvSendMsgOnClick((View.OnClickListener) variable);
                break;
            case 246:
                setTvSendVideoOnClick((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLlPersonalContextOnClick(View.OnClickListener llPersonalContextOnClick) {
        // The field is written before the dirty bit is set, so the pass triggered by this bit
        // reads the new listener.
        this.mLlPersonalContextOn = llPersonalContextOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Passes the same id that setVariable matches for this listener.
        notifyPropertyChanged(141);
        // This only schedules work; the listener reaches orgContact when executeBindings runs.
        super.requestRebind();
    }

    public View.OnClickListener getLlPersonalContextOnClick() {
        return mLlPersonalContextOn;
    }

    /**
     * Same pattern as setLlPersonalContextOnClick, with bit 0x2, which executeBindings checks for
     * btAdd.
     */
    public void setTvAddOnClick(View.OnClickListener tvAddOnClick) {
        this.mTvAddOnClick = tvAddOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    public View.OnClickListener getTvAddOnClick() {
        return mTvAddOnClick;
    }

    /**
     * Same pattern, with bit 0x4, which is checked for btSendMsg.
     */
    public void setTvSendMsgOnClick(View.OnClickListener tvSendMsgOnClick) {
        this.mTvSendMsgOnClick = tvSendMsgOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }

    public View.OnClickListener getTvSendMsgOnClick() {
        return mTvSendMsgOnClick;
    }

    /**
     * Same pattern, with bit 0x8, which is checked for imgItemIcon.
     */
    public void setPreHeadOnClick(View.OnClickListener preHeadOnClick) {
        this.mPreHeadOnClick = preHeadOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    public View.OnClickListener getPreHeadOnClick() {
        return mPreHeadOnClick;
    }

    /**
     * Same pattern, with bit 0x10, which is checked for btSendVideo.
     */
    public void setTvSendVideoOnClick(View.OnClickListener tvSendVideoOnClick) {
        this.mTvSendVideoOnClick = tvSendVideoOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }

    public View.OnClickListener getTvSendVideoOnClick() {
        return mTvSendVideoOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable change can mark this binding dirty, so false is
        // always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A setter running meanwhile
        // therefore sets its bit again and schedules a new pass, and the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are read after the flags are cleared, so a value set after this read still
        // leaves its bit set for the next pass.
        View.OnClickListener llPersonalContextOnClick = mLlPersonalContextOn;
        View.OnClickListener tvAddOnClick = mTvAddOnClick;
        View.OnClickListener tvSendMsgOnClick = mTvSendMsgOnClick;
        View.OnClickListener preHeadOnClick = mPreHeadOnClick;
        View.OnClickListener tvSendVideoOnClick = mTvSendVideoOnClick;

        // Mask 0x22 combines btAdd's bit 0x2 with the full-refresh bit 0x20. For example, after
        // only setTvSendMsgOnClick the flags are 0x4, and 0x4 & 0x22 is 0, so btAdd keeps its
        // current listener.
        if ((dirtyFlags & 0x22L) != 0) {

            // A null listener is passed through unchanged, replacing any earlier one.
            this.btAdd.setOnClickListener(tvAddOnClick);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.btSendMsg.setOnClickListener(tvSendMsgOnClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.btSendVideo.setOnClickListener(tvSendVideoOnClick);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.imgItemIcon.setOnClickListener(preHeadOnClick);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.orgContact.setOnClickListener(llPersonalContextOnClick);
        }
    }

    public static ActivityOrganizationInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrganizationInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                          DataBindingComponent bindingComponent) {
        // Whether the view is attached to root follows attachToRoot; the binding returned is the
        // one DataBindingUtil creates for activity_organization_info.
        return DataBindingUtil.inflate(inflater,
                R.layout.activity_organization_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrganizationInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrganizationInfoBinding inflate(LayoutInflater inflater,
                                                          DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_organization_info, null, false), bindingComponent);
    }

    public static ActivityOrganizationInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrganizationInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one whose tag is null,
        // throws before any field is mapped.
        if (!"layout/activity_organization_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrganizationInfoBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_general layout to seven click-listener variables, attaching each listener to
 * one clickable LinearLayout. The constructor maps the inflated view tree into an array, pulls out
 * the views, then calls invalidateAll so the first rebind applies every listener. Each setter
 * stores its listener, sets one bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings later snapshots and clears the flags under the lock, and it reassigns only the
 * listeners whose own bit or the full-invalidate bit 0x80 is set. The static inflate and bind
 * methods are the entry points, and bind rejects a root whose tag does not match this layout.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityGeneralBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slot in the array filled by
     * mapBindings; slots 8 to 15 come from this table, while slots 0 to 7 are the tagged views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_language, 8);
        sViewsWithIds.put(R.id.general_img_arrow, 9);
        sViewsWithIds.put(R.id.id_ll_setpage_general_open_floatingWindow, 10);
        sViewsWithIds.put(R.id.cb_floating, 11);
        sViewsWithIds.put(R.id.id_ll_setpage_general_status_friend, 12);
        sViewsWithIds.put(R.id.textView16, 13);
        sViewsWithIds.put(R.id.cb_general_buddy_online, 14);
        sViewsWithIds.put(R.id.tv_group_quit, 15);
    }
    public final CheckBox cbFloating;
    public final CheckBox cbGeneralBuddyOnline;
    public final ImageView generalImgArrow;
    public final LinearLayout idLlPrent;
    public final LinearLayout idLlSetpageGeneralFont;
    public final LinearLayout idLlSetpageGeneralLaugage;
    public final LinearLayout idLlSetpageGeneralOpenFloatingWindow;
    public final LinearLayout idLlSetpageGeneralStatusFriend;
    public final LinearLayout llClearMsg;
    /**
     * Each listener field below is written by its setter and read once per pass by
     * executeBindings, and each owns one bit of mDirtyFlags.
     */
    private View.OnClickListener mRlExportOnClick;
    private View.OnClickListener mRlImportOnClick;
    private View.OnClickListener mRlGeneralOnClick;
    private View.OnClickListener mRlFontSizeOnClick;
    private View.OnClickListener mRlTransferOnClick;
    private View.OnClickListener mRlSelectLanguageOnC;
    private View.OnClickListener mCllClearMsg;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView4;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView6;
    public final TextView textView16;
    public final TextView tvGroupQuit;
    public final TextView tvLanguage;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports work even before the
     * constructor's invalidateAll narrows it to 0x80; it is always read and written under
     * synchronized(this) because setters and executeBindings both touch it.
     */
    private long mDirtyFlags = -1;

    public ActivityGeneralBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 is the total slot count: eight tagged views plus the eight ids in sViewsWithIds;
        // sIncludes is null because this layout has no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cbFloating = (CheckBox) bindings[11];
        this.cbGeneralBuddyOnline = (CheckBox) bindings[14];
        this.generalImgArrow = (ImageView) bindings[9];
        this.idLlPrent = (LinearLayout) bindings[3];
        // Tagged views have their binding tag cleared once mapped, so the tag no longer holds the
        // layout marker; views found through sViewsWithIds are left as they are.
        this.idLlPrent.setTag(null);
        this.idLlSetpageGeneralFont = (LinearLayout) bindings[2];
        this.idLlSetpageGeneralFont.setTag(null);
        this.idLlSetpageGeneralLaugage = (LinearLayout) bindings[1];
        this.idLlSetpageGeneralLaugage.setTag(null);
        this.idLlSetpageGeneralOpenFloatingWindow = (LinearLayout) bindings[10];
        this.idLlSetpageGeneralStatusFriend = (LinearLayout) bindings[12];
        this.llClearMsg = (LinearLayout) bindings[7];
        this.llClearMsg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textView16 = (TextView) bindings[13];
        this.tvGroupQuit = (TextView) bindings[15];
        this.tvLanguage = (TextView) bindings[8];
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the extra bit that no variable owns; every mask in executeBindings
                // includes it, so this one value forces all seven listeners to be reassigned,
                // including null for any listener never set.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setRlExportOnClick((View.OnClickListener) variable);
        }
        else if (182 == variableId) {
            setRlImportOnClick((View.OnClickListener) variable);
        }
        else if (181 == variableId) {
            setRlGeneralOnClick((View.OnClickListener) variable);
        }
        else if (178 == variableId) {
            setRlFontSizeOnClick((View.OnClickListener) variable);
        }
        else if (196 == variableId) {
            setRlTransferOnClick((View.OnClickListener) variable);
        }
        else if (194 == variableId) {
            setRlSelectLanguageOnClick((View.OnClickListener) variable);
        }
        else if (75 == variableId) {
            setCllClearMsg((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is stored before bit 0x1 is marked so that the rebind requested afterwards
     * reads the new value; passing null removes the export row's click handler on the next pass.
     */
    public void setRlExportOnClick(View.OnClickListener RlExportOnClick) {
        this.mRlExportOnClick = RlExportOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public View.OnClickListener getRlExportOnClick() {
        return mRlExportOnClick;
    }

    public void setRlImportOnClick(View.OnClickListener RlImportOnClick) {
        this.mRlImportOnClick = RlImportOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    public View.OnClickListener getRlImportOnClick() {
        return mRlImportOnClick;
    }

    /**
     * Bit 0x4 selects idLlPrent in executeBindings.
     */
    public void setRlGeneralOnClick(View.OnClickListener RlGeneralOnClick) {
        this.mRlGeneralOnClick = RlGeneralOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    public View.OnClickListener getRlGeneralOnClick() {
        return mRlGeneralOnClick;
    }

    public void setRlFontSizeOnClick(View.OnClickListener RlFontSizeOnClick) {
        this.mRlFontSizeOnClick = RlFontSizeOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    public View.OnClickListener getRlFontSizeOnClick() {
        return mRlFontSizeOnClick;
    }

    public void setRlTransferOnClick(View.OnClickListener RlTransferOnClick) {
        this.mRlTransferOnClick = RlTransferOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    public View.OnClickListener getRlTransferOnClick() {
        return mRlTransferOnClick;
    }

    public void setRlSelectLanguageOnClick(View.OnClickListener RlSelectLanguageOnC) {
        this.mRlSelectLanguageOnC = RlSelectLanguageOnC;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    public View.OnClickListener getRlSelectLanguageOnClick() {
        return mRlSelectLanguageOnC;
    }

    /**
     * Bit 0x40 selects llClearMsg in executeBindings.
     */
    public void setCllClearMsg(View.OnClickListener CllClearMsg) {
        this.mCllClearMsg = CllClearMsg;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    public View.OnClickListener getCllClearMsg() {
        return mCllClearMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener rlExportOnClick = mRlExportOnClick;
        View.OnClickListener rlImportOnClick = mRlImportOnClick;
        View.OnClickListener rlGeneralOnClick = mRlGeneralOnClick;
        View.OnClickListener cllClearMsg = mCllClearMsg;
        View.OnClickListener rlFontSizeOnClick = mRlFontSizeOnClick;
        View.OnClickListener rlTransferOnClick = mRlTransferOnClick;
        View.OnClickListener rlSelectLanguageOnCl = mRlSelectLanguageOnC;
        // Each mask pairs one listener's bit with 0x80. For example, after setRlGeneralOnClick
        // alone dirtyFlags is 0x4, so 0x4 & 0x84 is nonzero and idLlPrent is updated, while 0x4 &
        // 0x88 is zero and the font row is skipped.
        if ((dirtyFlags & 0x84L) != 0) {
            this.idLlPrent.setOnClickListener(rlGeneralOnClick);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.idLlSetpageGeneralFont.setOnClickListener(rlFontSizeOnClick);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.idLlSetpageGeneralLaugage.setOnClickListener(rlSelectLanguageOnCl);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.llClearMsg.setOnClickListener(cllClearMsg);
        }
        // The import, export and transfer rows are held only in private fields; bits 0x2, 0x1 and
        // 0x10 select them here.
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView4.setOnClickListener(rlImportOnClick);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView5.setOnClickListener(rlExportOnClick);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.mboundView6.setOnClickListener(rlTransferOnClick);
        }
    }

    /**
     * The overloads without a component fall back to DataBindingUtil's default component; this one
     * lets DataBindingUtil inflate the layout into the given parent and return this binding type.
     */
    public static ActivityGeneralBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGeneralBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_general, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityGeneralBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGeneralBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root directly.
        return bind(inflater.inflate(R.layout.activity_general, null, false), bindingComponent);
    }

    public static ActivityGeneralBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGeneralBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must be this layout's marker string; any other view, including one with
        // no tag, raises RuntimeException instead of being mapped with wrong casts.
        if (!"layout/activity_general_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGeneralBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): rlExportOnClick
        flag 1 (0x2L): rlImportOnClick
        flag 2 (0x4L): rlGeneralOnClick
        flag 3 (0x8L): rlFontSizeOnClick
        flag 4 (0x10L): rlTransferOnClick
        flag 5 (0x20L): rlSelectLanguageOnClick
        flag 6 (0x40L): cllClearMsg
        flag 7 (0x80L): null
    flag mapping end*/
}

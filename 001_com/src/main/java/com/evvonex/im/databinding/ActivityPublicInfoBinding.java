/*
 * Wires six click-listener variables into the public-account info screen's layout and exposes its
 * views as public fields. The constructor resolves all views into an 18-slot array and then
 * schedules a full refresh. Each setter stores its listener, sets one dirty bit and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock, and attaches
 * only the listeners whose own bit or the full-refresh bit 0x40 is set. The static inflate and
 * bind methods are the entry points: they check the root view's tag and then construct the
 * binding.
 */
package com.evvonex.im.databinding;

import com.evvonex.im.R;

public class ActivityPublicInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding tag to fixed slots in the bindings array. Slots 7 to 17
     * come from this table, while slots 0 to 6 are found through the layout's tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_information_friend_name, 7);
        sViewsWithIds.put(R.id.ll_personal_position, 8);
        sViewsWithIds.put(R.id.tv_personal_sign, 9);
        sViewsWithIds.put(R.id.ll_personal_department, 10);
        sViewsWithIds.put(R.id.tv_personal_function, 11);
        sViewsWithIds.put(R.id.iv_birthday_item_arrow, 12);
        sViewsWithIds.put(R.id.textView6, 13);
        sViewsWithIds.put(R.id.receive_message, 14);
        sViewsWithIds.put(R.id.textView9, 15);
        sViewsWithIds.put(R.id.tv_personal_address, 16);
        sViewsWithIds.put(R.id.LL_bottom, 17);
    }
    // views
    public final com.evvonex.im.ui.widget.CardLinearLayout2 LLBottom;
    public final android.widget.TextView addFriend;
    public final android.widget.TextView idTvInformationFriendName;
    public final com.evvonex.im.ui.view.CustomImageView imgItemIcon;
    public final android.widget.ImageView ivBirthdayItemArrow;
    public final android.widget.ImageView ivQrcode;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalDepartment;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalMail;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 llPersonalPosition;
    // variables
    private android.view.View.OnClickListener mAddPublicNumClick;
    private android.view.View.OnClickListener mEnterPublicNumClick;
    private android.view.View.OnClickListener mOnLookHistoryMsg;
    private android.view.View.OnClickListener mOnLookImg;
    private android.view.View.OnClickListener mOnWebSiteOnclick;
    private android.view.View.OnClickListener mQrClick;
    /**
     * Root LinearLayout in slot 0; it is private because only its tag is touched.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.CheckBox receiveMessage;
    public final com.evvonex.im.ui.widget.CardLinearLayout2 rlHistory;
    public final android.widget.TextView textView6;
    public final android.widget.TextView textView9;
    public final android.widget.TextView tvEnterChat;
    public final android.widget.TextView tvPersonalAddress;
    public final android.widget.TextView tvPersonalFunction;
    public final android.widget.TextView tvPersonalSign;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityPublicInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 18 is one past the highest slot used (17), so every tagged view and every view in
        // sViewsWithIds has a place in the array.
        final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.LLBottom = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[17];
        this.addFriend = (android.widget.TextView) bindings[6];
        // Only views looked up by tag (slots 0 to 6) get setTag(null); views found by id alone
        // keep their tags.
        this.addFriend.setTag(null);
        this.idTvInformationFriendName = (android.widget.TextView) bindings[7];
        this.imgItemIcon = (com.evvonex.im.ui.view.CustomImageView) bindings[1];
        this.imgItemIcon.setTag(null);
        this.ivBirthdayItemArrow = (android.widget.ImageView) bindings[12];
        this.ivQrcode = (android.widget.ImageView) bindings[2];
        this.ivQrcode.setTag(null);
        this.llPersonalDepartment = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[10];
        this.llPersonalMail = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[4];
        this.llPersonalMail.setTag(null);
        this.llPersonalPosition = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.receiveMessage = (android.widget.CheckBox) bindings[14];
        this.rlHistory = (com.evvonex.im.ui.widget.CardLinearLayout2) bindings[3];
        this.rlHistory.setTag(null);
        this.textView6 = (android.widget.TextView) bindings[13];
        this.textView9 = (android.widget.TextView) bindings[15];
        this.tvEnterChat = (android.widget.TextView) bindings[5];
        this.tvEnterChat.setTag(null);
        this.tvPersonalAddress = (android.widget.TextView) bindings[16];
        this.tvPersonalFunction = (android.widget.TextView) bindings[11];
        this.tvPersonalSign = (android.widget.TextView) bindings[9];
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first pass that attaches the listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 to 0x20 each track one listener variable, and 0x40 means refresh
                // everything. Assigning 0x40 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from any setter call, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes by numeric id to the matching setter, which passes the same id to
        // notifyPropertyChanged. An unknown id returns false and changes nothing, and a value that
        // is not an OnClickListener makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (44 == variableId) {
            setAddPublicNumClick((android.view.View.OnClickListener) variable);
        }
        else if (89 == variableId) {
            setEnterPublicNumClick((android.view.View.OnClickListener) variable);
        }
        else if (156 == variableId) {
            setOnLookHistoryMsg((android.view.View.OnClickListener) variable);
        }
        else if (157 == variableId) {
            setOnLookImg((android.view.View.OnClickListener) variable);
        }
        else if (158 == variableId) {
            setOnWebSiteOnclick((android.view.View.OnClickListener) variable);
        }
        else if (169 == variableId) {
            setQrClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnLookImg(android.view.View.OnClickListener OnLookImg) {
        this.mOnLookImg = OnLookImg;
        synchronized(this) {
            // ORing in only this variable's bit keeps any bits already pending, so several setters
            // called before one pass are all applied together.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first, then a rebind is scheduled. The view gets the new listener
        // only when executeBindings runs, not inside this call.
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnLookImg() {
        return mOnLookImg;
    }
    public void setQrClick(android.view.View.OnClickListener qrClick) {
        this.mQrClick = qrClick;
        synchronized(this) {
            // Bit 0x2 selects the ivQrcode branch (mask 0x42).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getQrClick() {
        return mQrClick;
    }
    public void setEnterPublicNumClick(android.view.View.OnClickListener EnterPublicNumClick) {
        this.mEnterPublicNumClick = EnterPublicNumClick;
        synchronized(this) {
            // Bit 0x4 selects the tvEnterChat branch (mask 0x44).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getEnterPublicNumClick() {
        return mEnterPublicNumClick;
    }
    public void setOnWebSiteOnclick(android.view.View.OnClickListener OnWebSiteOnclick) {
        this.mOnWebSiteOnclick = OnWebSiteOnclick;
        synchronized(this) {
            // Bit 0x8 selects the llPersonalMail branch (mask 0x48).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnWebSiteOnclick() {
        return mOnWebSiteOnclick;
    }
    public void setOnLookHistoryMsg(android.view.View.OnClickListener OnLookHistoryMsg) {
        this.mOnLookHistoryMsg = OnLookHistoryMsg;
        synchronized(this) {
            // Bit 0x10 selects the rlHistory branch (mask 0x50).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOnLookHistoryMsg() {
        return mOnLookHistoryMsg;
    }
    public void setAddPublicNumClick(android.view.View.OnClickListener AddPublicNumClick) {
        this.mAddPublicNumClick = AddPublicNumClick;
        synchronized(this) {
            // Bit 0x20 selects the addFriend branch (mask 0x60).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getAddPublicNumClick() {
        return mAddPublicNumClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor receives a local field count of 0, so no observable fields are
        // registered and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock. A setter that races with this pass sets its
        // bit again afterwards and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener fields are read after the lock is released. A null listener passed to
        // setOnClickListener removes whatever listener the view had.
        android.view.View.OnClickListener onLookImg = mOnLookImg;
        android.view.View.OnClickListener qrClick = mQrClick;
        android.view.View.OnClickListener enterPublicNumClick = mEnterPublicNumClick;
        android.view.View.OnClickListener onWebSiteOnclick = mOnWebSiteOnclick;
        android.view.View.OnClickListener onLookHistoryMsg = mOnLookHistoryMsg;
        android.view.View.OnClickListener addPublicNumClick = mAddPublicNumClick;

        // Each mask is one variable's bit plus 0x40. For example, after setQrClick alone only 0x2
        // is set, so only the 0x42 test matches and only ivQrcode is rebound; after invalidateAll,
        // 0x40 makes all six branches run.
        if ((dirtyFlags & 0x60L) != 0) {

            this.addFriend.setOnClickListener(addPublicNumClick);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.imgItemIcon.setOnClickListener(onLookImg);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.ivQrcode.setOnClickListener(qrClick);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.llPersonalMail.setOnClickListener(onWebSiteOnclick);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.rlHistory.setOnClickListener(onLookHistoryMsg);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.tvEnterChat.setOnClickListener(enterPublicNumClick);
        }
    }
    /**
     * This and the other overloads without a component fall back to DataBindingUtil's default
     * component.
     */
    public static ActivityPublicInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPublicInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout into the given parent, attaching it if attachToRoot is true, and
        // returns the binding that DataBindingUtil creates for it.
        return android.databinding.DataBindingUtil.<ActivityPublicInfoBinding>inflate(inflater, com.evvonex.im.R.layout.activity_public_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityPublicInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPublicInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_public_info, null, false), bindingComponent);
    }
    public static ActivityPublicInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPublicInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag string. Calling equals on the literal also
        // turns a null tag into the exception instead of a NullPointerException, and the message
        // names the tag that was found.
        if (!"layout/activity_public_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublicInfoBinding(bindingComponent, view);
    }
}

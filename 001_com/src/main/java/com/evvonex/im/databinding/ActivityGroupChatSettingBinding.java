/*
 * Binds the views of the activity_group_chat_setting layout to one observable BaseInfoBean and to
 * nineteen click listeners supplied by the caller. Construction through inflate or bind maps the
 * view tree into a 50-slot array, keeps the views as fields and marks every binding dirty. Each
 * setter, or setVariable by numeric variable id, stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later clears those bits and, for each set bit, pushes the
 * bean's name into tvChatGroupName or attaches the listener to its view. mDirtyFlags is the only
 * state shared between setters, change callbacks and the binding pass, and every access to it is
 * guarded by synchronized(this).
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.EnableDelayCheckBox;

/**
 * The public view fields let activity code reach the layout without findViewById, while the
 * setters and executeBindings keep the bound name text and click listeners current.
 */
public class ActivityGroupChatSettingBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no nested binding layouts, so mapBindings has no include
     * slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views found only by id. Those views get a field but take no
     * part in executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 20 to 49 come from this id map. Slots 0 to 19 belong to views that carry binding
        // tags in the layout, so the two ranges never collide and together fill the 50 entries
        // requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_group_icon, 20);
        sViewsWithIds.put(R.id.iv_vip, 21);
        sViewsWithIds.put(R.id.tv_group_name, 22);
        sViewsWithIds.put(R.id.tv_group_id, 23);
        sViewsWithIds.put(R.id.gv_numbers, 24);
        sViewsWithIds.put(R.id.id_tv_chat_group_person_total, 25);
        sViewsWithIds.put(R.id.group_person_number, 26);
        sViewsWithIds.put(R.id.red_dian, 27);
        sViewsWithIds.put(R.id.tv_notice_title, 28);
        sViewsWithIds.put(R.id.tv_group_notice, 29);
        sViewsWithIds.put(R.id.id_ll_vsign, 30);
        sViewsWithIds.put(R.id.cb_set_v_group, 31);
        sViewsWithIds.put(R.id.ll_chat_group_head_image, 32);
        sViewsWithIds.put(R.id.id_iv_group_heagimg, 33);
        sViewsWithIds.put(R.id.tv_my_group_name, 34);
        sViewsWithIds.put(R.id.cb_show_groupmember_name, 35);
        sViewsWithIds.put(R.id.cb_message_top, 36);
        sViewsWithIds.put(R.id.tv_group_setMsg, 37);
        sViewsWithIds.put(R.id.tv_group_remind_detail, 38);
        sViewsWithIds.put(R.id.ll_group_admin, 39);
        sViewsWithIds.put(R.id.cb_allow_show_notify_detail, 40);
        sViewsWithIds.put(R.id.v_chat_private, 41);
        sViewsWithIds.put(R.id.ll_chat_private, 42);
        sViewsWithIds.put(R.id.ch_group_search, 43);
        sViewsWithIds.put(R.id.ll_groupchatset_invita, 44);
        sViewsWithIds.put(R.id.ch_allow_invita, 45);
        sViewsWithIds.put(R.id.v_groupchatset_invita, 46);
        sViewsWithIds.put(R.id.tv_group_Verify, 47);
        sViewsWithIds.put(R.id.ll_group_encrypt, 48);
        sViewsWithIds.put(R.id.id_ll_chat_group_privacy, 49);
    }

    /**
     * Public views from id-mapped slots (20 to 49) are only looked up here. Public views from
     * tagged slots (below 20) also receive a listener or text in executeBindings.
     */
    public final EnableDelayCheckBox cbAllowShowNotifyDetail;
    public final EnableDelayCheckBox cbMessageTop;
    public final EnableDelayCheckBox cbSetVGroup;
    public final EnableDelayCheckBox cbShowGroupmemberName;
    public final EnableDelayCheckBox chAllowInvita;
    public final CheckBox chGroupAllowPrivate;
    public final CheckBox chGroupEncrypt;
    public final CheckBox chGroupSearch;
    public final LinearLayout groupChatSettingsContainer;
    public final TextView groupPersonNumber;
    public final GridView gvNumbers;
    public final Button idBtnGroupsetExit;
    public final Button idBtnGroupsetTransfer;
    public final ImageView idIvGroupHeagimg;
    public final LinearLayout idLlChatGroupAllPerson;
    public final LinearLayout idLlChatGroupBk;
    public final LinearLayout idLlChatGroupPrivacy;
    public final LinearLayout idLlVsign;
    public final TextView idTvChatGroupPersonTotal;
    public final CustomImageView imgGroupIcon;
    public final ImageView ivVip;
    public final LinearLayout llChatGroupHeadImage;
    public final LinearLayout llChatPrivate;
    public final LinearLayout llGroupAdmin;
    public final LinearLayout llGroupBackground;
    public final LinearLayout llGroupEncrypt;
    public final LinearLayout llGroupIconLayout;
    public final LinearLayout llGroupVerify;
    public final LinearLayout llGroupchatsetInvita;
    /**
     * Private tagged views that receive click listeners in executeBindings but have no id-based
     * name, so they are only reachable through this binding.
     */
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final LinearLayout mboundView10;
    private final LinearLayout mboundView11;
    private final LinearLayout mboundView12;
    private final LinearLayout mboundView13;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView7;
    public final ImageView redDian;
    public final TextView tvChatGroupName;
    public final TextView tvGroupId;
    public final TextView tvGroupName;
    public final TextView tvGroupNotice;
    public final TextView tvGroupRemindDetail;
    public final TextView tvGroupSetMsg;
    public final TextView tvGroupVerify;
    public final TextView tvMyGroupName;
    public final TextView tvNoticeTitle;
    public final View vChatPrivate;
    public final View vGroupchatsetInvita;
    /**
     * The only observable variable. It is registered at local field id 0, so its property changes
     * arrive through onFieldChange.
     */
    private BaseInfoBean mBaseInfo;
    /**
     * Each listener field feeds exactly one view in executeBindings, for example mGroupAuthOnClick
     * feeds llGroupVerify. A null value is passed to that view as it is.
     */
    private OnClickListener mGroupAuthOnClick;
    private OnClickListener mGroupClearOnClick;
    private OnClickListener mGroupDefsultBgOnCli;
    private OnClickListener mGroupFilesOnClick;
    private OnClickListener mGroupMemberOnClick;
    private OnClickListener mGroupMsgRemindOnCli;
    private OnClickListener mGroupMsgSearchOnCli;
    private OnClickListener mGroupMsgSettingOnCl;
    private OnClickListener mGroupNameOnClick;
    private OnClickListener mGroupNoticeOnClick;
    private OnClickListener mGroupQrcodeOnClick;
    private OnClickListener mGroupQuitOnClick;
    private OnClickListener mGroupSetBgOnClick;
    private OnClickListener mGroupSetIconOnClick;
    private OnClickListener mGroupTransferOnClic;
    private OnClickListener mLetterAllowOnClick;
    private OnClickListener mMygroupCardClick;
    private OnClickListener mSetEncryptOnClick;
    /**
     * Bits 0 to 18 follow the variable setters in the order of their bit masks, bit 19 marks a
     * change of the bean's name property and bit 20 means refresh everything. The -1 start value
     * is replaced with bit 20 alone when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Must receive the layout's root view. bind() checks the root tag before it calls this.
     */
    public ActivityGroupChatSettingBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields. It matches the single registration slot
        // 0 used by setBaseInfo.
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills all 50 slots, using binding tags for slots 0 to 19
        // and sViewsWithIds for slots 20 to 49. Each cast below assumes the layout's view at that
        // slot has that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds);
        this.cbAllowShowNotifyDetail = (EnableDelayCheckBox) bindings[40];
        this.cbMessageTop = (EnableDelayCheckBox) bindings[36];
        this.cbSetVGroup = (EnableDelayCheckBox) bindings[31];
        this.cbShowGroupmemberName = (EnableDelayCheckBox) bindings[35];
        this.chAllowInvita = (EnableDelayCheckBox) bindings[45];
        this.chGroupAllowPrivate = (CheckBox) bindings[14];
        // Clears the binding tag once the view is captured, so the view's tag is free for other
        // use. Only tagged-slot views get this call.
        this.chGroupAllowPrivate.setTag(null);
        this.chGroupEncrypt = (CheckBox) bindings[17];
        this.chGroupEncrypt.setTag(null);
        this.chGroupSearch = (CheckBox) bindings[43];
        this.groupChatSettingsContainer = (LinearLayout) bindings[9];
        this.groupChatSettingsContainer.setTag(null);
        this.groupPersonNumber = (TextView) bindings[26];
        this.gvNumbers = (GridView) bindings[24];
        this.idBtnGroupsetExit = (Button) bindings[18];
        this.idBtnGroupsetExit.setTag(null);
        this.idBtnGroupsetTransfer = (Button) bindings[19];
        this.idBtnGroupsetTransfer.setTag(null);
        this.idIvGroupHeagimg = (ImageView) bindings[33];
        this.idLlChatGroupAllPerson = (LinearLayout) bindings[2];
        this.idLlChatGroupAllPerson.setTag(null);
        this.idLlChatGroupBk = (LinearLayout) bindings[8];
        this.idLlChatGroupBk.setTag(null);
        this.idLlChatGroupPrivacy = (LinearLayout) bindings[49];
        this.idLlVsign = (LinearLayout) bindings[30];
        this.idTvChatGroupPersonTotal = (TextView) bindings[25];
        this.imgGroupIcon = (CustomImageView) bindings[20];
        this.ivVip = (ImageView) bindings[21];
        this.llChatGroupHeadImage = (LinearLayout) bindings[32];
        this.llChatPrivate = (LinearLayout) bindings[42];
        this.llGroupAdmin = (LinearLayout) bindings[39];
        this.llGroupBackground = (LinearLayout) bindings[15];
        this.llGroupBackground.setTag(null);
        this.llGroupEncrypt = (LinearLayout) bindings[48];
        this.llGroupIconLayout = (LinearLayout) bindings[6];
        this.llGroupIconLayout.setTag(null);
        this.llGroupVerify = (LinearLayout) bindings[16];
        this.llGroupVerify.setTag(null);
        this.llGroupchatsetInvita = (LinearLayout) bindings[44];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.redDian = (ImageView) bindings[27];
        this.tvChatGroupName = (TextView) bindings[4];
        this.tvChatGroupName.setTag(null);
        this.tvGroupId = (TextView) bindings[23];
        this.tvGroupName = (TextView) bindings[22];
        this.tvGroupNotice = (TextView) bindings[29];
        this.tvGroupRemindDetail = (TextView) bindings[38];
        this.tvGroupSetMsg = (TextView) bindings[37];
        this.tvGroupVerify = (TextView) bindings[47];
        this.tvMyGroupName = (TextView) bindings[34];
        this.tvNoticeTitle = (TextView) bindings[28];
        this.vChatPrivate = (View) bindings[41];
        this.vGroupchatsetInvita = (View) bindings[46];
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Runs last, so every field is assigned before the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // bit 20 forces every binding to be refreshed
            mDirtyFlags = 0x100000L;
        }
        // Only schedules executeBindings. The views are not touched until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Example: setVariable(50, bean) calls setBaseInfo, which sets bit 0x1. That bit lets
            // the next pass refresh tvChatGroupName.
            case 50:
                setBaseInfo((BaseInfoBean) variable);
                break;
            case 95:
                setGroupAuthOnClick((OnClickListener) variable);
                break;
            case 96:
                setGroupClearOnClick((OnClickListener) variable);
                break;
            case 97:
                setGroupDefsultBgOnClick((OnClickListener) variable);
                break;
            case 98:
                setGroupFilesOnClick((OnClickListener) variable);
                break;
            case 99:
                setGroupMemberOnClick((OnClickListener) variable);
                break;
            case 100:
                setGroupMsgRemindOnClick((OnClickListener) variable);
                break;
            case 101:
                setGroupMsgSearchOnClick((OnClickListener) variable);
                break;
            case 102:
                setGroupMsgSettingOnClick((OnClickListener) variable);
                break;
            case 103:
                setGroupNameOnClick((OnClickListener) variable);
                break;
            case 104:
                setGroupNoticeOnClick((OnClickListener) variable);
                break;
            case 105:
                setGroupQrcodeOnClick((OnClickListener) variable);
                break;
            case 106:
                setGroupQuitOnClick((OnClickListener) variable);
                break;
            case 107:
                setGroupSetBgOnClick((OnClickListener) variable);
                break;
            case 108:
                setGroupSetIconOnClick((OnClickListener) variable);
                break;
            case 109:
                setGroupTransferOnClick((OnClickListener) variable);
                break;
            case 124:
                setLetterAllowOnClick((OnClickListener) variable);
                break;
            case 153:
                setMygroupCardClick((OnClickListener) variable);
                break;
            case 211:
                setSetEncryptOnClick((OnClickListener) variable);
                break;
            // An unknown id changes nothing and no rebind is requested.
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Pattern shared by every listener setter: store the value, OR in its own dirty bit under the
     * lock, notify observers of this binding under the variable id, then request a rebind. Several
     * setters called in a row merge their bits into one pending pass. Here bit 0x2 drives
     * mboundView1.
     */
    public void setGroupQrcodeOnClick(OnClickListener GroupQrcodeOnClick) {
        this.mGroupQrcodeOnClick = GroupQrcodeOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    public OnClickListener getGroupQrcodeOnClick() {
        return mGroupQrcodeOnClick;
    }

    /**
     * Bit 0x4 drives idLlChatGroupAllPerson.
     */
    public void setGroupMemberOnClick(OnClickListener GroupMemberOnClick) {
        this.mGroupMemberOnClick = GroupMemberOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    public OnClickListener getGroupMemberOnClick() {
        return mGroupMemberOnClick;
    }

    /**
     * Bit 0x8 drives mboundView11.
     */
    public void setGroupMsgSearchOnClick(OnClickListener GroupMsgSearchOnClick) {
        this.mGroupMsgSearchOnCli = GroupMsgSearchOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public OnClickListener getGroupMsgSearchOnClick() {
        return mGroupMsgSearchOnCli;
    }

    /**
     * Bit 0x10 drives llGroupVerify.
     */
    public void setGroupAuthOnClick(OnClickListener GroupAuthOnClick) {
        this.mGroupAuthOnClick = GroupAuthOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public OnClickListener getGroupAuthOnClick() {
        return mGroupAuthOnClick;
    }

    /**
     * Bit 0x20 drives groupChatSettingsContainer.
     */
    public void setGroupMsgSettingOnClick(OnClickListener GroupMsgSettingOnClick) {
        this.mGroupMsgSettingOnCl = GroupMsgSettingOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    public OnClickListener getGroupMsgSettingOnClick() {
        return mGroupMsgSettingOnCl;
    }

    /**
     * Bit 0x40 drives mboundView13.
     */
    public void setGroupClearOnClick(OnClickListener GroupClearOnClick) {
        this.mGroupClearOnClick = GroupClearOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    public OnClickListener getGroupClearOnClick() {
        return mGroupClearOnClick;
    }

    /**
     * Bit 0x80 drives mboundView3.
     */
    public void setGroupNameOnClick(OnClickListener GroupNameOnClick) {
        this.mGroupNameOnClick = GroupNameOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    public OnClickListener getGroupNameOnClick() {
        return mGroupNameOnClick;
    }

    /**
     * Bit 0x100 drives the chGroupEncrypt check box.
     */
    public void setSetEncryptOnClick(OnClickListener SetEncryptOnClick) {
        this.mSetEncryptOnClick = SetEncryptOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    public OnClickListener getSetEncryptOnClick() {
        return mSetEncryptOnClick;
    }

    /**
     * Bit 0x200 drives the chGroupAllowPrivate check box.
     */
    public void setLetterAllowOnClick(OnClickListener LetterAllowOnClick) {
        this.mLetterAllowOnClick = LetterAllowOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    public OnClickListener getLetterAllowOnClick() {
        return mLetterAllowOnClick;
    }

    /**
     * Bit 0x400 drives the idBtnGroupsetExit button.
     */
    public void setGroupQuitOnClick(OnClickListener GroupQuitOnClick) {
        this.mGroupQuitOnClick = GroupQuitOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    public OnClickListener getGroupQuitOnClick() {
        return mGroupQuitOnClick;
    }

    /**
     * Bit 0x800 drives mboundView12.
     */
    public void setGroupFilesOnClick(OnClickListener GroupFilesOnClick) {
        this.mGroupFilesOnClick = GroupFilesOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    public OnClickListener getGroupFilesOnClick() {
        return mGroupFilesOnClick;
    }

    /**
     * Bit 0x1000 drives idLlChatGroupBk.
     */
    public void setGroupSetBgOnClick(OnClickListener GroupSetBgOnClick) {
        this.mGroupSetBgOnClick = GroupSetBgOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    public OnClickListener getGroupSetBgOnClick() {
        return mGroupSetBgOnClick;
    }

    /**
     * Unlike the listener setters, this first moves the observer registration at slot 0 to the new
     * bean, so later property changes on the old bean stop reaching onFieldChange. It then sets
     * bit 0x1, which refreshes tvChatGroupName.
     */
    public void setBaseInfo(BaseInfoBean BaseInfo) {
        updateRegistration(0, BaseInfo);
        this.mBaseInfo = BaseInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public BaseInfoBean getBaseInfo() {
        return mBaseInfo;
    }

    /**
     * Bit 0x2000 drives llGroupIconLayout.
     */
    public void setGroupSetIconOnClick(OnClickListener GroupSetIconOnClick) {
        this.mGroupSetIconOnClick = GroupSetIconOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    public OnClickListener getGroupSetIconOnClick() {
        return mGroupSetIconOnClick;
    }

    /**
     * Bit 0x4000 drives mboundView5.
     */
    public void setGroupNoticeOnClick(OnClickListener GroupNoticeOnClick) {
        this.mGroupNoticeOnClick = GroupNoticeOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    public OnClickListener getGroupNoticeOnClick() {
        return mGroupNoticeOnClick;
    }

    /**
     * Bit 0x8000 drives mboundView7.
     */
    public void setMygroupCardClick(OnClickListener MygroupCardClick) {
        this.mMygroupCardClick = MygroupCardClick;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    public OnClickListener getMygroupCardClick() {
        return mMygroupCardClick;
    }

    /**
     * Bit 0x10000 drives mboundView10.
     */
    public void setGroupMsgRemindOnClick(OnClickListener GroupMsgRemindOnClick) {
        this.mGroupMsgRemindOnCli = GroupMsgRemindOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    public OnClickListener getGroupMsgRemindOnClick() {
        return mGroupMsgRemindOnCli;
    }

    /**
     * Bit 0x20000 drives llGroupBackground.
     */
    public void setGroupDefsultBgOnClick(OnClickListener GroupDefsultBgOnClick) {
        this.mGroupDefsultBgOnCli = GroupDefsultBgOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public OnClickListener getGroupDefsultBgOnClick() {
        return mGroupDefsultBgOnCli;
    }

    /**
     * Bit 0x40000 drives the idBtnGroupsetTransfer button.
     */
    public void setGroupTransferOnClick(OnClickListener GroupTransferOnClick) {
        this.mGroupTransferOnClic = GroupTransferOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    public OnClickListener getGroupTransferOnClick() {
        return mGroupTransferOnClic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBaseInfo((BaseInfoBean) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the data binding library's id for a change of the whole object and sets bit
     * 0x1. fieldId 154 sets bit 0x80000. Both bits are in the 0x180001 mask, so either one
     * re-reads getName(). Any other field id returns false, so the change is ignored.
     */
    private boolean onChangeBaseInfo(BaseInfoBean BaseInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step. A setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String baseInfoName = null;
        // Fields are copied to locals once, so the whole pass works from one consistent set of
        // values.
        android.view.View.OnClickListener groupQrcodeOnClick = mGroupQrcodeOnClick;
        android.view.View.OnClickListener groupMemberOnClick = mGroupMemberOnClick;
        android.view.View.OnClickListener groupMsgSearchOnClic = mGroupMsgSearchOnCli;
        android.view.View.OnClickListener groupAuthOnClick = mGroupAuthOnClick;
        android.view.View.OnClickListener groupMsgSettingOnCli = mGroupMsgSettingOnCl;
        android.view.View.OnClickListener groupClearOnClick = mGroupClearOnClick;
        android.view.View.OnClickListener groupNameOnClick = mGroupNameOnClick;
        android.view.View.OnClickListener setEncryptOnClick = mSetEncryptOnClick;
        android.view.View.OnClickListener letterAllowOnClick = mLetterAllowOnClick;
        BaseInfoBean baseInfo = mBaseInfo;
        android.view.View.OnClickListener groupQuitOnClick = mGroupQuitOnClick;
        android.view.View.OnClickListener groupFilesOnClick = mGroupFilesOnClick;
        android.view.View.OnClickListener groupSetBgOnClick = mGroupSetBgOnClick;
        android.view.View.OnClickListener groupSetIconOnClick = mGroupSetIconOnClick;
        android.view.View.OnClickListener groupNoticeOnClick = mGroupNoticeOnClick;
        android.view.View.OnClickListener mygroupCardClick = mMygroupCardClick;
        android.view.View.OnClickListener groupMsgRemindOnClic = mGroupMsgRemindOnCli;
        android.view.View.OnClickListener groupDefsultBgOnClic = mGroupDefsultBgOnCli;
        android.view.View.OnClickListener groupTransferOnClick = mGroupTransferOnClic;

        // getName() is called only when the bean, its name field or everything is dirty, and only
        // for a non-null bean. With a null bean, baseInfoName stays null and null is passed to
        // setText.
        if ((dirtyFlags & 0x180001L) != 0) {
                if (baseInfo != null) {
                    baseInfoName = baseInfo.getName();
                }
        }
        // Each listener check pairs its setter bit with bit 20. Example: after only
        // setGroupQuitOnClick, the flags are 0x400; 0x400 & 0x100400 is non-zero, so
        // idBtnGroupsetExit is updated, while 0x400 & 0x180001 is zero, so the name is neither
        // read nor set.
        if ((dirtyFlags & 0x100200L) != 0) {
            this.chGroupAllowPrivate.setOnClickListener(letterAllowOnClick);
        }
        if ((dirtyFlags & 0x100100L) != 0) {
            this.chGroupEncrypt.setOnClickListener(setEncryptOnClick);
        }
        if ((dirtyFlags & 0x100020L) != 0) {
            this.groupChatSettingsContainer.setOnClickListener(groupMsgSettingOnCli);
        }
        if ((dirtyFlags & 0x100400L) != 0) {
            this.idBtnGroupsetExit.setOnClickListener(groupQuitOnClick);
        }
        if ((dirtyFlags & 0x140000L) != 0) {
            this.idBtnGroupsetTransfer.setOnClickListener(groupTransferOnClick);
        }
        if ((dirtyFlags & 0x100004L) != 0) {
            this.idLlChatGroupAllPerson.setOnClickListener(groupMemberOnClick);
        }
        if ((dirtyFlags & 0x101000L) != 0) {
            this.idLlChatGroupBk.setOnClickListener(groupSetBgOnClick);
        }
        if ((dirtyFlags & 0x120000L) != 0) {
            this.llGroupBackground.setOnClickListener(groupDefsultBgOnClic);
        }
        if ((dirtyFlags & 0x102000L) != 0) {
            this.llGroupIconLayout.setOnClickListener(groupSetIconOnClick);
        }
        if ((dirtyFlags & 0x100010L) != 0) {
            this.llGroupVerify.setOnClickListener(groupAuthOnClick);
        }
        if ((dirtyFlags & 0x100002L) != 0) {
            this.mboundView1.setOnClickListener(groupQrcodeOnClick);
        }
        if ((dirtyFlags & 0x110000L) != 0) {
            this.mboundView10.setOnClickListener(groupMsgRemindOnClic);
        }
        if ((dirtyFlags & 0x100008L) != 0) {
            this.mboundView11.setOnClickListener(groupMsgSearchOnClic);
        }
        if ((dirtyFlags & 0x100800L) != 0) {
            this.mboundView12.setOnClickListener(groupFilesOnClick);
        }
        if ((dirtyFlags & 0x100040L) != 0) {
            this.mboundView13.setOnClickListener(groupClearOnClick);
        }
        if ((dirtyFlags & 0x100080L) != 0) {
            this.mboundView3.setOnClickListener(groupNameOnClick);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            this.mboundView5.setOnClickListener(groupNoticeOnClick);
        }
        if ((dirtyFlags & 0x108000L) != 0) {
            this.mboundView7.setOnClickListener(mygroupCardClick);
        }
        // Uses the same mask as the name read, so baseInfoName is computed on every path that
        // reaches this line.
        if ((dirtyFlags & 0x180001L) != 0) {
            TextViewBindingAdapter.setText(this.tvChatGroupName, baseInfoName);
        }
    }

    /**
     * Passes the layout id and optional parent to DataBindingUtil. attachToRoot decides whether
     * the inflated view is added to root.
     */
    public static ActivityGroupChatSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupChatSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns the binding class registered for this layout
        // id.
        return (ActivityGroupChatSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_group_chat_setting, root, attachToRoot, bindingComponent);
    }
    public static ActivityGroupChatSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so layout params from a parent are not applied,
     * and then goes through bind's tag check.
     */
    public static ActivityGroupChatSettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_group_chat_setting, null, false), bindingComponent);
    }
    public static ActivityGroupChatSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root view whose tag is exactly the layout tag this binding expects. Any other
     * view, including one with a null tag, throws RuntimeException before any field is mapped.
     */
    public static ActivityGroupChatSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_group_chat_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupChatSettingBinding(bindingComponent, view);
    }
}

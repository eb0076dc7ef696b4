/*
 * Holds typed references to the views of the activity_personal_setting layout and attaches ten
 * click listeners to them. The static inflate and bind methods check the root's layout tag and
 * then run the constructor. The constructor maps the views and invalidates everything, so the
 * first binding pass attaches every listener. Each setter stores its listener, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under
 * the lock, then reattaches only the listeners whose bit, or the full-refresh bit 0x400, is set;
 * mDirtyFlags is only read or written inside synchronized(this).
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;

/**
 * Every public view field is final and assigned once in the constructor, while each listener field
 * stays null until its setter runs, so the first pass can attach null listeners.
 */
public class ActivityPersonalSettingBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to binding slots 11 to 19, so mapBindings can find views that carry no binding
   * tag; these are the slots whose tags the constructor leaves alone.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_personal_setting_info, 11);
    sViewsWithIds.put(R.id.iv_vip, 12);
    sViewsWithIds.put(R.id.tv_personal_setting_name, 13);
    sViewsWithIds.put(R.id.tv_forward, 14);
    sViewsWithIds.put(R.id.id_ll_vsign, 15);
    sViewsWithIds.put(R.id.cb_message_top, 16);
    sViewsWithIds.put(R.id.tv_personal_setting_msg_state, 17);
    sViewsWithIds.put(R.id.tv_personal_setting_msg_detail_state, 18);
    sViewsWithIds.put(R.id.id_ll_chat_msg_clear, 19);
  }

  public final CheckBox cbMessageTop;
  public final CheckBox cbPersonalSettingPrivateMsg;
  public final CheckBox cbPersonalSettingV;
  public final LinearLayout idLlChatMsgClear;
  public final LinearLayout idLlVsign;
  public final ImageView ivAddInfo;
  public final CustomImageView ivPersonalSettingIcon;
  public final android.widget.ImageView ivVip;
  public final LinearLayout llPersonalSettingClear;
  public final LinearLayout llPersonalSettingMsg;
  public final LinearLayout llPersonalSettingMsgDetail;
  public final LinearLayout llPersonalSettingSearchChatmsg;
  public final LinearLayout llPersonalSettingSearchImg;
  public final LinearLayout llPersonalSettingSetBackgroud;
  /**
   * The root LinearLayout in slot 0 is private because no caller needs it beyond the root view the
   * binding already holds.
   */
  private final LinearLayout mboundView0;
  public final LinearLayout rlPersonalSettingInfo;
  public final TextView tvForward;
  public final TextView tvPersonalSettingMsgDetailState;
  public final TextView tvPersonalSettingMsgState;
  public final TextView tvPersonalSettingName;
  // variables
  private View.OnClickListener mImgClick;
  private View.OnClickListener mVClick;
  private View.OnClickListener mCreateGroupClick;
  private View.OnClickListener mInfoClick;
  private View.OnClickListener mDetailClick;
  private View.OnClickListener mMsgClick;
  private View.OnClickListener mChatmsgClick;
  private View.OnClickListener mClearClick;
  private View.OnClickListener mPrivateMsgClick;
  private View.OnClickListener mBackgroudClick;

  public ActivityPersonalSettingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Fills 20 slots from the view tree: slots 0 to 10 come from views tagged in the layout, and
    // slots 11 to 19 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
    this.cbMessageTop = (CheckBox) bindings[16];
    this.cbPersonalSettingPrivateMsg = (CheckBox) bindings[10];
    // Views that were found by tag have that tag cleared once mapped, so the tag is free for other
    // use; the id-mapped views are not touched.
    this.cbPersonalSettingPrivateMsg.setTag(null);
    this.cbPersonalSettingV = (CheckBox) bindings[3];
    this.cbPersonalSettingV.setTag(null);
    this.idLlChatMsgClear = (LinearLayout) bindings[19];
    this.idLlVsign = (LinearLayout) bindings[15];
    this.ivAddInfo = (ImageView) bindings[2];
    this.ivAddInfo.setTag(null);
    this.ivPersonalSettingIcon = (CustomImageView) bindings[1];
    this.ivPersonalSettingIcon.setTag(null);
    this.ivVip = (android.widget.ImageView) bindings[12];
    this.llPersonalSettingClear = (LinearLayout) bindings[9];
    this.llPersonalSettingClear.setTag(null);
    this.llPersonalSettingMsg = (LinearLayout) bindings[4];
    this.llPersonalSettingMsg.setTag(null);
    this.llPersonalSettingMsgDetail = (LinearLayout) bindings[5];
    this.llPersonalSettingMsgDetail.setTag(null);
    this.llPersonalSettingSearchChatmsg = (LinearLayout) bindings[7];
    this.llPersonalSettingSearchChatmsg.setTag(null);
    this.llPersonalSettingSearchImg = (LinearLayout) bindings[8];
    this.llPersonalSettingSearchImg.setTag(null);
    this.llPersonalSettingSetBackgroud = (LinearLayout) bindings[6];
    this.llPersonalSettingSetBackgroud.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rlPersonalSettingInfo = (LinearLayout) bindings[11];
    this.tvForward = (TextView) bindings[14];
    this.tvPersonalSettingMsgDetailState = (TextView) bindings[18];
    this.tvPersonalSettingMsgState = (TextView) bindings[17];
    this.tvPersonalSettingName = (TextView) bindings[13];
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Sets only the full-refresh bit, so the first executeBindings passes all ten mask checks and
    // sets every listener, even null ones.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing because every mask in executeBindings includes 0x400, so
        // pending per-listener bits add nothing once it is set.
        mDirtyFlags = 0x400L;
    }
    // Schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, whether a single listener or the full refresh, counts as pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        case 19 :
            setImgClick((View.OnClickListener) variable);
            break;
        case 38 :
            setVClick((View.OnClickListener) variable);
            break;
        case 79 :
            setCreateGroupClick((View.OnClickListener) variable);
            break;
        case 20 :
            setInfoClick((View.OnClickListener) variable);
            break;
        case 12 :
            setDetailClick((View.OnClickListener) variable);
            break;
        case 23 :
            setMsgClick((View.OnClickListener) variable);
            break;
        case 6 :
            setChatmsgClick((View.OnClickListener) variable);
            break;
        case 7 :
            setClearClick((View.OnClickListener) variable);
            break;
        case 28 :
            setPrivateMsgClick((View.OnClickListener) variable);
            break;
        case 4 :
            setBackgroudClick((View.OnClickListener) variable);
            break;
        default :
            variableSet = false;
    }
    return variableSet;
  }

  /**
   * All ten setters follow this order: store the listener, set the bit, notify with the same id
   * setVariable uses, request a rebind. Example: only setImgClick is called, so dirtyFlags is 0x1
   * and just llPersonalSettingSearchImg gets a new listener.
   */
  public void setImgClick(View.OnClickListener ImgClick) {
    this.mImgClick = ImgClick;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  public View.OnClickListener getImgClick() {
    return mImgClick;
  }
  public void setVClick(View.OnClickListener VClick) {
    this.mVClick = VClick;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }
  public View.OnClickListener getVClick() {
    return mVClick;
  }
  public void setCreateGroupClick(View.OnClickListener CreateGroupClick) {
    this.mCreateGroupClick = CreateGroupClick;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(79);
    super.requestRebind();
  }
  public View.OnClickListener getCreateGroupClick() {
    return mCreateGroupClick;
  }
  public void setInfoClick(View.OnClickListener InfoClick) {
    this.mInfoClick = InfoClick;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public View.OnClickListener getInfoClick() {
    return mInfoClick;
  }
  public void setDetailClick(View.OnClickListener DetailClick) {
    this.mDetailClick = DetailClick;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  public View.OnClickListener getDetailClick() {
    return mDetailClick;
  }
  public void setMsgClick(View.OnClickListener MsgClick) {
    this.mMsgClick = MsgClick;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  public View.OnClickListener getMsgClick() {
    return mMsgClick;
  }
  public void setChatmsgClick(View.OnClickListener ChatmsgClick) {
    this.mChatmsgClick = ChatmsgClick;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  public View.OnClickListener getChatmsgClick() {
    return mChatmsgClick;
  }
  public void setClearClick(View.OnClickListener ClearClick) {
    this.mClearClick = ClearClick;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public View.OnClickListener getClearClick() {
    return mClearClick;
  }
  public void setPrivateMsgClick(View.OnClickListener PrivateMsgClick) {
    this.mPrivateMsgClick = PrivateMsgClick;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  public View.OnClickListener getPrivateMsgClick() {
    return mPrivateMsgClick;
  }
  /**
   * 0x200 is the last per-listener bit, and 0x400 stays reserved for the full refresh set by
   * invalidateAll.
   */
  public void setBackgroudClick(View.OnClickListener BackgroudClick) {
    this.mBackgroudClick = BackgroudClick;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public View.OnClickListener getBackgroudClick() {
    return mBackgroudClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed in one locked step, so a setter that runs during this pass
    // sets bits for the next pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // localize variables for thread safety
        // ImgClick
        android.view.View.OnClickListener ImgClick = mImgClick;
        // VClick
        android.view.View.OnClickListener VClick = mVClick;
        // CreateGroupClick
        android.view.View.OnClickListener CreateGroupClick = mCreateGroupClick;
        // InfoClick
        android.view.View.OnClickListener InfoClick = mInfoClick;
        // DetailClick
        android.view.View.OnClickListener DetailClick = mDetailClick;
        // MsgClick
        android.view.View.OnClickListener MsgClick = mMsgClick;
        // ChatmsgClick
        android.view.View.OnClickListener ChatmsgClick = mChatmsgClick;
        // ClearClick
        android.view.View.OnClickListener ClearClick = mClearClick;
        // PrivateMsgClick
        android.view.View.OnClickListener PrivateMsgClick = mPrivateMsgClick;
        // BackgroudClick
        android.view.View.OnClickListener BackgroudClick = mBackgroudClick;

        // Each mask pairs one listener bit with 0x400: 0x500 is PrivateMsgClick (0x100) or a full
        // refresh.
        if ((dirtyFlags & 0x500L) != 0) {
            this.cbPersonalSettingPrivateMsg.setOnClickListener(PrivateMsgClick);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.cbPersonalSettingV.setOnClickListener(VClick);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.ivAddInfo.setOnClickListener(CreateGroupClick);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.ivPersonalSettingIcon.setOnClickListener(InfoClick);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.llPersonalSettingClear.setOnClickListener(ClearClick);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.llPersonalSettingMsg.setOnClickListener(MsgClick);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.llPersonalSettingMsgDetail.setOnClickListener(DetailClick);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.llPersonalSettingSearchChatmsg.setOnClickListener(ChatmsgClick);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.llPersonalSettingSearchImg.setOnClickListener(ImgClick);
        }
        // 0x600 combines BackgroudClick (0x200) with the full-refresh bit 0x400.
        if ((dirtyFlags & 0x600L) != 0) {
            this.llPersonalSettingSetBackgroud.setOnClickListener(BackgroudClick);
        }
  }

  /**
   * Passes the default component, so all four inflate variants end in the same binding type.
   */
  public static ActivityPersonalSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPersonalSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_personal_setting, root, attachToRoot, bindingComponent);
  }
  public static ActivityPersonalSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPersonalSettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind, so the root-tag check below also guards
    // this path.
    return bind(inflater.inflate(R.layout.activity_personal_setting, null, false), bindingComponent);
  }
  public static ActivityPersonalSettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPersonalSettingBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects a view that was not inflated from this layout; a null or different tag raises a
    // RuntimeException that shows the tag it found.
    if (!"layout/activity_personal_setting_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPersonalSettingBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ImgClick
      flag 1 (0x2L): VClick
      flag 2 (0x4L): CreateGroupClick
      flag 3 (0x8L): InfoClick
      flag 4 (0x10L): DetailClick
      flag 5 (0x20L): MsgClick
      flag 6 (0x40L): ChatmsgClick
      flag 7 (0x80L): ClearClick
      flag 8 (0x100L): PrivateMsgClick
      flag 9 (0x200L): BackgroudClick
      flag 10 (0x400L): null
    flag mapping end*/
}

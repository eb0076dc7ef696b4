/*
 * Binds the views of the activity_personal_info layout and wires seven click listeners onto seven
 * of them. A caller obtains an instance through inflate or bind, then hands listeners in through
 * the typed setters or through setVariable. Each setter stores its listener, marks one dirty bit
 * and requests a rebind. executeBindings later reads and clears those bits under a lock and calls
 * setOnClickListener only on the views whose bit, or the shared 0x80 bit, is set.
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

/**
 * 人员详情
 */
public class ActivityPersonalInfoBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view id to its slot in the bindings array built by mapBindings, so that slot's
     * view can be found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 8 to 23 hold id-only views; slots 0 to 7 hold the views the constructor clears
        // tags on, which include the root and the seven click targets.
        sViewsWithIds.put(R.id.img_item_icon, 8);
        sViewsWithIds.put(R.id.iv_vip, 9);
        sViewsWithIds.put(R.id.tv_info_name, 10);
        sViewsWithIds.put(R.id.iv_info_gender, 11);
        sViewsWithIds.put(R.id.tv_info_dood_num, 12);
        sViewsWithIds.put(R.id.iv_info_qrcode, 13);
        sViewsWithIds.put(R.id.id_ll_information, 14);
        sViewsWithIds.put(R.id.ll_personal_department, 15);
        sViewsWithIds.put(R.id.tv_info_area, 16);
        sViewsWithIds.put(R.id.id_ll_circle_picture, 17);
        sViewsWithIds.put(R.id.circle_info_picture, 18);
        sViewsWithIds.put(R.id.ll_personal_position, 19);
        sViewsWithIds.put(R.id.tv_info_sign, 20);
        sViewsWithIds.put(R.id.tv_info_sex, 21);
        sViewsWithIds.put(R.id.tv_info_phonenumber, 22);
        sViewsWithIds.put(R.id.extends_layout, 23);
    }
    
    public final Button btAdd;
    public final Button btSendMsg;
    public final Button btSendVideo;
    public final ShareImageGridView circleInfoPicture;
    public final LinearLayout extendsLayout;
    public final LinearLayout idLlCirclePicture;
    public final LinearLayout idLlInformation;
    public final CustomImageView imgItemIcon;
    public final ImageView ivInfoGender;
    public final ImageView ivInfoMail;
    public final ImageView ivInfoMore;
    public final ImageView ivInfoPhone;
    public final ImageView ivInfoQrcode;
    public final ImageView ivVip;
    public final LinearLayout llPersonalDepartment;
    public final LinearLayout llPersonalPosition;
    /**
     * Slot 0 is the root view; slot 1 is the container that receives the LlPersonalContextOnClick
     * listener.
     */
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    public final TextView tvInfoArea;
    public final TextView tvInfoDoodNum;
    public final TextView tvInfoName;
    public final TextView tvInfoPhonenumber;
    public final TextView tvInfoSex;
    public final TextView tvInfoSign;
    /**
     * Each listener owns one dirty bit, in declaration order: context 0x1, email 0x2, add 0x4,
     * more 0x8, send message 0x10, phone 0x20, send video 0x40.
     */
    private View.OnClickListener mLlPersonalContextOn;
    private View.OnClickListener mEmailOnClick;
    private View.OnClickListener mTvAddOnClick;
    private View.OnClickListener mMoreOnClick;
    private View.OnClickListener mTvSendMsgOnClick;
    private View.OnClickListener mPhoneOnClick;
    private View.OnClickListener mTvSendVideoOnClick;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during this
        // pass marks a bit that the next pass will handle rather than one that gets wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener fields are read after the flag snapshot, so a pass applies whichever
        // listener is current, even one set after its bit was cleared.
        View.OnClickListener llPersonalContextOnC = mLlPersonalContextOn;
        View.OnClickListener emailOnClick = mEmailOnClick;
        View.OnClickListener tvAddOnClick = mTvAddOnClick;
        View.OnClickListener moreOnClick = mMoreOnClick;
        View.OnClickListener tvSendMsgOnClick = mTvSendMsgOnClick;
        View.OnClickListener phoneOnClick = mPhoneOnClick;
        View.OnClickListener tvSendVideoOnClick = mTvSendVideoOnClick;

        // Each mask joins the listener's own bit with 0x80. For example, 0x84 is 0x80 or 0x4, so
        // btAdd is rebound when setTvAddOnClick ran or when everything was invalidated.
        if ((dirtyFlags & 0x84L) != 0) {
            this.btAdd.setOnClickListener(tvAddOnClick);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.btSendMsg.setOnClickListener(tvSendMsgOnClick);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.btSendVideo.setOnClickListener(tvSendVideoOnClick);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.ivInfoMail.setOnClickListener(emailOnClick);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.ivInfoMore.setOnClickListener(moreOnClick);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.ivInfoPhone.setOnClickListener(phoneOnClick);
        }

        // 0x81 is 0x80 or 0x1, tying the slot-1 container to setLlPersonalContextOnClick.
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView1.setOnClickListener(llPersonalContextOnC);
        }
    }

    /**
     * Passes 0 to super because this binding observes no fields; onFieldChange accordingly never
     * asks for a rebind.
     */
    public ActivityPersonalInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Allocates 24 slots, the highest index used (23) plus one; a view found in neither the
        // tags nor sViewsWithIds leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btAdd = (Button) bindings[7];
        // Clears the binding tag only on slots 0 to 7, the views this class writes to. Views bound
        // by id alone keep their tags.
        this.btAdd.setTag(null);
        this.btSendMsg = (Button) bindings[5];
        this.btSendMsg.setTag(null);
        this.btSendVideo = (Button) bindings[6];
        this.btSendVideo.setTag(null);
        this.circleInfoPicture = (ShareImageGridView) bindings[18];
        this.extendsLayout = (LinearLayout) bindings[23];
        this.idLlCirclePicture = (LinearLayout) bindings[17];
        this.idLlInformation = (LinearLayout) bindings[14];
        this.imgItemIcon = (CustomImageView) bindings[8];
        this.ivInfoGender = (ImageView) bindings[11];
        this.ivInfoMail = (ImageView) bindings[3];
        this.ivInfoMail.setTag(null);
        this.ivInfoMore = (ImageView) bindings[4];
        this.ivInfoMore.setTag(null);
        this.ivInfoPhone = (ImageView) bindings[2];
        this.ivInfoPhone.setTag(null);
        this.ivInfoQrcode = (ImageView) bindings[13];
        this.ivVip = (ImageView) bindings[9];
        this.llPersonalDepartment = (LinearLayout) bindings[15];
        this.llPersonalPosition = (LinearLayout) bindings[19];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvInfoArea = (TextView) bindings[16];
        this.tvInfoDoodNum = (TextView) bindings[12];
        this.tvInfoName = (TextView) bindings[10];
        this.tvInfoPhonenumber = (TextView) bindings[22];
        this.tvInfoSex = (TextView) bindings[21];
        this.tvInfoSign = (TextView) bindings[20];
        // Registers this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // Queues the first pass, which sets all seven listeners, including any still null.
        invalidateAll();
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows this to 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 appears in every mask in executeBindings, so this one bit forces all seven
            // setOnClickListener calls.
            mDirtyFlags = 0x80L;
        }
        // Only schedules the pass; the listeners reach the views once executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x80 from invalidateAll, means a pass is still owed.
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
        switch (variableId) {
            // Each case id matches the id the corresponding setter passes to
            // notifyPropertyChanged.
            case 141 :
                setLlPersonalContextOnClick((View.OnClickListener) variable);
                break;
            case 14 :
                setEmailOnClick((View.OnClickListener) variable);
                break;
            case 237 :
                setTvAddOnClick((View.OnClickListener) variable);
                break;
            case 22 :
                setMoreOnClick((View.OnClickListener) variable);
                break;
            case 245 :
                setTvSendMsgOnClick((View.OnClickListener) variable);
                break;
            case 26 :
                setPhoneOnClick((View.OnClickListener) variable);
                break;
            case 246 :
                setTvSendVideoOnClick((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same sequence: store the field, OR in its own bit under the lock,
     * notify observers of its id, then request a rebind. A null listener is stored and applied
     * like any other value.
     */
    public void setLlPersonalContextOnClick(View.OnClickListener LlPersonalContextOn) {
        this.mLlPersonalContextOn = LlPersonalContextOn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable uses for this listener.
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    public View.OnClickListener getLlPersonalContextOnClick() {
        return mLlPersonalContextOn;
    }
    public void setEmailOnClick(View.OnClickListener EmailOnClick) {
        this.mEmailOnClick = EmailOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public View.OnClickListener getEmailOnClick() {
        return mEmailOnClick;
    }
    public void setTvAddOnClick(View.OnClickListener tvAddOnClick) {
        this.mTvAddOnClick = tvAddOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    public View.OnClickListener getTvAddOnClick() {
        return mTvAddOnClick;
    }
    public void setMoreOnClick(View.OnClickListener MoreOnClick) {
        this.mMoreOnClick = MoreOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public View.OnClickListener getMoreOnClick() {
        return mMoreOnClick;
    }
    public void setTvSendMsgOnClick(View.OnClickListener tvSendMsgOnClick) {
        this.mTvSendMsgOnClick = tvSendMsgOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }
    public View.OnClickListener getTvSendMsgOnClick() {
        return mTvSendMsgOnClick;
    }
    public void setPhoneOnClick(View.OnClickListener PhoneOnClick) {
        this.mPhoneOnClick = PhoneOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public View.OnClickListener getPhoneOnClick() {
        return mPhoneOnClick;
    }
    public void setTvSendVideoOnClick(View.OnClickListener tvSendVideoOnClick) {
        this.mTvSendVideoOnClick = tvSendVideoOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }
    public View.OnClickListener getTvSendVideoOnClick() {
        return mTvSendVideoOnClick;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and builds the binding through this
        // class's constructor.
        return DataBindingUtil.<ActivityPersonalInfoBinding>inflate(inflater, R.layout.activity_personal_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attach set to false, then validates and binds the detached
        // root through bind.
        return bind(inflater.inflate(R.layout.activity_personal_info, null, false), bindingComponent);
    }
    public static ActivityPersonalInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag, is
        // rejected with a RuntimeException before construction.
        if (!"layout/activity_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views and queues the first binding pass.
        return new ActivityPersonalInfoBinding(bindingComponent, view);
    }
}

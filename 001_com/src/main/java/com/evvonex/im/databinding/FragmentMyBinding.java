/*
 * Connects the fragment_my layout to a set of click listeners and a MyFragment presenter, keeping
 * references to its views and pushing changes into them. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears the bits under
 * the object lock and updates only the views whose bit, or the all-views bit 4096, is set. The
 * presenter decides which of the renew, share and buy rows are visible, and three small listener
 * classes forward clicks on those rows to it. The static inflate and bind factories create an
 * instance, and bind rejects a view whose tag does not match this layout.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.ui.fragment.MyFragment;
import com.evvonex.im.ui.view.CustomImageView;

public class FragmentMyBinding extends ViewDataBinding {
    /**
     * No included sub-layouts are mapped, so mapBindings is given null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 17 to 44 of the bindings array, so views that have an id but no
     * binding expression can still be found and exposed as public fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout addGroupLinear;
    @NonNull
    public final ImageView buyServerIcon;
    @NonNull
    public final ImageView buyServerRightArrow;
    @NonNull
    public final TextView fragmentMyOnlineSale;
    @NonNull
    public final CustomImageView imgItemIcon;
    @NonNull
    public final ImageView ivArrow;
    /**
     * Slot 0 holds the ScrollView at the root of the layout. The private mboundView fields are
     * views that carry bindings but no id, so they are reachable only here.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final View mboundView9;
    @NonNull
    public final TextView newVersionTips;
    @NonNull
    public final RelativeLayout personInfoGrow;
    @NonNull
    public final RelativeLayout personInfoHelp;
    @NonNull
    public final ImageView personInfoIcon1;
    @NonNull
    public final ImageView personInfoIcon3;
    @NonNull
    public final ImageView personInfoIconBigData;
    @NonNull
    public final ImageView personInfoIconHelp;
    @NonNull
    public final ImageView personInfoIconRightBigData;
    @NonNull
    public final RelativeLayout personInfoLayout3;
    @NonNull
    public final ImageView personInfoLoginout;
    @NonNull
    public final ImageView personInfoRightHelp;
    @NonNull
    public final ImageView personInfoRightIcon1;
    @NonNull
    public final ImageView personInfoRightIcon11;
    @NonNull
    public final ImageView personInfoRightIcon3;
    @NonNull
    public final ImageView personInfoServerinviteCode;
    @NonNull
    public final ImageView personalQrCode;
    @NonNull
    public final ImageView renewServerIcon;
    @NonNull
    public final ImageView renewServerRightArrow;
    @NonNull
    public final TextView renewServerTextLabel;
    @NonNull
    public final ImageView shareServerIcon;
    @NonNull
    public final ImageView shareServerRightArrow;
    @NonNull
    public final TextView tvCrash;
    @NonNull
    public final TextView tvItemContent;
    @NonNull
    public final TextView tvItemName;
    @NonNull
    public final TextView versionTxt;
    /**
     * Bits 1 to 2048 each mark one changed input: 2 help, 4 about, 8 grow, 16 invite, 32 exit, 64
     * crash, 128 update, 256 presenter, 512 set, 1024 online sale and 2048 info. 4096 means rebind
     * everything. Guarded by synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Listener wrappers are created once and reused on every pass, with only their presenter
     * reference swapped.
     */
    @Nullable
    private OnClickListenerImpl mAndroidViewViewOnCl;
    @Nullable
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    @Nullable
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    @Nullable
    private OnClickListener mAboutonclick;
    @Nullable
    private OnClickListener mGrowonclick;
    @Nullable
    private OnClickListener mHelponclick;
    @Nullable
    private OnClickListener mInfoonclick;
    @Nullable
    private OnClickListener mInviteonclick;
    @Nullable
    private OnClickListener mOnlineSaleOnClick;
    /**
     * The presenter's isOnlineSaleVersion and isOnlineBuySaleVersion results decide the visibility
     * of the server rows.
     */
    @Nullable
    private MyFragment mPresenter;
    @Nullable
    private OnClickListener mSetonclick;
    @Nullable
    private OnClickListener mTvCrashOnClick;
    @Nullable
    private OnClickListener mTvExitOnClick;
    @Nullable
    private OnClickListener mTvUpdateOnClick;

    public FragmentMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument tells the base class there is one observable local field, the
        // BaseInfoBean watched as local id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // All bits start set so that hasPendingBindings reports true while the constructor runs.
        // invalidateAll at the end narrows this to 4096.
        this.mDirtyFlags = -1;
        // Walks the view tree once into 45 slots. Slots 0 to 16 are views tagged for binding, and
        // 17 to 44 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.addGroupLinear = (LinearLayout) bindings[14];
        // Clears the tag that mapBindings used to locate this view. The same step repeats for
        // every view in slots 0 to 16.
        this.addGroupLinear.setTag(null);
        this.buyServerIcon = (ImageView) bindings[26];
        this.buyServerRightArrow = (ImageView) bindings[27];
        this.fragmentMyOnlineSale = (TextView) bindings[3];
        this.fragmentMyOnlineSale.setTag(null);
        this.imgItemIcon = (CustomImageView) bindings[17];
        this.ivArrow = (ImageView) bindings[20];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.newVersionTips = (TextView) bindings[42];
        this.personInfoGrow = (RelativeLayout) bindings[36];
        this.personInfoHelp = (RelativeLayout) bindings[33];
        this.personInfoIcon1 = (ImageView) bindings[24];
        this.personInfoIcon3 = (ImageView) bindings[40];
        this.personInfoIconBigData = (ImageView) bindings[37];
        this.personInfoIconHelp = (ImageView) bindings[34];
        this.personInfoIconRightBigData = (ImageView) bindings[38];
        this.personInfoLayout3 = (RelativeLayout) bindings[39];
        this.personInfoLoginout = (ImageView) bindings[44];
        this.personInfoRightHelp = (ImageView) bindings[35];
        this.personInfoRightIcon1 = (ImageView) bindings[25];
        this.personInfoRightIcon11 = (ImageView) bindings[23];
        this.personInfoRightIcon3 = (ImageView) bindings[41];
        this.personInfoServerinviteCode = (ImageView) bindings[22];
        this.personalQrCode = (ImageView) bindings[21];
        this.renewServerIcon = (ImageView) bindings[30];
        this.renewServerRightArrow = (ImageView) bindings[31];
        this.renewServerTextLabel = (TextView) bindings[32];
        this.shareServerIcon = (ImageView) bindings[28];
        this.shareServerRightArrow = (ImageView) bindings[29];
        this.tvCrash = (TextView) bindings[16];
        this.tvCrash.setTag(null);
        this.tvItemContent = (TextView) bindings[19];
        this.tvItemName = (TextView) bindings[18];
        this.versionTxt = (TextView) bindings[43];
        // Stores this binding on the root view so that later lookups on that view return this
        // instance.
        setRootTag(root);
        // Schedules the first full pass so that every listener and visibility is applied at least
        // once.
        invalidateAll();
    }

    static {
        // Fills the id-to-slot table once per class load, before any constructor reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_item_icon, 17);
        sViewsWithIds.put(R.id.tv_item_name, 18);
        sViewsWithIds.put(R.id.tv_item_content, 19);
        sViewsWithIds.put(R.id.iv_arrow, 20);
        sViewsWithIds.put(R.id.personal_qr_code, 21);
        sViewsWithIds.put(R.id.person_info_serverinvite_code, 22);
        sViewsWithIds.put(R.id.person_info_right_icon11, 23);
        sViewsWithIds.put(R.id.person_info_icon1, 24);
        sViewsWithIds.put(R.id.person_info_right_icon1, 25);
        sViewsWithIds.put(R.id.buy_server_icon, 26);
        sViewsWithIds.put(R.id.buy_server_right_arrow, 27);
        sViewsWithIds.put(R.id.share_server_icon, 28);
        sViewsWithIds.put(R.id.share_server_right_arrow, 29);
        sViewsWithIds.put(R.id.renew_server_icon, 30);
        sViewsWithIds.put(R.id.renew_server_right_arrow, 31);
        sViewsWithIds.put(R.id.renew_server_text_label, 32);
        sViewsWithIds.put(R.id.person_info_help, 33);
        sViewsWithIds.put(R.id.person_info_icon_help, 34);
        sViewsWithIds.put(R.id.person_info_right_help, 35);
        sViewsWithIds.put(R.id.person_info_grow, 36);
        sViewsWithIds.put(R.id.person_info_icon_BigData, 37);
        sViewsWithIds.put(R.id.person_info_icon_right_BigData, 38);
        sViewsWithIds.put(R.id.person_info_layout3, 39);
        sViewsWithIds.put(R.id.person_info_icon3, 40);
        sViewsWithIds.put(R.id.person_info_right_icon3, 41);
        sViewsWithIds.put(R.id.new_version_tips, 42);
        sViewsWithIds.put(R.id.version_txt, 43);
        sViewsWithIds.put(R.id.person_info_loginout, 44);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. 4096 is in every mask that executeBindings
            // tests, so one pass refreshes all bound views.
            this.mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 4096 left by invalidateAll before the
            // first pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the numeric variable ids. An unknown id returns false so the caller knows
        // this layout has no such variable.
        switch (variableId) {
            case 39:
                setAboutonclick((OnClickListener) variable);
                break;
            // Id 51 is accepted and reports true but stores nothing.
            case 51:
                break;
            case 110:
                setGrowonclick((OnClickListener) variable);
                break;
            case 113:
                setHelponclick((OnClickListener) variable);
                break;
            case 119:
                setInfoonclick((OnClickListener) variable);
                break;
            case 120:
                setInviteonclick((OnClickListener) variable);
                break;
            case 159:
                setOnlineSaleOnClick((OnClickListener) variable);
                break;
            case 167:
                setPresenter((MyFragment) variable);
                break;
            case 213:
                setSetonclick((OnClickListener) variable);
                break;
            case 240:
                setTvCrashOnClick((OnClickListener) variable);
                break;
            case 242:
                setTvExitOnClick((OnClickListener) variable);
                break;
            case 252:
                setTvUpdateOnClick((OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBaseInfoBean(@Nullable BaseInfoBean BaseInfoBean) {
    }


    @Nullable
    public BaseInfoBean getBaseInfoBean() {
        return null;
    }

    /**
     * Every setter follows this order: store the field, set its own dirty bit under the lock,
     * notify property observers with its variable id, then request a rebind. For example, setting
     * this listener sets bit 2, so the next pass runs only the 0x1002 block and reattaches
     * mboundView11.
     */
    public void setHelponclick(@Nullable OnClickListener Helponclick) {
        this.mHelponclick = Helponclick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getHelponclick() {
        return this.mHelponclick;
    }

    /**
     * Bit 4 controls the 0x1004 block, which attaches this listener to mboundView4.
     */
    public void setAboutonclick(@Nullable OnClickListener Aboutonclick) {
        this.mAboutonclick = Aboutonclick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getAboutonclick() {
        return this.mAboutonclick;
    }

    /**
     * Bit 8 controls the 0x1008 block, which attaches this listener to mboundView12.
     */
    public void setGrowonclick(@Nullable OnClickListener Growonclick) {
        this.mGrowonclick = Growonclick;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getGrowonclick() {
        return this.mGrowonclick;
    }

    /**
     * Bit 16 controls the 0x1010 block, which attaches this listener to mboundView2.
     */
    public void setInviteonclick(@Nullable OnClickListener Inviteonclick) {
        this.mInviteonclick = Inviteonclick;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getInviteonclick() {
        return this.mInviteonclick;
    }

    /**
     * Bit 32 controls the 0x1020 block, which puts this one listener on both addGroupLinear and
     * mboundView15.
     */
    public void setTvExitOnClick(@Nullable OnClickListener TvExitOnClick) {
        this.mTvExitOnClick = TvExitOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getTvExitOnClick() {
        return this.mTvExitOnClick;
    }

    /**
     * Bit 64 controls the 0x1040 block, which attaches this listener to tvCrash.
     */
    public void setTvCrashOnClick(@Nullable OnClickListener TvCrashOnClick) {
        this.mTvCrashOnClick = TvCrashOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getTvCrashOnClick() {
        return this.mTvCrashOnClick;
    }

    /**
     * Bit 128 controls the 0x1080 block, which attaches this listener to mboundView13.
     */
    public void setTvUpdateOnClick(@Nullable OnClickListener TvUpdateOnClick) {
        this.mTvUpdateOnClick = TvUpdateOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getTvUpdateOnClick() {
        return this.mTvUpdateOnClick;
    }

    /**
     * Bit 256 triggers the whole presenter block. The visibilities of five views and the listeners
     * of three rows are recomputed, not just one listener.
     */
    public void setPresenter(@Nullable MyFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Nullable
    public MyFragment getPresenter() {
        return this.mPresenter;
    }

    /**
     * Bit 512 controls the 0x1200 block, which attaches this listener to mboundView5.
     */
    public void setSetonclick(@Nullable OnClickListener Setonclick) {
        this.mSetonclick = Setonclick;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getSetonclick() {
        return this.mSetonclick;
    }

    /**
     * Bit 1024 controls the 0x1400 block, which attaches this listener to fragmentMyOnlineSale.
     */
    public void setOnlineSaleOnClick(@Nullable OnClickListener OnlineSaleOnClick) {
        this.mOnlineSaleOnClick = OnlineSaleOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getOnlineSaleOnClick() {
        return this.mOnlineSaleOnClick;
    }

    /**
     * Bit 2048 controls the 0x1800 block, which attaches this listener to mboundView1.
     */
    public void setInfoonclick(@Nullable OnClickListener Infoonclick) {
        this.mInfoonclick = Infoonclick;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getInfoonclick() {
        return this.mInfoonclick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBaseInfoBean((BaseInfoBean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 signals a change to the whole object. The method sets bit 1 and returns true so
     * the base class schedules a rebind. Other field ids return false and cause no rebind.
     */
    private boolean onChangeBaseInfoBean(BaseInfoBean BaseInfoBean, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and then clears the flags inside one lock. A setter called during the view
        // updates below therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults apply when the presenter block is skipped or the presenter is null. The
        // booleans stay false, so the visibility values become 8 and the listeners stay null,
        // which removes any click handler from the rows.
        boolean isOnlineBuySaleVersionRootJavaLangBooleanFalse = false;
        int isOnlineSaleVersionVISIBLEGONE = 0;
        OnClickListener helponclick = this.mHelponclick;
        OnClickListener aboutonclick = this.mAboutonclick;
        OnClickListener growonclick = this.mGrowonclick;
        OnClickListener inviteonclick = this.mInviteonclick;
        int isOnlineBuySaleVersionVISIBLEGONE = 0;
        int isOnlineBuySaleVersionVISIBLEGONE1 = 0;
        OnClickListener tvExitOnClick = this.mTvExitOnClick;
        OnClickListener tvCrashOnClick = this.mTvCrashOnClick;
        OnClickListenerImpl androidViewViewOnCl = null;
        boolean isOnlineSaleVersionRootJavaLangBooleanFalse = false;
        boolean isOnlineBuySaleVersionRootJavaLangBooleanFalse1 = false;
        OnClickListenerImpl2 androidViewViewOnCl2 = null;
        OnClickListenerImpl1 androidViewViewOnCl1 = null;
        OnClickListener tvUpdateOnClick = this.mTvUpdateOnClick;
        MyFragment presenter = this.mPresenter;
        OnClickListener setonclick = this.mSetonclick;
        OnClickListener onlineSaleOnClick = this.mOnlineSaleOnClick;
        OnClickListener infoonclick = this.mInfoonclick;
        // 0x1100 is 4096 plus the presenter bit 256. The presenter's methods are called only on a
        // full rebind or after setPresenter.
        if ((0x1100 & dirtyFlags) != 0) {
            if (presenter != null) {
                isOnlineBuySaleVersionRootJavaLangBooleanFalse = presenter.isOnlineBuySaleVersion();
                isOnlineSaleVersionRootJavaLangBooleanFalse = presenter.isOnlineSaleVersion();
                isOnlineBuySaleVersionRootJavaLangBooleanFalse1 = presenter.isOnlineBuySaleVersion();
                // Creates the wrapper lazily and then retargets it with setValue. Because the
                // presenter is non-null here, setValue returns the wrapper itself.
                if (this.mAndroidViewViewOnCl == null) {
                    this.mAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                androidViewViewOnCl = this.mAndroidViewViewOnCl.setValue(presenter);
                if (this.mAndroidViewViewOnCl1 == null) {
                    this.mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
                }
                androidViewViewOnCl1 = this.mAndroidViewViewOnCl1.setValue(presenter);
                if (this.mAndroidViewViewOnCl2 == null) {
                    this.mAndroidViewViewOnCl2 = new OnClickListenerImpl2();
                }
                androidViewViewOnCl2 = this.mAndroidViewViewOnCl2.setValue(presenter);
            }
            // Records the branch taken as bits in the local copy only, since mDirtyFlags was
            // already cleared. The same holds for the two tests below.
            if ((0x1100 & dirtyFlags) != 0) {
                if (isOnlineBuySaleVersionRootJavaLangBooleanFalse) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if ((0x1100 & dirtyFlags) != 0) {
                if (isOnlineSaleVersionRootJavaLangBooleanFalse) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if ((0x1100 & dirtyFlags) != 0) {
                if (isOnlineBuySaleVersionRootJavaLangBooleanFalse1) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            // VISIBLE when the flag is set, GONE otherwise
            isOnlineBuySaleVersionVISIBLEGONE = isOnlineBuySaleVersionRootJavaLangBooleanFalse ? 0 : 8;
            // In View terms, 0 is VISIBLE and 8 is GONE. Example: isOnlineSaleVersion true and
            // isOnlineBuySaleVersion false give 0 here and 8 for both buy-sale values.
            isOnlineSaleVersionVISIBLEGONE = isOnlineSaleVersionRootJavaLangBooleanFalse ? 0 : 8;
            isOnlineBuySaleVersionVISIBLEGONE1 = isOnlineBuySaleVersionRootJavaLangBooleanFalse1 ? 0 : 8;
        }
        // 0x1020 is 4096 plus the exit bit 32. The same exit listener serves both views.
        if ((0x1020 & dirtyFlags) != 0) {
            this.addGroupLinear.setOnClickListener(tvExitOnClick);
            this.mboundView15.setOnClickListener(tvExitOnClick);
        }
        if ((0x1400 & dirtyFlags) != 0) {
            this.fragmentMyOnlineSale.setOnClickListener(onlineSaleOnClick);
        }
        if ((0x1800 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(infoonclick);
        }
        // Continuing the example above, mboundView10 and mboundView9 are shown, while mboundView6,
        // mboundView7 and mboundView8 are hidden. mboundView10 forwards to onRenewServerViewClick,
        // mboundView6 to onBuyServerViewClick and mboundView8 to onShareServerViewClick.
        if ((0x1100 & dirtyFlags) != 0) {
            this.mboundView10.setOnClickListener(androidViewViewOnCl);
            this.mboundView10.setVisibility(isOnlineSaleVersionVISIBLEGONE);
            this.mboundView6.setOnClickListener(androidViewViewOnCl2);
            // mboundView6 and mboundView7 follow the second isOnlineBuySaleVersion call, while
            // mboundView8 follows the first. Both calls come from the same presenter in one pass.
            this.mboundView6.setVisibility(isOnlineBuySaleVersionVISIBLEGONE1);
            this.mboundView7.setVisibility(isOnlineBuySaleVersionVISIBLEGONE1);
            this.mboundView8.setOnClickListener(androidViewViewOnCl1);
            this.mboundView8.setVisibility(isOnlineBuySaleVersionVISIBLEGONE);
            this.mboundView9.setVisibility(isOnlineSaleVersionVISIBLEGONE);
        }
        if ((0x1002 & dirtyFlags) != 0) {
            this.mboundView11.setOnClickListener(helponclick);
        }
        if ((0x1008 & dirtyFlags) != 0) {
            this.mboundView12.setOnClickListener(growonclick);
        }
        if ((0x1080 & dirtyFlags) != 0) {
            this.mboundView13.setOnClickListener(tvUpdateOnClick);
        }
        if ((0x1010 & dirtyFlags) != 0) {
            this.mboundView2.setOnClickListener(inviteonclick);
        }
        if ((0x1004 & dirtyFlags) != 0) {
            this.mboundView4.setOnClickListener(aboutonclick);
        }
        if ((0x1200 & dirtyFlags) != 0) {
            this.mboundView5.setOnClickListener(setonclick);
        }
        if ((0x1040 & dirtyFlags) != 0) {
            this.tvCrash.setOnClickListener(tvCrashOnClick);
        }
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, including null, leads to
        // the RuntimeException below.
        if ("layout/fragment_my_0".equals(view.getTag())) {
            return new FragmentMyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards clicks on the share row (mboundView8) to the presenter. setValue(null) returns null
     * so that no listener pointing at a null presenter gets attached.
     */
    public static class OnClickListenerImpl1 implements OnClickListener {
        private MyFragment value;

        public OnClickListenerImpl1 setValue(MyFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * Relies on setValue having been given a non-null presenter, which executeBindings ensures
         * before attaching this listener.
         */
        public void onClick(View arg0) {
            this.value.onShareServerViewClick(arg0);
        }
    }

    /**
     * Forwards clicks on the buy row (mboundView6) to the presenter, with the same null rule in
     * setValue.
     */
    public static class OnClickListenerImpl2 implements OnClickListener {
        private MyFragment value;

        public OnClickListenerImpl2 setValue(MyFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * Called only while attached, which happens only after a non-null presenter was set.
         */
        public void onClick(View arg0) {
            this.value.onBuyServerViewClick(arg0);
        }
    }

    /**
     * Forwards clicks on the renew row (mboundView10) to the presenter, with the same null rule in
     * setValue.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        private MyFragment value;

        public OnClickListenerImpl setValue(MyFragment value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * Called only while attached, which happens only after a non-null presenter was set.
         */
        public void onClick(View arg0) {
            this.value.onRenewServerViewClick(arg0);
        }
    }
}

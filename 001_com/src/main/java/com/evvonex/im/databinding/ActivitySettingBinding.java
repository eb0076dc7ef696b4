/*
 * Holds five click listeners for the settings rows and puts each one onto its TextView when the
 * binding runs. Each setter stores its listener, sets one dirty bit, notifies observers and asks
 * for a rebind. executeBindings then takes a snapshot of the bits, clears them, and re-attaches
 * only the listeners whose own bit or whose full-refresh bit (0x20) is set. The views have no id
 * entries, so they stay private and are reached only through these listeners.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for activity_setting. The settings menu: account safety, privacy, update, new-message
 * notices and general settings.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view has an id entry; all six slots are filled from binding tags alone, which is why none
     * of them is public.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    /**
     * Each listener is kept between passes, so a full refresh can attach the current one again.
     */
    private View.OnClickListener mTvSetAccountSafeOnClick;
    private View.OnClickListener mTvSetSafetyOnClick;
    private View.OnClickListener mTvSetUpdateOnClick;
    private View.OnClickListener mTvSetNewMsgOnClick;
    private View.OnClickListener mTvSetGeneralOnClick;
    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 each mark one listener as changed, and 0x20 marks a full
     * refresh. The field starts fully set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set. Every mask in executeBindings includes 0x20, so
            // all five listeners are attached again, including null ones.
            mDirtyFlags = 0x20L;
        }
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
        // Unknown ids fall through to false. A known id given a value of another type throws
        // ClassCastException at the cast.
        switch (variableId) {
            case BR.tvSetAccountSafeOnClick:
                setTvSetAccountSafeOnClick((View.OnClickListener) variable);
                return true;
            case BR.tvSetSafetyOnClick:
                setTvSetSafetyOnClick((View.OnClickListener) variable);
                return true;
            case BR.tvSetUpdateOnClick:
                setTvSetUpdateOnClick((View.OnClickListener) variable);
                return true;
            case BR.tvSetNewMsgOnClick:
                setTvSetNewMsgOnClick((View.OnClickListener) variable);
                return true;
            case BR.tvSetGeneralOnClick:
                setTvSetGeneralOnClick((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setTvSetAccountSafeOnClick(View.OnClickListener tvSetAccountSafeOnClick) {
        this.mTvSetAccountSafeOnClick = tvSetAccountSafeOnClick;
        synchronized (this) {
            // OR-ing keeps bits already set by other setters, so several changes made before one
            // pass are all applied together.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this property are told before the rebind is queued.
        notifyPropertyChanged(BR.tvSetAccountSafeOnClick);
        super.requestRebind();
    }

    public void setTvSetSafetyOnClick(View.OnClickListener tvSetSafetyOnClick) {
        this.mTvSetSafetyOnClick = tvSetSafetyOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tvSetSafetyOnClick);
        super.requestRebind();
    }

    public void setTvSetUpdateOnClick(View.OnClickListener tvSetUpdateOnClick) {
        this.mTvSetUpdateOnClick = tvSetUpdateOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tvSetUpdateOnClick);
        super.requestRebind();
    }

    public void setTvSetNewMsgOnClick(View.OnClickListener tvSetNewMsgOnClick) {
        this.mTvSetNewMsgOnClick = tvSetNewMsgOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tvSetNewMsgOnClick);
        super.requestRebind();
    }

    public void setTvSetGeneralOnClick(View.OnClickListener tvSetGeneralOnClick) {
        this.mTvSetGeneralOnClick = tvSetGeneralOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.tvSetGeneralOnClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared inside the lock before any view is touched, so a setter that
            // runs during the checks below queues its own pass.
            mDirtyFlags = 0;
        }
        // Example: after setTvSetSafetyOnClick alone the snapshot is 0x2. Since 0x2 & 0x21 is 0
        // this row is skipped, while 0x2 & 0x22 below is nonzero and rebinds mboundView2.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView1.setOnClickListener(mTvSetAccountSafeOnClick);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView2.setOnClickListener(mTvSetSafetyOnClick);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView3.setOnClickListener(mTvSetUpdateOnClick);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView4.setOnClickListener(mTvSetNewMsgOnClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The mask 0x30 is the general listener's bit 0x10 plus the full-refresh bit 0x20.
            this.mboundView5.setOnClickListener(mTvSetGeneralOnClick);
        }
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or foreign layout tag throws here, before the constructor casts any slot.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}

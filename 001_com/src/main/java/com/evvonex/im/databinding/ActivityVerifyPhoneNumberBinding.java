/*
 * Attaches three click listeners: on the phone row, on the get-code text and on the verify button.
 * It also exposes every view of the form as a public field for direct use. Each setter stores its
 * listener, sets its own dirty bit and queues a rebind. executeBindings then attaches only the
 * listeners whose bit, or whose full-refresh bit 0x8, is set. The text, the country fields and the
 * code inputs are not bound at all; the screen's code reads and writes them itself.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for activity_verify_phone_number. Binding a phone number: the mail line, country,
 * number, the verify code and its button.
 */
public class ActivityVerifyPhoneNumberBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three clickable views take slots 1 to 3 from their binding tags. The id-mapped views
        // here take slots 4 to 9, so the array size of 10 covers both groups plus the root.
        sViewsWithIds.put(R.id.tv_verify_mail, 4);
        sViewsWithIds.put(R.id.tv_verify_country_code, 5);
        sViewsWithIds.put(R.id.tv_verify_country_name, 6);
        sViewsWithIds.put(R.id.et_verify_phone, 7);
        sViewsWithIds.put(R.id.ll_verify_code, 8);
        sViewsWithIds.put(R.id.et_verify_code, 9);
    }

    public final android.widget.Button btnVerifyPhoneNumber;
    public final android.widget.EditText etVerifyCode;
    public final android.widget.EditText etVerifyPhone;
    public final android.widget.LinearLayout llVerifyCode;
    public final android.widget.LinearLayout llVerifyPhone;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvGetAuthCode;
    public final android.widget.TextView tvVerifyCountryCode;
    public final android.widget.TextView tvVerifyCountryName;
    public final android.widget.TextView tvVerifyMail;
    private View.OnClickListener mLlVerifyPhoneOnClick;
    private View.OnClickListener mTvGetAuthCodeOnClick;
    private View.OnClickListener mBtnVerifyPhoneNumberOnClick;
    /**
     * Bit 0x1 is the phone-row listener, 0x2 the get-code listener, 0x4 the verify-button
     * listener, and 0x8 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityVerifyPhoneNumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llVerifyPhone = (android.widget.LinearLayout) bindings[1];
        // Only the root and the three bound views have their tags cleared; the six id-mapped views
        // are left as they are.
        this.llVerifyPhone.setTag(null);
        this.tvGetAuthCode = (android.widget.TextView) bindings[2];
        this.tvGetAuthCode.setTag(null);
        this.btnVerifyPhoneNumber = (android.widget.Button) bindings[3];
        this.btnVerifyPhoneNumber.setTag(null);
        this.tvVerifyMail = (android.widget.TextView) bindings[4];
        this.tvVerifyCountryCode = (android.widget.TextView) bindings[5];
        this.tvVerifyCountryName = (android.widget.TextView) bindings[6];
        this.etVerifyPhone = (android.widget.EditText) bindings[7];
        this.llVerifyCode = (android.widget.LinearLayout) bindings[8];
        this.etVerifyCode = (android.widget.EditText) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set. Each mask below includes 0x8, so all three
            // listeners are attached, null ones included.
            mDirtyFlags = 0x8L;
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
        // Ids other than these three return false. A value that is not a View.OnClickListener
        // throws ClassCastException at the cast.
        switch (variableId) {
            case BR.llVerifyPhoneOnClick:
                setLlVerifyPhoneOnClick((View.OnClickListener) variable);
                return true;
            case BR.tvGetAuthCodeOnClick:
                setTvGetAuthCodeOnClick((View.OnClickListener) variable);
                return true;
            case BR.btnVerifyPhoneNumberOnClick:
                setBtnVerifyPhoneNumberOnClick((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setLlVerifyPhoneOnClick(View.OnClickListener llVerifyPhoneOnClick) {
        this.mLlVerifyPhoneOnClick = llVerifyPhoneOnClick;
        synchronized (this) {
            // OR-ing keeps the bits set by other setters, so changes made before a pass are
            // applied together.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about the change before the rebind is queued.
        notifyPropertyChanged(BR.llVerifyPhoneOnClick);
        super.requestRebind();
    }

    public void setTvGetAuthCodeOnClick(View.OnClickListener tvGetAuthCodeOnClick) {
        this.mTvGetAuthCodeOnClick = tvGetAuthCodeOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tvGetAuthCodeOnClick);
        super.requestRebind();
    }

    public void setBtnVerifyPhoneNumberOnClick(View.OnClickListener btnVerifyPhoneNumberOnClick) {
        this.mBtnVerifyPhoneNumberOnClick = btnVerifyPhoneNumberOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.btnVerifyPhoneNumberOnClick);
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
            // The bits are cleared before any view is touched, so a setter called during the
            // checks below schedules a fresh pass.
            mDirtyFlags = 0;
        }
        // Example: right after construction the snapshot is 0x8. It meets 0x9, 0xa and 0xc, so all
        // three listeners are attached; a later setTvGetAuthCodeOnClick gives 0x2, which only
        // meets 0xa.
        if ((dirtyFlags & 0x9L) != 0) {
            this.llVerifyPhone.setOnClickListener(mLlVerifyPhoneOnClick);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvGetAuthCode.setOnClickListener(mTvGetAuthCodeOnClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The mask 0xc is the button's bit 0x4 plus the full-refresh bit 0x8.
            this.btnVerifyPhoneNumber.setOnClickListener(mBtnVerifyPhoneNumberOnClick);
        }
    }

    public static ActivityVerifyPhoneNumberBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or foreign layout tag throws before the constructor casts the ten slots.
        if (!"layout/activity_verify_phone_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVerifyPhoneNumberBinding(bindingComponent, view);
    }
}

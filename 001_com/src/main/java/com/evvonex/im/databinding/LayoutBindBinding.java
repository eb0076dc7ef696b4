/*
 * Gives typed access to the views of the bind layout: the country row, its code and name, and the
 * mobile and mail rows with their inputs. The constructor maps the inflated tree into an array of
 * eight slots, with the root in slot 0 and each id'd view in the slot set in sViewsWithIds, and
 * casts each slot to its field. No variables are bound, so executeBindings only clears the pending
 * flag that invalidateAll sets.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for layout_bind. Binding a mobile number (with its country) or a mail address.
 */
public class LayoutBindBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; the slots must be unique and below the count passed in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_verify_country, 1);
        sViewsWithIds.put(R.id.tv_verify_code, 2);
        sViewsWithIds.put(R.id.tv_verify_country, 3);
        sViewsWithIds.put(R.id.ll_verify_mobile, 4);
        sViewsWithIds.put(R.id.et_verify_mobile, 5);
        sViewsWithIds.put(R.id.ll_verify_email, 6);
        sViewsWithIds.put(R.id.et_verify_email, 7);
    }

    public final android.widget.EditText etVerifyEmail;
    public final android.widget.EditText etVerifyMobile;
    public final android.widget.LinearLayout llVerifyCountry;
    public final android.widget.LinearLayout llVerifyEmail;
    public final android.widget.LinearLayout llVerifyMobile;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvVerifyCode;
    public final android.widget.TextView tvVerifyCountry;
    /**
     * All bits set at start, so a pending rebind is reported before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutBindBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 8 covers the root in slot 0 plus the seven ids in slots 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it, which frees the tag for other code.
        this.mboundView0.setTag(null);
        this.llVerifyCountry = (android.widget.LinearLayout) bindings[1];
        this.tvVerifyCode = (android.widget.TextView) bindings[2];
        this.tvVerifyCountry = (android.widget.TextView) bindings[3];
        this.llVerifyMobile = (android.widget.LinearLayout) bindings[4];
        this.etVerifyMobile = (android.widget.EditText) bindings[5];
        this.llVerifyEmail = (android.widget.LinearLayout) bindings[6];
        this.etVerifyEmail = (android.widget.EditText) bindings[7];
        // Records this binding on the root so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, which hasPendingBindings sees as nonzero until the rebind runs.
            mDirtyFlags = 0x1L;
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
        // No variables exist in this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The swap under the lock keeps flags set from other threads from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutBindBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a missing or different tag is rejected, because the casts in the constructor
        // assume this exact layout.
        if (!"layout/layout_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBindBinding(bindingComponent, view);
    }
}

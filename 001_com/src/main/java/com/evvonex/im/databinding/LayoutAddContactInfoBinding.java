/*
 * Holds typed references to the views of the add-contact layout, so callers can read and wire them
 * without looking each one up by id. The constructor walks the inflated tree once with
 * mapBindings, which puts each id'd view in the array slot given by sViewsWithIds, then casts each
 * slot to its field. The layout has no variables and no observed fields, so the dirty flag only
 * records whether the single pending rebind has run.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for layout_add_contact_info. Adding a contact by phone (with its country) or by mail.
 */
public class LayoutAddContactInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is kept for the
     * root, so the seven ids fill slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_add_contact_country, 1);
        sViewsWithIds.put(R.id.tv_add_contact_code, 2);
        sViewsWithIds.put(R.id.tv_add_contact_country, 3);
        sViewsWithIds.put(R.id.ll_add_contact_phone, 4);
        sViewsWithIds.put(R.id.et_add_contact_phone, 5);
        sViewsWithIds.put(R.id.ll_add_contact_email, 6);
        sViewsWithIds.put(R.id.et_add_contact_email, 7);
    }

    public final android.widget.EditText etAddContactEmail;
    public final android.widget.EditText etAddContactPhone;
    public final android.widget.LinearLayout llAddContactCountry;
    public final android.widget.LinearLayout llAddContactEmail;
    public final android.widget.LinearLayout llAddContactPhone;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvAddContactCode;
    public final android.widget.TextView tvAddContactCountry;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until
     * executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public LayoutAddContactInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 8 must be greater than the highest slot in sViewsWithIds, here 7; a smaller
        // count would leave a view out of the array.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is only needed while mapping, so clearing it leaves the tag free for
        // other code.
        this.mboundView0.setTag(null);
        this.llAddContactCountry = (android.widget.LinearLayout) bindings[1];
        this.tvAddContactCode = (android.widget.TextView) bindings[2];
        this.tvAddContactCountry = (android.widget.TextView) bindings[3];
        this.llAddContactPhone = (android.widget.LinearLayout) bindings[4];
        this.etAddContactPhone = (android.widget.EditText) bindings[5];
        this.llAddContactEmail = (android.widget.LinearLayout) bindings[6];
        this.etAddContactEmail = (android.widget.EditText) bindings[7];
        // Stores this binding on the root view, so library lookups on that view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this layout uses, and it marks a full rebind as pending.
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
        // Always false because the layout declares no variables, which tells the caller the id was
        // not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock that invalidateAll also takes, so a flag
            // raised on another thread is never lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutAddContactInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is on the left of equals, so a view with no tag fails the check without a
        // NullPointerException, and the message then shows the tag as null.
        if (!"layout/layout_add_contact_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutAddContactInfoBinding(bindingComponent, view);
    }
}

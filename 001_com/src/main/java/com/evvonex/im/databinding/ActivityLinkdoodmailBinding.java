/*
 * Wraps the mail inbox layout, exposing the mail list view and the empty-notice container and
 * holding the root privately. No expressions are bound, so the binding only runs a one-bit dirty
 * cycle: invalidateAll marks it, and executeBindings clears it.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_linkdoodmail. The mail inbox list and its empty notice.
 */
public class ActivityLinkdoodmailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mail_list, 1);
        // Two id'd views follow the root, in slots 1 and 2.
        sViewsWithIds.put(R.id.id_no_mail, 2);
    }

    public final android.widget.LinearLayout idNoMail;
    public final com.evvonex.im.mail.view.MailListView mailList;
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits start set, so the binding counts as pending until invalidateAll leaves 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityLinkdoodmailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the mail list and the empty notice.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag, before setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        this.mailList = (com.evvonex.im.mail.view.MailListView) bindings[1];
        this.idNoMail = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The pass scheduled here only resets the flag.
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
        // The layout has no variables, so every id returns false.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock is all this pass does, and afterwards hasPendingBindings is
            // false.
            mDirtyFlags = 0;
        }
    }

    public static ActivityLinkdoodmailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's own throws, with the tag it found in the message.
        if (!"layout/activity_linkdoodmail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLinkdoodmailBinding(bindingComponent, view);
    }
}

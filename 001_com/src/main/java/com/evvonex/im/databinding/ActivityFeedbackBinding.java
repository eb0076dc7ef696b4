/*
 * Wraps the feedback screen, giving direct access to the edit page with its message, phone and
 * mail inputs, the send-log check box and button, and the result page with its progress bar. The
 * layout binds no expressions, so the dirty-flag cycle only marks and clears a single bit. Callers
 * read the inputs and change the views through these fields, and nothing in this binding reacts to
 * them.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for activity_feedback. The feedback form (message, phone, mail, send-log choice) and the
 * sent page.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot order here must match the casts in the constructor. A slot that holds a
        // different view type would fail there with ClassCastException.
        sViewsWithIds.put(R.id.rl_edit_page, 1);
        sViewsWithIds.put(R.id.et_msg, 2);
        sViewsWithIds.put(R.id.ed_user_phone, 3);
        sViewsWithIds.put(R.id.ed_user_mail, 4);
        sViewsWithIds.put(R.id.send_log, 5);
        sViewsWithIds.put(R.id.btn_send_log, 6);
        sViewsWithIds.put(R.id.rl_send_result, 7);
        sViewsWithIds.put(R.id.pb_send, 8);
    }

    public final android.widget.Button btnSendLog;
    public final android.widget.EditText edUserMail;
    public final android.widget.EditText edUserPhone;
    public final android.widget.EditText etMsg;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ProgressBar pbSend;
    public final android.widget.RelativeLayout rlEditPage;
    public final android.widget.RelativeLayout rlSendResult;
    public final android.widget.CheckBox sendLog;
    /**
     * Starts at -1, meaning every bit is set, until the constructor's invalidateAll sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried at inflation, before setRootTag ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.rlEditPage = (android.widget.RelativeLayout) bindings[1];
        this.etMsg = (android.widget.EditText) bindings[2];
        this.edUserPhone = (android.widget.EditText) bindings[3];
        this.edUserMail = (android.widget.EditText) bindings[4];
        this.sendLog = (android.widget.CheckBox) bindings[5];
        this.btnSendLog = (android.widget.Button) bindings[6];
        this.rlSendResult = (android.widget.RelativeLayout) bindings[7];
        this.pbSend = (android.widget.ProgressBar) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so any id returns false.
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
            // The flags are snapshotted and zeroed under the lock, and nothing else is done with
            // them.
            mDirtyFlags = 0;
        }
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted. Anything else throws before the
        // views are mapped.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}

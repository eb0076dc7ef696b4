/*
 * Binds the views of the activity_resetpwd_step layout and attaches one nullable click listener,
 * doneOnClick, to the unnamed TextView in slot 1. setDoneOnClick sets bit 1 of mDirtyFlags and
 * requests a rebind. executeBindings clears the flags and re-attaches the listener when bit 1 or
 * the full-refresh bit 2 is set. The static inflate and bind methods build instances, and bind
 * rejects any root whose tag does not match this layout.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityResetpwdStepBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two password fields and tvTips slots 2 to 4, because they carry no bound
     * expression and are found by id instead of by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText edRegisterPassword;
    @NonNull
    public final EditText edRegisterPasswordAgain;
    @NonNull
    public final View llTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private View.OnClickListener mDoneOnClick;
    /**
     * Bit 1 marks a changed done listener and bit 2 asks for a full refresh; the value starts at
     * -1 but invalidateAll sets it to 2 right away.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView tvTips;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_register_password, 2);
        sViewsWithIds.put(R.id.ed_register_password_again, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
    }

    public ActivityResetpwdStepBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills five slots, 0 to 4, from the view tree. Slot 0 is the root itself, and slot 1 is
        // the clickable TextView.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.edRegisterPassword = (EditText) bindings[2];
        this.edRegisterPasswordAgain = (EditText) bindings[3];
        // llTitle and mboundView0 both take slot 0, so this public field refers to the layout's
        // root LinearLayout.
        this.llTitle = (View) bindings[0];
        this.llTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // tvTips is found by id, so it has no binding tag to clear, unlike slots 0 and 1.
        this.tvTips = (TextView) bindings[4];
        setRootTag(root);
        // Sets bit 2 so the first pass attaches the done listener even while it is null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 13 is handled; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 13:
                setDoneOnClick((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the listener, marks bit 1 under the lock, reports property 13 and schedules the
     * rebind that actually attaches it.
     */
    public void setDoneOnClick(@Nullable View.OnClickListener DoneOnClick) {
        this.mDoneOnClick = DoneOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDoneOnClick() {
        return this.mDoneOnClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a setDoneOnClick call made during the
     * pass is applied on the following pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener doneOnClick;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        doneOnClick = this.mDoneOnClick;
        // Mask 3 is bit 1 (listener changed) plus bit 2 (full refresh), so either case re-attaches
        // the listener, and null removes it.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setOnClickListener(doneOnClick);
        }
    }

    @NonNull
    public static ActivityResetpwdStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetpwdStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_resetpwd_step, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResetpwdStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetpwdStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.activity_resetpwd_step, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResetpwdStepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetpwdStepBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, including one with a null tag, causes a RuntimeException
        // instead of a binding.
        if ("layout/activity_resetpwd_step_0".equals(view.getTag())) {
            return new ActivityResetpwdStepBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

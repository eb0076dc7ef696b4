/*
 * Binds the activity_gesture layout to two click listeners, one for the reset text and one for the
 * forgot-password text. Each setter stores its listener, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the bits, then reassigns only the
 * listeners whose bit or the full-invalidate bit 0x4 is set. The static inflate and bind methods
 * create the binding, and bind first checks the root's layout tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.LockIndicator;

public class ActivityGestureBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 3 to 6 of the mapped array; slots 0 to 2 are the tagged root,
     * the reset text and the forgot-password text.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gesture_tip_layout, 3);
        sViewsWithIds.put(R.id.lock_indicator, 4);
        sViewsWithIds.put(R.id.text_tip, 5);
        sViewsWithIds.put(R.id.gesture_container, 6);
    }
    public final FrameLayout gestureContainer;
    public final LinearLayout gestureTipLayout;
    public final LockIndicator lockIndicator;
    private View.OnClickListener mForgetPwdClick;
    private View.OnClickListener mClick;
    private final RelativeLayout mboundView0;
    public final TextView textReset;
    public final TextView textTip;
    public final TextView tvForgetPwd;
    /**
     * Begins with every bit set; the constructor's invalidateAll narrows it to 0x4 until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityGestureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: three tagged views plus the four ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.gestureContainer = (FrameLayout) bindings[6];
        this.gestureTipLayout = (LinearLayout) bindings[3];
        this.lockIndicator = (LockIndicator) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textReset = (TextView) bindings[1];
        this.textReset.setTag(null);
        this.textTip = (TextView) bindings[5];
        this.tvForgetPwd = (TextView) bindings[2];
        this.tvForgetPwd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable and appears in both masks in executeBindings, so it
                // forces both listeners to be applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (94 == variableId) {
            setForgetPwdClick((View.OnClickListener) variable);
        }
        else if (63 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 selects tvForgetPwd in executeBindings.
     */
    public void setForgetPwdClick(View.OnClickListener ForgetPwdClick) {
        this.mForgetPwdClick = ForgetPwdClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public View.OnClickListener getForgetPwdClick() {
        return mForgetPwdClick;
    }

    /**
     * The listener stored in mClick is attached to textReset, and bit 0x2 marks it.
     */
    public void setClick(View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock, so a setter running at the same time sets a new
        // bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener forgetPwdClick = mForgetPwdClick;
        View.OnClickListener click = mClick;
        // Mask 0x6 is bit 0x2 from setClick plus 0x4. For example, after setForgetPwdClick alone
        // dirtyFlags is 0x1, so 0x1 & 0x6 is zero and textReset keeps its listener, while 0x1 &
        // 0x5 is nonzero and tvForgetPwd is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.textReset.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvForgetPwd.setOnClickListener(forgetPwdClick);
        }
    }

    public static ActivityGestureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGestureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_gesture, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityGestureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGestureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the root, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.activity_gesture, null, false), bindingComponent);
    }

    public static ActivityGestureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGestureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any root whose tag is not this layout's marker, throwing RuntimeException.
        if (!"layout/activity_gesture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGestureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): forgetPwdClick
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}

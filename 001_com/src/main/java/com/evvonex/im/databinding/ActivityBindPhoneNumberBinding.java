/*
 * Binds the activity_bind_phone_number layout, exposing the change-number button and two text
 * views, and copies one click-listener variable onto the button. A caller sets the listener
 * through setChangeOnClick, or through setVariable with id 5. The setter sets a dirty bit and
 * schedules a rebind, and executeBindings later copies the stored listener onto the button. Bit 1
 * tracks the listener and bit 2 is the invalidate-all bit, so either one causes the listener to be
 * applied.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityBindPhoneNumberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnChangeBindPhoneNumber;
    private OnClickListener mChangeOnClick;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1;
    public final TextView tvBindTip;
    public final TextView tvPhone;

    static {
        // Only the two text views are looked up by id; the root, the inner layout and the button
        // are missing from this table yet still fill slots 0 to 2, and the constructor clears
        // their tags after mapping.
        sViewsWithIds.put(R.id.tv_bind_tip, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
    }

    public ActivityBindPhoneNumberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnChangeBindPhoneNumber = (Button) bindings[2];
        this.btnChangeBindPhoneNumber.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvBindTip = (TextView) bindings[3];
        this.tvPhone = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is kept apart from the listener's bit 1, so the mask of 3 in executeBindings
            // reacts to either.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = this.mDirtyFlags != 0 ? true : false;
            return z;
        }
    }

    /**
     * Id 5 is the only variable accepted, and a non-listener object passed under it makes the cast
     * throw ClassCastException; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            case 5:
                setChangeOnClick((OnClickListener) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setChangeOnClick(OnClickListener ChangeOnClick) {
        // The field is written before the lock is taken; setting bit 1 and then calling
        // requestRebind makes the next executeBindings pick up the new listener, while
        // notifyPropertyChanged tells observers of this binding that id 5 changed.
        this.mChangeOnClick = ChangeOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public OnClickListener getChangeOnClick() {
        return this.mChangeOnClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener changeOnClick = this.mChangeOnClick;
        // After setChangeOnClick, dirty is 1, and 1 & 3 is nonzero, so the button receives the
        // listener; after invalidateAll, 2 & 3 also matches, and a null listener removes the
        // button's click handler.
        if ((dirtyFlags & 3) != 0) {
            this.btnChangeBindPhoneNumber.setOnClickListener(changeOnClick);
        }
    }

    public static ActivityBindPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bind_phone_number, root, attachToRoot, bindingComponent);
    }

    public static ActivityBindPhoneNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindPhoneNumberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bind_phone_number, null, false), bindingComponent);
    }

    public static ActivityBindPhoneNumberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindPhoneNumberBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout throws, and the message carries its actual tag.
        if ("layout/activity_bind_phone_number_0".equals(view.getTag())) {
            return new ActivityBindPhoneNumberBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the activity_chat_background layout and attaches three click listeners to its three
 * TextViews. Each listener is set through its own setter, or through setVariable with ids 210, 165
 * and 220. Every setter stores the value, ORs in its own dirty bit and schedules a rebind.
 * executeBindings then applies only the listeners whose bit, or the invalidate-all bit 8, is set:
 * the photo listener goes on the first text view, take-photo on the second and set-default on the
 * third.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityChatBackgroundBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: all four views reach their slots 0 to 3 without one, and the constructor clears
     * each one's tag after mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private OnClickListener mPhotoClick;
    private OnClickListener mSetDefaultClick;
    private OnClickListener mTakePhotoClick;
    private final ScrollView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public ActivityChatBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 means invalidate-all; bits 1, 2 and 4 belong to the set-default, photo and
            // take-photo listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = this.mDirtyFlags != 0 ? true : false;
            return z;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Starts true and is cleared only in the default case, so each of the three known ids
        // reports acceptance; a value of the wrong type makes the cast throw ClassCastException.
        boolean z = true;
        switch (variableId) {
            case 210:
                setSetDefaultClick((OnClickListener) variable);
                break;
            case 165:
                setPhotoClick((OnClickListener) variable);
                break;
            case 220:
                setTakePhotoClick((OnClickListener) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setSetDefaultClick(OnClickListener SetDefaultClick) {
        // Stored before the lock is taken; notifying id 210 lets observers of this binding react,
        // and requestRebind schedules executeBindings.
        this.mSetDefaultClick = SetDefaultClick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    public OnClickListener getSetDefaultClick() {
        return this.mSetDefaultClick;
    }

    public void setPhotoClick(OnClickListener PhotoClick) {
        this.mPhotoClick = PhotoClick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    public OnClickListener getPhotoClick() {
        return this.mPhotoClick;
    }

    public void setTakePhotoClick(OnClickListener TakePhotoClick) {
        this.mTakePhotoClick = TakePhotoClick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    public OnClickListener getTakePhotoClick() {
        return this.mTakePhotoClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step keeps a setter racing on another thread
        // from losing its bit.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All three listeners are read on every pass, but each view is touched only when its mask
        // matches.
        OnClickListener setDefaultClick = this.mSetDefaultClick;
        OnClickListener photoClick = this.mPhotoClick;
        OnClickListener takePhotoClick = this.mTakePhotoClick;
        // 10 is 2 | 8: after setPhotoClick alone, dirty is 2, so 2 & 10 is 2 and the first text
        // view updates, while 2 & 12 and 2 & 9 are 0 and the other two views are left alone.
        if ((10 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(photoClick);
        }
        // 12 is 4 | 8, the take-photo bit or invalidate-all.
        if ((12 & dirtyFlags) != 0) {
            this.mboundView2.setOnClickListener(takePhotoClick);
        }
        // 9 is 1 | 8, the set-default bit or invalidate-all; after construction dirty is 8, so all
        // three masks match and every view gets its listener, or null if none was set.
        if ((9 & dirtyFlags) != 0) {
            this.mboundView3.setOnClickListener(setDefaultClick);
        }
    }

    public static ActivityChatBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_chat_background, root, attachToRoot, bindingComponent);
    }

    public static ActivityChatBackgroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatBackgroundBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_chat_background, null, false), bindingComponent);
    }

    public static ActivityChatBackgroundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatBackgroundBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws, and the message includes the tag that was found.
        if ("layout/activity_chat_background_0".equals(view.getTag())) {
            return new ActivityChatBackgroundBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Holds the face-to-face group screen's root and two text views, and wires the two click listeners
 * the screen passes in onto those views. Each setter stores its listener, raises a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and applies
 * only the listeners whose bit, or the all-views bit, is raised. bind checks the root's tag before
 * building.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for activity_add_group_face. The face-to-face group screen: one text view to search for
 * a room by its code and one to create a room.
 */
public class ActivityAddGroupFaceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private View.OnClickListener mGroupDistanceCodeOnClick;
    private View.OnClickListener mAddGroupDiatanceOnClick;
    /**
     * Bit 0x1 stands for the code-search listener, 0x2 for the create-room listener and 0x4 for
     * the whole layout. Starting at -1 sets every bit, so the first pass applies both listeners.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddGroupFaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds 3 views by their binding tags, since sViewsWithIds is null: index 0 is the root
        // and 1 and 2 are the text views. Their tags are cleared once found.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4. The masks 0x5 and 0x6 in executeBindings both contain it, so both
            // listeners are applied again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps this read in step with setters that raise bits from other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.GroupDistanceCodeOnClick:
                setGroupDistanceCodeOnClick((View.OnClickListener) variable);
                return true;
            case BR.addGroupDiatanceOnClick:
                setAddGroupDiatanceOnClick((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setGroupDistanceCodeOnClick(View.OnClickListener GroupDistanceCodeOnClick) {
        this.mGroupDistanceCodeOnClick = GroupDistanceCodeOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.GroupDistanceCodeOnClick);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // setters in a row are applied in one pass.
        super.requestRebind();
    }

    public void setAddGroupDiatanceOnClick(View.OnClickListener addGroupDiatanceOnClick) {
        this.mAddGroupDiatanceOnClick = addGroupDiatanceOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addGroupDiatanceOnClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a bit raised while listeners are being
            // applied for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setGroupDistanceCodeOnClick alone the flags are 0x1. 0x1 & 0x5 is 1 and 0x1 & 0x6
        // is 0, so only mboundView1 gets its listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(mGroupDistanceCodeOnClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(mAddGroupDiatanceOnClick);
        }
    }

    public static ActivityAddGroupFaceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag, which inflating this
        // layout gives it.
        if (!"layout/activity_add_group_face_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddGroupFaceBinding(bindingComponent, view);
    }
}

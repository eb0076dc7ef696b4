/*
 * Connects the activity_add_face layout to two click listeners, one for hostView and one for
 * passiveView. Each setter stores its listener, sets a dirty bit and schedules a rebind.
 * executeBindings then takes and clears the bits and reattaches only the affected listener, or
 * both after invalidateAll sets 0x4. Instances are made through inflate or bind, and both reject a
 * root that lacks this layout's tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

public class ActivityAddFaceBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 are located by id. Slots 0 to 2 are the root and the two listener views, whose
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_ll_addfrienddistance_search, 3);
        sViewsWithIds.put(R.id.id_ll_addfrienddistance_paircode, 4);
        sViewsWithIds.put(R.id.textView, 5);
    }
    
    // views
    public final android.widget.LinearLayout idLlAddfrienddistancePaircode;
    public final android.widget.LinearLayout idLlAddfrienddistanceSearch;
    private final android.widget.LinearLayout rootView;
    private final android.widget.ImageView hostView;
    private final android.widget.ImageView passiveView;
    public final android.widget.TextView textView;
    // variables
    private android.view.View.OnClickListener mPassiveClick;
    private android.view.View.OnClickListener mHostClick;
    /**
     * Bit 0x1 is passiveClick, 0x2 is hostClick and 0x4 is a full refresh. The constructor's
     * invalidateAll overwrites the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddFaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots; the casts assume the layout keeps these view types at these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.idLlAddfrienddistancePaircode = (android.widget.LinearLayout) bindings[4];
        this.idLlAddfrienddistanceSearch = (android.widget.LinearLayout) bindings[3];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.hostView = (android.widget.ImageView) bindings[1];
        this.hostView.setTag(null);
        this.passiveView = (android.widget.ImageView) bindings[2];
        this.passiveView.setTag(null);
        this.textView = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to both masks in executeBindings, so both listeners are reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 164 and 114 are the same values the two setters pass to notifyPropertyChanged. Any other
     * id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (164 == variableId) {
            setPassiveClick((android.view.View.OnClickListener) variable);
        }
        else if (114 == variableId) {
            setHostClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x1 under the lock, notifies id 164 and then schedules a
     * rebind.
     */
    public void setPassiveClick(android.view.View.OnClickListener PassiveClick) {
        this.mPassiveClick = PassiveClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getPassiveClick() {
        return mPassiveClick;
    }
    public void setHostClick(android.view.View.OnClickListener HostClick) {
        this.mHostClick = HostClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getHostClick() {
        return mHostClick;
    }

    /**
     * No observed fields are registered, since the super call passes 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the flags atomically, so bits set by later setters survive for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener passiveClick = mPassiveClick;
        android.view.View.OnClickListener hostClick = mHostClick;

        // 0x6 is hostClick's 0x2 plus 0x4, and 0x5 is passiveClick's 0x1 plus 0x4. After only
        // setHostClick the snapshot is 0x2, and 0x2 & 0x5 is zero, so passiveView keeps its
        // current listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.hostView.setOnClickListener(hostClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.passiveView.setOnClickListener(passiveClick);
        }
    }
    public static ActivityAddFaceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFaceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAddFaceBinding>inflate(inflater, com.evvonex.im.R.layout.activity_add_face, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddFaceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFaceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root's tag in bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_add_face, null, false), bindingComponent);
    }
    public static ActivityAddFaceBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFaceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's, including a null tag, throws before any cast
        // runs.
        if (!"layout/activity_add_face_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddFaceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): passiveClick
        flag 1 (0x2L): hostClick
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

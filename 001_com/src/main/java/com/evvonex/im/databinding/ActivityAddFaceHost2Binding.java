/*
 * Binds the activity_add_face_host2 layout to an AddFriendAux and two click listeners.
 * idTvAddgroupRoomcode shows aux's random code, and idTvAddgroupConfirm and idTvAddgroupCancle get
 * the add-group and stop-group listeners. aux is observed: setAux registers it in observer slot 0.
 * When aux reports a randomCode change or a whole-object change, onChangeAux sets a dirty bit so
 * the next pass re-reads getRandomCode. Setters, observed changes and invalidateAll all feed one
 * mDirtyFlags, which executeBindings takes and clears before updating only the affected views.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

public class ActivityAddFaceHost2Binding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 are located by id. Slots 0 to 3 are the root and the three bound text views,
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_gv_face_creategroups, 4);
        sViewsWithIds.put(R.id.id_ll_addgroup_operation, 5);
    }
    
    // views
    public final android.support.v7.widget.RecyclerView idGvFaceCreategroups;
    public final android.widget.LinearLayout idLlAddgroupOperation;
    public final android.widget.TextView idTvAddgroupCancle;
    public final android.widget.TextView idTvAddgroupConfirm;
    public final android.widget.TextView idTvAddgroupRoomcode;
    private final android.widget.LinearLayout rootView;
    // variables
    private com.evvonex.im.databinding.activity.AddFriendAux mAux;
    private android.view.View.OnClickListener mAddGroupOnClick;
    private android.view.View.OnClickListener mStopGroupOnClick;
    /**
     * Bits follow the flag mapping at the end: 0x1 aux, 0x2 and 0x4 listeners, 0x8 aux.randomCode,
     * 0x10 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddFaceHost2Binding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, which setAux fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.idGvFaceCreategroups = (android.support.v7.widget.RecyclerView) bindings[4];
        this.idLlAddgroupOperation = (android.widget.LinearLayout) bindings[5];
        this.idTvAddgroupCancle = (android.widget.TextView) bindings[3];
        this.idTvAddgroupCancle.setTag(null);
        this.idTvAddgroupConfirm = (android.widget.TextView) bindings[2];
        this.idTvAddgroupConfirm.setTag(null);
        this.idTvAddgroupRoomcode = (android.widget.TextView) bindings[1];
        this.idTvAddgroupRoomcode.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask, so the text and both listeners are all reapplied.
                mDirtyFlags = 0x10L;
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
     * Each id matches the one its setter passes to notifyPropertyChanged. An unknown id returns
     * false, and a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (47 == variableId) {
            setAux((com.evvonex.im.databinding.activity.AddFriendAux) variable);
        }
        else if (42 == variableId) {
            setAddGroupOnClick((android.view.View.OnClickListener) variable);
        }
        else if (216 == variableId) {
            setStopGroupOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAux(com.evvonex.im.databinding.activity.AddFriendAux Aux) {
        // Moves the change listener in slot 0 from the previous aux to this one, so that
        // onFieldChange hears its property changes. Passing null only drops the old registration.
        updateRegistration(0, Aux);
        this.mAux = Aux;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public com.evvonex.im.databinding.activity.AddFriendAux getAux() {
        return mAux;
    }
    public void setAddGroupOnClick(android.view.View.OnClickListener AddGroupOnClick) {
        this.mAddGroupOnClick = AddGroupOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getAddGroupOnClick() {
        return mAddGroupOnClick;
    }
    public void setStopGroupOnClick(android.view.View.OnClickListener StopGroupOnClick) {
        this.mStopGroupOnClick = StopGroupOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getStopGroupOnClick() {
        return mStopGroupOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the aux registration, exists, so any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAux((com.evvonex.im.databinding.activity.AddFriendAux) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the framework that the change affects these bindings, so a rebind
     * follows. Other property ids of aux return false and cause none. For example, a randomCode
     * change (170) sets 0x8, which only the 0x19 mask contains, so the room-code text alone is
     * refreshed.
     */
    private boolean onChangeAux(com.evvonex.im.databinding.activity.AddFriendAux Aux, int fieldId) {
        switch (fieldId) {
            // randomCode
            case 170:
            {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // whole object changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvonex.im.databinding.activity.AddFriendAux aux = mAux;
        android.view.View.OnClickListener addGroupOnClick = mAddGroupOnClick;
        // Stays null when aux is null, so the room-code text is then set to null.
        java.lang.String auxRandomCode = null;
        android.view.View.OnClickListener stopGroupOnClick = mStopGroupOnClick;

        // 0x19 combines aux 0x1, aux.randomCode 0x8 and full refresh 0x10. getRandomCode is called
        // only when one of these is pending.
        if ((dirtyFlags & 0x19L) != 0) {

                if (aux != null) {
                    // read aux.randomCode
                    auxRandomCode = aux.getRandomCode();
                }
        }
        // 0x14 is stopGroupOnClick's 0x4 plus 0x10. The next mask, 0x12, is addGroupOnClick's 0x2
        // plus 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            this.idTvAddgroupCancle.setOnClickListener(stopGroupOnClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.idTvAddgroupConfirm.setOnClickListener(addGroupOnClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Goes through the library's TextView adapter with the value read above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idTvAddgroupRoomcode, auxRandomCode);
        }
    }
    public static ActivityAddFaceHost2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFaceHost2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAddFaceHost2Binding>inflate(inflater, com.evvonex.im.R.layout.activity_add_face_host2, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddFaceHost2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFaceHost2Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the tag check in bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_add_face_host2, null, false), bindingComponent);
    }
    public static ActivityAddFaceHost2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFaceHost2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including untagged ones, before the
        // constructor casts its children.
        if (!"layout/activity_add_face_host2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddFaceHost2Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): aux
        flag 1 (0x2L): addGroupOnClick
        flag 2 (0x4L): stopGroupOnClick
        flag 3 (0x8L): aux.randomCode
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}

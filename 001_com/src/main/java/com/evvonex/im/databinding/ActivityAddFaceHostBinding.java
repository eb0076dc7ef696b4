/*
 * Binds the activity_add_face_host layout to three variables: an AddFriendAux whose room code
 * fills one TextView, and two click listeners attached to two other TextViews. Each setter stores
 * its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later copies and
 * clears those bits and touches only the views whose bit is set. The AddFriendAux is also
 * registered as observable slot 0, so a change it reports returns through onFieldChange and
 * onChangeAux and marks the same bit setAux does. Instances come from the static inflate and bind
 * methods, and bind checks the root's layout tag before the constructor runs.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.activity.AddFriendAux;

public class ActivityAddFaceHostBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout ifExist;
    private AddFriendAux mAux;
    private OnClickListener mCancel;
    private OnClickListener mAdd;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * One bit per input: 1 aux, 2 cancel, 4 add, 8 full refresh. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;
    public final RecyclerView rcv;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        // Only rcv and if_exist are looked up by id, into slots 4 and 5; mapBindings fills slots 0
        // to 3 from tagged views.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rcv, 4);
        viewsWithIds.put(R.id.if_exist, 5);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    public ActivityAddFaceHostBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, which setAux fills through
        // updateRegistration(0, aux).
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ifExist = (LinearLayout) bindings[5];
        mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared only on the four tagged views after mapping; rcv and ifExist were found
        // by id and their tags are not touched.
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        rcv = (RecyclerView) bindings[4];
        setRootTag(root);
        // Sets the full-refresh bit 8 so the first executeBindings writes every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending single bits are replaced by 8, and every
            // mask in executeBindings includes 8.
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        case 40:
            this.setAdd((OnClickListener) variable);
            break;
        case 47:
            this.setAux((AddFriendAux) variable);
            break;
        case 54:
            this.setCancel((OnClickListener) variable);
            break;
        default:
            variableSet = false;
        }

        return variableSet;
    }

    public void setAux(AddFriendAux aux) {
        // Registering before storing makes slot 0 follow the new AddFriendAux, so its change
        // reports reach onFieldChange.
        this.updateRegistration(0, aux);
        this.mAux = aux;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // 47 is the same id that setVariable routes to setAux.
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    public AddFriendAux getAux() {
        return mAux;
    }

    public void setCancel(@Nullable OnClickListener cancel) {
        this.mCancel = cancel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getCancel() {
        return mCancel;
    }
    public void setAdd(@Nullable OnClickListener Add) {
        this.mAdd = Add;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getAdd() {
        return mAdd;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onFieldChangeRes = false;
        // Slot 0 is the only registered observable; any other slot leaves the result false,
        // meaning no rebind.
        switch(localFieldId) {
        case 0:
            onFieldChangeRes = this.onChangeAux((AddFriendAux) object, fieldId);
            break;
        }

        return onFieldChangeRes;
    }

    private boolean onChangeAux(AddFriendAux object, int fieldId) {
        boolean objectChanged = true;
        switch(fieldId) {
        // Only fieldId 0 marks the aux bit and returns true; a change reported under any other
        // field id returns false and getRoomCode is not re-read.
        case 0:
            synchronized (this) {
                this.mDirtyFlags |= 1;
                break;
            }
        default:
            objectChanged = false;
        }

        return objectChanged;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during the view updates
            // sets a fresh bit and gets its own pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
        }

        AddFriendAux aux = mAux;
        String roomCodeAux = null;
        OnClickListener cancel = mCancel;
        OnClickListener Add = mAdd;
        // Mask 9 is aux bit 1 plus full-refresh bit 8. Example: after only setAdd the flags are 4;
        // 9&4 and 10&4 are 0 while 12&4 is 4, so only mboundView2's listener is replaced. A null
        // aux leaves roomCodeAux null, and that null is what setText receives.
        if ((9 & dirtyFlags) != 0) {
            if (aux != null) {
                roomCodeAux = aux.getRoomCode();
            }
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, roomCodeAux);
        }
        if ((12 & dirtyFlags) != 0) {
            this.mboundView2.setOnClickListener(Add);
        }
        if ((10 & dirtyFlags) != 0) {
            this.mboundView3.setOnClickListener(cancel);
        }
    }


    public static ActivityAddFaceHostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddFaceHostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_face_host, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddFaceHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddFaceHostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_face_host, null, false), bindingComponent);
    }

    public static ActivityAddFaceHostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddFaceHostBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker is refused with a RuntimeException naming
        // the actual tag, so the constructor's casts never see a foreign view.
        if (!"layout/activity_add_face_host_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddFaceHostBinding(bindingComponent, view);
    }
}

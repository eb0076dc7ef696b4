/*
 * Binds the views of the activity_room layout and routes three nullable click listeners to the
 * three title-bar image buttons. Each setter stores its listener, sets its own bit in mDirtyFlags,
 * reports a property id and requests a rebind. executeBindings copies and clears the flags, then
 * re-attaches only the listeners whose bit, or the full-refresh bit 8, is set. Instances come from
 * the static inflate and bind methods, which check that the root is tagged for this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.ScrollingTextView;

public class ActivityRoomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps tvRoomName, the right-hand title text and the conversation container to slots 4 to 6,
     * because they have no bound expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout conversation;
    @NonNull
    public final ImageView idBtTitleLeftbutton;
    @NonNull
    public final ImageView idIvTitleRightbutton;
    @NonNull
    public final ImageView idIvTitleRightbutton2;
    @NonNull
    public final TextView idIvTitleRighttext;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mFinishOnclick;
    /**
     * Bit 1 is the restructure listener, bit 2 rename, bit 4 finish, and bit 8 means refresh
     * everything; it starts at -1 until invalidateAll sets it to 8.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mRenameOclick;
    @Nullable
    private View.OnClickListener mRestructureOclick;
    @NonNull
    public final ScrollingTextView tvRoomName;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_room_name, 4);
        sViewsWithIds.put(R.id.id_iv_title_righttext, 5);
        sViewsWithIds.put(R.id.conversation, 6);
    }

    public ActivityRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills seven slots, 0 to 6: the root at 0, the three clickable image buttons at 1 to 3,
        // and the id-mapped views at 4 to 6.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.conversation = (LinearLayout) bindings[6];
        this.idBtTitleLeftbutton = (ImageView) bindings[1];
        this.idBtTitleLeftbutton.setTag(null);
        this.idIvTitleRightbutton = (ImageView) bindings[2];
        this.idIvTitleRightbutton.setTag(null);
        this.idIvTitleRightbutton2 = (ImageView) bindings[3];
        this.idIvTitleRightbutton2.setTag(null);
        // Views in slots 4 to 6 are found by id, so unlike slots 0 to 3 they have no binding tag
        // to clear.
        this.idIvTitleRighttext = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRoomName = (ScrollingTextView) bindings[4];
        setRootTag(root);
        // Bit 8 makes the first pass attach all three listeners, even null ones.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Handles variable ids 92, 171 and 173. Any other id returns false, and a value of the wrong
     * type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 92:
                setFinishOnclick((View.OnClickListener) variable);
                break;
            case 171:
                setRenameOclick((View.OnClickListener) variable);
                break;
            case 173:
                setRestructureOclick((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * All three setters follow the same steps: store the listener, OR in their bit under the lock,
     * notify observers of the property id, then schedule the rebind that applies it.
     */
    public void setRestructureOclick(@Nullable View.OnClickListener restructureOclick) {
        this.mRestructureOclick = restructureOclick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getRestructureOclick() {
        return this.mRestructureOclick;
    }

    public void setRenameOclick(@Nullable View.OnClickListener renameOclick) {
        this.mRenameOclick = renameOclick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getRenameOclick() {
        return this.mRenameOclick;
    }

    public void setFinishOnclick(@Nullable View.OnClickListener finishOnclick) {
        this.mFinishOnclick = finishOnclick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getFinishOnclick() {
        return this.mFinishOnclick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The lock covers only reading and zeroing the flags. A setter that runs after this point sets
     * its bit again and gets applied on the next pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener restructureOclick;
        View.OnClickListener renameOclick;
        View.OnClickListener finishOnclick;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        restructureOclick = this.mRestructureOclick;
        renameOclick = this.mRenameOclick;
        finishOnclick = this.mFinishOnclick;
        // The masks are 8 plus one listener bit: 12 routes finish to the left button, 9 routes
        // restructure to the first right button, and 10 routes rename to the second. For example,
        // after setRenameOclick alone the flags are 2, so 2&12 and 2&9 are zero and only
        // idIvTitleRightbutton2 is updated.
        if ((dirtyFlags & 12) != 0) {
            this.idBtTitleLeftbutton.setOnClickListener(finishOnclick);
        }
        if ((dirtyFlags & 9) != 0) {
            this.idIvTitleRightbutton.setOnClickListener(restructureOclick);
        }
        if ((dirtyFlags & 10) != 0) {
            this.idIvTitleRightbutton2.setOnClickListener(renameOclick);
        }
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_room, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root's tag
        // is still checked.
        return bind(inflater.inflate(R.layout.activity_room, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, including null,
        // ends in a RuntimeException that shows the tag it found.
        if ("layout/activity_room_0".equals(view.getTag())) {
            return new ActivityRoomBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

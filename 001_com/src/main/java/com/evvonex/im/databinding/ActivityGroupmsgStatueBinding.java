/*
 * Binds the group message status screen: three buttons that share one click listener, plus title,
 * divider, container, data and notice views. The only variable is that listener. setChangeFragment
 * stores it, sets dirty bit 0x1, announces property 61 and requests a rebind, and executeBindings
 * later attaches it to all three buttons. A full rebind (bit 0x2) does the same, so the buttons
 * are wired on the first pass even if no listener has been set. No observable fields are tracked,
 * and bind rejects any view whose tag doesn't match this layout.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityGroupmsgStatueBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists only the views found by id; their values are slots 4 to 8 of the nine-slot bindings
     * array. Slots 1 to 3 hold the buttons, which are matched by binding tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.LinearLayout dataView;
    public final android.widget.RelativeLayout fragmentContainer;
    public final android.widget.Button hasreadBtn;
    public final android.widget.TextView line;
    public final android.widget.RelativeLayout mainLayout;
    public final android.widget.TextView noticeTv;
    public final android.view.View rlTitle;
    public final android.widget.LinearLayout titleLine;
    public final android.widget.Button unpushBtn;
    public final android.widget.Button unreadBtn;
    /**
     * Shared by hasreadBtn, unpushBtn and unreadBtn. If it is still null when a pass runs, all
     * three buttons are given a null listener.
     */
    private android.view.View.OnClickListener mChangeFragment;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvonex.im.R.id.title_line, 4);
        sViewsWithIds.put(com.evvonex.im.R.id.line, 5);
        sViewsWithIds.put(com.evvonex.im.R.id.fragment_container, 6);
        sViewsWithIds.put(com.evvonex.im.R.id.data_view, 7);
        sViewsWithIds.put(com.evvonex.im.R.id.notice_tv, 8);
    }
    public android.view.View.OnClickListener getChangeFragment() {
        return mChangeFragment;
    }
    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full rebind. The field starts with
     * all bits set and is reset to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityGroupmsgStatueBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.dataView = (android.widget.LinearLayout) bindings[7];
        this.fragmentContainer = (android.widget.RelativeLayout) bindings[6];
        this.hasreadBtn = (android.widget.Button) bindings[2];
        this.hasreadBtn.setTag(null);
        this.line = (android.widget.TextView) bindings[5];
        // Both mainLayout and rlTitle take slot 0, so they name the same root view, one typed as
        // RelativeLayout and the other as a plain View.
        this.mainLayout = (android.widget.RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.noticeTv = (android.widget.TextView) bindings[8];
        this.rlTitle = (android.view.View) bindings[0];
        this.rlTitle.setTag(null);
        this.titleLine = (android.widget.LinearLayout) bindings[4];
        this.unpushBtn = (android.widget.Button) bindings[3];
        this.unpushBtn.setTag(null);
        this.unreadBtn = (android.widget.Button) bindings[1];
        this.unreadBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 61 is the same id that setChangeFragment passes to notifyPropertyChanged. Any other
            // id leaves the state untouched and returns false.
            case 61 :
                setChangeFragment((android.view.View.OnClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * The listener is stored before the dirty bit is set, so the rebind pass that reads
     * mChangeFragment sees the new value.
     */
    public void setChangeFragment(android.view.View.OnClickListener ChangeFragment) {
        this.mChangeFragment = ChangeFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks registered on this binding that property 61 changed,
        // before the rebind is requested.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        switch (localFieldId) {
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
        // The listener is read once after the flags are cleared, so all three buttons get the same
        // listener in a given pass.
        android.view.View.OnClickListener changeFragment = mChangeFragment;
        // Mask 0x3 covers both the listener bit and the full-rebind bit. For example, after the
        // first pass setChangeFragment leaves the flags at 0x1; 0x1 & 0x3 = 0x1, so the buttons
        // are rewired, while a pass with flags 0 skips them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.hasreadBtn.setOnClickListener(changeFragment);
            this.unpushBtn.setOnClickListener(changeFragment);
            this.unreadBtn.setOnClickListener(changeFragment);
        }
    }
    public static com.evvonex.im.databinding.ActivityGroupmsgStatueBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityGroupmsgStatueBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (com.evvonex.im.databinding.ActivityGroupmsgStatueBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evvonex.im.R.layout.activity_groupmsg_statue, root, attachToRoot, bindingComponent);
    }
    public static com.evvonex.im.databinding.ActivityGroupmsgStatueBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityGroupmsgStatueBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then is checked by bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_groupmsg_statue, null, false), bindingComponent);
    }
    public static com.evvonex.im.databinding.ActivityGroupmsgStatueBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityGroupmsgStatueBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws a RuntimeException before any mapping
        // starts.
        if (!"layout/activity_groupmsg_statue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.evvonex.im.databinding.ActivityGroupmsgStatueBinding(bindingComponent, view);
    }
}

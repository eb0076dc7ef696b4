/*
 * Binds the activity_task layout: an included home title bar, a fragment container, a more button,
 * a back image and two radio buttons for sent and received tasks. Four click listeners, set
 * through setVariable or their setters, each own one dirty bit from 0x2 to 0x10. Bit 0x20 marks a
 * full refresh and 0x1 a change reported by the title bar. executeBindings takes and clears these
 * bits under the lock and reapplies only the listeners whose own bit or 0x20 is set. It then runs
 * the title bar's own pending bindings.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;

import com.evvonex.im.R;

public class ActivityTaskBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes view_homepage_titlebar, whose binding lands in slot 5 of the
        // 7-slot array; slot 6 is the fragment container found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_homepage_titlebar"},
            new int[] {5},
            new int[] { com.evvonex.im.R.layout.view_homepage_titlebar });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_task, 6);
    }
    // views
    public final android.widget.ImageView activityTaskMore;
    public final android.widget.FrameLayout fragmentTask;
    public final com.evvonex.im.databinding.ViewHomepageTitlebarBinding homeTitle;
    private final android.widget.LinearLayout rootLayout;
    /**
     * ivTaskBack and rbTaskSend are private, so other classes can change their click handling only
     * through the listener setters, unlike the public rbTaskReceive.
     */
    private final android.widget.ImageView ivTaskBack;
    private final android.widget.RadioButton rbTaskSend;
    public final android.widget.RadioButton rbTaskReceive;
    // variables
    private android.view.View.OnClickListener mTaskBackOnClick;
    private android.view.View.OnClickListener mTaskSendOnClick;
    private android.view.View.OnClickListener mTaskMoreOnclick;
    private android.view.View.OnClickListener mTaskReceiveOnClick;

    public ActivityTaskBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One local field slot is reserved for the included title bar, which onFieldChange sees as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slots 1 to 4 hold the four clickable views. Their tags are cleared after lookup, as is
        // the root's.
        this.activityTaskMore = (android.widget.ImageView) bindings[4];
        this.activityTaskMore.setTag(null);
        this.fragmentTask = (android.widget.FrameLayout) bindings[6];
        this.homeTitle = (com.evvonex.im.databinding.ViewHomepageTitlebarBinding) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivTaskBack = (android.widget.ImageView) bindings[1];
        this.ivTaskBack.setTag(null);
        this.rbTaskSend = (android.widget.RadioButton) bindings[3];
        this.rbTaskSend.setTag(null);
        this.rbTaskReceive = (android.widget.RadioButton) bindings[2];
        this.rbTaskReceive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this reapplies all four
                // listeners. The title bar is invalidated as well, so its bindings are redone.
                mDirtyFlags = 0x20L;
        }
        homeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, even when this binding's own flags
        // are zero.
        if (homeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only ids 221, 228, 223 and 225 and returns false for any other id. A value that is
     * not an OnClickListener fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (221 == variableId) {
            setTaskBackOnClick((android.view.View.OnClickListener) variable);
        }
        else if (228 == variableId) {
            setTaskSendOnClick((android.view.View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setTaskMoreOnclick((android.view.View.OnClickListener) variable);
        }
        else if (225 == variableId) {
            setTaskReceiveOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x2 under the lock and asks for a rebind. The other three
     * setters follow the same order with their own bit and id.
     */
    public void setTaskBackOnClick(android.view.View.OnClickListener TaskBackOnClick) {
        this.mTaskBackOnClick = TaskBackOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTaskBackOnClick() {
        return mTaskBackOnClick;
    }
    public void setTaskSendOnClick(android.view.View.OnClickListener TaskSendOnClick) {
        this.mTaskSendOnClick = TaskSendOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTaskSendOnClick() {
        return mTaskSendOnClick;
    }
    public void setTaskMoreOnclick(android.view.View.OnClickListener TaskMoreOnclick) {
        this.mTaskMoreOnclick = TaskMoreOnclick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTaskMoreOnclick() {
        return mTaskMoreOnclick;
    }
    public void setTaskReceiveOnClick(android.view.View.OnClickListener TaskReceiveOnClick) {
        this.mTaskReceiveOnClick = TaskReceiveOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTaskReceiveOnClick() {
        return mTaskReceiveOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeTitle((com.evvonex.im.databinding.ViewHomepageTitlebarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and counts as handled; other field ids return false.
     */
    private boolean onChangeHomeTitle(com.evvonex.im.databinding.ViewHomepageTitlebarBinding HomeTitle, int fieldId) {
        switch (fieldId) {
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
        // Flags are copied and zeroed in one locked step before the listener fields are read, so a
        // setter running meanwhile leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener taskBackOnClick = mTaskBackOnClick;
        android.view.View.OnClickListener taskSendOnClick = mTaskSendOnClick;
        android.view.View.OnClickListener taskMoreOnclick = mTaskMoreOnclick;
        android.view.View.OnClickListener taskReceiveOnClick = mTaskReceiveOnClick;
        // 0x28 is the more-listener bit 0x8 plus the refresh bit 0x20. For example, dirtyFlags of
        // 0x10 after only setTaskReceiveOnClick fails this test and the two after it, and passes
        // only the 0x30 test.
        if ((dirtyFlags & 0x28L) != 0) {
            this.activityTaskMore.setOnClickListener(taskMoreOnclick);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.ivTaskBack.setOnClickListener(taskBackOnClick);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.rbTaskSend.setOnClickListener(taskSendOnClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.rbTaskReceive.setOnClickListener(taskReceiveOnClick);
        }
        // The title bar's bindings run last, after this layout's listeners are set, within the
        // same pass.
        homeTitle.executePendingBindings();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityTaskBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTaskBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityTaskBinding>inflate(inflater, com.evvonex.im.R.layout.activity_task, root, attachToRoot, bindingComponent);
    }
    public static ActivityTaskBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTaskBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates the tag through bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_task, null, false), bindingComponent);
    }
    public static ActivityTaskBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTaskBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the activity_task layout tag; anything else throws before the
        // constructor runs.
        if (!"layout/activity_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTaskBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): homeTitle
        flag 1 (0x2L): taskBackOnClick
        flag 2 (0x4L): taskSendOnClick
        flag 3 (0x8L): taskMoreOnclick
        flag 4 (0x10L): taskReceiveOnClick
        flag 5 (0x20L): null
    flag mapping end*/
}

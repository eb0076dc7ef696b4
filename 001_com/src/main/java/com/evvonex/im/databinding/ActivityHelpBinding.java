/*
 * Binds the help screen by wiring four separately settable click listeners to four views: the
 * server-help row, the receiver-help row, the log-upload row and the feedback text. Each setter
 * stores its listener, sets its own dirty bit, announces a property id and requests a rebind.
 * executeBindings then reattaches only the listeners whose bit, or the full-rebind bit, is set.
 * setVariable maps the property ids 90, 111, 112 and 253 onto the same setters. The three icons
 * are only exposed as fields and are not bound. Static inflate and bind methods build the binding
 * after checking the root tag.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityHelpBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The icons found by id take slots 5 to 7 of the eight-slot array. Slots 0 to 4 hold the root,
     * the three rows and the feedback text, which are matched by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.ImageView ivHelp;
    public final android.widget.ImageView ivLog;
    public final android.widget.ImageView ivServer;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView feedbackTv;
    public final android.widget.RelativeLayout rlHelp;
    public final android.widget.RelativeLayout rlLog;
    public final android.widget.RelativeLayout rlServer;
    /**
     * Each listener field may be null. A null value is passed on as is, which clears that view's
     * listener on the next pass that touches it.
     */
    private android.view.View.OnClickListener mFeedbackOnclick;
    private android.view.View.OnClickListener mHelpReceiverOnclick;
    private android.view.View.OnClickListener mHelpServerOnclick;
    private android.view.View.OnClickListener mUploadLogOnclick;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvonex.im.R.id.iv_help, 5);
        sViewsWithIds.put(com.evvonex.im.R.id.iv_server, 6);
        sViewsWithIds.put(com.evvonex.im.R.id.iv_log, 7);
    }
    public android.view.View.OnClickListener getHelpServerOnclick() {
        return mHelpServerOnclick;
    }
    public android.view.View.OnClickListener getFeedbackOnclick() {
        return mFeedbackOnclick;
    }
    public android.view.View.OnClickListener getUploadLogOnclick() {
        return mUploadLogOnclick;
    }
    public android.view.View.OnClickListener getHelpReceiverOnclick() {
        return mHelpReceiverOnclick;
    }
    /**
     * Bits: 0x1 is server help, 0x2 is feedback, 0x4 is log upload, 0x8 is receiver help, and 0x10
     * is a full rebind. The field starts with every bit set until the constructor's invalidateAll
     * sets 0x10 alone.
     */
    private long mDirtyFlags = -1L;
    public ActivityHelpBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields; this binding listens to no observable
        // objects.
        super(bindingComponent, root, 0);
        // The array has eight slots: the root at 0, rlHelp at 1, rlServer at 2, rlLog at 3,
        // feedbackTv at 4 and the icons at 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivHelp = (android.widget.ImageView) bindings[5];
        this.ivLog = (android.widget.ImageView) bindings[7];
        this.ivServer = (android.widget.ImageView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feedbackTv = (android.widget.TextView) bindings[4];
        this.feedbackTv.setTag(null);
        this.rlHelp = (android.widget.RelativeLayout) bindings[1];
        this.rlHelp.setTag(null);
        this.rlLog = (android.widget.RelativeLayout) bindings[3];
        this.rlLog.setTag(null);
        this.rlServer = (android.widget.RelativeLayout) bindings[2];
        this.rlServer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any single-listener bits. 0x10 alone still
                // matches every mask in executeBindings, so all four listeners are reapplied.
                mDirtyFlags = 0x10L;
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
        // Ids outside the four cases return false and change nothing; each case id is the one its
        // setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        switch (variableId) {
            case 90 :
                setFeedbackOnclick((android.view.View.OnClickListener) variable);
                break;
            case 111 :
                setHelpReceiverOnclick((android.view.View.OnClickListener) variable);
                break;
            case 112 :
                setHelpServerOnclick((android.view.View.OnClickListener) variable);
                break;
            case 253 :
                setUploadLogOnclick((android.view.View.OnClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Follows the same order as the other three setters: store the listener, flag it under the
     * lock, then notify and request a rebind, so the pass reads the new listener.
     */
    public void setHelpServerOnclick(android.view.View.OnClickListener HelpServerOnclick) {
        this.mHelpServerOnclick = HelpServerOnclick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    public void setFeedbackOnclick(android.view.View.OnClickListener FeedbackOnclick) {
        this.mFeedbackOnclick = FeedbackOnclick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * Example: with the flags at 0 after a pass, this leaves 0x4. In executeBindings only the 0x14
     * mask matches, so only rlLog gets the new listener.
     */
    public void setUploadLogOnclick(android.view.View.OnClickListener UploadLogOnclick) {
        this.mUploadLogOnclick = UploadLogOnclick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    public void setHelpReceiverOnclick(android.view.View.OnClickListener HelpReceiverOnclick) {
        this.mHelpReceiverOnclick = HelpReceiverOnclick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so setters called during the pass
            // flag bits for the next one.
            mDirtyFlags = 0;
        }
        // The four fields are read after the flags are cleared, so each view gets one consistent
        // value for this pass.
        android.view.View.OnClickListener helpServerOnclick = mHelpServerOnclick;
        android.view.View.OnClickListener feedbackOnclick = mFeedbackOnclick;
        android.view.View.OnClickListener uploadLogOnclick = mUploadLogOnclick;
        android.view.View.OnClickListener helpReceiverOnclick = mHelpReceiverOnclick;
        // bit 0x10 marks a full rebind; each lower bit marks one changed listener
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: flags of 0x3 (server and feedback both changed) match here and at the
            // server row, but not at the help or log rows.
            this.feedbackTv.setOnClickListener(feedbackOnclick);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18 pairs the receiver-help bit 0x8, set by setHelpReceiverOnclick, with the
            // full-rebind bit.
            this.rlHelp.setOnClickListener(helpReceiverOnclick);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.rlLog.setOnClickListener(uploadLogOnclick);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Mask 0x11 ties the server row to the bit 0x1 set by setHelpServerOnclick.
            this.rlServer.setOnClickListener(helpServerOnclick);
        }
    }
    public static com.evvonex.im.databinding.ActivityHelpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityHelpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (com.evvonex.im.databinding.ActivityHelpBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evvonex.im.R.layout.activity_help, root, attachToRoot, bindingComponent);
    }
    public static com.evvonex.im.databinding.ActivityHelpBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityHelpBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then is validated by bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_help, null, false), bindingComponent);
    }
    public static com.evvonex.im.databinding.ActivityHelpBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityHelpBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws a RuntimeException before the constructor
        // runs.
        if (!"layout/activity_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.evvonex.im.databinding.ActivityHelpBinding(bindingComponent, view);
    }
}

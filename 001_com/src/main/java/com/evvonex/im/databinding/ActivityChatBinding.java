/*
 * Binds the views of the activity_chat layout to fields and attaches four click listeners to four
 * of those views. The constructor maps the view tree into eleven slots, clears binding tags, and
 * marks all state dirty so that the first pass sets every listener. Each setter stores its
 * listener, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock, then calls setOnClickListener only on views whose own
 * bit or the full-refresh bit 0x10 is set. The static inflate and bind methods build instances,
 * and bind first checks the root view's tag.
 */
package com.evvonex.im.databinding;

import android.view.View;

import com.evvonex.im.R;

public class ActivityChatBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 5 to 10 are views found by id; slots 0 to
     * 4 are views found by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 5);
        sViewsWithIds.put(R.id.no_records, 6);
        sViewsWithIds.put(R.id.ek_bar, 7);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(R.id.rc_chat, 9);
        sViewsWithIds.put(R.id.ll_title, 10);
    }
    // views
    public final android.widget.TextView addFriendRemind;
    public final com.evvonex.im.keyboard.WxKeyBoard ekBar;
    public final android.widget.ImageView ivBackground;
    public final android.widget.LinearLayout llNewmsgReceive;
    public final android.view.View llTitle;
    public final android.widget.RelativeLayout mainLine;
    public final android.widget.TextView noRecords;
    public final android.support.v7.widget.RecyclerView rcChat;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView unreadMsg;
    public final android.widget.TextView unreadMsgNew;
    // variables
    private View.OnClickListener mUnreadOnClick;
    private View.OnClickListener mAddNoFriendOnClick;
    private View.OnClickListener mUnreadNewOnClick;
    private View.OnClickListener mNewMsgTipsOnClick;
    /**
     * Bits 0x1 to 0x8 mark one listener each, and 0x10 marks a full refresh. The starting all-ones
     * value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 passed up is the count of observed local fields, so no field changes are tracked
        // and onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // 11 is the total slot count: five tagged views plus the six id-mapped views above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.addFriendRemind = (android.widget.TextView) bindings[1];
        // Views located through binding tags have those tags cleared once mapped; views located by
        // id, such as ekBar, keep theirs.
        this.addFriendRemind.setTag(null);
        this.ekBar = (com.evvonex.im.keyboard.WxKeyBoard) bindings[7];
        this.ivBackground = (android.widget.ImageView) bindings[5];
        this.llNewmsgReceive = (android.widget.LinearLayout) bindings[2];
        this.llNewmsgReceive.setTag(null);
        this.llTitle = (android.view.View) bindings[10];
        this.llTitle.setTag(null);
        this.mainLine = (android.widget.RelativeLayout) bindings[0];
        this.mainLine.setTag(null);
        this.noRecords = (android.widget.TextView) bindings[6];
        this.rcChat = (android.support.v7.widget.RecyclerView) bindings[9];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[8];
        this.unreadMsg = (android.widget.TextView) bindings[4];
        this.unreadMsg.setTag(null);
        this.unreadMsgNew = (android.widget.TextView) bindings[3];
        this.unreadMsgNew.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil can look it up later.
        setRootTag(root);
        // Sets the full-refresh bit and schedules a rebind, so the first executeBindings applies
        // all four listeners, null ones included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every check in executeBindings also tests
                // 0x10.
                mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags count, since it holds no included bindings. It returns false
     * after executeBindings has cleared them, until a setter or invalidateAll runs again.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id not listed here, so the caller can tell that the variable
        // doesn't belong to this layout. A non-listener value for a listed id fails the cast with
        // a ClassCastException.
        if (37 == variableId) {
            setUnreadOnClick((View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setAddNoFriendOnClick((View.OnClickListener) variable);
        }
        else if (36 == variableId) {
            setUnreadNewOnClick((View.OnClickListener) variable);
        }
        else if (24 == variableId) {
            setNewMsgTipsOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before its bit is set, so a pass that sees bit 0x1 also reads the new
     * listener. A null listener is stored as well and later passed to setOnClickListener, which
     * removes the previous handler.
     */
    public void setUnreadOnClick(View.OnClickListener UnreadOnClick) {
        this.mUnreadOnClick = UnreadOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public View.OnClickListener getUnreadOnClick() {
        return mUnreadOnClick;
    }
    public void setAddNoFriendOnClick(View.OnClickListener AddNoFriendOnClick) {
        this.mAddNoFriendOnClick = AddNoFriendOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public View.OnClickListener getAddNoFriendOnClick() {
        return mAddNoFriendOnClick;
    }
    public void setUnreadNewOnClick(View.OnClickListener UnreadNewOnClick) {
        this.mUnreadNewOnClick = UnreadNewOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public View.OnClickListener getUnreadNewOnClick() {
        return mUnreadNewOnClick;
    }
    public void setNewMsgTipsOnClick(View.OnClickListener NewMsgTipsOnClick) {
        this.mNewMsgTipsOnClick = NewMsgTipsOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public View.OnClickListener getNewMsgTipsOnClick() {
        return mNewMsgTipsOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change report is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each listener is read once into a local, so its view gets a single value for this pass.
        android.view.View.OnClickListener unreadOnClick = mUnreadOnClick;
        android.view.View.OnClickListener addNoFriendOnClick = mAddNoFriendOnClick;
        android.view.View.OnClickListener unreadNewOnClick = mUnreadNewOnClick;
        android.view.View.OnClickListener newMsgTipsOnClick = mNewMsgTipsOnClick;
        // 0x12 is bit 0x2 (addNoFriendOnClick) or the full-refresh bit. For example, after only
        // setAddNoFriendOnClick the flags are 0x2, 0x2 & 0x12 is nonzero, and the other three
        // checks fail, so only addFriendRemind is touched.
        if ((dirtyFlags & 0x12) != 0) {

            this.addFriendRemind.setOnClickListener(addNoFriendOnClick);
        }
        // 0x18 pairs bit 0x8 (newMsgTipsOnClick) with 0x10, and that listener goes to
        // llNewmsgReceive.
        if ((dirtyFlags & 0x18) != 0) {

            this.llNewmsgReceive.setOnClickListener(newMsgTipsOnClick);
        }
        // 0x11 pairs bit 0x1 with 0x10 and puts unreadOnClick on unreadMsg.
        if ((dirtyFlags & 0x11) != 0) {

            this.unreadMsg.setOnClickListener(unreadOnClick);
        }
        // 0x14 pairs bit 0x4 with 0x10 and puts unreadNewOnClick on unreadMsgNew.
        if ((dirtyFlags & 0x14) != 0) {

            this.unreadMsgNew.setOnClickListener(unreadNewOnClick);
        }
    }
    /**
     * Overloads without a component argument use DataBindingUtil's default component.
     */
    public static ActivityChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityChatBinding>inflate(inflater, com.evvonex.im.R.layout.activity_chat, root, attachToRoot, bindingComponent);
    }
    public static ActivityChatBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check applies.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_chat, null, false), bindingComponent);
    }
    public static ActivityChatBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_chat_0". Any other tag, including none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): unreadOnClick
        flag 1 (0x2L): addNoFriendOnClick
        flag 2 (0x4L): unreadNewOnClick
        flag 3 (0x8L): newMsgTipsOnClick
        flag 4 (0x10L): null
    flag mapping end*/
}

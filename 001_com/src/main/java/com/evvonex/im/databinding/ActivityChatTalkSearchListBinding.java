/*
 * Wraps the chat history search layout: it finds the root, the date and member rows, the advanced
 * search block and the result list, and builds child bindings for the included title bar and
 * no-result panel. Click listeners come in through the typed setters, or by id through
 * setVariable. Each setter stores its listener, marks its own dirty bit and asks for a rebind.
 * executeBindings later applies only the listeners whose bits are set, then flushes both child
 * bindings, so the included layouts always rebind after this layout's own views.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for activity_chat_talk_search_list. Search in a chat's history: the search title bar,
 * the advanced search by date or member, the result list and the no-result panel. The finish
 * listener goes to the root; the clear listener is only held, the title bar has its own.
 */
public class ActivityChatTalkSearchListBinding extends ViewDataBinding {

    /**
     * Seven slots: the root, the date row, the member row, the two included layouts and the two
     * views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Under the root (slot 0), the title bar include fills slot 3 and the no-result include
        // fills slot 4. mapBindings puts child binding objects in those slots, and the constructor
        // casts them below.
        sIncludes.setIncludes(0, new String[]{"layout_search_title_bar", "layout_search_no_result"}, new int[]{3, 4}, new int[]{R.layout.layout_search_title_bar, R.layout.layout_search_no_result});
        sViewsWithIds.put(R.id.ll_senior_search, 5);
        sViewsWithIds.put(R.id.rc_list, 6);
    }

    public final android.widget.LinearLayout llRoot;
    public final android.widget.LinearLayout llSearchDate;
    public final android.widget.LinearLayout llSearchMember;
    public final android.widget.LinearLayout llSeniorSearch;
    public final android.support.v7.widget.RecyclerView rcList;
    public final LayoutSearchNoResultBinding searchEmpty;
    public final LayoutSearchTitleBarBinding searchTitle;
    private View.OnClickListener mSearchDataOnClick;
    private View.OnClickListener mSearchMemberOnClick;
    private View.OnClickListener mFinishOnClick;
    private View.OnClickListener mClearOnclick;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark the four listeners, and 0x10 marks a full rebind. The
     * initial -1 keeps every bit set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatTalkSearchListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.llSearchDate = (android.widget.LinearLayout) bindings[1];
        this.llSearchDate.setTag(null);
        this.llSearchMember = (android.widget.LinearLayout) bindings[2];
        this.llSearchMember.setTag(null);
        // Slots 3 and 4 hold binding objects, not views, because they were declared as includes
        // above.
        this.searchTitle = (LayoutSearchTitleBarBinding) bindings[3];
        this.searchEmpty = (LayoutSearchNoResultBinding) bindings[4];
        this.llSeniorSearch = (android.widget.LinearLayout) bindings[5];
        this.rcList = (android.support.v7.widget.RecyclerView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. executeBindings tests each listener against its own
            // bit plus 0x10, so this one bit reapplies every listener that executeBindings
            // attaches.
            mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well, so a full rebind also covers the included title
        // bar and no-result panel.
        searchTitle.invalidateAll();
        searchEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this layout or either included layout still has work.
        return searchTitle.hasPendingBindings() || searchEmpty.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.searchDataOnClick:
                // The cast throws ClassCastException if the value given for this id is not a click
                // listener.
                setSearchDataOnClick((View.OnClickListener) variable);
                return true;
            case BR.searchMemberOnClick:
                setSearchMemberOnClick((View.OnClickListener) variable);
                return true;
            case BR.finishOnClick:
                setFinishOnClick((View.OnClickListener) variable);
                return true;
            case BR.clearOnclick:
                setClearOnclick((View.OnClickListener) variable);
                return true;
        }
        // Any other id returns false, so the caller can tell that the variable was not handled
        // here.
        return false;
    }

    public void setSearchDataOnClick(View.OnClickListener searchDataOnClick) {
        this.mSearchDataOnClick = searchDataOnClick;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a bit set during a rebind is either seen by that pass or kept for the next
            // one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchDataOnClick);
        super.requestRebind();
    }

    public void setSearchMemberOnClick(View.OnClickListener searchMemberOnClick) {
        this.mSearchMemberOnClick = searchMemberOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchMemberOnClick);
        super.requestRebind();
    }

    public void setFinishOnClick(View.OnClickListener finishOnClick) {
        this.mFinishOnClick = finishOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.finishOnClick);
        super.requestRebind();
    }

    public void setClearOnclick(View.OnClickListener clearOnclick) {
        this.mClearOnclick = clearOnclick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clearOnclick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Everything set after this point waits for the next pass.
            mDirtyFlags = 0;
        }
        // Example: after only setSearchMemberOnClick the flags are 0x2. 0x2 & 0x11 is 0, so the
        // date row is left alone, while 0x2 & 0x12 below is nonzero, so only the member row gets
        // its listener. After invalidateAll the flags are 0x10, and every test passes.
        if ((dirtyFlags & 0x11L) != 0) {
            this.llSearchDate.setOnClickListener(mSearchDataOnClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.llSearchMember.setOnClickListener(mSearchMemberOnClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.llRoot.setOnClickListener(mFinishOnClick);
        }
        // Both child bindings are flushed on every pass, even when no flag here was set, so any
        // pending changes in the included layouts are applied in the same pass.
        searchTitle.executePendingBindings();
        searchEmpty.executePendingBindings();
    }

    public static ActivityChatTalkSearchListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's exact tag. Any other view throws before the includes
        // are mapped.
        if (!"layout/activity_chat_talk_search_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatTalkSearchListBinding(bindingComponent, view);
    }
}

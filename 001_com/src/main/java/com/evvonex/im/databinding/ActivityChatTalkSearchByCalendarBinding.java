/*
 * Binds the activity_chat_talk_search_by_calendar layout, which embeds the layout_search_no_result
 * layout as a child binding. It has no variables of its own: setVariable accepts nothing, and
 * executeBindings only clears its flags and runs the child's pending bindings. invalidateAll and
 * hasPendingBindings also reach the child, so a refresh or a pending check covers both. A change
 * reported by the child through onFieldChange sets bit 0x1 here.
 */
package com.evvonex.im.databinding;

import android.view.View;

import com.evvonex.im.R;

public class ActivityChatTalkSearchByCalendarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all. setIncludes on slot 0 says the root holds one included
        // layout_search_no_result, whose binding fills slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_search_no_result"},
            new int[] {1}, new int[] {com.evvonex.im.R.layout.layout_search_no_result});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-mapped week row and calendar list take the remaining slots 2 and 3.
        sViewsWithIds.put(R.id.ll_week, 2);
        sViewsWithIds.put(R.id.lv_calendar, 3);
    }
    // views
    public final android.widget.LinearLayout llRoot;
    public final android.widget.LinearLayout llWeek;
    public final android.widget.ListView lvCalendar;
    public final LayoutSearchNoResultBinding searchEmpty;
    /**
     * Bit 0x1 marks a change reported by searchEmpty, and 0x2 marks a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatTalkSearchByCalendarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field: the included searchEmpty binding at local index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.llWeek = (android.widget.LinearLayout) bindings[2];
        this.lvCalendar = (android.widget.ListView) bindings[3];
        // Slot 1 holds the included layout's binding object rather than a plain view.
        this.searchEmpty = (LayoutSearchNoResultBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2;
        }
        // The child is invalidated as well, so its own bindings are reapplied on the next pass.
        searchEmpty.invalidateAll();;
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // zero.
        if (searchEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is searchEmpty; reports for any other index return false.
                return onChangeSearchEmpty((LayoutSearchNoResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchEmpty(LayoutSearchNoResultBinding SearchEmpty, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the child sets bit 0x1 and returns true. Any other field id
            // returns false and leaves the flags alone.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1;
                }
                return true;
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
        // The flags read above drive no view updates; clearing them is what makes
        // hasPendingBindings false, and the child then applies its own pending bindings.
        searchEmpty.executePendingBindings();
    }
    public static ActivityChatTalkSearchByCalendarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatTalkSearchByCalendarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityChatTalkSearchByCalendarBinding>inflate(inflater, com.evvonex.im.R.layout.activity_chat_talk_search_by_calendar, root, attachToRoot, bindingComponent);
    }
    public static ActivityChatTalkSearchByCalendarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatTalkSearchByCalendarBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then bind verifies the root tag.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_chat_talk_search_by_calendar, null, false), bindingComponent);
    }
    public static ActivityChatTalkSearchByCalendarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatTalkSearchByCalendarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root tag other than "layout/activity_chat_talk_search_by_calendar_0", or none at all,
        // throws a RuntimeException.
        if (!"layout/activity_chat_talk_search_by_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatTalkSearchByCalendarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): searchEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the activity_main layout: it maps fifteen view slots, five of which hold child bindings
 * for included layouts (one titlebar inside the outer LinearLayout and four drag-view includes
 * inside the tab RelativeLayout), and exposes the rest as typed views. It takes no variables, so
 * its own dirty bits only record that a child reported a change or that everything was
 * invalidated. invalidateAll, hasPendingBindings and executeBindings each pass through to all five
 * children, so a rebind of this object refreshes them in a fixed order. The static inflate and
 * bind methods build an instance after checking the root's layout tag.
 */
package com.evvonex.im.databinding;

import android.view.View;

import com.evvonex.im.R;

public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    /**
     * Fifteen slots: slot 1 receives the titlebar at slot 3, and slot 2 receives the four includes
     * at slots 4 to 7 in the order listed, which the constructor's casts depend on.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[] {"view_homepage_titlebar"}, new int[] {3}, new int[] {R.layout.view_homepage_titlebar});
        // include_drag_view appears three times; each occurrence gets its own slot and its own
        // child binding.
        sIncludes.setIncludes(2, new String[] {"include_drag_view", "include_newfriend_drag_view", "include_drag_view", "include_drag_view"}, new int[] {4, 5, 6, 7}, new int[] {R.layout.include_drag_view, R.layout.include_newfriend_drag_view, R.layout.include_drag_view, R.layout.include_drag_view});
        // Ids for plain views in slots 8 to 14; slots 0 to 2 are located by tag and slots 3 to 7
        // through the include arrays above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notice_layout, 8);
        sViewsWithIds.put(R.id.marqueeTextView, 9);
        sViewsWithIds.put(R.id.st_menu, 10);
        sViewsWithIds.put(R.id.pager, 11);
        sViewsWithIds.put(R.id.tabs, 12);
        sViewsWithIds.put(R.id.bottom_app_delete_over, 13);
        sViewsWithIds.put(R.id.id_homepage_iv_application_yuan, 14);
    }
    public final android.widget.TextView bottomAppDeleteOver;
    @android.support.annotation.Nullable
    public final com.evvonex.im.databinding.IncludeDragViewBinding circleMsgCount;
    @android.support.annotation.Nullable
    public final com.evvonex.im.databinding.ViewHomepageTitlebarBinding homeTitle;
    /**
     * Bits 0x1 to 0x10 each record a change from one child and 0x20 a full invalidate; the value
     * starts at -1 until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1;
    public final android.widget.ImageView idHomepageIvApplicationYuan;
    public final android.widget.RelativeLayout llTabs;
    public final com.evvonex.im.widget.MarqueeTextView marqueeTextView;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.LinearLayout noticeLayout;
    public final com.evvonex.im.ui.widget.CustomViewPager pager;
    public final com.flyco.tablayout.SegmentTabLayout stMenu;
    public final com.flyco.tablayout.CommonTabLayout tabs;
    @android.support.annotation.Nullable
    public final com.evvonex.im.databinding.IncludeDragViewBinding tvAppCount;
    @android.support.annotation.Nullable
    public final com.evvonex.im.databinding.IncludeDragViewBinding tvConversationTotalUnread;
    @android.support.annotation.Nullable
    public final com.evvonex.im.databinding.IncludeNewfriendDragViewBinding tvRecomCount;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five observable local fields, numbered 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bottomAppDeleteOver = (android.widget.TextView) bindings[13];
        // Slot 7 is the last include_drag_view in llTabs, so circleMsgCount, tvAppCount (slot 6)
        // and tvConversationTotalUnread (slot 4) share one binding type but point at different
        // includes.
        this.circleMsgCount = (com.evvonex.im.databinding.IncludeDragViewBinding) bindings[7];
        this.homeTitle = (com.evvonex.im.databinding.ViewHomepageTitlebarBinding) bindings[3];
        this.idHomepageIvApplicationYuan = (android.widget.ImageView) bindings[14];
        this.llTabs = (android.widget.RelativeLayout) bindings[2];
        // Clears the binding tag of each of the three tag-located views (slots 0, 1 and 2) once it
        // is mapped.
        this.llTabs.setTag(null);
        this.marqueeTextView = (com.evvonex.im.widget.MarqueeTextView) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noticeLayout = (android.widget.LinearLayout) bindings[8];
        this.pager = (com.evvonex.im.ui.widget.CustomViewPager) bindings[11];
        this.stMenu = (com.flyco.tablayout.SegmentTabLayout) bindings[10];
        this.tabs = (com.flyco.tablayout.CommonTabLayout) bindings[12];
        this.tvAppCount = (com.evvonex.im.databinding.IncludeDragViewBinding) bindings[6];
        this.tvConversationTotalUnread = (com.evvonex.im.databinding.IncludeDragViewBinding) bindings[4];
        this.tvRecomCount = (com.evvonex.im.databinding.IncludeNewfriendDragViewBinding) bindings[5];
        setRootTag(root);
        // Leaves the flags at 0x20 and every child invalidated, so the first pass flushes all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier child bits, since a full invalidate already covers them.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated too, so its own work is redone when this object flushes it.
        homeTitle.invalidateAll();
        tvConversationTotalUnread.invalidateAll();
        tvRecomCount.invalidateAll();
        tvAppCount.invalidateAll();
        circleMsgCount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first dirty level found: this object's flags first, then each child
        // in the same order executeBindings uses; false only when all six are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeTitle.hasPendingBindings()) {
            return true;
        }
        if (tvConversationTotalUnread.hasPendingBindings()) {
            return true;
        }
        if (tvRecomCount.hasPendingBindings()) {
            return true;
        }
        if (tvAppCount.hasPendingBindings()) {
            return true;
        }
        if (circleMsgCount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change from local field 0 to 4 to the handler for that child; the local id
        // equals the bit index in the flag mapping at the end of the class, e.g. id 3 sets 0x8.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCircleMsgCou((com.evvonex.im.databinding.IncludeDragViewBinding) object, fieldId);
            case 1 :
                return onChangeTvRecomCount((com.evvonex.im.databinding.IncludeNewfriendDragViewBinding) object, fieldId);
            case 2 :
                return onChangeHomeTitle((com.evvonex.im.databinding.ViewHomepageTitlebarBinding) object, fieldId);
            case 3 :
                return onChangeTvConversati((com.evvonex.im.databinding.IncludeDragViewBinding) object, fieldId);
            case 4 :
                return onChangeTvAppCount((com.evvonex.im.databinding.IncludeDragViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true; any other field id reported by the child is
     * ignored and returns false.
     */
    private boolean onChangeCircleMsgCou(com.evvonex.im.databinding.IncludeDragViewBinding CircleMsgCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps bits already recorded for other children until the next pass
                        // clears them.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as onChangeCircleMsgCou, recording bit 0x2 for tvRecomCount.
     */
    private boolean onChangeTvRecomCount(com.evvonex.im.databinding.IncludeNewfriendDragViewBinding TvRecomCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule, recording bit 0x4 for homeTitle.
     */
    private boolean onChangeHomeTitle(com.evvonex.im.databinding.ViewHomepageTitlebarBinding HomeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule, recording bit 0x8 for tvConversationTotalUnread.
     */
    private boolean onChangeTvConversati(com.evvonex.im.databinding.IncludeDragViewBinding TvConversationTotalUnread, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule, recording bit 0x10 for tvAppCount.
     */
    private boolean onChangeTvAppCount(com.evvonex.im.databinding.IncludeDragViewBinding TvAppCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            // Flags are read and reset under the lock; no branch here tests them, so any recorded
            // change leads to the same work of flushing every child.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executePendingBindings runs each child's pending work now instead of waiting for its own
        // scheduled pass; the order is titlebar first, then tvConversationTotalUnread,
        // tvRecomCount, tvAppCount and circleMsgCount.
        homeTitle.executePendingBindings();
        tvConversationTotalUnread.executePendingBindings();
        tvRecomCount.executePendingBindings();
        tvAppCount.executePendingBindings();
        circleMsgCount.executePendingBindings();
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent; bind then verifies the root's tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_main is accepted; otherwise a RuntimeException reports
        // the tag that was found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): CircleMsgCou
        flag 1 (0x2L): TvRecomCount
        flag 2 (0x4L): HomeTitle
        flag 3 (0x8L): TvConversati
        flag 4 (0x10L): TvAppCount
        flag 5 (0x20L): null
    flag mapping end*/
}

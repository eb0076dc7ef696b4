/*
 * Binds the chat selection screen: the root LinearLayout, two TextViews whose click listeners come
 * from the toSelectContactOnClick and toSelectServerOnClick variables, the upload ImageView, and
 * an included search box held as its own LayoutSearchEditBinding. Each setter stores its listener,
 * sets its dirty bit and requests a rebind. executeBindings then applies only the listeners whose
 * bits are set and runs the include's pass in the same call. invalidateAll and hasPendingBindings
 * also reach into the include, so both bindings are refreshed and reported together.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for activity_select_chat_list. Choosing a chat to send to: the search box, the links to
 * pick a contact or a server, and the upload mark.
 */
public class ActivitySelectChatListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root in slot 0 includes layout_search_edit, whose binding lands in slot 3 of the
        // mapped array; iv_upload takes slot 4 and the two bound TextViews slots 1 and 2, for a
        // size of 5.
        sIncludes.setIncludes(0, new String[]{"layout_search_edit"}, new int[]{3}, new int[]{R.layout.layout_search_edit});
        sViewsWithIds.put(R.id.iv_upload, 4);
    }

    public final android.widget.ImageView ivUpload;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final LayoutSearchEditBinding searchEdit;
    private View.OnClickListener mToSelectContactOnClick;
    private View.OnClickListener mToSelectServerOnClick;
    /**
     * Bit 0x1 marks the contact listener, 0x2 the server listener and 0x4 a full rebind; -1 starts
     * with all of them set.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectChatListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.searchEdit = (LayoutSearchEditBinding) bindings[3];
        this.ivUpload = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone hits both masks in executeBindings, since 0x4 & 0x5 and 0x4 & 0x6 are both
            // non-zero.
            mDirtyFlags = 0x4L;
        }
        searchEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own flags are clear, the answer comes from the include, so pending
        // work in the search box keeps this true.
        return searchEdit.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // A value of the wrong type throws ClassCastException on these casts; unknown ids
            // return false.
            case BR.toSelectContactOnClick:
                setToSelectContactOnClick((View.OnClickListener) variable);
                return true;
            case BR.toSelectServerOnClick:
                setToSelectServerOnClick((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setToSelectContactOnClick(View.OnClickListener toSelectContactOnClick) {
        this.mToSelectContactOnClick = toSelectContactOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.toSelectContactOnClick);
        super.requestRebind();
    }

    public void setToSelectServerOnClick(View.OnClickListener toSelectServerOnClick) {
        this.mToSelectServerOnClick = toSelectServerOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toSelectServerOnClick);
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
            mDirtyFlags = 0;
        }
        // Example: after only setToSelectServerOnClick the flags are 0x2; 0x2 & 0x5 is 0, so the
        // contact listener is left alone, while 0x2 & 0x6 is 2 and the server listener is applied.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(mToSelectContactOnClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setOnClickListener(mToSelectServerOnClick);
        }
        // Runs the include's pending bindings in this same pass rather than waiting for its own
        // scheduled one.
        searchEdit.executePendingBindings();
    }

    public static ActivitySelectChatListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_select_chat_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectChatListBinding(bindingComponent, view);
    }
}

/*
 * Binds the views of the layout_search_edit layout to typed public fields so callers reach them
 * without id lookups. The static inflate overloads either hand the work to DataBindingUtil or
 * inflate the layout themselves and pass the root to bind, which checks the root's tag before
 * calling the constructor. The constructor maps the view tree into a seven-slot array, copies each
 * slot into a field and marks the binding dirty. No variables are declared, so a later
 * executeBindings only clears the flags.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvonex.im.R;

public class LayoutSearchEditBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root,
     * so numbering starts at 1 and, for example, id_et_search lands in slot 4 and becomes
     * idEtSearch.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizonMenu, 1);
        sViewsWithIds.put(R.id.id_ll_chatroom_head_img, 2);
        sViewsWithIds.put(R.id.id_iv_search_left, 3);
        sViewsWithIds.put(R.id.id_et_search, 4);
        sViewsWithIds.put(R.id.id_iv_cleartext, 5);
        sViewsWithIds.put(R.id.contacts_search_click, 6);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x1, and
     * any non-zero value means a binding pass is still pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final LinearLayout contactsSearchClick;
    public final HorizontalScrollView horizonMenu;
    public final EditText idEtSearch;
    public final ImageView idIvCleartext;
    public final ImageView idIvSearchLeft;
    public final LinearLayout idLlChatroomHeadImg;
    public final RelativeLayout layoutContainer;

    public LayoutSearchEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root in slot 0 plus the six ids above in slots 1 to 6, so the count
        // must cover the highest slot read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contactsSearchClick = (LinearLayout) bindings[6];
        this.horizonMenu = (HorizontalScrollView) bindings[1];
        this.idEtSearch = (EditText) bindings[4];
        this.idIvCleartext = (ImageView) bindings[5];
        this.idIvSearchLeft = (ImageView) bindings[3];
        this.idLlChatroomHeadImg = (LinearLayout) bindings[2];
        this.layoutContainer = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind tested, so passing this same root to bind again
        // would throw; setRootTag then ties this binding to the root view.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, Object variable) {
            // unhandled
        return false;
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
        // Reads and zeroes the flags in one locked step, so an invalidateAll landing just after
        // still leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutSearchEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutSearchEditBinding>inflate(inflater, com.evvonex.im.R.layout.layout_search_edit, root, attachToRoot, bindingComponent);
    }
    public static LayoutSearchEditBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchEditBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_search_edit, null, false), bindingComponent);
    }
    public static LayoutSearchEditBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchEditBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a null tag, or the root of another layout
        // such as one tagged layout/send_view_0, fails equals and throws.
        if (!"layout/layout_search_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSearchEditBinding(bindingComponent, view);
    }
}

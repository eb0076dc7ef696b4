/*
 * Gives typed access to the group head-picture chooser views: an image preview, a RecyclerView of
 * members, an IndexSideBar and a TextView. The constructor maps the inflated tree into five slots
 * and casts each one to its field, so the layout must hold these exact view types or the
 * constructor throws ClassCastException. No variables are bound, so executeBindings only resets
 * the pending flag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for layout_chat_group_headimg. Choosing members for a group's head picture: the preview,
 * the member list, its index bar and the letter shown while sliding on it.
 */
public class LayoutChatGroupHeadimgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; slot 0 is the root, so the four ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.groupicon_preview, 1);
        sViewsWithIds.put(R.id.id_lv_select_groupmember, 2);
        sViewsWithIds.put(R.id.id_sideBar_select_groupmember, 3);
        sViewsWithIds.put(R.id.chat_dialog, 4);
    }

    public final android.widget.TextView chatDialog;
    public final android.widget.ImageView groupiconPreview;
    public final android.support.v7.widget.RecyclerView idLvSelectGroupmember;
    public final com.evvonex.im.ui.view.IndexSideBar idSideBarSelectGroupmember;
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set at start, so a rebind counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatGroupHeadimgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 5 is one more than the highest slot, 4, so every listed view gets a slot.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has served its purpose in mapping, so it is cleared for other use.
        this.mboundView0.setTag(null);
        this.groupiconPreview = (android.widget.ImageView) bindings[1];
        this.idLvSelectGroupmember = (android.support.v7.widget.RecyclerView) bindings[2];
        // This cast needs the layout's view to be an IndexSideBar or a subclass of it.
        this.idSideBarSelectGroupmember = (com.evvonex.im.ui.view.IndexSideBar) bindings[3];
        this.chatDialog = (android.widget.TextView) bindings[4];
        // Attaches this binding to the root, so the library can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, meaning a full rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The read-and-reset happens under the lock that invalidateAll also takes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutChatGroupHeadimgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs, since the casts above assume this layout.
        if (!"layout/layout_chat_group_headimg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatGroupHeadimgBinding(bindingComponent, view);
    }
}

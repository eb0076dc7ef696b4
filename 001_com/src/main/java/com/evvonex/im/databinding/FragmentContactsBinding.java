/*
 * Wires the contacts screen layout to typed view references and forwards binding work to its two
 * included layouts, the search box and the contact header. The constructor maps every tagged or
 * id-bearing view into an 8-slot array and casts each slot to a field. Dirty state lives in one
 * long guarded by the object's own lock: field-change callbacks from the two included bindings set
 * bits in it, and executeBindings clears it and then runs the included bindings' pending work. The
 * static inflate and bind methods are the entry points, and each of them ends by calling the
 * constructor.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class FragmentContactsBinding extends ViewDataBinding {

    /**
     * Describes which slots hold included layouts, indexed by the slot of the view that contains
     * the include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to their slot in the bindings array; only these four views are found by
     * id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all, 0 to 7; this count must match the size passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 (header) contains the view_contact_head include, which becomes the
        // binding in slot 3.
        sIncludes.setIncludes(1,
                new String[] {"view_contact_head"},
                new int[] {3},
                new int[] {R.layout.view_contact_head});
        // The root in slot 0 contains the layout_search_edit include, which becomes the binding in
        // slot 2.
        sIncludes.setIncludes(0,
                new String[] {"layout_search_edit"},
                new int[] {2},
                new int[] {R.layout.layout_search_edit});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are filled by looking these ids up under the root; the constructor reads
        // them back at the same indexes.
        sViewsWithIds.put(R.id.lv_contact, 4);
        sViewsWithIds.put(R.id.layout_quick_add, 5);
        sViewsWithIds.put(R.id.tv_contact_add, 6);
        sViewsWithIds.put(R.id.side_bar, 7);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader header;
    public final android.widget.RelativeLayout layoutQuickAdd;
    public final android.support.v7.widget.RecyclerView lvContact;
    private final android.widget.RelativeLayout mboundView0;
    public final com.evvonex.im.databinding.LayoutSearchEditBinding searchEdit;
    public final com.evvonex.im.ui.view.IndexSideBar sideBar;
    public final android.widget.TextView tvContactAdd;
    public final com.evvonex.im.databinding.ViewContactHeadBinding viewContactHead;

    public FragmentContactsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count 2 is the number of observed local fields, which are the two included bindings,
        // numbered 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns an array in which each index holds either a View or
        // an included binding, as laid out by sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.header = (com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader) bindings[1];
        // Clears the layout tag that mapBindings used to find this view, so the tag is not left on
        // the live view.
        this.header.setTag(null);
        this.layoutQuickAdd = (android.widget.RelativeLayout) bindings[5];
        this.lvContact = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchEdit = (com.evvonex.im.databinding.LayoutSearchEditBinding) bindings[2];
        this.sideBar = (com.evvonex.im.ui.view.IndexSideBar) bindings[7];
        this.tvContactAdd = (android.widget.TextView) bindings[6];
        this.viewContactHead = (com.evvonex.im.databinding.ViewContactHeadBinding) bindings[3];
        // Links the root view back to this binding so later lookups on the root return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits with bit 8 alone; any nonzero value makes
                // hasPendingBindings report true until executeBindings resets it to 0.
                mDirtyFlags = 0x100L;
        }
        searchEdit.invalidateAll();
        viewContactHead.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding has any, checking its own
     * flags first under the lock.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchEdit.hasPendingBindings()) {
            return true;
        }
        if (viewContactHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // the click listener variables are accepted but not stored
    public boolean setVariable(int variableId, Object variable) {
        // Returning true tells the caller that the id is known here; the value is dropped, and any
        // other id returns false.
        switch(variableId) {
            case 129 :
            case 130 :
            case 131 :
            case 132 :
            case 133 :
            case 136 :
                return true;
        }
        return false;
    }

    public void setLlEmsCnplOnClick(View.OnClickListener llEmsCnplOnClick) {
    }
    public View.OnClickListener getLlEmsCnplOnClick() {
        return null;
    }
    public void setLlContactsPcOnClick(View.OnClickListener llContactsPcOnClick) {
    }
    public View.OnClickListener getLlContactsPcOnClick() {
        return null;
    }
    public void setLlContactsBlackOnClick(View.OnClickListener llContactsBlackOnClick) {
    }
    public View.OnClickListener getLlContactsBlackOnClick() {
        return null;
    }
    public void setLlContactGroupOnClick(View.OnClickListener llContactGroupOnClick) {
    }
    public View.OnClickListener getLlContactGroupOnClick() {
        return null;
    }
    public void setLlContactsEnterPriseOnClick(View.OnClickListener llContactsEnterPriseOnClick) {
    }
    public View.OnClickListener getLlContactsEnterPriseOnClick() {
        return null;
    }
    public void setLlContactsRobotOnClick(View.OnClickListener llContactsRobotOnClick) {
    }
    public View.OnClickListener getLlContactsRobotOnClick() {
        return null;
    }

    /**
     * localFieldId 0 is the search box and 1 is the contact header, matching the flag mapping
     * below.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchEdit((com.evvonex.im.databinding.LayoutSearchEditBinding) object, fieldId);
            case 1 :
                return onChangeViewContactH((com.evvonex.im.databinding.ViewContactHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchEdit(com.evvonex.im.databinding.LayoutSearchEditBinding SearchEdit, int fieldId) {
        // Only field id 0 sets a dirty bit and returns true; any other field id leaves the flags
        // alone and returns false.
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
    private boolean onChangeViewContactH(com.evvonex.im.databinding.ViewContactHeadBinding ViewContactH, int fieldId) {
        // Same rule as the search box, but it sets bit 0x2 instead of 0x1.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the change callbacks use, so a change
        // that arrives after this point sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each included binding runs its own pending work here, which completes the rebind for
        // both children.
        searchEdit.executePendingBindings();
        viewContactHead.executePendingBindings();
    }
    /* flag mapping
        flag 0 (0x1L): searchEdit
        flag 1 (0x2L): viewContactHead
    flag mapping end*/
    public static FragmentContactsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component when the caller does not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentContactsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding
        // created for it.
        return DataBindingUtil.<FragmentContactsBinding>inflate(inflater, com.evvonex.im.R.layout.fragment_contacts, root, attachToRoot, bindingComponent);
    }
    public static FragmentContactsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentContactsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks and wraps the result through bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.fragment_contacts, null, false), bindingComponent);
    }
    public static FragmentContactsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentContactsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from fragment_contacts carries the root tag
        // "layout/fragment_contacts_0"; a view from any other layout, or one with no tag, fails
        // here before any cast is tried.
        if (!"layout/fragment_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContactsBinding(bindingComponent, view);
    }
}

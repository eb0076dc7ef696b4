/*
 * Binds the enterprise screen layout to typed fields and forwards binding work to its two included
 * layouts, the search box and the empty-result panel. The constructor casts each of the 11 mapped
 * slots to a field, clearing the tag on the root along the way. A single long of dirty bits,
 * guarded by the object's lock, is set by change callbacks from the included bindings and cleared
 * by executeBindings, which then runs both children's pending work. The screen takes no variables,
 * so setVariable rejects every id.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class FragmentEnterpriseBinding extends ViewDataBinding {

    /**
     * Keyed by the slot of the containing view; here only the root, slot 0, holds includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, 0 to 10, which must match the size given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Both includes sit in the root: search edit in slot 1 and the no-result layout in slot 2.
        sIncludes.setIncludes(0,
                new String[] {"layout_search_edit", "layout_no_result"},
                new int[] {1, 2},
                new int[] {R.layout.layout_search_edit, R.layout.layout_no_result});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 10 are found by view id; the constructor reads them back at these same
        // indexes.
        sViewsWithIds.put(R.id.rc_arrow, 3);
        sViewsWithIds.put(R.id.ll_data_block, 4);
        sViewsWithIds.put(R.id.ll_member, 5);
        sViewsWithIds.put(R.id.tv_member, 6);
        sViewsWithIds.put(R.id.rc_member, 7);
        sViewsWithIds.put(R.id.ll_group, 8);
        sViewsWithIds.put(R.id.tv_group, 9);
        sViewsWithIds.put(R.id.rc_group, 10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.LinearLayout llDataBlock;
    public final com.evvonex.im.databinding.LayoutNoResultBinding llEmpty;
    public final android.widget.LinearLayout llGroup;
    public final android.widget.LinearLayout llMember;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rcArrow;
    public final android.support.v7.widget.RecyclerView rcGroup;
    public final android.support.v7.widget.RecyclerView rcMember;
    public final com.evvonex.im.databinding.LayoutSearchEditBinding searchEdit;
    public final android.widget.TextView tvGroup;
    public final android.widget.TextView tvMember;

    public FragmentEnterpriseBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count 2 covers the two observed included bindings, numbered 0 for llEmpty and 1 for
        // searchEdit.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.llDataBlock = (android.widget.LinearLayout) bindings[4];
        // llEmpty is an included binding for the no-result layout rather than a plain view.
        this.llEmpty = (com.evvonex.im.databinding.LayoutNoResultBinding) bindings[2];
        this.llGroup = (android.widget.LinearLayout) bindings[8];
        this.llMember = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root had a layout tag to clear; the other slots were found by id.
        this.mboundView0.setTag(null);
        this.rcArrow = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rcGroup = (android.support.v7.widget.RecyclerView) bindings[10];
        this.rcMember = (android.support.v7.widget.RecyclerView) bindings[7];
        this.searchEdit = (com.evvonex.im.databinding.LayoutSearchEditBinding) bindings[1];
        this.tvGroup = (android.widget.TextView) bindings[9];
        this.tvMember = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 2 alone, overwriting earlier bits, so the next executeBindings pass
                // runs even if neither child reported a change.
                mDirtyFlags = 0x4L;
        }
        searchEdit.invalidateAll();
        llEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work anywhere, whether in this binding's flags or in either child, counts as pending
     * for the whole screen.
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
        if (llEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because this layout declares none.
        return false;
    }


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Numbering here is the reverse of the contacts binding: 0 is the empty panel and 1 is the
        // search box.
        switch (localFieldId) {
            case 0 :
                return onChangeLlEmpty((com.evvonex.im.databinding.LayoutNoResultBinding) object, fieldId);
            case 1 :
                return onChangeSearchEdit((com.evvonex.im.databinding.LayoutSearchEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlEmpty(com.evvonex.im.databinding.LayoutNoResultBinding LlEmpty, int fieldId) {
        // Field id 0 from the empty panel sets bit 0x1; other ids are ignored and return false.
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
    private boolean onChangeSearchEdit(com.evvonex.im.databinding.LayoutSearchEditBinding SearchEdit, int fieldId) {
        // Field id 0 from the search box sets bit 0x2; other ids are ignored and return false.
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
        // Snapshot and reset happen together under the lock, so bits set by a concurrent callback
        // are not lost, only deferred to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Pushes pending work into both included bindings, search box first.
        searchEdit.executePendingBindings();
        llEmpty.executePendingBindings();
    }
    /* flag mapping
        flag 0 (0x1L): llEmpty
        flag 1 (0x2L): searchEdit
    flag mapping end*/
    public static FragmentEnterpriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEnterpriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentEnterpriseBinding>inflate(inflater, com.evvonex.im.R.layout.fragment_enterprise, root, attachToRoot, bindingComponent);
    }
    public static FragmentEnterpriseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEnterpriseBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attach leaves the layout params unresolved; bind
        // then checks the root tag before wrapping it.
        return bind(inflater.inflate(com.evvonex.im.R.layout.fragment_enterprise, null, false), bindingComponent);
    }
    public static FragmentEnterpriseBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEnterpriseBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/fragment_enterprise_0", for example a root taken from
        // the contacts layout, throws here instead of being mapped.
        if (!"layout/fragment_enterprise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEnterpriseBinding(bindingComponent, view);
    }
}

/*
 * Exposes the views of the layout_contact_info layout as fields: a scroll view holding a phone
 * section and an email section. Each section has a current-value row, a container, a SwipeListView
 * and an add text. Fifteen ids are listed in a static table, which fixes each view's slot in the
 * array filled by mapBindings. The constructor casts those slots into fields. The root is a
 * LinearLayout held privately, and it has no bound variables. A rebind only clears the dirty flag,
 * and bind refuses any view that lacks this layout's root tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.SwipeListView;

public class LayoutContactInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot assignments follow the order the ids are listed: for example, slv_phone gets 7 and
     * slv_email gets 14.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_scroll_view, 1);
        sViewsWithIds.put(R.id.ll_show_phone, 2);
        sViewsWithIds.put(R.id.ll_using_phone, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.tv_using_phone, 5);
        sViewsWithIds.put(R.id.ll_phone, 6);
        sViewsWithIds.put(R.id.slv_phone, 7);
        sViewsWithIds.put(R.id.tv_add_phone, 8);
        sViewsWithIds.put(R.id.imageView7, 9);
        sViewsWithIds.put(R.id.ll_show_email, 10);
        sViewsWithIds.put(R.id.ll_using_email, 11);
        sViewsWithIds.put(R.id.tv_using_email, 12);
        sViewsWithIds.put(R.id.ll_email, 13);
        sViewsWithIds.put(R.id.slv_email, 14);
        sViewsWithIds.put(R.id.tv_add_email, 15);
    }

    public final ImageView imageView7;
    public final LinearLayout llEmail;
    public final LinearLayout llPhone;
    public final LinearLayout llShowEmail;
    public final LinearLayout llShowPhone;
    public final LinearLayout llUsingEmail;
    public final LinearLayout llUsingPhone;
    private final LinearLayout mboundView0;
    public final SwipeListView slvEmail;
    public final SwipeListView slvPhone;
    public final ScrollView svScrollView;
    public final TextView textView2;
    public final TextView tvAddEmail;
    public final TextView tvAddPhone;
    public final TextView tvUsingEmail;
    public final TextView tvUsingPhone;

    public LayoutContactInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 slots: fifteen id-mapped views plus the root in slot 0. If a view in the layout is
        // not of the declared class, such as a plain ListView where SwipeListView is expected, its
        // cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.imageView7 = (ImageView) bindings[9];
        this.llEmail = (LinearLayout) bindings[13];
        this.llPhone = (LinearLayout) bindings[6];
        this.llShowEmail = (LinearLayout) bindings[10];
        this.llShowPhone = (LinearLayout) bindings[2];
        this.llUsingEmail = (LinearLayout) bindings[11];
        this.llUsingPhone = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the plain tag on the root means this view cannot pass the tag check in bind a
        // second time.
        this.mboundView0.setTag(null);
        this.slvEmail = (SwipeListView) bindings[14];
        this.slvPhone = (SwipeListView) bindings[7];
        this.svScrollView = (ScrollView) bindings[1];
        this.textView2 = (TextView) bindings[4];
        this.tvAddEmail = (TextView) bindings[15];
        this.tvAddPhone = (TextView) bindings[8];
        this.tvUsingEmail = (TextView) bindings[12];
        this.tvUsingPhone = (TextView) bindings[5];
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Leaves one dirty bit set and requests a rebind; the pass that follows only clears the
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 1 under the lock replaces the all-ones value set at construction; any
            // nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings call, and again after each
        // invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static LayoutContactInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContactInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The root's tag decides which binding class DataBindingUtil creates; this overload also
        // lets the caller choose whether to attach to root.
        return DataBindingUtil.<LayoutContactInfoBinding>inflate(inflater, com.evvonex.im.R.layout.layout_contact_info, root, attachToRoot, bindingComponent);
    }

    public static LayoutContactInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContactInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated detached and without a parent, so it is not added to any hierarchy
        // here.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_contact_info, null, false), bindingComponent);
    }

    public static LayoutContactInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutContactInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A RuntimeException is thrown for any view without exactly this tag, including a null tag
        // and a root bound before.
        if (!"layout/layout_contact_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutContactInfoBinding(bindingComponent, view);
    }
}

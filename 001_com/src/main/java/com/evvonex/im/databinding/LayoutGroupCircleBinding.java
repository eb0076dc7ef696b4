/*
 * Binds the views of the layout_group_circle layout to fields: a title bar with a left button, an
 * app-name text and a right-hand text, a name field with a clear icon, a ShareImageGridView and a
 * delete text. A static id table assigns each of the nine views a slot from 1 to 9, and the
 * constructor reads them from the array that mapBindings returns. With no variables declared,
 * invalidateAll and executeBindings only set and clear a dirty flag. bind accepts only the tagged
 * root of this layout, and inflate uses bind or DataBindingUtil to reach it.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.circle.viewholder.ShareImageGridView;

public class LayoutGroupCircleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Nine ids map to slots 1 to 9; for example, et_name goes to slot 6, which fills etName below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.id_bt_title_leftbutton, 2);
        sViewsWithIds.put(R.id.id_tv_title_appname, 3);
        sViewsWithIds.put(R.id.id_iv_title_rightbutton, 4);
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.et_name, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.meesage_list, 8);
        sViewsWithIds.put(R.id.delete_btn, 9);
    }

    public final TextView deleteBtn;
    public final EditText etName;
    public final LinearLayout idBtTitleLeftbutton;
    public final TextView idIvTitleRightbutton;
    public final TextView idTvTitleAppname;
    public final ImageView ivClear;
    private final LinearLayout mboundView0;
    public final ShareImageGridView meesageList;
    public final RelativeLayout rl;
    public final RelativeLayout top;

    public LayoutGroupCircleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: nine ids plus the root. A slot holding a view of the wrong class makes its
        // cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.deleteBtn = (TextView) bindings[9];
        this.etName = (EditText) bindings[6];
        this.idBtTitleLeftbutton = (LinearLayout) bindings[2];
        this.idIvTitleRightbutton = (TextView) bindings[4];
        this.idTvTitleAppname = (TextView) bindings[3];
        this.ivClear = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root loses its plain tag here, so passing this view to bind again throws.
        this.mboundView0.setTag(null);
        this.meesageList = (ShareImageGridView) bindings[8];
        this.rl = (RelativeLayout) bindings[5];
        this.top = (RelativeLayout) bindings[1];
        // Saves this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and schedules the rebind that will clear it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value is all that hasPendingBindings checks, so one bit signals pending
            // work.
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

    public static LayoutGroupCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutGroupCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view is returned
        // detached.
        return DataBindingUtil.<LayoutGroupCircleBinding>inflate(inflater, com.evvonex.im.R.layout.layout_group_circle, root, attachToRoot, bindingComponent);
    }

    public static LayoutGroupCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutGroupCircleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the XML root gets no parent layout params; the result is
        // tag-checked in bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_group_circle, null, false), bindingComponent);
    }

    public static LayoutGroupCircleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutGroupCircleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view other than an untouched root of this layout fails here, and the message shows
        // the tag it found, possibly null.
        if (!"layout/layout_group_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutGroupCircleBinding(bindingComponent, view);
    }
}

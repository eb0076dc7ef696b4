/*
 * Binds the activity_barcode_text layout. The root LinearLayout, exposed as rootView, receives a
 * click listener set through setRVOnClick or setVariable, while the TextView barcodeText is only
 * located by id. Setting the listener raises bit 0x1 and requests a rebind. executeBindings
 * attaches the listener when that bit or the full-refresh bit 0x2 is set, which includes the first
 * pass started by the constructor's invalidateAll.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ActivityBarcodeTextBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // barcode_text takes slot 1 of a two-slot bindings array, and the root takes slot 0.
        sViewsWithIds.put(R.id.barcode_text, 1);
    }
    // views
    public final android.widget.TextView barcodeText;
    public final android.widget.LinearLayout rootView;
    // variables
    private View.OnClickListener mRVOnClick;

    public ActivityBarcodeTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.barcodeText = (android.widget.TextView) bindings[1];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared after lookup so the view's tag is free again.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; it replaces rather than adds to the pending
                // flags.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {

            // Only variable id 30 is accepted; any other id returns false. A value that is not an
            // OnClickListener fails the cast.
            case 30 :
                setRVOnClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Passing null binds a null listener to the root, leaving it without a click handler after the
     * next pass.
     */
    public void setRVOnClick(View.OnClickListener RVOnClick) {
        this.mRVOnClick = RVOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public View.OnClickListener getRVOnClick() {
        return mRVOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent setter's bit
            // carries over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener rVOnClick = mRVOnClick;

        // Mask 0x3 matches either bit. For example, invalidateAll leaves 0x2 and setRVOnClick adds
        // 0x1; either one makes this branch attach the current listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootView.setOnClickListener(rVOnClick);
        }
    }

    public static ActivityBarcodeTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBarcodeTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_barcode_text, root, attachToRoot, bindingComponent);
    }
    public static ActivityBarcodeTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBarcodeTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_barcode_text, null, false), bindingComponent);
    }
    public static ActivityBarcodeTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBarcodeTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws a RuntimeException unless the view carries this layout's binding tag; a null
        // tag also fails.
        if (!"layout/activity_barcode_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBarcodeTextBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RVOnClick
        flag 1 (0x2L): null
    flag mapping end*/
}

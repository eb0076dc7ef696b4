/*
 * Gives typed access to a search bar's views and binds two click listeners onto them. Callers set
 * the listeners through setVariable or the two setters, and each one stores the listener, raises
 * its own dirty bit, notifies observers and asks for a rebind. executeBindings later applies only
 * the listeners whose bits, or the full-rebind bit, are set. The search input is looked up by id,
 * while the clear icon and the finish text are found during mapping without ids.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for layout_search_title_bar. A search title bar: the search box, its clear button and
 * the finish button.
 */
public class LayoutSearchTitleBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the search input has an id entry; slots 1 and 2 hold views located during mapping
        // without one, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.et_search, 3);
    }

    public final android.widget.EditText etSearch;
    public final android.widget.ImageView ivCleartext;
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TextView at slot 2 that receives the finish listener.
     */
    private final android.widget.TextView mboundView3;
    private View.OnClickListener mTitleClearOnclick;
    private View.OnClickListener mTitleFinishOnClick;
    /**
     * Bits: 0x1 for the clear listener, 0x2 for the finish listener, 0x4 for a full rebind.
     * Starting with all bits set makes the first executeBindings apply both listeners.
     */
    private long mDirtyFlags = -1L;

    public LayoutSearchTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root, the two views without ids and the search input at slot
        // 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCleartext = (android.widget.ImageView) bindings[1];
        this.ivCleartext.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.etSearch = (android.widget.EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit, which both masks in executeBindings include.
            mDirtyFlags = 0x4L;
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
        // A value of the wrong type throws ClassCastException at the cast; an unknown id falls
        // through to false.
        switch (variableId) {
            case BR.titleClearOnclick:
                setTitleClearOnclick((View.OnClickListener) variable);
                return true;
            case BR.titleFinishOnClick:
                setTitleFinishOnClick((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setTitleClearOnclick(View.OnClickListener titleClearOnclick) {
        // The field is written before the bit is raised, so the rebind that follows reads the new
        // listener.
        this.mTitleClearOnclick = titleClearOnclick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the variable changed, apart from the view
        // rebind.
        notifyPropertyChanged(BR.titleClearOnclick);
        super.requestRebind();
    }

    public void setTitleFinishOnClick(View.OnClickListener titleFinishOnClick) {
        // Stored first, so executeBindings sees it once bit 0x2 is set.
        this.mTitleFinishOnClick = titleFinishOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleFinishOnClick);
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
        // 0x5 is 0x1 or 0x4. For example, after only setTitleFinishOnClick the flags are 0x2, and
        // 0x2 & 0x5 is 0, so this listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivCleartext.setOnClickListener(mTitleClearOnclick);
        }
        // 0x6 is 0x2 or 0x4. With flags 0x2, 0x2 & 0x6 is 2, so only the finish listener is set
        // again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setOnClickListener(mTitleFinishOnClick);
        }
    }

    public static LayoutSearchTitleBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws on a null or different tag, because the constructor's casts and slots assume this
        // layout.
        if (!"layout/layout_search_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSearchTitleBarBinding(bindingComponent, view);
    }
}

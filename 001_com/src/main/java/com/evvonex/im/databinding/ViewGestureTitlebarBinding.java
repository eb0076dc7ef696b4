/*
 * Binds the view_gesture_titlebar layout's four image buttons to click listeners held as bindable
 * variables. Each setter stores its listener, sets its own bit in mDirtyFlags, announces the
 * change by variable id and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and reattaches only the listeners whose bit, or the shared 0x10 bit, is
 * set. The static inflate and bind methods build instances, and the constructor ends with
 * invalidateAll so the first pass pushes every listener, nulls included.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ViewGestureTitlebarBinding extends android.databinding.ViewDataBinding {
    
    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-to-index map; all
     * five views below come from binding tags at indices 0 to 4.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final @android.support.annotation.NonNull android.widget.ImageView idBtTitleLeftbutton;
    public final @android.support.annotation.NonNull android.widget.ImageView idHomepageIvAdd;
    public final @android.support.annotation.NonNull android.widget.ImageView idHomepageIvMulit;
    public final @android.support.annotation.NonNull android.widget.ImageView idHomepageIvSeek;
    public final @android.support.annotation.NonNull android.widget.LinearLayout llTitle;
    // variables
    private android.view.View.OnClickListener mAddOnClick;
    private android.view.View.OnClickListener mBackOnClick;
    private android.view.View.OnClickListener mMulitOnClick;
    private android.view.View.OnClickListener mSeekOnClick;

    public ViewGestureTitlebarBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The 5 sizes the bindings array; each captured view then has its binding tag cleared with
        // setTag(null) so the tag is no longer needed to find it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.idBtTitleLeftbutton = (android.widget.ImageView) bindings[1];
        this.idBtTitleLeftbutton.setTag(null);
        this.idHomepageIvAdd = (android.widget.ImageView) bindings[3];
        this.idHomepageIvAdd.setTag(null);
        this.idHomepageIvMulit = (android.widget.ImageView) bindings[4];
        this.idHomepageIvMulit.setTag(null);
        this.idHomepageIvSeek = (android.widget.ImageView) bindings[2];
        this.idHomepageIvSeek.setTag(null);
        this.llTitle = (android.widget.LinearLayout) bindings[0];
        this.llTitle.setTag(null);
        setRootTag(root);
        // Without this, only the field's initial all-ones value would force the first pass;
        // invalidateAll makes it explicit and schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR: bit 0x10 alone matches every mask in executeBindings, so
        // per-variable bits are redundant here.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass runs, because mDirtyFlags starts as all ones.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false and change nothing; a value of the wrong type fails the cast with
     * ClassCastException before any state is touched.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setAddOnClick((android.view.View.OnClickListener) variable);
        }
        else if (49 == variableId) {
            setBackOnClick((android.view.View.OnClickListener) variable);
        }
        else if (152 == variableId) {
            setMulitOnClick((android.view.View.OnClickListener) variable);
        }
        else if (205 == variableId) {
            setSeekOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener reaches the button only when executeBindings runs after requestRebind; null is
     * accepted and later clears the button's listener.
     */
    public void setBackOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener BackOnClick) {
        this.mBackOnClick = BackOnClick;
        synchronized(this) {
            // Bit 0x1 is matched by the 0x11 mask that guards the back button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getBackOnClick() {
        return mBackOnClick;
    }
    public void setSeekOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener SeekOnClick) {
        this.mSeekOnClick = SeekOnClick;
        synchronized(this) {
            // Bit 0x2 pairs with the 0x12 mask on idHomepageIvSeek.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSeekOnClick() {
        return mSeekOnClick;
    }
    public void setAddOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener AddOnClick) {
        this.mAddOnClick = AddOnClick;
        synchronized(this) {
            // Bit 0x4 pairs with the 0x14 mask on idHomepageIvAdd.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getAddOnClick() {
        return mAddOnClick;
    }
    public void setMulitOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener MulitOnClick) {
        this.mMulitOnClick = MulitOnClick;
        synchronized(this) {
            // Bit 0x8 pairs with the 0x18 mask on idHomepageIvMulit.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getMulitOnClick() {
        return mMulitOnClick;
    }

    /**
     * The constructor passed 0 observable slots to super, so no field-change callback can dirty
     * this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so a setter running during the pass sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener backOnClick = mBackOnClick;
        android.view.View.OnClickListener seekOnClick = mSeekOnClick;
        android.view.View.OnClickListener addOnClick = mAddOnClick;
        android.view.View.OnClickListener mulitOnClick = mMulitOnClick;

        // Example: after only setBackOnClick, dirtyFlags is 0x1; 0x1 & 0x11 is nonzero, while
        // 0x14, 0x18 and 0x12 all miss, so only the back button is updated.
        if ((dirtyFlags & 0x11L) != 0) {

            this.idBtTitleLeftbutton.setOnClickListener(backOnClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.idHomepageIvAdd.setOnClickListener(addOnClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.idHomepageIvMulit.setOnClickListener(mulitOnClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.idHomepageIvSeek.setOnClickListener(seekOnClick);
        }
    }

    public static ViewGestureTitlebarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGestureTitlebarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds the binding from the layout's tag.
        return DataBindingUtil.inflate(inflater, R.layout.view_gesture_titlebar, root, attachToRoot, bindingComponent);
    }
    public static ViewGestureTitlebarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGestureTitlebarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then
        // validates and binds it via bind.
        return bind(inflater.inflate(R.layout.view_gesture_titlebar, null, false), bindingComponent);
    }
    public static ViewGestureTitlebarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewGestureTitlebarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws.
        if (!"layout/view_gesture_titlebar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGestureTitlebarBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backOnClick
        flag 1 (0x2L): seekOnClick
        flag 2 (0x4L): addOnClick
        flag 3 (0x8L): mulitOnClick
        flag 4 (0x10L): null
    flag mapping end*/
}

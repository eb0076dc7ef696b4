/*
 * Binds the activity_add_face_passive layout. It finds one EditText by id, plus a root
 * LinearLayout and eleven ImageViews by their layout tags. Each ImageView gets one of eleven click
 * listeners, supplied through the setters or through setVariable. Each setter stores its listener,
 * raises its own bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * the flags under the lock, then calls setOnClickListener only on views whose bit, or the
 * full-refresh bit 0x800, is set. The constructor ends with invalidateAll so that the first pass
 * attaches every listener, including null ones. Instances come from the static inflate and bind
 * factories, which check the root tag before constructing.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ActivityAddFacePassiveBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts here, so mapBindings receives null for the includes table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The room-code EditText is the only view located by its id, and it lands in slot 12 of
        // the bindings array; every other view is found through its binding tag.
        sViewsWithIds.put(R.id.id_et_joinfacefriend_roomcode, 12);
    }
    // views
    public final android.widget.EditText idEtJoinfacefriendRoomcode;
    /**
     * Slot 0 of the bindings array, the layout's root.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * The ImageViews pair with listeners by number: mboundView1 to click1 up to mboundView9 to
     * click9. The exceptions are mboundView10, which takes click0, and mboundView11, which takes
     * clickX.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView10;
    private final android.widget.ImageView mboundView11;
    private final android.widget.ImageView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.ImageView mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.ImageView mboundView6;
    private final android.widget.ImageView mboundView7;
    private final android.widget.ImageView mboundView8;
    private final android.widget.ImageView mboundView9;
    // variables
    private View.OnClickListener mClick4;
    private View.OnClickListener mClick5;
    private View.OnClickListener mClick2;
    private View.OnClickListener mClick3;
    private View.OnClickListener mClick8;
    private View.OnClickListener mClick0;
    private View.OnClickListener mClick9;
    private View.OnClickListener mClick1;
    private View.OnClickListener mClick6;
    private View.OnClickListener mClickX;
    private View.OnClickListener mClick7;

    public ActivityAddFacePassiveBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means this binding observes no observable fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // The array has 13 slots: indices 0 to 11 hold the tagged root and ImageViews, and 12
        // holds the EditText from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.idEtJoinfacefriendRoomcode = (android.widget.EditText) bindings[12];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tag once the view is found leaves the view's tag free for other
        // code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates the root view with this binding so the data binding library can find the
        // binding from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings attaches all eleven listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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

            case 68 :
                setClick4((android.view.View.OnClickListener) variable);
                break;
            case 69 :
                setClick5((android.view.View.OnClickListener) variable);
                break;
            case 66 :
                setClick2((android.view.View.OnClickListener) variable);
                break;
            case 67 :
                setClick3((android.view.View.OnClickListener) variable);
                break;
            case 72 :
                setClick8((android.view.View.OnClickListener) variable);
                break;
            case 64 :
                setClick0((android.view.View.OnClickListener) variable);
                break;
            case 73 :
                setClick9((android.view.View.OnClickListener) variable);
                break;
            case 65 :
                setClick1((android.view.View.OnClickListener) variable);
                break;
            case 70 :
                setClick6((android.view.View.OnClickListener) variable);
                break;
            case 74 :
                setClickX((android.view.View.OnClickListener) variable);
                break;
            case 71 :
                setClick7((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers with its variable id, then schedule a rebind. Passing the same listener again
     * still marks the view dirty.
     */
    public void setClick4(View.OnClickListener Click4) {
        this.mClick4 = Click4;
        synchronized(this) {
            // Bit 0x1 is matched only by mask 0x801, so this setter refreshes only mboundView4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public View.OnClickListener getClick4() {
        return mClick4;
    }
    public void setClick5(View.OnClickListener Click5) {
        this.mClick5 = Click5;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public View.OnClickListener getClick5() {
        return mClick5;
    }
    public void setClick2(View.OnClickListener Click2) {
        this.mClick2 = Click2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public View.OnClickListener getClick2() {
        return mClick2;
    }
    public void setClick3(View.OnClickListener Click3) {
        this.mClick3 = Click3;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public View.OnClickListener getClick3() {
        return mClick3;
    }
    public void setClick8(View.OnClickListener Click8) {
        this.mClick8 = Click8;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public View.OnClickListener getClick8() {
        return mClick8;
    }
    public void setClick0(View.OnClickListener Click0) {
        this.mClick0 = Click0;
        synchronized(this) {
            // Bit 0x20 belongs to click0 and reaches mboundView10 through mask 0x820.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public View.OnClickListener getClick0() {
        return mClick0;
    }
    public void setClick9(View.OnClickListener Click9) {
        this.mClick9 = Click9;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public View.OnClickListener getClick9() {
        return mClick9;
    }
    public void setClick1(View.OnClickListener Click1) {
        this.mClick1 = Click1;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public View.OnClickListener getClick1() {
        return mClick1;
    }
    public void setClick6(View.OnClickListener Click6) {
        this.mClick6 = Click6;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public View.OnClickListener getClick6() {
        return mClick6;
    }
    public void setClickX(View.OnClickListener ClickX) {
        this.mClickX = ClickX;
        synchronized(this) {
            // Bit 0x200 belongs to clickX and reaches mboundView11 through mask 0xa00.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public View.OnClickListener getClickX() {
        return mClickX;
    }
    public void setClick7(View.OnClickListener Click7) {
        this.mClick7 = Click7;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public View.OnClickListener getClick7() {
        return mClick7;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are read into locals once, so each view in this pass gets the value
        // present at the start of the pass.
        android.view.View.OnClickListener click4 = mClick4;
        android.view.View.OnClickListener click5 = mClick5;
        android.view.View.OnClickListener click2 = mClick2;
        android.view.View.OnClickListener click3 = mClick3;
        android.view.View.OnClickListener click8 = mClick8;
        android.view.View.OnClickListener click0 = mClick0;
        android.view.View.OnClickListener click9 = mClick9;
        android.view.View.OnClickListener click1 = mClick1;
        android.view.View.OnClickListener click6 = mClick6;
        android.view.View.OnClickListener clickX = mClickX;
        android.view.View.OnClickListener click7 = mClick7;

        // Each mask is one listener bit OR 0x800. For example, after setClick1 the flags are 0x80:
        // 0x80 & 0x880 is nonzero, so mboundView1 updates, while 0x80 & 0x820 is 0 and
        // mboundView10 is skipped. After invalidateAll the flags are 0x800, so all eleven views
        // are rebound.
        if ((dirtyFlags & 0x880L) != 0) {
            this.mboundView1.setOnClickListener(click1);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.mboundView10.setOnClickListener(click0);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.mboundView11.setOnClickListener(clickX);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            this.mboundView2.setOnClickListener(click2);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.mboundView3.setOnClickListener(click3);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.mboundView4.setOnClickListener(click4);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            this.mboundView5.setOnClickListener(click5);
        }
        // Mask 0x900 combines click6's bit 0x100 with the full-refresh bit.
        if ((dirtyFlags & 0x900L) != 0) {
            this.mboundView6.setOnClickListener(click6);
        }
        // Mask 0xc00 combines click7's bit 0x400 with the full-refresh bit.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.mboundView7.setOnClickListener(click7);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            this.mboundView8.setOnClickListener(click8);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.mboundView9.setOnClickListener(click9);
        }
    }

    /**
     * This overload uses the default binding component.
     */
    public static ActivityAddFacePassiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFacePassiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding for the layout and attaches
        // the view to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_face_passive, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddFacePassiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFacePassiveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new view through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.activity_add_face_passive, null, false), bindingComponent);
    }
    public static ActivityAddFacePassiveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddFacePassiveBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal the layout's binding tag. A view from another layout, or one with a
        // null tag, makes equals return false, so a RuntimeException is thrown.
        if (!"layout/activity_add_face_passive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddFacePassiveBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click4
        flag 1 (0x2L): click5
        flag 2 (0x4L): click2
        flag 3 (0x8L): click3
        flag 4 (0x10L): click8
        flag 5 (0x20L): click0
        flag 6 (0x40L): click9
        flag 7 (0x80L): click1
        flag 8 (0x100L): click6
        flag 9 (0x200L): clickX
        flag 10 (0x400L): click7
        flag 11 (0x800L): null
    flag mapping end*/
}

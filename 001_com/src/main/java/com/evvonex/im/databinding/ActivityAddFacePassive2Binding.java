/*
 * Binds the activity_add_face_passive2 layout, a scroll view holding eleven image views and an
 * EditText, to eleven click listeners, one per image view. Each setter stores its listener, sets
 * its own bit in mDirtyFlags and requests a rebind. executeBindings then copies and clears the
 * flags and re-attaches only the listeners whose bit, or the full-refresh bit 2048, is set. No
 * observable objects are registered, so a rebind is only ever requested by a setter, setVariable
 * or invalidateAll. The static inflate and bind methods create instances, with bind checking the
 * root's layout tag first.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.evvonex.im.R;

public class ActivityAddFacePassive2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Found by id into slot 12 and exposed for direct use; no variable writes to it, and its tag
     * is left in place.
     */
    public final EditText idEtJoinfacegroupRoomcode;
    public final ImageView idIvJoinfacegroupCancle;
    public final ImageView idIvJoinfacegroupNum0;
    public final ImageView idIvJoinfacegroupNum1;
    public final ImageView idIvJoinfacegroupNum2;
    public final ImageView idIvJoinfacegroupNum3;
    public final ImageView idIvJoinfacegroupNum4;
    public final ImageView idIvJoinfacegroupNum5;
    public final ImageView idIvJoinfacegroupNum6;
    public final ImageView idIvJoinfacegroupNum7;
    public final ImageView idIvJoinfacegroupNum8;
    public final ImageView idIvJoinfacegroupNum9;
    private OnClickListener mClick4;
    private OnClickListener mClick5;
    private OnClickListener mClick2;
    private OnClickListener mClick3;
    private OnClickListener mClick8;
    private OnClickListener mClick0;
    private OnClickListener mClick9;
    private OnClickListener mClick1;
    private OnClickListener mClick6;
    private OnClickListener mClickX;
    private OnClickListener mClick7;
    private final ScrollView mboundView0;
    /**
     * Bits are not in digit order: click4 1, click5 2, click2 4, click3 8, click8 16, click0 32,
     * click9 64, click1 128, click6 256, clickX 512, click7 1024, full refresh 2048. The starting
     * -1 marks everything pending until invalidateAll sets 2048.
     */
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Only the EditText is looked up by id; slots 0 to 11 come from tagged views.
        viewsWithIds.put(R.id.id_et_joinfacegroup_roomcode, 12);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    public ActivityAddFacePassive2Binding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 the ScrollView, 1 to 9 the images whose names carry the same digit, 10
        // Num0, 11 the Cancle image, 12 the EditText.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        idEtJoinfacegroupRoomcode = (EditText) bindings[12];
        idIvJoinfacegroupCancle = (ImageView) bindings[11];
        idIvJoinfacegroupCancle.setTag(null);
        idIvJoinfacegroupNum0 = (ImageView) bindings[10];
        idIvJoinfacegroupNum0.setTag(null);
        idIvJoinfacegroupNum1 = (ImageView) bindings[1];
        idIvJoinfacegroupNum1.setTag(null);
        idIvJoinfacegroupNum2 = (ImageView) bindings[2];
        idIvJoinfacegroupNum2.setTag(null);
        idIvJoinfacegroupNum3 = (ImageView) bindings[3];
        idIvJoinfacegroupNum3.setTag(null);
        idIvJoinfacegroupNum4 = (ImageView) bindings[4];
        idIvJoinfacegroupNum4.setTag(null);
        idIvJoinfacegroupNum5 = (ImageView) bindings[5];
        idIvJoinfacegroupNum5.setTag(null);
        idIvJoinfacegroupNum6 = (ImageView) bindings[6];
        idIvJoinfacegroupNum6.setTag(null);
        idIvJoinfacegroupNum7 = (ImageView) bindings[7];
        idIvJoinfacegroupNum7.setTag(null);
        idIvJoinfacegroupNum8 = (ImageView) bindings[8];
        idIvJoinfacegroupNum8.setTag(null);
        idIvJoinfacegroupNum9 = (ImageView) bindings[9];
        idIvJoinfacegroupNum9.setTag(null);
        mboundView0 = (ScrollView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces rather than ORs the flags. Because 2048 is in every mask in
            // executeBindings, the next pass re-attaches all eleven listeners.
            this.mDirtyFlags = 2048;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 64 to 73 go to setClick0 through setClick9 in digit order and 74 goes to setClickX.
        // Any other id returns false, telling the caller this binding has no such variable.
        switch(variableId) {
        case 64:
            this.setClick0((OnClickListener) variable);
            break;
        case 65:
            this.setClick1((OnClickListener) variable);
            break;
        case 66:
            this.setClick2((OnClickListener) variable);
            break;
        case 67:
            this.setClick3((OnClickListener) variable);
            break;
        case 68:
            this.setClick4((OnClickListener) variable);
            break;
        case 69:
            this.setClick5((OnClickListener) variable);
            break;
        case 70:
            this.setClick6((OnClickListener) variable);
            break;
        case 71:
            this.setClick7((OnClickListener) variable);
            break;
        case 72:
            this.setClick8((OnClickListener) variable);
            break;
        case 73:
            this.setClick9((OnClickListener) variable);
            break;
        case 74:
            this.setClickX((OnClickListener) variable);
            break;
        default:
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Every setter here follows one pattern: store the listener, OR its bit under the lock,
     * announce the same id setVariable uses for it, then request a rebind. A null listener is
     * stored and later handed to setOnClickListener like any other value.
     */
    public void setClick4(@Nullable OnClickListener click4) {
        this.mClick4 = click4;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick4() {
        return mClick4;
    }
    public void setClick5(@Nullable OnClickListener click5) {
        this.mClick5 = click5;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick5() {
        return mClick5;
    }
    public void setClick2(@Nullable OnClickListener click2) {
        this.mClick2 = click2;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick2() {
        return mClick2;
    }
    public void setClick3(@Nullable OnClickListener click3) {
        this.mClick3 = click3;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick3() {
        return mClick3;
    }
    public void setClick8(@Nullable OnClickListener click8) {
        this.mClick8 = click8;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick8() {
        return mClick8;
    }
    public void setClick0(@Nullable OnClickListener click0) {
        this.mClick0 = click0;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick0() {
        return mClick0;
    }
    public void setClick9(@Nullable OnClickListener click9) {
        this.mClick9 = click9;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick9() {
        return mClick9;
    }
    /**
     * click1 takes bit 128 even though it is digit one, so a mask must be checked against the
     * setter, not the digit.
     */
    public void setClick1(@Nullable OnClickListener click1) {
        this.mClick1 = click1;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick1() {
        return mClick1;
    }
    public void setClick6(@Nullable OnClickListener click6) {
        this.mClick6 = click6;
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick6() {
        return mClick6;
    }
    public void setClickX(@Nullable OnClickListener clickX) {
        this.mClickX = clickX;
        synchronized (this) {
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClickX() {
        return mClickX;
    }
    public void setClick7(@Nullable OnClickListener click7) {
        this.mClick7 = click7;
        synchronized (this) {
            mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getClick7() {
        return mClick7;
    }

    /**
     * Nothing is observed here, so no field change ever marks a bit or triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a setter racing with the view updates below sets a new
            // bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }

        OnClickListener click4 = mClick4;
        OnClickListener click5 = mClick5;
        OnClickListener click2 = mClick2;
        OnClickListener click3 = mClick3;
        OnClickListener click8 = mClick8;
        OnClickListener click0 = mClick0;
        OnClickListener click9 = mClick9;
        OnClickListener click1 = mClick1;
        OnClickListener click6 = mClick6;
        OnClickListener clickX = mClickX;
        OnClickListener click7 = mClick7;
        // Each mask is one listener bit plus 2048. Example: 2560 = 2048 + 512, so clickX reaches
        // the Cancle image after setClickX or a full refresh. After only setClick7 the flags are
        // 1024, and only the 3072 test below passes.
        if ((2560 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupCancle.setOnClickListener(clickX);
        }
        // 2080 = 2048 + 32, the click0 bit set by setClick0.
        if ((2080 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum0.setOnClickListener(click0);
        }
        // 2176 = 2048 + 128, the click1 bit.
        if ((2176 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum1.setOnClickListener(click1);
        }
        if ((2052 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum2.setOnClickListener(click2);
        }
        if ((2056 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum3.setOnClickListener(click3);
        }
        if ((2049 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum4.setOnClickListener(click4);
        }
        if ((2050 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum5.setOnClickListener(click5);
        }
        if ((2304 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum6.setOnClickListener(click6);
        }
        // 3072 = 2048 + 1024, click7's bit and the highest listener bit.
        if ((3072 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum7.setOnClickListener(click7);
        }
        if ((2064 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum8.setOnClickListener(click8);
        }
        if ((2112 & dirtyFlags) != 0) {
            this.idIvJoinfacegroupNum9.setOnClickListener(click9);
        }
    }


    public static ActivityAddFacePassive2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddFacePassive2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_face_passive2, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddFacePassive2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddFacePassive2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_face_passive2, null, false), bindingComponent);
    }

    public static ActivityAddFacePassive2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddFacePassive2Binding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker is refused with a RuntimeException showing
        // the actual tag, so the constructor's casts never run on a foreign view.
        if (!"layout/activity_add_face_passive2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddFacePassive2Binding(bindingComponent, view);
    }
}

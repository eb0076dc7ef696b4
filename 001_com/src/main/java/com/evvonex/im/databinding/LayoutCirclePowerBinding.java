/*
 * Wraps the view tree of the layout_circle_power layout and exposes its seventeen id-bearing child
 * views as typed final fields. The static id table tells mapBindings which array slot each view
 * lands in. The constructor casts those slots into the fields, then marks the binding dirty so a
 * rebind is scheduled. The layout declares no variables or observables, so that rebind only clears
 * the dirty flags. The bind overloads reach the constructor only after checking the root view's
 * tag.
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
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.circle.viewholder.CommentListView;

public class LayoutCirclePowerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the ids
     * occupy 1 to 17. Example: R.id.id_forward_send maps to 3 and is read back as bindings[3] into
     * idForwardSend.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_circle_forward_cancle, 1);
        sViewsWithIds.put(R.id.id_text_forward_title, 2);
        sViewsWithIds.put(R.id.id_forward_send, 3);
        sViewsWithIds.put(R.id.public_liner, 4);
        sViewsWithIds.put(R.id.public_radio, 5);
        sViewsWithIds.put(R.id.self_liner, 6);
        sViewsWithIds.put(R.id.self_radio, 7);
        sViewsWithIds.put(R.id.choose_can__liner, 8);
        sViewsWithIds.put(R.id.choose_can_radio, 9);
        sViewsWithIds.put(R.id.icon_can, 10);
        sViewsWithIds.put(R.id.choose_can__show_liner, 11);
        sViewsWithIds.put(R.id.choose_can_name_list, 12);
        sViewsWithIds.put(R.id.choose_cant__liner, 13);
        sViewsWithIds.put(R.id.choose_cant_radio, 14);
        sViewsWithIds.put(R.id.icon_cant, 15);
        sViewsWithIds.put(R.id.choose_cant__show_liner, 16);
        sViewsWithIds.put(R.id.choose_cant_name_list, 17);
    }

    public final LinearLayout chooseCanLiner;
    public final CommentListView chooseCanNameList;
    public final ImageView chooseCanRadio;
    public final LinearLayout chooseCanShowLiner;
    public final LinearLayout chooseCantLiner;
    public final CommentListView chooseCantNameList;
    public final ImageView chooseCantRadio;
    public final LinearLayout chooseCantShowLiner;
    public final ImageView iconCan;
    public final ImageView iconCant;
    public final ImageView idCircleForwardCancle;
    public final TextView idForwardSend;
    public final TextView idTextForwardTitle;
    public final LinearLayout publicLiner;
    public final ImageView publicRadio;
    public final LinearLayout selfLiner;
    public final ImageView selfRadio;
    /**
     * All bits are set at construction. The constructor's invalidateAll narrows this to the single
     * bit 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout is held privately because it has no entry in the id table.
     */
    private final LinearLayout mboundView0;

    public LayoutCirclePowerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 18 slots, the root plus the 17 table entries. Each cast below assumes the
        // view at that id has the declared type, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.chooseCanLiner = (LinearLayout) bindings[8];
        this.chooseCanNameList = (CommentListView) bindings[12];
        this.chooseCanRadio = (ImageView) bindings[9];
        this.chooseCanShowLiner = (LinearLayout) bindings[11];
        this.chooseCantLiner = (LinearLayout) bindings[13];
        this.chooseCantNameList = (CommentListView) bindings[17];
        this.chooseCantRadio = (ImageView) bindings[14];
        this.chooseCantShowLiner = (LinearLayout) bindings[16];
        this.iconCan = (ImageView) bindings[10];
        this.iconCant = (ImageView) bindings[15];
        this.idCircleForwardCancle = (ImageView) bindings[1];
        this.idForwardSend = (TextView) bindings[3];
        this.idTextForwardTitle = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag now that the root has been mapped, so a second bind on this same
        // view would fail the tag check.
        this.mboundView0.setTag(null);
        this.publicLiner = (LinearLayout) bindings[4];
        this.publicRadio = (ImageView) bindings[5];
        this.selfLiner = (LinearLayout) bindings[6];
        this.selfRadio = (ImageView) bindings[7];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules executeBindings through requestRebind. With no
        // variables, that pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes happen under the instance lock so that a set here and the read-and-clear in
        // executeBindings cannot interleave.
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    public static LayoutCirclePowerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclePowerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's resource id. The parent and attachToRoot
        // behave as in LayoutInflater.inflate.
        return DataBindingUtil.<LayoutCirclePowerBinding>inflate(inflater, R.layout.layout_circle_power, root, attachToRoot, bindingComponent);
    }

    public static LayoutCirclePowerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclePowerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root's layout parameters are
        // not resolved against a parent. The result then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_circle_power, null, false), bindingComponent);
    }

    public static LayoutCirclePowerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCirclePowerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this layout's root tag, including a null tag,
        // which yields the message "view tag isn't correct on view:null". Only a matching root is
        // wrapped.
        if (!"layout/layout_circle_power_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCirclePowerBinding(bindingComponent, view);
    }
}

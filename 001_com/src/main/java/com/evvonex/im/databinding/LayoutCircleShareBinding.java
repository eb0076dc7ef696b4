/*
 * Binds the layout_circle_share view tree and exposes eleven id-bearing child views as typed final
 * fields, among them an EditText and two custom grid views. The constructor maps the tree through
 * the static id table, casts each slot into its field, tags the root with this binding and calls
 * invalidateAll. Nothing is bound from data: setVariable and onFieldChange refuse everything, so
 * executeBindings only clears the dirty flags. The bind overloads create the binding only when the
 * root tag matches this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.circle.viewholder.RemindImageGridView;
import com.evvonex.im.bean.circle.viewholder.ShareImageGridView;

public class LayoutCircleShareBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings: 0 belongs to the root and the ids take 1 to 11. For example,
     * R.id.pictures at 5 becomes the ShareImageGridView field pictures.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_circle_share_cancle, 1);
        sViewsWithIds.put(R.id.id_text_forward_title, 2);
        sViewsWithIds.put(R.id.id_circle_share_send, 3);
        sViewsWithIds.put(R.id.id_share_context, 4);
        sViewsWithIds.put(R.id.pictures, 5);
        sViewsWithIds.put(R.id.address_setting, 6);
        sViewsWithIds.put(R.id.address_text, 7);
        sViewsWithIds.put(R.id.power_setting, 8);
        sViewsWithIds.put(R.id.power_text, 9);
        sViewsWithIds.put(R.id.call_peoples, 10);
        sViewsWithIds.put(R.id.call_peoples_gridview, 11);
    }

    public final LinearLayout addressSetting;
    public final TextView addressText;
    public final LinearLayout callPeoples;
    public final RemindImageGridView callPeoplesGridview;
    public final TextView idCircleShareCancle;
    public final TextView idCircleShareSend;
    public final EditText idShareContext;
    public final TextView idTextForwardTitle;
    public final ShareImageGridView pictures;
    public final LinearLayout powerSetting;
    public final TextView powerText;
    /**
     * Starts with all bits set so the binding counts as pending even before invalidateAll reduces
     * the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutCircleShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 12 slots, the root plus the 11 table entries. A view whose type differs
        // from its cast, such as a non-EditText at id_share_context, fails here with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addressSetting = (LinearLayout) bindings[6];
        this.addressText = (TextView) bindings[7];
        this.callPeoples = (LinearLayout) bindings[10];
        this.callPeoplesGridview = (RemindImageGridView) bindings[11];
        this.idCircleShareCancle = (TextView) bindings[1];
        this.idCircleShareSend = (TextView) bindings[3];
        this.idShareContext = (EditText) bindings[4];
        this.idTextForwardTitle = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the string layout tag from the root after mapping, which also means bind would
        // refuse this same view later.
        this.mboundView0.setTag(null);
        this.pictures = (ShareImageGridView) bindings[5];
        this.powerSetting = (LinearLayout) bindings[8];
        this.powerText = (TextView) bindings[9];
        setRootTag(root);
        // Marks the binding dirty and queues a rebind once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as the clear in executeBindings, which keeps the flag consistent.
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
        // Returns false for every id, since the layout has no variables to accept.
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
            // Once zeroed, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static LayoutCircleShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's resource id. The parent and attachToRoot
        // behave as in LayoutInflater.inflate.
        return DataBindingUtil.<LayoutCircleShareBinding>inflate(inflater, R.layout.layout_circle_share, root, attachToRoot, bindingComponent);
    }

    public static LayoutCircleShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and hands the root to bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.layout_circle_share, null, false), bindingComponent);
    }

    public static LayoutCircleShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCircleShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws a RuntimeException that includes the tag in its message.
        if (!"layout/layout_circle_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCircleShareBinding(bindingComponent, view);
    }
}

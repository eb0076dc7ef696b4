/*
 * Binds the activity_server layout, which has no includes and no variables, so the binding only
 * hands out typed references to twelve views found by id plus the root. The constructor maps
 * thirteen slots in one pass, stores the root under two differently typed fields, clears its tag
 * and calls invalidateAll. Nothing is observed, so only invalidateAll sets the dirty word and
 * executeBindings resets it. No view is written during a pass. Instances come from the inflate
 * overloads or from bind, which rejects views lacking the layout's tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityServerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final Button btnBuy;
    public final ImageView img;
    public final LinearLayout llAdd;

    /**
     * Declared as a plain View and filled from the same root slot as rootView, so both fields
     * refer to one object.
     */
    public final View llLayout;
    public final LinearLayout llTopBlock;
    private final RelativeLayout rootView;

    public final RecyclerView rlMainServer;
    public final RecyclerView rlServerList;
    public final ScrollView scrollView;
    public final RelativeLayout switchServerBuyServerClickView;
    public final LinearLayout switchServerBuyServerContainer;
    public final ImageView switchServerBuyServerIcon;
    public final TextView textView7;
    public final TextView tvName;
    /**
     * Begins with all bits set; invalidateAll narrows it to 1, the only bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 12; slot 0 is the root, which gives the 13 slots
        // mapped in the constructor.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.ll_top_block, 2);
        sViewsWithIds.put(R.id.rl_main_server, 3);
        sViewsWithIds.put(R.id.switch_server_buy_server_container, 4);
        sViewsWithIds.put(R.id.switch_server_buy_server_click_view, 5);
        sViewsWithIds.put(R.id.switch_server_buy_server_icon, 6);
        sViewsWithIds.put(R.id.textView7, 7);
        sViewsWithIds.put(R.id.rl_server_list, 8);
        sViewsWithIds.put(R.id.ll_add, 9);
        sViewsWithIds.put(R.id.img, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.btn_buy, 12);
    }

    public ActivityServerBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnBuy = (Button) bindings[12];
        this.img = (ImageView) bindings[10];
        this.llAdd = (LinearLayout) bindings[9];
        // Slot 0 is the root; it is assigned here and again to the private rootView below, and
        // both assignments clear the same tag.
        this.llLayout = (View) bindings[0];
        this.llLayout.setTag(null);
        this.llTopBlock = (LinearLayout) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.rlMainServer = (RecyclerView) bindings[3];
        this.rlServerList = (RecyclerView) bindings[8];
        this.scrollView = (ScrollView) bindings[1];
        this.switchServerBuyServerClickView = (RelativeLayout) bindings[5];
        this.switchServerBuyServerContainer = (LinearLayout) bindings[4];
        this.switchServerBuyServerIcon = (ImageView) bindings[6];
        this.textView7 = (TextView) bindings[7];
        this.tvName = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this binding uses and asks for a rebind; the rebind only clears
            // it again.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only local flags matter, because there are no includes to consult.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means every callback returns false and never marks the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock; no view is updated afterward because nothing is bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityServerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation with the given parent and attach choice goes through DataBindingUtil.
        return DataBindingUtil.<ActivityServerBinding>inflate(inflater, R.layout.activity_server, root, attachToRoot, bindingComponent);
    }
    public static ActivityServerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_server, null, false), bindingComponent);
    }
    public static ActivityServerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_server_0 passes; anything else, a null tag included,
        // throws a RuntimeException quoting the tag found.
        if (!"layout/activity_server_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServerBinding(bindingComponent, view);
    }
}

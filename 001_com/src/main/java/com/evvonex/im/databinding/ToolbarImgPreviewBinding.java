/*
 * Wraps the toolbar_img_preview layout and wires eight click listeners onto its views. The static
 * factories inflate or accept a root view, check its layout tag and call the constructor, which
 * pulls 22 views out of the tree and marks everything dirty. Each setter stores a listener, sets
 * that listener's bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears
 * those bits and attaches only the listeners whose own bit, or the full-refresh bit 0x100, is set.
 * Every read and write of mDirtyFlags happens while holding the instance lock.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class ToolbarImgPreviewBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build for this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9–21 of the bindings array; slots 0–8 are absent here, and those are
     * the views whose tags the constructor resets.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_draw, 9);
        sViewsWithIds.put(R.id.tv_draw, 10);
        sViewsWithIds.put(R.id.image_crop, 11);
        sViewsWithIds.put(R.id.tv_crop, 12);
        sViewsWithIds.put(R.id.tv_indicator, 13);
        sViewsWithIds.put(R.id.button_send_file, 14);
        sViewsWithIds.put(R.id.tv_send, 15);
        sViewsWithIds.put(R.id.button_search_file, 16);
        sViewsWithIds.put(R.id.tv_search, 17);
        sViewsWithIds.put(R.id.button_save_file, 18);
        sViewsWithIds.put(R.id.tv_save, 19);
        sViewsWithIds.put(R.id.button_transmit_file, 20);
        sViewsWithIds.put(R.id.tv_transmit, 21);
    }

    // views
    public final ImageButton buttonSaveFile;
    public final ImageButton buttonSearchFile;
    public final ImageButton buttonSendFile;
    public final ImageButton buttonTransmitFile;
    /**
     * The six LinearLayouts, ivImageBack and tvSetBg are the views that receive listeners in
     * executeBindings; the other public views are only exposed as fields.
     */
    public final LinearLayout cropLayout;
    public final LinearLayout drawLayout;
    public final ImageButton imageCrop;
    public final ImageButton imageDraw;
    public final ImageView ivImageBack;
    public final LinearLayout saveFileLayout;
    public final LinearLayout searchFileLayout;
    public final LinearLayout sendFileLayout;
    public final LinearLayout transmitFileLayout;
    public final TextView tvCrop;
    public final TextView tvDraw;
    public final TextView tvIndicator;
    public final TextView tvSave;
    public final TextView tvSearch;
    public final TextView tvSend;
    public final TextView tvSetBg;
    public final TextView tvTransmit;
    // variables
    private View.OnClickListener mDraw;
    private View.OnClickListener mTransmit;
    private View.OnClickListener mSetBg;
    private View.OnClickListener mSave;
    private View.OnClickListener mCrop;
    private View.OnClickListener mSend;
    private View.OnClickListener mSearch;
    private View.OnClickListener mBack;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x100 before
     * the first pass. Bits 0x1 to 0x80 each belong to one setter (draw is 0x1, back is 0x80), and
     * 0x100 means refresh everything.
     */
    private long mDirtyFlags = -1;

    /**
     * Passes 0 to the superclass because no observable fields are tracked, and onFieldChange
     * likewise never reports a change.
     */
    public ToolbarImgPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 22 slots: slot 0 is the root, 1–8 are the views bound below, and 9–21
        // come from sViewsWithIds. Each cast below must match the view type in the layout, or
        // construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.buttonSaveFile = (ImageButton) bindings[18];
        this.buttonSearchFile = (ImageButton) bindings[16];
        this.buttonSendFile = (ImageButton) bindings[14];
        this.buttonTransmitFile = (ImageButton) bindings[20];
        this.cropLayout = (LinearLayout) bindings[3];
        // Slots 0–8 get their tag reset to null once found; views looked up by id keep their tags.
        this.cropLayout.setTag(null);
        this.drawLayout = (LinearLayout) bindings[2];
        this.drawLayout.setTag(null);
        this.imageCrop = (ImageButton) bindings[11];
        this.imageDraw = (ImageButton) bindings[9];
        this.ivImageBack = (ImageView) bindings[1];
        this.ivImageBack.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveFileLayout = (LinearLayout) bindings[6];
        this.saveFileLayout.setTag(null);
        this.searchFileLayout = (LinearLayout) bindings[5];
        this.searchFileLayout.setTag(null);
        this.sendFileLayout = (LinearLayout) bindings[4];
        this.sendFileLayout.setTag(null);
        this.transmitFileLayout = (LinearLayout) bindings[7];
        this.transmitFileLayout.setTag(null);
        this.tvCrop = (TextView) bindings[12];
        this.tvDraw = (TextView) bindings[10];
        this.tvIndicator = (TextView) bindings[13];
        this.tvSave = (TextView) bindings[19];
        this.tvSearch = (TextView) bindings[17];
        this.tvSend = (TextView) bindings[15];
        this.tvSetBg = (TextView) bindings[8];
        this.tvSetBg.setTag(null);
        this.tvTransmit = (TextView) bindings[21];
        // Stores this binding on the root view so DataBindingUtil can later recover it from that
        // view.
        setRootTag(root);
        // Makes the first executeBindings pass attach all eight listeners, even though each one is
        // still null at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x100 bit alone satisfies every mask in
            // executeBindings, so individual bits add nothing.
            mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a lone 0x100 from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by numeric variable id to the matching setter. An id outside the eight cases
        // changes nothing and returns false. A value of the wrong type throws ClassCastException
        // at the cast, while null passes the cast and is later handed to setOnClickListener.
        boolean variableSet = true;
        switch (variableId) {
            case 87:
                setDraw((View.OnClickListener) variable);
                break;
            case 236:
                setTransmit((View.OnClickListener) variable);
                break;
            case 209:
                setSetBg((View.OnClickListener) variable);
                break;
            case 199:
                setSave((View.OnClickListener) variable);
                break;
            case 81:
                setCrop((View.OnClickListener) variable);
                break;
            case 206:
                setSend((View.OnClickListener) variable);
                break;
            case 201:
                setSearch((View.OnClickListener) variable);
                break;
            case 48:
                setBack((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDraw(View.OnClickListener Draw) {
        // All eight setters follow the same steps: store the field, set this listener's bit under
        // the lock, notify observers of the variable id, then schedule a rebind. The field is
        // written before the bit, so a pass that picks up the bit reads the new listener.
        this.mDraw = Draw;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    public View.OnClickListener getDraw() {
        return mDraw;
    }

    public void setTransmit(View.OnClickListener Transmit) {
        this.mTransmit = Transmit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    public View.OnClickListener getTransmit() {
        return mTransmit;
    }

    public void setSetBg(View.OnClickListener SetBg) {
        // setBg is delivered to the tvSetBg TextView through bit 0x4.
        this.mSetBg = SetBg;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    public View.OnClickListener getSetBg() {
        return mSetBg;
    }

    public void setSave(View.OnClickListener Save) {
        this.mSave = Save;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    public View.OnClickListener getSave() {
        return mSave;
    }

    public void setCrop(View.OnClickListener Crop) {
        this.mCrop = Crop;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    public View.OnClickListener getCrop() {
        return mCrop;
    }

    public void setSend(View.OnClickListener Send) {
        this.mSend = Send;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    public View.OnClickListener getSend() {
        return mSend;
    }

    public void setSearch(View.OnClickListener Search) {
        this.mSearch = Search;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    public View.OnClickListener getSearch() {
        return mSearch;
    }

    public void setBack(View.OnClickListener Back) {
        // back is delivered to ivImageBack, an ImageView, rather than to one of the LinearLayouts;
        // its bit is 0x80.
        this.mBack = Back;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public View.OnClickListener getBack() {
        return mBack;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any input, since the constructor declared no observable fields to
        // route here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step. A setter that runs after this point sets
        // its bit again and requests another pass, so its change is picked up then.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // draw
        android.view.View.OnClickListener draw = mDraw;
        // transmit
        android.view.View.OnClickListener transmit = mTransmit;
        // setBg
        android.view.View.OnClickListener setBg = mSetBg;
        // save
        android.view.View.OnClickListener save = mSave;
        // crop
        android.view.View.OnClickListener crop = mCrop;
        // send
        android.view.View.OnClickListener send = mSend;
        // search
        android.view.View.OnClickListener search = mSearch;
        // back
        android.view.View.OnClickListener back = mBack;
        // Each test pairs one listener bit with 0x100. Example: after only setCrop, dirtyFlags is
        // 0x10, 0x10 & 0x110 is nonzero, and only cropLayout is rewired. After invalidateAll it is
        // 0x100, and all eight branches run.
        if ((dirtyFlags & 0x110L) != 0) {
            this.cropLayout.setOnClickListener(crop);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.drawLayout.setOnClickListener(draw);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.ivImageBack.setOnClickListener(back);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.saveFileLayout.setOnClickListener(save);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.searchFileLayout.setOnClickListener(search);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.sendFileLayout.setOnClickListener(send);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.transmitFileLayout.setOnClickListener(transmit);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.tvSetBg.setOnClickListener(setBg);
        }
    }

    /**
     * Inflates into the given parent through DataBindingUtil using the default component;
     * DataBindingUtil builds this binding from the inflated root.
     */
    public static ToolbarImgPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarImgPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ToolbarImgPreviewBinding>inflate(inflater, R.layout.toolbar_img_preview, root, attachToRoot, bindingComponent);
    }

    public static ToolbarImgPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the detached root directly.
     */
    public static ToolbarImgPreviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.toolbar_img_preview, null, false), bindingComponent);
    }

    public static ToolbarImgPreviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarImgPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, including a view with a
        // null tag, because equals is called on the string literal.
        if (!"layout/toolbar_img_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarImgPreviewBinding(bindingComponent, view);
    }
    /**
     * Root RelativeLayout from slot 0; in this class it is used only so the constructor can reset
     * its tag.
     */
    private final RelativeLayout mboundView0;
    /* flag mapping
        flag 0 (0x1L): draw
        flag 1 (0x2L): transmit
        flag 2 (0x4L): setBg
        flag 3 (0x8L): save
        flag 4 (0x10L): crop
        flag 5 (0x20L): send
        flag 6 (0x40L): search
        flag 7 (0x80L): back
        flag 8 (0x100L): null
    flag mapping end*/
}

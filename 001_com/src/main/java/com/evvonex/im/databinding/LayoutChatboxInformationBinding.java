/*
 * Holds typed references to the views of the layout_chatbox_information layout and attaches four
 * optional click listeners to four of them. A factory (inflate or bind) checks the root tag and
 * calls the constructor, which collects the views by index from mapBindings and marks everything
 * dirty. Each listener setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the object lock and applies only the
 * listeners whose bits are set. setVariable routes a numeric variable id to the matching setter.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;

public class LayoutChatboxInformationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are looked up by id; slots 0 to
     * 4 are not listed, and those are exactly the views whose tags the constructor clears after
     * lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btAdd;
    @NonNull
    public final TextView btRefuse;
    @NonNull
    public final SimpleDraweeView idIvInformationFriendHeadImg;
    @NonNull
    public final ImageView idIvInformationFriendSex;
    @NonNull
    public final TextView idTvInformationFriendDdCode;
    @NonNull
    public final TextView idTvInformationFriendName;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final ImageView ivVip;
    /**
     * Bit set of pending work guarded by synchronized(this): bits 0x1 to 0x8 stand for one
     * listener each (see the flag mapping at the end) and 0x10 requests a full rebind.
     */
    private long mDirtyFlags;
    @Nullable
    private OnClickListener mRlIvQrCodeonclick;
    @Nullable
    private OnClickListener mRliInQformationFrie;
    @Nullable
    private OnClickListener mTvAddOnclick;
    @Nullable
    private OnClickListener mTvRefuseOnclick;
    /**
     * Root LinearLayout in slot 0; it is kept so its tag can be cleared, and no binding step
     * touches it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAdditionalMessage;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_vip, 5);
        sViewsWithIds.put(R.id.id_tv_information_friend_name, 6);
        sViewsWithIds.put(R.id.id_iv_information_friend_sex, 7);
        sViewsWithIds.put(R.id.id_tv_information_friend_dd_code, 8);
        sViewsWithIds.put(R.id.tv_additional_message, 9);
    }

    /**
     * The field is assigned before the bit is set, so the next executeBindings, which reads fields
     * after clearing the flags, always sees this value; id 244 is the same id setVariable maps to
     * this setter.
     */
    public void setTvRefuseOnclick(@Nullable android.view.View.OnClickListener tvRefuseOnclick) {
        this.mTvRefuseOnclick = tvRefuseOnclick;
        synchronized(this) {
            // Bit 0x1 selects only the btRefuse step of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(244);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getTvRefuseOnclick() {
        return mTvRefuseOnclick;
    }
    /**
     * Same pattern with bit 0x2 and id 238; only btAdd is refreshed.
     */
    public void setTvAddOnclick(@Nullable android.view.View.OnClickListener tvAddOnclick) {
        this.mTvAddOnclick = tvAddOnclick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getTvAddOnclick() {
        return mTvAddOnclick;
    }
    /**
     * Same pattern with bit 0x4 and id 198; only idIvInformationFriendHeadImg is refreshed.
     */
    public void setRliInQformationFriendHeadImgonclick(@Nullable android.view.View.OnClickListener rliInQformationFriendHeadImgonclick) {
        this.mRliInQformationFrie = rliInQformationFriendHeadImgonclick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getRliInQformationFriendHeadImgonclick() {
        return mRliInQformationFrie;
    }
    /**
     * Same pattern with bit 0x8 and id 183; only ivQrCode is refreshed.
     */
    public void setRlIvQrCodeonclick(@Nullable android.view.View.OnClickListener rlIvQrCodeonclick) {
        this.mRlIvQrCodeonclick = rlIvQrCodeonclick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }
    @Nullable
    public OnClickListener getRlIvQrCodeonclick() {
        return mRlIvQrCodeonclick;
    }
    public LayoutChatboxInformationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the count of observed local fields; it is 0, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        // All bits are set while the fields are filled; invalidateAll at the end narrows this to
        // 0x10.
        this.mDirtyFlags = -1L;
        // Ten slots, indexes 0 to 9: five views found by id from sViewsWithIds and five found by
        // their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btAdd = (TextView) bindings[3];
        // The tag is cleared once the view has been found, so the view is left with no tag.
        this.btAdd.setTag(null);
        this.btRefuse = (TextView) bindings[4];
        this.btRefuse.setTag(null);
        this.idIvInformationFriendHeadImg = (SimpleDraweeView) bindings[1];
        this.idIvInformationFriendHeadImg.setTag(null);
        this.idIvInformationFriendSex = (ImageView) bindings[7];
        this.idTvInformationFriendDdCode = (TextView) bindings[8];
        this.idTvInformationFriendName = (TextView) bindings[6];
        this.ivQrCode = (ImageView) bindings[2];
        this.ivQrCode.setTag(null);
        this.ivVip = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdditionalMessage = (TextView) bindings[9];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so a full invalidation reapplies
                // all four listeners, null ones included.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (183 == variableId) {
            setRlIvQrCodeonclick((android.view.View.OnClickListener) variable);
        }
        else if (198 == variableId) {
            setRliInQformationFriendHeadImgonclick((android.view.View.OnClickListener) variable);
        }
        else if (238 == variableId) {
            setTvAddOnclick((android.view.View.OnClickListener) variable);
        }
        else if (244 == variableId) {
            setTvRefuseOnclick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass sets
        // its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final android.view.View.OnClickListener tvRefuseOnclick = mTvRefuseOnclick;
        final android.view.View.OnClickListener tvAddOnclick = mTvAddOnclick;
        final android.view.View.OnClickListener rliInQformationFrien = mRliInQformationFrie;
        final android.view.View.OnClickListener rlIvQrCodeonclick = mRlIvQrCodeonclick;
        // Example: after only setTvAddOnclick, the flags are 0x2; 0x2 & 0x12 is nonzero, so btAdd
        // gets its listener, while 0x2 & 0x11, 0x14 and 0x18 are all zero and the other views are
        // left as they are.
        if ((dirtyFlags & 0x12L) != 0) {

            this.btAdd.setOnClickListener(tvAddOnclick);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.btRefuse.setOnClickListener(tvRefuseOnclick);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.idIvInformationFriendHeadImg.setOnClickListener(rliInQformationFrien);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.ivQrCode.setOnClickListener(rlIvQrCodeonclick);
        }
    }
    @NonNull
    public static LayoutChatboxInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutChatboxInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout under the given parent and attach flag, then
        // bind it.
        return android.databinding.DataBindingUtil.<LayoutChatboxInformationBinding>inflate(inflater, R.layout.layout_chatbox_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutChatboxInformationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutChatboxInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then checks it
        // through bind.
        return bind(inflater.inflate(R.layout.layout_chatbox_information, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutChatboxInformationBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutChatboxInformationBinding bind(@NonNull android.view.View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check and throws here rather
        // than causing a NullPointerException; a view from any other layout is rejected the same
        // way.
        if (!"layout/layout_chatbox_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChatboxInformationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): tvRefuseOnclick
        flag 1 (0x2L): tvAddOnclick
        flag 2 (0x4L): rliInQformationFriendHeadImgonclick
        flag 3 (0x8L): rlIvQrCodeonclick
        flag 4 (0x10L): null
    flag mapping end*/
}

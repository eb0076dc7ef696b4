/*
 * Gives typed access to the fifteen views of the layout_circle layout, among them a Button, an
 * EmoticonsEditText, a ViewPager and a CircleListView. It declares no variables, so setVariable
 * always reports false and executeBindings only uses up the dirty flag. Callers get an instance
 * through inflate or bind, which reach the constructor only after the root tag check. The
 * constructor fetches each view by slot from mapBindings and then marks the binding dirty.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.circle.CircleListView;

import sj.keyboard.widget.EmoticonsEditText;

public class LayoutCircleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the fourteen non-root views by id with their slots 1 to 14; the root in slot 0 is
     * found by its tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button chatTextditorBtnSend;
    @NonNull
    public final EmoticonsEditText chatTextditorEetEditer;
    @NonNull
    public final ImageView chatTextditorIbEmote;
    @NonNull
    public final LinearLayout idBtTitleLeftbutton;
    @NonNull
    public final ImageView idIvTitleRightbutton;
    @NonNull
    public final LinearLayout idRlChatexpression;
    @NonNull
    public final TextView idTvTitleAppname;
    @NonNull
    public final ViewPager idVpChatexpressionViewpager;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final View line;
    @NonNull
    public final ImageView lodingIcon;
    /**
     * Only bit 0x1 is ever used; it is set by invalidateAll and cleared by executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final CircleListView shareList;
    @NonNull
    public final LinearLayout text;
    @NonNull
    public final RelativeLayout top;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.id_bt_title_leftbutton, 2);
        sViewsWithIds.put(R.id.imageView6, 3);
        sViewsWithIds.put(R.id.id_tv_title_appname, 4);
        sViewsWithIds.put(R.id.id_iv_title_rightbutton, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.chat_textditor_ib_emote, 8);
        sViewsWithIds.put(R.id.chat_textditor_eet_editer, 9);
        sViewsWithIds.put(R.id.chat_textditor_btn_send, 10);
        sViewsWithIds.put(R.id.id_rl_chatexpression, 11);
        sViewsWithIds.put(R.id.id_vp_chatexpression_viewpager, 12);
        sViewsWithIds.put(R.id.share_list, 13);
        sViewsWithIds.put(R.id.loding_icon, 14);
    }

    public LayoutCircleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Marks every bit pending until invalidateAll at the end of the constructor replaces it
        // with 0x1.
        this.mDirtyFlags = -1L;
        // Fifteen slots: slot 0 for the root and slots 1 to 14 as listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.chatTextditorBtnSend = (Button) bindings[10];
        this.chatTextditorEetEditer = (EmoticonsEditText) bindings[9];
        this.chatTextditorIbEmote = (ImageView) bindings[8];
        this.idBtTitleLeftbutton = (LinearLayout) bindings[2];
        this.idIvTitleRightbutton = (ImageView) bindings[5];
        this.idRlChatexpression = (LinearLayout) bindings[11];
        this.idTvTitleAppname = (TextView) bindings[4];
        this.idVpChatexpressionViewpager = (ViewPager) bindings[12];
        this.imageView6 = (ImageView) bindings[3];
        this.line = (View) bindings[6];
        this.lodingIcon = (ImageView) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag after lookup; the other views were found by id and keep their tags
        // as they are.
        this.mboundView0.setTag(null);
        this.shareList = (CircleListView) bindings[13];
        this.text = (LinearLayout) bindings[7];
        this.top = (RelativeLayout) bindings[1];
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing to bind selectively.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id belongs to this layout, so every call reports false and changes nothing.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only clears the pending flag, which makes hasPendingBindings return false; no view is
        // changed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutCircleBinding>inflate(inflater, R.layout.layout_circle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCircleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent or attach, then passes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_circle, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCircleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCircleBinding bind(@NonNull android.view.View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's tag, or is null, throws RuntimeException before
        // construction.
        if (!"layout/layout_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCircleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

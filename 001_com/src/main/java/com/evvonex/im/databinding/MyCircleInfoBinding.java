/*
 * Binds the my_circle_info layout's views to typed public fields: a title bar, a scrolling post
 * with head image, text, time and action icons, praise and comment lists, and a text editor with
 * an expression pager. Instances come from the inflate overloads or from bind, which checks the
 * root's marker tag before calling the constructor. The constructor maps the tree into 33 slots,
 * casts each into its field and wraps the ViewStub in a ViewStubProxy tied back to this binding.
 * executeBindings clears this binding's flags and, when the stub has been inflated, runs the
 * stub's own binding in the same pass.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.bean.circle.viewholder.CommentListView;
import com.evvonex.im.bean.circle.viewholder.ShareImageGridView;
import com.evvonex.im.ui.circle.PraiseInfoListView;
import com.evvonex.im.ui.circle.TopicTextView;

import sj.keyboard.widget.EmoticonsEditText;

public class MyCircleInfoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirty-two ids fill slots 1 to 32, with slot 0 kept for the root; for example viewStub
        // is put at 11, so bindings[11] is the raw ViewStub the constructor wraps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.id_bt_title_leftbutton, 2);
        sViewsWithIds.put(R.id.id_tv_title_appname, 3);
        sViewsWithIds.put(R.id.id_iv_title_rightbutton, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.headIv, 6);
        sViewsWithIds.put(R.id.nameTv, 7);
        sViewsWithIds.put(R.id.urlTipTv, 8);
        sViewsWithIds.put(R.id.contentTv, 9);
        sViewsWithIds.put(R.id.click_span, 10);
        sViewsWithIds.put(R.id.viewStub, 11);
        sViewsWithIds.put(R.id.notify_name, 12);
        sViewsWithIds.put(R.id.address, 13);
        sViewsWithIds.put(R.id.timeTv, 14);
        sViewsWithIds.put(R.id.deleteBtn, 15);
        sViewsWithIds.put(R.id.forward_icon, 16);
        sViewsWithIds.put(R.id.zan_icon_lin, 17);
        sViewsWithIds.put(R.id.zan_icon, 18);
        sViewsWithIds.put(R.id.comment_icon, 19);
        sViewsWithIds.put(R.id.digCommentBody, 20);
        sViewsWithIds.put(R.id.praiseHeadListView, 21);
        sViewsWithIds.put(R.id.headgirdview, 22);
        sViewsWithIds.put(R.id.praiseListView, 23);
        sViewsWithIds.put(R.id.circleinfopraiselistview, 24);
        sViewsWithIds.put(R.id.lin_dig, 25);
        sViewsWithIds.put(R.id.commentList, 26);
        sViewsWithIds.put(R.id.text, 27);
        sViewsWithIds.put(R.id.chat_textditor_ib_emote, 28);
        sViewsWithIds.put(R.id.chat_textditor_eet_editer, 29);
        sViewsWithIds.put(R.id.chat_textditor_btn_send, 30);
        sViewsWithIds.put(R.id.id_rl_chatexpression, 31);
        sViewsWithIds.put(R.id.id_vp_chatexpression_viewpager, 32);
    }
    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1; non-zero means a pass is
     * pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final TextView address;
    public final LinearLayout allCircleInfo;
    public final Button chatTextditorBtnSend;
    public final EmoticonsEditText chatTextditorEetEditer;
    public final ImageView chatTextditorIbEmote;
    public final PraiseInfoListView circleinfopraiselistview;
    public final CheckBox clickSpan;
    public final ImageView commentIcon;
    public final CommentListView commentList;
    public final TextView contentTv;
    public final TextView deleteBtn;
    public final LinearLayout digCommentBody;
    public final ImageView forwardIcon;
    public final SimpleDraweeView headIv;
    public final ShareImageGridView headgirdview;
    public final LinearLayout idBtTitleLeftbutton;
    public final TextView idIvTitleRightbutton;
    public final LinearLayout idRlChatexpression;
    public final TextView idTvTitleAppname;
    public final ViewPager idVpChatexpressionViewpager;
    /**
     * Declared as plain View, so callers get only View methods on it without their own cast.
     */
    public final View linDig;
    public final TextView nameTv;
    public final TextView notifyName;
    public final LinearLayout praiseHeadListView;
    public final TopicTextView praiseListView;
    public final ScrollView scrollView;
    public final LinearLayout text;
    public final TextView timeTv;
    public final RelativeLayout top;
    public final TextView urlTipTv;
    /**
     * Holds the stub through a proxy because the stub is replaced in the hierarchy once inflated;
     * the proxy keeps the inflated view and its binding.
     */
    public final ViewStubProxy viewStub;
    public final CheckBox zanIcon;
    public final LinearLayout zanIconLin;

    public MyCircleInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirty-three slots: the root plus the 32 mapped ids, matching the highest slot read
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[13];
        this.allCircleInfo = (LinearLayout) bindings[0];
        // Clearing the root's marker tag means bind would now throw if given this same view again.
        this.allCircleInfo.setTag(null);
        this.chatTextditorBtnSend = (Button) bindings[30];
        this.chatTextditorEetEditer = (EmoticonsEditText) bindings[29];
        this.chatTextditorIbEmote = (ImageView) bindings[28];
        // Each cast, including those to the custom list, grid and text views, throws
        // ClassCastException if the layout places a different view type at that id.
        this.circleinfopraiselistview = (PraiseInfoListView) bindings[24];
        this.clickSpan = (CheckBox) bindings[10];
        this.commentIcon = (ImageView) bindings[19];
        this.commentList = (CommentListView) bindings[26];
        this.contentTv = (TextView) bindings[9];
        this.deleteBtn = (TextView) bindings[15];
        this.digCommentBody = (LinearLayout) bindings[20];
        this.forwardIcon = (ImageView) bindings[16];
        this.headIv = (SimpleDraweeView) bindings[6];
        this.headgirdview = (ShareImageGridView) bindings[22];
        this.idBtTitleLeftbutton = (LinearLayout) bindings[2];
        this.idIvTitleRightbutton = (TextView) bindings[4];
        this.idRlChatexpression = (LinearLayout) bindings[31];
        this.idTvTitleAppname = (TextView) bindings[3];
        this.idVpChatexpressionViewpager = (ViewPager) bindings[32];
        this.linDig = (View) bindings[25];
        this.nameTv = (TextView) bindings[7];
        this.notifyName = (TextView) bindings[12];
        this.praiseHeadListView = (LinearLayout) bindings[21];
        this.praiseListView = (TopicTextView) bindings[23];
        this.scrollView = (ScrollView) bindings[5];
        this.text = (LinearLayout) bindings[27];
        this.timeTv = (TextView) bindings[14];
        this.top = (RelativeLayout) bindings[1];
        this.urlTipTv = (TextView) bindings[8];
        // The ViewStub is wrapped here rather than cast like the other views, since its inflated
        // content is created later.
        this.viewStub = new ViewStubProxy((ViewStub) bindings[11]);
        // Links the proxy back to this binding, which it uses when the stub is inflated.
        this.viewStub.setContainingBinding(this);
        this.zanIcon = (CheckBox) bindings[18];
        this.zanIconLin = (LinearLayout) bindings[17];
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * No variables are declared in this layout, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
            // unhandled
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is reported as not handled and triggers no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock that invalidateAll takes, so an invalidation
        // arriving later keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the stub's binding exists only once the stub has been inflated
        if (viewStub.getBinding() != null) {
            // Runs the inflated stub layout's pending bindings in this pass, so they are flushed
            // together with the parent's.
            viewStub.getBinding().executePendingBindings();
        }
    }
    public static MyCircleInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyCircleInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates my_circle_info into root, attaching it only when attachToRoot
        // is true, and returns the binding for the inflated layout.
        return android.databinding.DataBindingUtil.<MyCircleInfoBinding>inflate(inflater, com.evvonex.im.R.layout.my_circle_info, root, attachToRoot, bindingComponent);
    }
    public static MyCircleInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyCircleInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the view through bind's tag
        // check.
        return bind(inflater.inflate(com.evvonex.im.R.layout.my_circle_info, null, false), bindingComponent);
    }
    public static MyCircleInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyCircleInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's marker tag; a null tag or another layout's tag
        // fails equals and throws RuntimeException.
        if (!"layout/my_circle_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCircleInfoBinding(bindingComponent, view);
    }
}

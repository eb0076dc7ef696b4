/*
 * Compound header that inflates item_share_head, adds it as a child of this LinearLayout, and
 * sends clicks on its four entries (friend, mobile contact, group, temporary group) to onClick.
 * All four constructors end in init, so the listeners are wired whether the view is built in code
 * or inflated from XML.
 */
package com.evvonex.im.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.utils.ToastUtil;

public class ShareItemHead extends LinearLayout implements View.OnClickListener{

    private Context mContext;

    public ShareItemHead(Context context) {
        this(context, null);
    }

    public ShareItemHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareItemHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShareItemHead(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init(){
        // Inflated with a null parent, so the root's layout attributes are not applied; the view
        // is attached by addView below with LinearLayout default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_head,null);
        view.findViewById(R.id.tv_friend).setOnClickListener(this);
        view.findViewById(R.id.tv_mobile_contact).setOnClickListener(this);
        view.findViewById(R.id.tv_group).setOnClickListener(this);
        view.findViewById(R.id.tv_temp_group).setOnClickListener(this);

        this.addView(view);

    }

    @Override
    public void onClick(View view) {
        // Each of the four ids only shows a short toast saying that choice is coming soon; nothing
        // else happens, and any other id falls through silently.
        switch (view.getId()){
            case R.id.tv_friend:
                ToastUtil.showShort("选择好友，敬请期待！");
                break;
            case R.id.tv_mobile_contact:
                ToastUtil.showShort("选择手机联系人，敬请期待！");
                break;
            case R.id.tv_group:
                ToastUtil.showShort("选择群组，敬请期待！");
                break;
            case R.id.tv_temp_group:
                ToastUtil.showShort("选择多人，敬请期待！");
                break;
        }
    }
}

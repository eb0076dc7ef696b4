/*
 * Builds a row of menu items from the JSON menu definition carried by an EntAppInfo, and handles
 * taps on them. initMenuView must run first: it stores the context, inflates the row container and
 * passes the JSON through Gson into menusBean, then adds one item per top-level menu. A tap on an
 * item with a non-empty sub-menu list builds a fresh popup and shows it; otherwise a "click" item
 * sends a hidden robot text message carrying its key and a "view" item opens its URL in
 * WebViewActivity. popupWindow, popupView and containerView always hold the most recently built
 * popup, and the sub-menu listeners read them to dismiss it. The whole view hides itself when
 * there is no app info, no menu JSON or no top-level menus.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.AppMenusBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.ui.widget.FixedPopupWindow;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgText;

import java.util.List;

public class AppMenusView extends LinearLayout {

    /**
     * Replaced on each tap of an item that has sub-menus; sub-menu rows dismiss whichever popup is
     * current.
     */
    private PopupWindow popupWindow;
    /**
     * Row container inside containerView; it must be assigned before setSubMenu runs, because
     * setSubMenu clears and fills it.
     */
    private LinearLayout popupView;
    private Context mContext;
    private AppMenusBean menusBean;
    /**
     * Holds the top-level item views; they are added in menu order.
     */
    private LinearLayout mMenuView;
    private View containerView;

    public AppMenusView(Context context) {
        super(context);
    }

    public AppMenusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppMenusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化相关
     */
    public void initMenuView(Context context, EntAppInfo appInfoBean) {
        // Stored before the menu data is parsed, because setMenuView inflates through mContext.
        mContext = context;
        // Passing this as the root attaches appmenu_layout directly to this view.
        View menuRoot = View.inflate(context, R.layout.appmenu_layout, this);
        mMenuView = (LinearLayout) menuRoot.findViewById(R.id.ll_appmenus_layout);
        initMenuData(appInfoBean);
    }

    /**
     * 初始化菜单数据
     */
    private void initMenuData(EntAppInfo appInfoBean) {
        // Without app info or menu JSON the bar is hidden and no items are inflated.
        if (appInfoBean == null || TextUtils.isEmpty(appInfoBean.getAppMenus())) {
            setVisibility(GONE);
            return;
        }
        Gson gson = new Gson();
        // Gson maps the JSON text onto AppMenusBean; malformed JSON makes Gson throw a
        // JsonSyntaxException.
        menusBean = gson.fromJson(appInfoBean.getAppMenus(), AppMenusBean.class);
        setMenuView();
    }

    /**
     * 添加子菜单
     */
    private void setMenuView() {
        int size = menusBean.getMenu().size();
        // An empty top-level list hides the bar, just like missing JSON does.
        if (size <= 0) {
            setVisibility(GONE);
            return;
        }
        for (int i = 0; i < size; i++) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout layoutMenu = (LinearLayout) inflater.inflate(R.layout.item_app_menu, null);
            // Every item gets weight 1, so the items split the row space evenly.
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutMenu.setLayoutParams(lp);
            TextView menuName = (TextView) layoutMenu.findViewById(R.id.tv_menu_name);
            ImageView imgHint = (ImageView) layoutMenu.findViewById(R.id.iv_menu_icon);
            AppMenusBean.MenuBean menuInfo = menusBean.getMenu().get(i);
            menuName.setText(menuInfo.getName());
            // The hint icon shows whenever sub_menu is non-null, even if the list is empty; the
            // click handler treats an empty list like no sub-menu.
            if (menuInfo.getSub_menu() == null) {
                imgHint.setVisibility(GONE);
            } else {
                imgHint.setVisibility(VISIBLE);
            }
            setMenuOnClickListener(layoutMenu, menuInfo);
            mMenuView.addView(layoutMenu);
        }
    }

    /**
     * 子菜单初始化
     */
    private void setMenuOnClickListener(LinearLayout linearLayout, final AppMenusBean.MenuBean menuInfo) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of checks decides precedence: sub-menus first, then "click" with a
                // key, then "view" with a URL. An item that fits none of these ignores the tap.
                if (menuInfo.getSub_menu() != null && menuInfo.getSub_menu().size() != 0) {
                    // The popup is 10 pixels wider than the tapped item, so a 200-pixel item gives
                    // a 210-pixel popup; a height of 0 becomes WRAP_CONTENT in initPopMenus.
                    initPopMenus(menuInfo.getSub_menu(), view.getWidth()+10, 0);
                    showAtLocation(view);
                } else if (TextUtils.equals(menuInfo.getType(), "click") && !TextUtils.isEmpty(menuInfo.getKey())) {
                    sendMessage(menuInfo.getKey());
                } else if (TextUtils.equals(menuInfo.getType(), "view") && !TextUtils.isEmpty(menuInfo.getUrl())) {
                    // Top-level "view" items pass their name as the page title; sub-menu items
                    // pass only the URL.
                    WebViewActivity.start(mContext, menuInfo.getName(), menuInfo.getUrl());
                }
            }
        });
    }

    /**
     * 初始化popupwindow
     */
    private void initPopMenus(List<AppMenusBean.MenuBean.SubMenuBean> subMenus, int width, int height) {

        // A new container is inflated on every open, so no rows carry over from an earlier popup.
        containerView = LayoutInflater.from(mContext).inflate(R.layout.layout_popmenus, null);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        containerView.setLayoutParams(lp);

        // This must be looked up before setSubMenu, which adds its rows to popupView.
        popupView = (LinearLayout) containerView.findViewById(R.id.layout_subcustommenu);
//设置子菜单
        setSubMenu(subMenus, containerView);
        popupView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        popupView.setFocusableInTouchMode(true);
        popupView.setFocusable(true);

        // Both branches apply the same size rule; only the popup class differs, with
        // FixedPopupWindow used when FileUtils.isAndroidM() is true.
        if (FileUtils.isAndroidM()) {
            // A size of 0 stands for WRAP_CONTENT.
            width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            popupWindow = new FixedPopupWindow(containerView, width, height);
        } else {
            width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            popupWindow = new PopupWindow(containerView, width, height);
        }
    }

    /**
     * 加载popupwindow
     */
    private void showAtLocation(View parent) {
        // A background drawable together with setOutsideTouchable below lets a touch outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        containerView.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);

        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The x position sits 5 pixels left of the tapped item's screen x. With BOTTOM gravity, y
        // is measured up from the bottom edge, so an item at x=300 that is 120 pixels tall puts
        // the popup at x=295 with its bottom 120 pixels above the bottom.
        int x = location[0] - 5;
        int y = parent.getHeight();
        popupWindow.setAnimationStyle(R.style.AnimationFromBottom);//设置加载动画
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, x, y);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // update() applies the outside-touch and focus settings made after showAtLocation.
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    /**
     * 子菜单添加
     */
    private void setSubMenu(List<AppMenusBean.MenuBean.SubMenuBean> subMenus, View containerView) {
        // Clears any earlier rows before this list is added.
        popupView.removeAllViews();
        int size = subMenus.size();

        for (int i = 0; i < size; i++) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout layoutItem = (LinearLayout) inflater.inflate(R.layout.popmenu_item, null);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutItem.setLayoutParams(lp);
            layoutItem.setFocusable(true);
            TextView btnTitle = (TextView) layoutItem.findViewById(R.id.pop_item_textView);
            View itemLine = layoutItem.findViewById(R.id.pop_item_line);

            // The last row hides its divider, so dividers appear only between rows; with 3 rows,
            // only rows 0 and 1 keep theirs.
            if (i+1 == size) {
                itemLine.setVisibility(GONE);
            }
            AppMenusBean.MenuBean.SubMenuBean subMenuInfo = subMenus.get(i);
            btnTitle.setText(subMenuInfo.getName());
            setSubMenuOnClickListener(layoutItem, subMenuInfo);
//为每个子菜单设置动作响应
            popupView.addView(layoutItem);
        }
        popupView.setVisibility(View.VISIBLE);
    }

    /**
     * 子菜单动作监听
     */
    private void setSubMenuOnClickListener(final LinearLayout linearLayout, final AppMenusBean.MenuBean.SubMenuBean subMenuInfo) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A "click" row with a key sends the key, and a "view" row with a URL opens the
                // URL. Any other row does nothing, but the popup is still dismissed.
                if (TextUtils.equals(subMenuInfo.getType(), "click") && !TextUtils.isEmpty(subMenuInfo.getKey())) {
                    sendMessage(subMenuInfo.getKey());
                } else if (TextUtils.equals(subMenuInfo.getType(), "view") && !TextUtils.isEmpty(subMenuInfo.getUrl())) {
                    WebViewActivity.start(mContext, subMenuInfo.getUrl());
                }
                popupWindow.dismiss();
            }
        });
    }

    /***
     * 发送隐藏的机器人消息
     */
    private void sendMessage(String key) {
        // The key becomes the text of a message addressed to SettingConfig.getTargetID(). It is
        // flagged as a robot message and sent through sendHiddenMsg, and no callback is passed, so
        // the result is not handled.
        ChatMsgBuilder builder = new ChatMsgBuilder(SettingConfig.getTargetID());
        MsgText chatMsg = builder.createTxtMsg(key);
        chatMsg.setRbtMsg(true);
        RequestHelper.sendHiddenMsg(chatMsg, null);
    }


    /**
     * A LinearLayout with the three standard constructors; layout is delegated to
     * LinearLayout.onLayout.
     */
    public static class WrapLayout extends LinearLayout {

        public WrapLayout(Context context) {
            super(context);
        }

        public WrapLayout(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public WrapLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            getHeight();
        }


    }
}

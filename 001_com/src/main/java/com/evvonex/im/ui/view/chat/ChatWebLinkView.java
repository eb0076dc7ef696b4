/*
 * Shows a shared web link as a card with title, description and thumbnail, or as the bare
 * underlined URL when the message has neither title nor description, and opens the link in
 * WebViewActivity on click. handleData casts the message to MsgWeb, display reads that cached
 * MsgWeb and records url and title, and onClick reuses those two fields, so display must have run
 * before a click passes real values.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgWeb;

public class ChatWebLinkView extends ChatMsgItemView {
    private CustomImageView ivHtmlImg;
    private TextView tvHtmlTitle;
    private TextView tvHtmlUrl;
    private TextView tvHtmlContext;
    private ProgressBar pbHtmlLoading;
    private LinearLayout llHtmlInfo;
    private String url;
    private String title;
    private MsgWeb newsInfo;

    public ChatWebLinkView(Context context, ChatMsg msgBean) {
        super(context, msgBean);
    }

    @Override
    protected void loadView() {
        View v = inflate(context, R.layout.view_chat_html, this);
        tvHtmlUrl = v.findViewById(R.id.tv_chat_html_url);
        ivHtmlImg = v.findViewById(R.id.iv_chat_html_img);
        tvHtmlTitle = v.findViewById(R.id.tv_chat_html_title);
        tvHtmlContext = v.findViewById(R.id.tv_chat_html_context);
        pbHtmlLoading = v.findViewById(R.id.progress_chat_loading);
        llHtmlInfo = v.findViewById(R.id.ll_chat_html_info);
    }

    @Override
    protected void handleData() {
        // The cast throws ClassCastException if the message is not a MsgWeb, so this view must
        // only be built for web messages.
        newsInfo = (MsgWeb) msgBean;
    }

    @Override
    protected boolean display() {
        // If handleData has not stored a MsgWeb, nothing is filled in and the layout keeps its
        // defaults.
        if (newsInfo != null) {
            url = newsInfo.getUrl();
            tvHtmlUrl.setText(Html.fromHtml("<u>" + url + "</u>"));
            tvHtmlUrl.setTextColor(getResources().getColor(R.color.blue));
            title = newsInfo.getTitle();
            tvHtmlTitle.setText(title);
            tvHtmlContext.setText(newsInfo.getDesc());
            // For example, a link with an empty title and description shows only the underlined
            // URL; if either one is present, the info block shows and the URL line is hidden.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(newsInfo.getDesc())) {
                tvHtmlUrl.setVisibility(VISIBLE);
                llHtmlInfo.setVisibility(GONE);
            } else {
                llHtmlInfo.setVisibility(VISIBLE);
                tvHtmlUrl.setVisibility(GONE);
            }
            // The thumbnail is requested on every display pass, whichever text block is visible.
            ImageUtil.loadRemoteUrl(ivHtmlImg, newsInfo.getImg(), R.mipmap.icon_html_normal);

        }
        return true;
    }

    @Override
    protected void onClick() {
        WebViewActivity.start(context, title, url);
    }

    @Override
    protected void onLongClick() {

    }
}

/*
 * Shows a news message as a card. The first NewsBean fills the title, time, description and
 * picture, and each further item is appended below as a tappable title row. handleData casts the
 * message and attaches the click and long-press listeners to llFirstLayout, so loadView must run
 * before it; display then fills the views. Tapping the first block or a row opens its URL, after
 * MultiChannelUtils rewrites it, in WebViewActivity. Long presses on them go to the
 * ChatMessageView. A missing picture file is downloaded once per URL under a SettingConfig key and
 * reloaded from the same path.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.common.MultiChannelUtils;
import com.evvonex.im.utils.filter.HtmlParser;
import com.evvonex.im.utils.filter.HtmlSizeHandler;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgNews;
import com.evvonex.imsdk.chatbean.NewsBean;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.util.List;

public class ChatNewView extends ChatMsgItemView {

    private MsgNews msgNews;

    private CustomImageView imageView;

    private TextView tvSingleTittle;

    private TextView tvTime;

    private TextView tvTittle;

    private TextView tvDescribe;

    /**
     * Container that receives one inflated row for each item after the first.
     */
    public LinearLayout recyclerView;

    private LinearLayout readLayout;

    public LinearLayout llFirstLayout;

    /**
     * Can be null; both long-press listeners check for it before forwarding.
     */
    private ChatMessageView chatMessageView;


    public ChatNewView(Context context, ChatMsg messageBean, ChatMessageView chatMessageView) {
        super(context, messageBean);
        this.chatMessageView = chatMessageView;
    }

    @Override
    protected void loadView() {
        View inflate = View.inflate(context, R.layout.view_chat_public, this);
        imageView = (CustomImageView) inflate.findViewById(R.id.public_pic);
        tvSingleTittle = (TextView) inflate.findViewById(R.id.public_single_title);
        tvTime = (TextView) inflate.findViewById(R.id.public_lastmessage_time);
        tvTittle = (TextView) inflate.findViewById(R.id.public_title);
        tvDescribe = (TextView) inflate.findViewById(R.id.public_describe);
        recyclerView = (LinearLayout) inflate.findViewById(R.id.rl_public);
        readLayout = (LinearLayout) inflate.findViewById(R.id.public_read);
        llFirstLayout = (LinearLayout) inflate.findViewById(R.id.ll_firstLayout);
    }

    @Override
    protected void handleData() {
        msgNews = (MsgNews) msgBean;
        setListener();
    }

    @Override
    protected boolean display() {
        // A null or empty list leaves the layout untouched but still reports success. After this
        // check, listCount is at least 1.
        if (msgNews == null || msgNews.getList() == null || msgNews.getList().size() < 1) return true;
        List<NewsBean> list = msgNews.getList();
        int listCount = list.size();
        if (listCount > 0) {
            NewsBean beanInfo = list.get(0);
            tvSingleTittle.setVisibility(VISIBLE);
            tvTime.setVisibility(VISIBLE);
            tvDescribe.setVisibility(VISIBLE);
            // The single-title layout is used for every count, so tvTittle is never shown here.
            tvTittle.setVisibility(GONE);
            readLayout.setVisibility(VISIBLE);
            tvSingleTittle.setText(HtmlParser.buildSpannedText(beanInfo.getTitle(), new HtmlSizeHandler()));
            tvTime.setText(DateTimeUtils.formatYMDHMS(msgNews.getTime()));
            tvDescribe.setText(beanInfo.getDsc());
            // With two or more items, the read row is replaced by the extra title rows.
            if (listCount > 1) {
                readLayout.setVisibility(GONE);
                setMenuView();
            }
            loadImg(beanInfo);
        }

        return true;
    }

    private void loadImg(NewsBean beanInfo) {
        final String path = beanInfo.getPicPath();
        // The local path is loaded straight away with the default placeholder, so the card is
        // never blank while a download runs.
        ImageUtil.loadFileDefault(imageView, path, R.mipmap.pictures_default);
        if (!SDKFileUtils.isExist(path)) {
            final String url = beanInfo.getPicUrl();
            if (TextUtils.isEmpty(url)) return;
            // A URL already being downloaded returns here, and both callbacks remove the key so
            // that a failure can be retried.
            if (SettingConfig.hasKey(url)) return;
            SettingConfig.addKey(url);
            final long time_downloadImage_start = System.currentTimeMillis();
            RequestHelper.downloadImage(
                    msgBean.getTargetID(), url, new RequestCallBack<String, Long, Void>() {
                        @Override
                        public void handleSuccess(String s, Long localID, Void aVoid) {
                            TrackLog.save(ChatNewView.class.getSimpleName() +"_RequestHelper.downloadImage()_handleSuccess:" + time_downloadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadImage_start));

                            SettingConfig.removeKey(url);
                            // The success handler reloads from the same local path and does not
                            // use the result string.
                            ImageUtil.loadFileDefault(imageView, path, R.mipmap.pictures_default);
                        }

                        @Override
                        public void handleFailure(int i, String s) {
                            TrackLog.save(ChatNewView.class.getSimpleName() +"_RequestHelper.downloadImage()_handleFailure:" + time_downloadImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadImage_start) + "," +i);

                            SettingConfig.removeKey(url);
                        }
                    }, null
            );
        }
    }

    /***
     * 监听
     */
    private void setListener() {
        /***点击*/
        llFirstLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is checked again because this listener is attached in handleData,
                // before display has validated the list.
                if (msgNews != null && msgNews.getList() != null && !msgNews.getList().isEmpty()) {
                    NewsBean newsBean = msgNews.getList().get(0);
                    if (newsBean != null)
                        WebViewActivity.start(context, newsBean.getTitle(), MultiChannelUtils.multiChannelUrl(newsBean.getUrl()));
                }
            }
        });
        /***长按 */
        llFirstLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatMessageView != null) {
                    chatMessageView.exeLongClick();
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /**
     *多条消息
     */
    private void setMenuView(){
        List<NewsBean> mDatas = msgNews.getList();
        int infoSize = mDatas.size();

        // The loop starts at 1 because item 0 fills the top block. With 4 items, rows are added
        // for indexes 1 to 3, and the separator is hidden on row 3.
        for (int i = 1; i < infoSize; i++) {
            LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate
                    (R.layout.item_public_num, null);
            View view = linearLayout.findViewById(R.id.line);
            TextView tvTittle = (TextView) linearLayout.findViewById(R.id.tv_tittle);
            if (i == infoSize-1)
                view.setVisibility(GONE);
            tvTittle.setText(mDatas.get(i).getTitle());
            setSubClickListener(linearLayout, mDatas.get(i));
            recyclerView.addView(linearLayout);
        }
    }

    /**
     * 多条信息子条目监听
     * @param linearLayout
     * @param beanInfo
     */
    private void setSubClickListener(LinearLayout linearLayout, final NewsBean beanInfo) {
        /***点击跳转*/
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // beanInfo is captured per row, so each row opens its own item's URL.
                if (beanInfo != null)
                    WebViewActivity.start(context, beanInfo.getTitle(), MultiChannelUtils.multiChannelUrl(beanInfo.getUrl()));
            }
        });
        /***长按*/
        linearLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatMessageView != null) {
                    chatMessageView.exeLongClick();
                }
                return true;
            }
        });
    }

    /**
     * Clicks and long clicks on the item do nothing here; taps are handled by the listeners on
     * llFirstLayout and on each row.
     */
    @Override
    protected void onClick() {

    }

    @Override
    protected void onLongClick() {

    }
}

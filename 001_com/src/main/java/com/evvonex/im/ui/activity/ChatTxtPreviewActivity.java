/*
 * Shows one chat text message full screen, with arrow buttons to step backward and forward through
 * a list of messages; a tap anywhere else closes it. start passes the current message and the list
 * as Parcelable extras, and setToolBar reads them back. initData finds the current message's index
 * and sets the arrows, and resetConv renders the message at index. Rendering filters words, strips
 * command markers, expands expressions and marks links, which are coloured but do nothing when
 * tapped. index and size are the shared state the arrow handlers move within.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomTxtView;
import com.evvonex.im.utils.BadWordUtils;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.ExpressionsParser;
import com.evvonex.imsdk.chatbean.ChatMsg;

import java.util.ArrayList;
import java.util.List;

public class ChatTxtPreviewActivity extends BaseBindingActivity implements
        View.OnClickListener {

    private static final String KEY_CURR_MSG = "msg_key";
    private static final String KEY_LIST_MSG = "msglist_key";

    private CustomTxtView text;
    private ImageView last, next;
    private RelativeLayout rootView;
    private ScrollView scrollview;

    private ChatMsg currentMsg;
    private List<ChatMsg> chatMsgs;

    private int index;

    /**
     * The list is cast to ArrayList for putExtra, so callers must pass an ArrayList, and ChatMsg
     * must be Parcelable for both extras.
     */
    public static void start(Context context, ChatMsg getCurrMsg,
                             List<ChatMsg> getListMsg) {
        Intent intent = new Intent();
        intent.setClass(context, ChatTxtPreviewActivity.class);
        intent.putExtra(KEY_CURR_MSG, getCurrMsg);
        intent.putExtra(KEY_LIST_MSG, (ArrayList<ChatMsg>) getListMsg);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
        showToolLine(false);
        currentMsg = getIntent().getParcelableExtra(KEY_CURR_MSG);
        chatMsgs = getIntent().getParcelableArrayListExtra(KEY_LIST_MSG);
    }

    @Override
    protected void loadContentLayout() {
        setContentView(R.layout.activity_txt_preview);
    }

    @Override
    protected void findViews() {
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        text = (CustomTxtView) findViewById(R.id.text);
        last = (ImageView) findViewById(R.id.last);
        next = (ImageView) findViewById(R.id.next);
    }

    @Override
    protected void setViews() {
        // initData runs only when a current message arrived; resetConv always runs and reads
        // chatMsgs at index, which starts at 0.
        if (currentMsg != null) {
            initData();
        }
        resetConv();
    }

    @Override
    protected void setListener() {
        last.setOnClickListener(this);
        next.setOnClickListener(this);
        last.setOnClickListener(this);
        // Taps on the scroll view, the root or the text reach the default branch of onClick and
        // close the screen.
        scrollview.setOnClickListener(this);
        rootView.setOnClickListener(this);
        text.setOnClickListener(this);
    }

    private void initData() {
        // There are three cases. With nothing to show, the screen closes. With no current message,
        // the first list entry is taken and the search below still runs. With no list, the current
        // message becomes a one-item list and the method returns early, leaving size at 0.
        if (currentMsg == null && (chatMsgs == null || chatMsgs.size() <= 0)) {
            finish();
        } else if (currentMsg == null) {
            currentMsg = chatMsgs.get(0);
        } else if (chatMsgs == null || chatMsgs.size() <= 0) {
            chatMsgs = new ArrayList<ChatMsg>();
            chatMsgs.add(currentMsg);
            index = 0;
            return;
        }

        // 算出当前msg在List的位置
        size = chatMsgs.size();
        // With several entries, index becomes the position of the last entry whose msgID equals
        // the current one, and the arrows match it: with size 3, a match at 1 shows both and a
        // match at 2 hides next. Without a match, index stays 0 and the arrows keep their layout
        // state.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                if (chatMsgs.get(i).getMsgID() == currentMsg.getMsgID()) {
                    index = i;
                    if (index == 0) {
                        next.setVisibility(View.VISIBLE);
                        last.setVisibility(View.GONE);
                    } else if (index == (size - 1)) {
                        next.setVisibility(View.GONE);
                        last.setVisibility(View.VISIBLE);
                    } else {
                        next.setVisibility(View.VISIBLE);
                        last.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            index = 0;
        }
    }

    /**
     * Steps back one message and re-renders; the last arrow is hidden at index 0, which keeps
     * index from going below 0.
     */
    private void onLast() {
        index--;
        resetConv();
        if (index == 0) {
            last.setVisibility(View.GONE);
        } else {
            last.setVisibility(View.VISIBLE);
        }
        next.setVisibility(View.VISIBLE);
    }

    /**
     * Steps forward, e.g. from index 1 of 3 to index 2, which equals size - 1 and hides next so
     * index cannot pass the end.
     */
    private void noNext() {
        index++;
        resetConv();
        if (index == (size - 1)) {
            next.setVisibility(View.GONE);
        } else {
            next.setVisibility(View.VISIBLE);
        }
        last.setVisibility(View.VISIBLE);
    }

    /**
     * Removes only the first marker found, checked in the order delete all, delete today, flash;
     * every occurrence of that one marker goes, while the others stay. Null or empty input gives
     * an empty string.
     */
    private String reCommandMsg(String msg) {
        String content = "";
        if (!TextUtils.isEmpty(msg)) {
            content = msg;
            if (msg.contains("&:delete|all")) {
                content = msg.replace("&:delete|all", "");
            } else if (msg.contains("&:delete|today")) {
                content = msg.replace("&:delete|today", "");

            } else if (msg.contains("&:flash")) {
                content = msg.replace("&:flash", "");

            }
        }
        return content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.last:
                onLast();
                break;
            case R.id.next:
                noNext();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Count of chatMsgs set by initData and used by noNext to detect the last position.
     */
    private int size;

    public void resetConv() {
        // The shown text is the word-filtered message with command markers then stripped.
        String content = BadWordUtils.replaceMsgWord(chatMsgs.get(index));

        content = reCommandMsg(content);

        // If the stripped content is empty, the text is cleared.
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder sBuilder;
            if (ExpressionsParser.getInstance().isContainsExpressions(content)) {
                sBuilder = ExpressionsParser.getInstance().expression2String(content, context, DisplayUtils.getTextViewSize(text));
            } else {
                sBuilder = new SpannableStringBuilder(content);
            }

            // Links are found by running Linkify on a plain copy of the content, and the positions
            // found there are applied unchanged to sBuilder.
            final int end = content.length();
            Spannable sp = new SpannableString(content);
            Linkify.addLinks(sp, Linkify.ALL);
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            // 设置超链接
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                // SPAN_EXCLUSIVE_INCLUSIVE makes the span grow over text inserted at its end.
                sBuilder.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            text.setText(sBuilder);
        } else {
            text.setText(content);
        }
    }


    /**
     * 属于假的超链，但是可以根据需求制造调用系统打开电话、邮箱等...
     */
    private class MyURLSpan extends ClickableSpan {
        private String mUrl;

        MyURLSpan(String url) {
            this.mUrl = url;
        }

        /**
         * Empty, so tapping a link does nothing; the span only changes how the link is drawn.
         */
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The tel: check ignores case, but only a lowercase tel: is removed. tel:1234 leaves
            // 1234, four characters, drawn black without underline, while tel:12345 is blue and
            // underlined. Other links are blue and keep the underline set by super.
            if (mUrl.toLowerCase().startsWith("tel:")) {
                String text = mUrl.replace("tel:", "");
                if (text.length() < 5) {
                    ds.setColor(ContextCompat.getColor(context, R.color.black));// 设置非链接内容的颜色
                    ds.setUnderlineText(false);
                } else {
                    ds.setColor(ContextCompat.getColor(context, R.color.bg_blue1));// 设置文字颜色 彩色
                    ds.setUnderlineText(true);// 设置下划线
                }
            } else {
                ds.setColor(ContextCompat.getColor(context, R.color.bg_blue1));// 设置文字颜色 彩色
            }
        }
    }
}

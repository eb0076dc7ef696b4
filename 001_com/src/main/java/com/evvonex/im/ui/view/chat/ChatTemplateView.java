/*
 * Renders a template card message: a colored title, body text, key/value fields parsed from JSON,
 * a colored status and an optional detail link, inside a box whose width comes from the screen
 * width. loadView inflates a different layout for sent and received messages. handleData copies
 * each card attribute out of MsgMasterplate into fields, and display formats them, so handleData
 * must run before display. Tapping opens the detail URL in JsSdkActivity unless the peer is a
 * smart device.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.activity.JsSdkActivity;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.common.MultiChannelUtils;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgMasterplate;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatTemplateView extends ChatMsgItemView {

    MsgMasterplate masterplate;
    protected LinearLayout llRoot;
    protected BubbleTextView tvTitle;

    protected TextView tvContent;

    protected TextView TvUrl;

    protected TextView tvFields;
    protected TextView tvStatus;
    protected TextView tvCreatetime;
    protected TextView tvCreator;
    protected TextView tvLine;
    protected TextView temp_view;
    private String title;
    private String content;
    private long createTime;
    private String titleColor;
    private String detailUrl;
    private String toUsers;
    private String status;
    private String statColor;
    private String type;
    private String fields;
    private String titleBGColor;
    /**
     * Built anew in display for each non-empty fields string, and holds gray-labeled "key: value"
     * lines.
     */
    SpannableStringBuilder fields_str;
    private JSONObject jsonObject;
    private JSONArray jsonArray;
    private String creator;

    public ChatTemplateView(Context context, ChatMsg messageBean) {
        super(context, messageBean);
    }

    @Override
    protected void loadView() {
        View view;
        // fromMe selects the received or the sent layout; both must define the same view ids that
        // are looked up below.
        if (!fromMe) {
            view = View.inflate(context, R.layout.view_chat_template_from, this);
        } else {
            view = View.inflate(context, R.layout.view_chat_template_to, this);
        }
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        tvTitle = (BubbleTextView) view.findViewById(R.id.temp_title);
        tvContent = (TextView) view.findViewById(R.id.temp_content);
        temp_view = (TextView) view.findViewById(R.id.temp_view);
        tvFields = (TextView) view.findViewById(R.id.fields);
        tvStatus = (TextView) view.findViewById(R.id.status);
        TvUrl = (TextView) view.findViewById(R.id.temp_url);
        tvCreatetime = (TextView) view.findViewById(R.id.temp_createtime);
        tvCreator = (TextView) view.findViewById(R.id.temp_creator);
        tvLine = (TextView) view.findViewById(R.id.gray_line);
    }

    @Override
    protected void handleData() {
        masterplate = (MsgMasterplate) msgBean;
        title = masterplate.getTitle();
        titleColor = masterplate.getTitleColor();
        titleBGColor = masterplate.getTitleBGColor();
        content = masterplate.getContent();
        createTime = masterplate.getCreateTime();
        detailUrl = masterplate.getDetailUrl();
        toUsers = masterplate.getToUsers();
        status = masterplate.getStatus();
        statColor = masterplate.getStatColor();
        type = masterplate.getType();
        fields = masterplate.getFields();
        creator = masterplate.getCreator();
    }

    @Override
    protected boolean display() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            // Color.parseColor throws on null or unparsable input, so a missing or invalid
            // titleColor or titleBGColor is skipped.
            if (isValidColor(titleColor)) {
                tvTitle.setTextColor(Color.parseColor(titleColor));
            }
            if (isValidColor(titleBGColor)) {
                tvTitle.setNewColor(Color.parseColor(titleBGColor));
            }
        }
        if (!android.text.TextUtils.isEmpty(content)) {
            // One trailing newline is dropped from content longer than two characters, so "done\n"
            // becomes "done", while a two-character "a\n" is kept as it is.
            if (content.length() > 2) {
                if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }
            }
            // When there is content, the placeholder view is hidden; when there is none, the
            // placeholder shows and the content view is hidden.
            temp_view.setVisibility(View.GONE);
            tvContent.setText(content);

        } else {
            temp_view.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(fields)) {
            fields_str = new SpannableStringBuilder();
            try {
                // A leading "fields": prefix is stripped so the rest parses as a JSON array, e.g.
                // "fields":[{"Step":"2"}] becomes [{"Step":"2"}].
                if(fields.startsWith("\"fields\":")){
                    fields =  fields.replace("\"fields\":", "");
                }
                jsonArray = new JSONArray(fields);
                for(int i = 0; i < jsonArray.length(); i++){
                    // Each array element is re-parsed as an object, so an element that is not an
                    // object throws and ends the loop.
                    jsonObject = new JSONObject(jsonArray.get(i).toString());
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()){
                        String key = it.next();
                        fields_str.append(key + ": ");
                        // The span starts key.length() + 2 characters back, so it covers the key
                        // and its ": " and only the label turns gray. For key "Step" appended at
                        // position 0, it spans 0 to 6.
                        fields_str.setSpan(new ForegroundColorSpan(Color.GRAY), fields_str.length() - key.length() - 2, fields_str.length(), 33);
                        fields_str.append(jsonObject.get(key) +"\r\n");
                    }
                }
                // Drops the final character, which is the "\n" of the last "\r\n", so "Step:
                // 2\r\n" ends as "Step: 2\r".
                if(!TextUtils.isEmpty(fields_str) && fields_str.length() > 0){
                    fields_str.delete(fields_str.length()-1,fields_str.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            tvFields.setText(fields_str);
            tvFields.setVisibility(View.VISIBLE);
        } else {
            tvFields.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(status)) {
            tvStatus.setText(status);
            // A missing or invalid statColor is skipped, as with the title colors.
            if (isValidColor(statColor)) {
                tvStatus.setTextColor(Color.parseColor(statColor));
            }
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detailUrl)) {
            tvLine.setVisibility(View.VISIBLE);
            TvUrl.setVisibility(View.VISIBLE);
            // The link text is the fixed temp_url string rendered as HTML, not the URL itself;
            // only onClick uses the URL.
            String htmlLinkText = context.getString(R.string.temp_url);
            TvUrl.setText(Html.fromHtml(htmlLinkText));
            TvUrl.setTextColor(Color.GRAY);
        }else {
            tvLine.setVisibility(View.GONE);
            TvUrl.setVisibility(View.GONE);
        }
        // The card width is the screen width from AppUtils minus 120dp; for example, 1080 px minus
        // 360 px at 3x density gives 720 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.getScreenDisplay(context)[0] - DisplayUtils.dip2px(context, 120),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llRoot.setLayoutParams(layoutParams);
        return false;
    }


    /**
     * Guards each later Color.parseColor call in display, so the color string is parsed once here
     * to test it and once more to apply it.
     */
    private static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void showTemplateDialog() {
    }

    @Override
    protected void onClick() {
        // Smart-device peers are routed to showTemplateDialog. Other taps open the detail URL
        // through MultiChannelUtils.multiChannelUrl, with the title as the screen title, and an
        // empty URL opens nothing.
        if (isSmartDevice()) {
            showTemplateDialog();
        } else {
            if (!StringUtil.isEmpty(masterplate.getDetailUrl())) {
                JsSdkActivity.start(context,
                        MultiChannelUtils.multiChannelUrl(masterplate.getDetailUrl()), masterplate.getTitle());
            }
        }
    }

    @Override
    protected void onLongClick() {

    }

    private boolean isSmartDevice() {
        long targetId = masterplate.getTargetID();
        // For group messages the check uses the sender's ID instead of the group target, so a card
        // that a smart device sends into a group still counts as a smart-device card.
        if (ChatMsgApi.isGroup(targetId)) {
            targetId = masterplate.getFromID();
        }
        return ChatMsgApi.isSmartDevice(targetId);
    }
}

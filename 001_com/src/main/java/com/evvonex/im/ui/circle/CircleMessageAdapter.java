/*
 * Adapts the caller's CommentRecord list for a list view, reading it live so changes show after
 * notifyDataSetChanged. Each row shows the operator's avatar, their HTML-escaped name followed by
 * a grey action phrase chosen by record type, and the time. Comment records also show their
 * content. Tapping a row opens CircleInfoAcitivity with that record's subject and comment IDs.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CommentRecord;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.imsdk.model.Contact;

import java.util.List;

/**
 * 圈子消息列表的adapter
 */

public class CircleMessageAdapter extends BaseAdapter {
    /**
     * These values are matched against CommentRecord.getType() in ViewHolder.init to pick the
     * action phrase.
     */
    public static final int COMMENT_TYPE = 1;
    public static final int PRAISE_TYPE = 2;
    public static final int UNPRAISE_TYPE = 3;
    public static final int NOTIFY_TYPE = 4;

    private Context context;
    private List<CommentRecord> commentRecordList;

    public CircleMessageAdapter(Context context, List<CommentRecord> commentRecordList) {
        this.context = context;
        this.commentRecordList = commentRecordList;
    }

    @Override
    public int getCount() {
        return commentRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever records are inserted at the front or the list
        // is re-sorted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // A row is reused only when it already carries a ViewHolder tag, and this branch does not
        // set one on convertView.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message_circle_item, parent, false);
            viewHolder.head_image = (SimpleDraweeView) convertView.findViewById(R.id.head_image);
            viewHolder.name_text = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.context_text = (TextView) convertView.findViewById(R.id.context_text);
            viewHolder.time_text = (TextView) convertView.findViewById(R.id.time_text);
            viewHolder.image_context = (SimpleDraweeView) convertView.findViewById(R.id.image_context);
            viewHolder.text_context = (TextView) convertView.findViewById(R.id.text_context);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.init(commentRecordList.get(position));
        // The listener is replaced on every bind and reads the list at tap time using the position
        // captured here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleInfoAcitivity.startActivity(context, commentRecordList.get(position).getSubjectID(), commentRecordList.get(position).getCommentID());
            }
        });
        return convertView;
    }

    class ViewHolder {
        //头像
        public SimpleDraweeView head_image;
        //名字
        public TextView name_text;
        //消息
        public TextView context_text;
        //时间
        public TextView time_text;
        //图片
        public SimpleDraweeView image_context;
        //消息
        public TextView text_context;


        /**
         * A null record leaves every view as it was.
         */
        public void init(CommentRecord commentRecord) {
            if (commentRecord != null) {
                time_text.setText(DateTimeUtils.formatTime_noDay(context, commentRecord.getCreateTime(), true, true));

                String name;
                // An empty operator name falls back to the operator's user ID as text; for example
                // ID 1024 shows as 1024.
                if (StringUtil.isEmpty(commentRecord.getOperateUser().getName())) {
                    name = "" + commentRecord.getOperateUserID();
                } else {
                    name = commentRecord.getOperateUser().getName();
                }

                // The subject ID is kept as the image view's tag.
                image_context.setTag(commentRecord.getSubjectID());
                // The current user's own actions use the main account avatar; anyone else needs a
                // contact entry, and without one the avatar view is left unchanged.
                if (commentRecord.getOperateUser().getUserID() == RequestHelper.getUserID()) {
                    ImageUtil.loadFileDefault(head_image, RequestHelper.getMainAccount().getAvatar(), UserInfoConfig.getGenderHead((byte) RequestHelper.getMainAccount().getGender()));
                } else {
                    Contact contact = RequestHelper.getContactInfo(commentRecord.getOperateUser().getUserID());
                    if (contact != null) {
                        ImageUtil.loadFileDefault(head_image, contact.getAvatar(), UserInfoConfig.getGenderHead((byte) contact.getGender()));
                    }
                }

                // The name is escaped because it is joined into HTML for Html.fromHtml, so
                // characters such as < or & in a name show literally.
                name = TextUtils.htmlEncode(name);
                String text = "";
                // Each of the four types hides the image view, and only comments show
                // text_context. Any other type leaves both visibilities as they were and text
                // empty, so name_text shows nothing.
                switch (commentRecord.getType()) {
                    case COMMENT_TYPE:
                        image_context.setVisibility(View.GONE);
                        text_context.setVisibility(View.VISIBLE);
                        text_context.setText(commentRecord.getContent());
                        // Only the action phrase goes inside the grey font tag; the name keeps the
                        // text view's own color.
                        text = name + "<font color=\"#aeaeae\">" + context.getString(R.string.circle_comment_you) + "</font>";
                        break;
                    case PRAISE_TYPE:
                        image_context.setVisibility(View.GONE);
                        text_context.setVisibility(View.GONE);
                        text = name + "<font color=\"#aeaeae\">" + context.getString(R.string.circle_lick_you) + "</font>";
                        break;
                    case UNPRAISE_TYPE:
                        image_context.setVisibility(View.GONE);
                        text_context.setVisibility(View.GONE);
                        text = name + "<font color=\"#aeaeae\">取消了对你的分享的赞</font>";
                        break;
                    case NOTIFY_TYPE:
                        image_context.setVisibility(View.GONE);
                        text_context.setVisibility(View.GONE);
                        text = name + "<font color=\"#aeaeae\">" + context.getString(R.string.circle_alt_you) + "</font>";
                        break;
                }
                // Html.fromHtml turns the font tag into styled text; the escaped name is shown as
                // plain characters.
                name_text.setText(Html.fromHtml(text));
            }
        }
    }
}

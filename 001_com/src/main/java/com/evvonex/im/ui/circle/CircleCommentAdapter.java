/*
 * Adapts a private copy of a CommentCenterBean list to list rows, each drawn by a CommentTextView
 * from layout circle_activity_comment_item. Every getView call rebinds its row through
 * ViewHolder.init, which hands the comment to the text view and sends taps on its blank area to
 * the listener set by setOnItemClickListener, passing the row position. The getSpanClick overloads
 * build blue, non-underlined clickable names for a commenter or a praising user; tapping one opens
 * PersonalInfoActivity through openBuddyInfo. addObject and removeObject change the list without
 * notifying, so rows change only after the caller calls notifyDataSetChanged.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CommentCenterBean;
import com.evvonex.im.bean.circle.PraiseUserBean;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.imsdk.model.Account;

import java.util.ArrayList;
import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {
    /**
     * Entries are copied in, so later changes to the caller's list do not reach this adapter.
     */
    private List<CommentCenterBean> commentList = new ArrayList<>();
    /**
     * Read once, when the adapter is built.
     */
    private Account user = RequestHelper.getMainAccount();
    private Context context;
    private AdapterView.OnItemClickListener listener;

    public CircleCommentAdapter(Context context, List<CommentCenterBean> commentList) {
        this.context = context;
        this.commentList.clear();
        this.commentList.addAll(commentList);
    }

    /**
     * The contains check makes removing an absent comment a no-op; remove drops only the first
     * entry equal to the argument.
     */
    public void removeObject(CommentCenterBean commentCenterBean)
    {
        if(commentList.contains(commentCenterBean))
            commentList.remove(commentCenterBean);
    }

    public void addObject(CommentCenterBean commentCenterBean)
    {
        commentList.add(commentCenterBean);

    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public CommentCenterBean getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a removal every later row's id shifts down by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // First use inflates the row and keeps its holder in the tag; a recycled row reuses that
        // holder, and init below rebinds it to the current position in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_activity_comment_item, parent, false);
            viewHolder.text = (CommentTextView) convertView.findViewById(R.id.context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.init(position);
        return convertView;
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        this.listener=listener;
    }
    class ViewHolder {
        public CommentTextView text;

        /**
         * A new listener is set on every bind, so a recycled row reports its current position
         * rather than the one it first showed. Blank clicks call the adapter listener with a null
         * parent, a null view and id 0, so setOnItemClickListener must be called before the first
         * such tap.
         */
        public void init(final int position) {
            text.setReply(commentList.get(position));
            text.setListener(new TextBlankClickListener() {
                @Override
                public void onBlankClick(View v) {
                   listener.onItemClick(null,null,position,0);
                }

                @Override
                public void onLongClick(View view) {

                }

            });
        }
    }
    /**
     * Set to true by either name span when its name is tapped.
     */
    private boolean isSpanClick=false;
    /**
     * 评论
     */
    private SpannableString getSpanClick(final CommentCenterBean commentCenterBean) {

        // A missing commenter name shows as the literal text null; the colour and the click both
        // cover the whole name, and updateDrawState turns off the default link underline.
        SpannableString spanString = new SpannableString(commentCenterBean.getCommentUser().getName()!=null?commentCenterBean.getCommentUser().getName():"null");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3790ec"));
        spanString.setSpan(foregroundColorSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isSpanClick=true;
                openBuddyInfo(commentCenterBean.getCommentUser().getUserID());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;

    }
    /**
     *　赞
     */
    private SpannableString getSpanClick(final PraiseUserBean commentCenterBean) {
        // Works like the comment overload, but the name and ID come straight from the praising
        // user.
        SpannableString spanString = new SpannableString(commentCenterBean.getName()!=null?commentCenterBean.getName():"null");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3790ec"));
        spanString.setSpan(foregroundColorSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isSpanClick=true;
                openBuddyInfo(commentCenterBean.getUserID());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
    /**
     * Uses the Context given to the constructor to open the profile for that user ID.
     */
    private void openBuddyInfo(long uid) {
        PersonalInfoActivity.start(context, uid);
    }
}

/*
 * Fills a ListView of mails from the list the presenter returns, wrapping each inflated row in a
 * SlideView that can be swiped open to show a delete area. Count, items and binding all read the
 * presenter's list on every call, so changes there show on the next redraw. The adapter listens to
 * every row's slide events and closes the previously opened row when another one slides. Taps on a
 * row's delete area go to the SlideViewListener, which must be set before such a tap.
 */
package com.evvonex.im.mail.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.mail.model.MailModel;
import com.evvonex.im.mail.presenter.MailPresenter;
import com.evvonex.im.mail.view.SlideView;
import com.evvonex.im.utils.DateTimeUtils;

public class MailAdapter extends BaseAdapter implements SlideView.OnSlideListener,
        View.OnClickListener {

    private Activity activity;
    private SlideViewListener slideViewListener;
    private MailPresenter presenter;
    private LayoutInflater mInflater;
    /**
     * Row that last reported being fully open; onSlide closes it when a different row reports a
     * slide.
     */
    private SlideView mLastSlideViewWithStatusOn;

    public void setSlideViewListener(
            SlideViewListener slideViewListener) {
        this.slideViewListener = slideViewListener;
    }

    public MailAdapter(Activity activity,
                             MailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        mInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return presenter.getMailList().size();
    }

    @Override
    public Object getItem(int position) {
        return presenter.getMailList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    /**
     * holds the user interface elements for each row in the list.
     */
    private static class EmailViewHolder {
        /**
         * sender name
         */
        public TextView name;
        /**
         * email subject
         */
        public TextView subject;
        /**
         * email content
         */
        public TextView content;
        /**
         * time of sent
         */
        public TextView time;
        /**
         * delete image holder
         */
        public ViewGroup deleteHolder;
        /**
         * read state
         */
        public ImageView readIcon;
        /**
         * attachment image
         */
        public ImageView attachmentIcon;

        EmailViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.mailName);
            subject = (TextView) view.findViewById(R.id.mailSubject);
            content = (TextView) view.findViewById(R.id.mailContent);
            time = (TextView) view.findViewById(R.id.mailTime);
            readIcon = (ImageView) view.findViewById(R.id.read_icon);
            attachmentIcon = (ImageView) view.findViewById(R.id.attachment);
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are SlideViews created below, so the cast holds and the holder comes back
        // from the tag.
        SlideView slideView = (SlideView) convertView;
        EmailViewHolder holder;
        if (slideView == null) {
            View itemView = mInflater.inflate(R.layout.item_mail, null);


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);

            slideView = new SlideView(activity);
            slideView.setContentView(itemView);

            // The holder searches the SlideView, so it finds the row's views inside the content
            // view set just before.
            holder = new EmailViewHolder(slideView);
            slideView.setOnSlideListener(this);
            slideView.setTag(holder);
        } else {
            holder = (EmailViewHolder) slideView.getTag();
        }
        MailModel item = presenter.getMailList().get(position);
        // The model keeps the row it was last drawn in. Shrinking resets a recycled row that may
        // still be open from its previous item.
        item.setSlideView(slideView);
        item.getSlideView().shrink();
        //邮件数据
        holder.name.setText(item.getSendName());
        String subject = item.getSubject();
        // An empty or null subject shows the localized no-subject text instead.
        if (TextUtils.isEmpty(subject)) {
            subject = activity.getResources().getString(R.string.tv_no_subject);
        }
        holder.subject.setText(subject);
        holder.content.setText(item.getContent());
        holder.time.setText(DateTimeUtils.format2YMD(item.getSentTime()));
        // The attachment icon shows only for a non-null, non-empty attachment list.
        if (item.getAttachmentUrls() != null && item.getAttachmentUrls().size() > 0) {
            holder.attachmentIcon.setVisibility(View.VISIBLE);
        } else {
            holder.attachmentIcon.setVisibility(View.GONE);
        }

        // Only a read flag of exactly 1 shows the read icon; 0 or any other value hides it.
        if (item.getReadFlag() == 1) {
            holder.readIcon.setVisibility(View.VISIBLE);
        } else {
            holder.readIcon.setVisibility(View.GONE);
        }
        // Taps on the delete area reach onClick with that area as the view, not the whole row.
        holder.deleteHolder.setOnClickListener(this);
        return slideView;
    }

    @Override
    public void onSlide(View view, int status) {
        // Any slide by another row closes the open one, whatever status the new row reports.
        if (mLastSlideViewWithStatusOn != null
                && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }
        // remember the view only once it has slid fully open
        if (status == 2) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }


    @Override
    public void onClick(View v) {
        // The listener receives the delete area view, not a position.
        if (v.getId() == R.id.holder)
            slideViewListener.slideviewDelete(v);
    }

    public interface SlideViewListener {
        void slideviewDelete(View v);
    }
}

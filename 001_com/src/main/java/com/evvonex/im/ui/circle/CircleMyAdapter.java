/*
 * Shows a user's shares as a dated timeline in a list. When the user id is 0, an extra header row
 * at position 0 is added; tapping its image opens CircleShareAcitivity, and every share index
 * below it shifts down by one. Share rows reuse a ViewHolder kept as the view tag. init first
 * resets that holder's views, then fills the text by share type, the address, the picture count, a
 * tap handler that opens CircleInfoAcitivity, the date labels and the thumbnails. initTime reads
 * the previous row's share, so date labels appear only on a row that starts a new day.
 */
package com.evvonex.im.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.bean.circle.DetailContent;
import com.evvonex.im.bean.circle.ExpandModel;
import com.evvonex.im.bean.circle.Share;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.bean.circle.viewholder.FrescoUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的朋友圈
 *
 */
public class CircleMyAdapter extends BaseAdapter {

    /**
     * Used both to inflate row layouts and as the starting point for every activity launched from
     * a row.
     */
    private Activity context;
    /**
     * Held as given and read again on each count, item and bind call, so changes to the list show
     * up after the next notify.
     */
    private List<ShareItem> shareList;
    /**
     * True only when the constructor gets user id 0; it adds the header row and makes share index
     * = position - 1.
     */
    private boolean isSelf = false;
    private long userId;

    public CircleMyAdapter(List<ShareItem> shareList, Activity context, long userId) {
        this.context = context;
        this.shareList = shareList;
        this.userId = userId;
        if (this.userId == 0) {
            isSelf = true;
        }
    }

    @Override
    public int getCount() {
        // With the header, 3 shares give 4 rows; without it, 3 rows.
        return isSelf ? shareList.size() + 1 : shareList.size();
    }

    @Override
    public Object getItem(int i) {
        // Position 0 in self mode is the header and has no ShareItem, so null is returned; any
        // caller that casts the result must skip that position.
        return isSelf ? (i == 0 ? null : shareList.get(i - 1)) : shareList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh holder is built on every call and simply dropped when a recycled view already
        // carries one in its tag.
        ViewHolder viewHolder = new ViewHolder();
        // The header is inflated anew each time and never tagged, so a recycled header passed in
        // for a share row fails the tag check below and gets replaced by the share layout.
        if (isSelf && i == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_my_circle_item_top, viewGroup, false);
            View imageView = view.findViewById(R.id.image_only);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CircleShareAcitivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // Besides a null view, an untagged view (a recycled header) also needs inflating,
            // because casting its missing tag would leave the holder fields null.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_my_circle_forwad_item, viewGroup, false);
                viewHolder.address_count = (TextView) view.findViewById(R.id.address_count);
                viewHolder.day_count = (TextView) view.findViewById(R.id.day_count);
                viewHolder.mouth_count = (TextView) view.findViewById(R.id.mouth_count);
                viewHolder.forward_text = (TextView) view.findViewById(R.id.forward_text);
                viewHolder.context_text = (TextView) view.findViewById(R.id.context_text);
                viewHolder.picture_number = (TextView) view.findViewById(R.id.picture_number);
                viewHolder.image_only = (SimpleDraweeView) view.findViewById(R.id.image_only);
                viewHolder.image_left = (SimpleDraweeView) view.findViewById(R.id.image_left);
                viewHolder.image_left_one = (SimpleDraweeView) view.findViewById(R.id.image_left_one);
                viewHolder.image_left_two = (SimpleDraweeView) view.findViewById(R.id.image_left_two);
                viewHolder.image_right = (SimpleDraweeView) view.findViewById(R.id.image_right);
                viewHolder.image_right_one = (SimpleDraweeView) view.findViewById(R.id.image_right_one);
                viewHolder.image_right_two = (SimpleDraweeView) view.findViewById(R.id.image_right_two);
                viewHolder.timeliner = view.findViewById(R.id.timeliner);
                viewHolder.ling_day = view.findViewById(R.id.ling_day);
                viewHolder.circle_background = view.findViewById(R.id.circle_background);
                viewHolder.tv_content_rela = (RelativeLayout) view.findViewById(R.id.tv_content_rela);
                viewHolder.tv_content_rela_title = (TextView) view.findViewById(R.id.tv_content_rela_title);
                viewHolder.tv_content_rela_des = (TextView) view.findViewById(R.id.tv_content_rela_des);
                viewHolder.tv_content_rela_img = (SimpleDraweeView) view.findViewById(R.id.tv_content_rela_img);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Binds every time, for both new and recycled views, because a recycled row still
            // shows another position's data.
            viewHolder.init(i, view);
        }
        return view;
    }

    /**
     * Inner class, so its binding code reads the adapter's shareList and isSelf directly.
     */
    class ViewHolder {

        public TextView address_count;
        public TextView day_count;
        public TextView mouth_count;
        public TextView forward_text;
        public TextView context_text;
        public TextView picture_number;
        public SimpleDraweeView image_only;
        public SimpleDraweeView image_left;
        public SimpleDraweeView image_left_one;
        public SimpleDraweeView image_left_two;
        public SimpleDraweeView image_right;
        public SimpleDraweeView image_right_one;
        public SimpleDraweeView image_right_two;
        public View timeliner;
        public View ling_day;
        public View circle_background;
        public RelativeLayout tv_content_rela;
        public TextView tv_content_rela_title;
        public TextView tv_content_rela_des;
        public SimpleDraweeView tv_content_rela_img;

        /**
         * Returns early on a null share without resetting anything, so the row's views stay as
         * they were.
         */
        public void init(int i, final View view) {
            final Share share = shareList.get(isSelf ? i - 1 : i).getShare();
            if (share == null) {
                return;
            }
            // Runs before any filling so that visibility left over from a recycled row is cleared;
            // every later step only switches views back on.
            initView();
            int type = share.getDetailContent().getResource().getType();
            // Resource type 1 is a link card: the plain text is swapped for the title, summary and
            // image block.
            if (type == 1) {
                context_text.setVisibility(View.GONE);
                tv_content_rela.setVisibility(View.VISIBLE);
                DetailContent detailContent = share.getDetailContent();
                if (detailContent == null) {
                    return;
                }
                ExpandModel resourceModel = detailContent.getResource();
                // Without url info the card is cleared and its tap handler removed, so a recycled
                // row keeps no earlier link or image.
                if (resourceModel.getUrlInfo() != null) {
                tv_content_rela_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleInfoAcitivity.startActivity(context, share.getShareID());
                    }
                });
                tv_content_rela_title.setText(resourceModel.getUrlInfo().getTitle());
                tv_content_rela_des.setText(resourceModel.getUrlInfo().getSummary());
                ImageUtil.loadRemoteUrl(tv_content_rela_img, resourceModel.getUrlInfo().getImg(), R.mipmap.icon_html_normal);
                } else {
                    tv_content_rela_img.setOnClickListener(null);
                    tv_content_rela_title.setText("");
                    tv_content_rela_des.setText("");
                    tv_content_rela_img.setImageURI((String) null);
                }

            } else if (share.getType () == 2) {
                forward_text.setVisibility (View.VISIBLE);
                SpannableStringBuilder spannableString1 = new SpannableStringBuilder ("");
                Spannable atTransferUser = new SpannableString ("@" + share.getDetailContent ().getTransferUser ().getName () + " ");
                // The span covers the whole "@name " text, including the trailing space, and is
                // exclusive at both ends, so the content appended after it keeps the default
                // color.
                atTransferUser.setSpan (new ForegroundColorSpan (Color.parseColor ("#3790ec")), 0, atTransferUser.length (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.append (atTransferUser);
                spannableString1.append (StringUtil.isEmpty (share.getDetailContent ().getContent ()) ? "" : share.getDetailContent ().getContent ());
                context_text.setText (spannableString1);

                if (StringUtil.isEmpty (share.getContent ())) {
                    forward_text.setVisibility (View.GONE);
                } else {
                    forward_text.setVisibility (View.VISIBLE);
                }
                forward_text.setText (StringUtil.isEmpty (share.getContent ()) ? "" : share.getContent ());

            } else {
                // Any other type shows the share's own content as plain text, with no forward
                // line.
                forward_text.setVisibility (View.GONE);
                context_text.setText (StringUtil.isEmpty (share.getContent ()) ? "" : share.getContent ());
            }
            // Shown only when the address is non-empty; otherwise it stays hidden from initView.
            if (!StringUtil.isEmpty(share.getAddress())) {
                address_count.setText(share.getAddress());
                address_count.setVisibility(View.VISIBLE);
            }

            // A count label appears only for two or more images; for example 5 URLs give "共5张",
            // while a single image shows no label.
            if (share.getDetailContent().getImgurls() != null && share.getDetailContent().getImgurls().size() > 1) {
                picture_number.setText("共" + share.getDetailContent().getImgurls().size() + "张");
                picture_number.setVisibility(View.VISIBLE);
            }

            // Set on every bind, so a recycled row always opens the share it now shows.
            circle_background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleInfoAcitivity.startActivity(context, share.getShareID());
                }
            });

            initTime(i, view);
            // Picks the thumbnail layout from the detail content's image list, which may be null
            // or empty.
            initImages(share.getDetailContent().getImgurls());
        }

        private void initView() {
            context_text.setVisibility(View.VISIBLE);
            tv_content_rela.setVisibility(View.GONE);
            address_count.setVisibility(View.GONE);
            picture_number.setVisibility(View.GONE);
            mouth_count.setVisibility(View.GONE);
            day_count.setVisibility(View.GONE);
            image_only.setVisibility(View.GONE);
            image_left.setVisibility(View.GONE);
            image_left_one.setVisibility(View.GONE);
            image_left_two.setVisibility(View.GONE);
            image_right.setVisibility(View.GONE);
            image_right_one.setVisibility(View.GONE);
            image_right_two.setVisibility(View.GONE);
            ling_day.setVisibility(View.GONE);
        }

        /**
         * Picks the slot layout from the count. One image goes in the single slot. Two go in the
         * left and right halves. Three put one on the left and two stacked on the right. Four or
         * more fill the four small slots with the first four, and the rest are not shown.
         */
        private void initImages(final List<String> pics) {
            if (pics == null || pics.size() == 0) return;
            switch (pics.size()) {
                case 1:
                    FrescoUtils.showThumb(image_only, pics.get(0), 80, 80, null);
                    image_only.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    FrescoUtils.showThumb(image_left, pics.get(0), 40, 80, null);
                    FrescoUtils.showThumb(image_right, pics.get(1), 40, 80, null);
                    image_left.setVisibility(View.VISIBLE);
                    image_right.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    FrescoUtils.showThumb(image_left, pics.get(0), 40, 80, null);
                    FrescoUtils.showThumb(image_right_one, pics.get(1), 40, 40, null);
                    FrescoUtils.showThumb(image_right_two, pics.get(2), 40, 40, null);
                    image_left.setVisibility(View.VISIBLE);
                    image_right_one.setVisibility(View.VISIBLE);
                    image_right_two.setVisibility(View.VISIBLE);
                    break;
                default:
                    FrescoUtils.showThumb(image_left_one, pics.get(0), 40, 40, null);
                    FrescoUtils.showThumb(image_left_two, pics.get(1), 40, 40, null);
                    FrescoUtils.showThumb(image_right_one, pics.get(2), 40, 40, null);
                    FrescoUtils.showThumb(image_right_two, pics.get(3), 40, 40, null);
                    image_left_one.setVisibility(View.VISIBLE);
                    image_left_two.setVisibility(View.VISIBLE);
                    image_right_one.setVisibility(View.VISIBLE);
                    image_right_two.setVisibility(View.VISIBLE);
                    break;
            }
        }

        /**
         * Sets the day and month labels for one share and decides whether they show, using the
         * position and the row above.
         */
        private void initTime(int i, View view) {
            long createTime = shareList.get(isSelf ? i - 1 : i).getShare().getTime();
            boolean isShowMouth = true;
            Date data = new Date (createTime);
            Calendar calendar = Calendar.getInstance ();
            Calendar dateT = Calendar.getInstance ();
            // Read before the calendar is moved to the share time, so today is the current day of
            // the month.
            int today = calendar.get (Calendar.DAY_OF_MONTH);
            calendar.setTime (data);
            int createDay = calendar.get (Calendar.DAY_OF_MONTH);

            dateT.set (Calendar.HOUR_OF_DAY,0);
            dateT.set (Calendar.MINUTE,0);
            dateT.set (Calendar.SECOND,0);
            dateT.set (Calendar.MILLISECOND,0);
            // dateT becomes midnight at the start of tomorrow, so a gap under 48 hours means the
            // share falls on today or yesterday.
            dateT.add (Calendar.DAY_OF_MONTH,1);
            // Example: now is the 10th at 15:00 and dateT is the 11th at 00:00. A share from the
            // 9th at 08:00 is 40 h back, so it is labeled 昨天. A share from the 8th at 23:00 is 49
            // h back, so it gets the month and day form.
            if (dateT.getTimeInMillis () - createTime <  2 * 24 * 60 * 60 * 1000l) {
                isShowMouth = false;
                if (today == createDay) {
                    day_count.setText ("今天");
                } else {
                    day_count.setText ("昨天");
                }
            } else {
                // Calendar months start at 0, hence the +1. Day numbers under 10 get a leading
                // zero, so the 8th becomes "08".
                int mouth_int = calendar.get (Calendar.MONTH) + 1;
                mouth_count.setText (mouth_int + "月");
                mouth_count.setVisibility (View.VISIBLE);
                if (createDay < 10) {
                    day_count.setText ("0" + createDay);
                }else{
                    day_count.setText (createDay + "");
                }
            }

            // The first share under the header shows its day label only when it is not from today,
            // and its separator stays hidden. The month label, when set above, stays visible.
            if (i == 1 && isSelf) {
                if (today != createDay) {
                    day_count.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a header, position 0 is the first share and always shows its date labels
                // and separator.
                if (i == 0 && !isSelf) {
                    ling_day.setVisibility(View.VISIBLE);
                    day_count.setVisibility(View.VISIBLE);
                } else {
                    Calendar calendarLast = Calendar.getInstance();
                    // getItem(i - 1) returns the share of the row directly above, since both
                    // branches that reach here exclude the row right below the header (null) and
                    // the top row.
                    calendarLast.setTimeInMillis(((ShareItem) getItem(i - 1)).getShare().getTime());
                    calendarLast.set (Calendar.HOUR_OF_DAY,0);
                    calendarLast.set (Calendar.MINUTE,0);
                    calendarLast.set (Calendar.SECOND,0);
                    calendarLast.set (Calendar.MILLISECOND,0);
                    long last_time = calendarLast.getTimeInMillis ();
                    // A share earlier than midnight of the row above's day starts a new day group
                    // and shows its labels. Otherwise the labels, including a month label turned
                    // on above, are hidden because the row above already shows that day.
                    if (createTime < last_time) {
                        day_count.setVisibility(View.VISIBLE);
                        if (isShowMouth) {
                            mouth_count.setVisibility(View.VISIBLE);
                        }
                        ling_day.setVisibility(View.VISIBLE);
                    } else {
                        day_count.setVisibility(View.GONE);
                        mouth_count.setVisibility(View.GONE);
                        ling_day.setVisibility(View.GONE);

                    }
                }

            }

        }
    }

}

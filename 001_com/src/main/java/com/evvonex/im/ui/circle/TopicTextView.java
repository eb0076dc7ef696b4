/*
 * Lays out the praising users as one comma-separated spannable text, each name a ClickableSpan
 * that hands its own PraiseBean to the TextTopicClickListener; an empty list gives empty text.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.bean.circle.PraiseBean;

import java.util.List;

/**
 * The names of the people who praised a moment, each one tappable.
 */
public class TopicTextView extends TextView {

    private TextTopicClickListener textTopicClickListener;

    public TopicTextView(Context context) {
        super(context);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextTopicClickListener(TextTopicClickListener textTopicClickListener) {
        this.textTopicClickListener = textTopicClickListener;
    }

    /** Shows the names, separated by commas; a tap on one tells the listener. */
    public void setTopics(List<PraiseBean> topics) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (final PraiseBean topic : topics) {
            // Only names after the first get a separator, so three praises read "A, B, C" with no
            // trailing comma.
            if (text.length() > 0) {
                text.append(", ");
            }
            int start = text.length();
            // Falls back to the user id as digits when the user or its name is missing.
            text.append(topic.getUser() != null && topic.getUser().getName() != null ? topic.getUser().getName() : String.valueOf(topic.getUserID()));
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The field is read at tap time, so a listener set after setTopics still gets
                    // the taps; with none the tap does nothing.
                    if (textTopicClickListener != null) {
                        textTopicClickListener.onTopicClick(widget, topic);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Replaces the default link look with the fixed blue and no underline.
                    ds.setColor(Color.parseColor("#3790ec"));
                    ds.setUnderlineText(false);
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}

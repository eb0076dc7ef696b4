/*
 * Builds one comment line as spannable text: the writer's name, then for a reply the replied-to
 * name, both blue, then the content after a colon. Taps and long presses go to the
 * TextBlankClickListener given to setListener.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.circle.CommentCenterBean;
import com.evvonex.im.bean.circle.PraiseUserBean;

/**
 * One comment of a moment: "writer: text", or "writer Reply other: text".
 */
public class CommentTextView extends TextView {

    private TextBlankClickListener listener;

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReply(CommentCenterBean comment) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, comment.getCommentUser());
        // A reply user id of 0 marks a plain comment; with writer A and replied user B, the text
        // reads "A <reply word> B: content".
        if (comment.getReplyUserID() != 0) {
            text.append(" ").append(getContext().getString(R.string.circle_reply)).append(" ");
            appendName(text, comment.getReplyUser());
        }
        text.append(": ").append(comment.getContent());
        setText(text);
    }

    private void appendName(SpannableStringBuilder text, PraiseUserBean user) {
        // The start is taken before the append, so the span covers only the name; a missing user
        // or name shows the literal text null.
        int start = text.length();
        text.append(user != null && user.getName() != null ? user.getName() : "null");
        // Exclusive on both ends, so the separator appended after the name keeps the default
        // color.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#3790ec")), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A tap tells onBlankClick, a long press onLongClick. */
    public void setListener(final TextBlankClickListener listener) {
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so it is the listener passed to the latest
                // setListener call.
                CommentTextView.this.listener.onBlankClick(v);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommentTextView.this.listener.onLongClick(v);
                // True consumes the long press, so no click follows it.
                return true;
            }
        });
    }
}

/*
 * Draws 27 index letters down the view and follows touches on them. Each new letter is shown in
 * the optional text view. Then it goes to the listener if one is set; otherwise it scrolls the
 * RecyclerView, or else the ListView, to that letter's section. Section lookup passes the letter's
 * character code to a SectionIndexer adapter. For the ListView, header rows and rowsAbove are
 * added to the position. choose keeps the highlighted slot between onTouchEvent and onDraw.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.evvonex.im.utils.DisplayUtils;

/**
 * The bar of initials beside a sorted list: touching a letter tells the listener, or, without
 * one, scrolls the list to the first row of that letter (its adapter is a SectionIndexer that
 * takes the letter's character code). A ListView given with the count of rows above its sorted
 * part scrolls the same way, and a text view given shows the touched letter.
 */
public class IndexSideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Twenty-seven equal slots, with "#" last. onDraw and onTouchEvent both divide the height by
     * this length.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * A RecyclerView despite the name. It is tried before plainListView.
     */
    private RecyclerView listView;
    private ListView plainListView;
    /**
     * Rows between the ListView's headers and its sorted part, such as starred contacts.
     */
    private int rowsAbove;
    private TextView letterView;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int choose = -1;

    public IndexSideBar(Context context) {
        this(context, null);
    }

    public IndexSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(DisplayUtils.dip2px(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(RecyclerView listView) {
        this.listView = listView;
    }

    public void setListView(ListView listView, int rowsAbove) {
        this.plainListView = listView;
        this.rowsAbove = rowsAbove;
    }

    public void setTextView(TextView letterView) {
        this.letterView = letterView;
    }

    /**
     * Sets the same field as setOnTouchingLetterChangedListener.
     */
    public void setOnTouchingChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter's slot height. For example, a 540 px tall bar gives 20 px per letter.
        float slot = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
            // Subtracting half of ascent plus descent puts the text's vertical middle on the
            // slot's centre, slot * i + slot / 2.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch to a slot. For example, y = 105 on a 540 px bar gives 105 / 540 * 27 =
        // 5.25, which becomes 5, the letter "F". Values outside 0 to 26 are rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Fires only when the slot changes, so moving inside one letter does not repeat
                // the scroll or the callback.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    letterChanged(LETTERS[index]);
                    invalidate();
                }
                break;
            // UP, CANCEL and any other action clear the highlight and hide the letter text.
            default:
                choose = -1;
                if (letterView != null) {
                    letterView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
        }
        return true;
    }

    private void letterChanged(String letter) {
        if (letterView != null) {
            letterView.setText(letter);
            letterView.setVisibility(View.VISIBLE);
        }
        // A listener takes over completely, and neither list is scrolled.
        if (listener != null) {
            listener.onTouchingLetterChanged(letter);
        } else if (listView != null && listView.getAdapter() instanceof SectionIndexer) {
            // The section passed is the letter's character code, for example 65 for "A". -1 means
            // the adapter has no row for it.
            int position = ((SectionIndexer) listView.getAdapter()).getPositionForSection(letter.charAt(0));
            if (position != -1) {
                listView.scrollToPosition(position);
            }
        } else if (plainListView != null) {
            ListAdapter adapter = plainListView.getAdapter();
            // A ListView with headers or footers returns a wrapper adapter, so the inner adapter
            // is unwrapped to reach its SectionIndexer.
            if (adapter instanceof WrapperListAdapter) {
                adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
            }
            int position = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getPositionForSection(letter.charAt(0)) : -1;
            if (position != -1) {
                // The position counts within the sorted part. For example, with 1 header and 3
                // starred rows, position 0 selects list row 4.
                plainListView.setSelection(plainListView.getHeaderViewsCount() + rowsAbove + position);
            }
        }
    }
}

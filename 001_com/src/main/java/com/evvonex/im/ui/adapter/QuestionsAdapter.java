/*
 * Shows help entries as rows, putting a title and its detail text from the same index of two
 * parallel arrays into each row.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.R;

public class QuestionsAdapter extends BaseAdapter {
    private Context context;
    private String[] titles, questions;
    private LayoutInflater inflater = null;

    public QuestionsAdapter(Context context, String[] titles, String[] questions) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.questions = questions;
    }

    public int getCount() {
        // The row count comes from titles alone, so questions must have at least as many entries.
        return titles.length;
    }

    public Object getItem(int i) {
        // No item object is exposed, and every row reports id 0.
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // Views are inflated and looked up once per new row and reused through the tag.
        if (view == null) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.item_questions, null);
            view.setTag(vh);
            vh.tv1 = (TextView) view.findViewById(R.id.hongbao_question_title);
            vh.tv2 = (TextView) view.findViewById(R.id.hongbao_question_details);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.tv1.setText(titles[i]);
        vh.tv2.setText(questions[i]);
        return view;
    }

    class ViewHolder {
        TextView tv1, tv2;
    }
}

/*
 * Shows lines of styled text in a ListView through an inner adapter that reads the shared
 * infosList. Both append and updateStatsInfo change the list inside a Runnable posted to the list
 * view. The list and notifyDataSetChanged therefore run on that view's message thread, so callers
 * on other threads can use them.
 */
package com.evvonex.linkdood.video;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.linkdood.video.dood.StatsInfo;

import java.util.ArrayList;
import java.util.List;

class BetaInfoView {

    private ListView betaInfosList;

    private BetaInfosAdapter listAdapter;

    /**
     * Used as a list index: updateStatsInfo writes its text to row 0.
     */
    private static final int NORMAL_INFO = 0;

    private static final int STATS_INFO = 1;

    private List<Spannable> infosList = new ArrayList<Spannable>();

    public BetaInfoView(ListView betaInfosList) {
        this.betaInfosList = betaInfosList;
        listAdapter = new BetaInfosAdapter();
        betaInfosList.setAdapter(listAdapter);
    }

    public ListView getBetaInfosList() {
        return betaInfosList;
    }

    public void setBetaInfosList(ListView betaInfosList) {
        this.betaInfosList = betaInfosList;
    }

    public void append(final Spannable span) {
        betaInfosList.post(new Runnable() {
            @Override
            public void run() {
                infosList.add(span);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    public void updateStatsInfo(StatsInfo statsInfo) {
        // The text is built on the caller's thread; only the list change is posted.
        String s = statsInfo.toString();
        final Spannable span = new SpannableString(s);
        betaInfosList.post(new Runnable() {
            @Override
            public void run() {
                // Row 0 is replaced whatever it holds. With [a, b], the result is [stats, b], so a
                // line appended before the first stats update is lost. An empty list just gets
                // [stats].
                if (infosList.size() > 0) {
                    infosList.remove(NORMAL_INFO);
                }
                infosList.add(NORMAL_INFO, span);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    private class BetaInfosAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return infosList.size();
        }

        @Override
        public Spannable getItem(int position) {
            return infosList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and a new row is a plain TextView, which is
            // why the cast below holds.
            if (convertView == null) {
                convertView = new TextView(parent.getContext());
            }
            ((TextView) convertView).setText(getItem(position));
            return convertView;
        }

        @Override
        public boolean isEmpty() {
            return infosList.isEmpty();
        }
    }

}

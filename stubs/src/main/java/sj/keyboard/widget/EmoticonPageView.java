// Stand-in for XhsEmoticonsKeyboard: one emoticon page, a grid.
package sj.keyboard.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class EmoticonPageView extends RelativeLayout {

    private final GridView mGvEmotion;

    public EmoticonPageView(Context context) {
        super(context);
        mGvEmotion = new GridView(context);
        mGvEmotion.setGravity(Gravity.CENTER);
        mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(mGvEmotion, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    public void setNumColumns(int row) {
        mGvEmotion.setNumColumns(row);
    }
}

/*
 * RecyclerView item decoration whose getItemOffsets leaves outRect as RecyclerView passes it
 * (zeroed), so items get no spacing from it.
 */
package io.agora.openvcall.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SmallVideoViewDecoration extends RecyclerView.ItemDecoration {

    private static final int header = 10;
    private static final int footer = 10;
    private static final int divider = 12;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}

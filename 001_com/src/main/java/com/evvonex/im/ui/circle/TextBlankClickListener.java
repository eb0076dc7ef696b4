/*
 * Callback pair that hands the same View to the implementer for a click and for a long click.
 */
package com.evvonex.im.ui.circle;

import android.view.View;

public interface TextBlankClickListener {
    void onBlankClick(View view);
    void onLongClick(View view);
}

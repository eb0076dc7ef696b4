/*
 * Callback that gives the implementer a View and a PraiseBean when onTopicClick fires.
 */
package com.evvonex.im.ui.circle;

import android.view.View;

import com.evvonex.im.bean.circle.PraiseBean;

public interface TextTopicClickListener {
    void onTopicClick(View view, PraiseBean shareList);
}

/*
 * Debug screen that shows the full ImLog text inside a scroll view.
 */
package com.evvonex.im.ui.setting;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

public class LogActivity extends BaseActivity {
	ScrollView cv;
	TextView tv;
	@Override
	protected void findViewById() {
		cv = (ScrollView)findViewById(R.id.sv);
		tv = (TextView)findViewById(R.id.tv);

	}
	@Override
	protected void onResume() {
		// Reloaded on every resume so new log lines appear, then scrolled by the text's height to
		// show the end; the two VrvLog lines record the heights used.
		tv.setText(ImLog.readAll());
		VrvLog.d("fresh", "bottom == "+tv.getHeight());
		VrvLog.d("fresh", "bottom == "+cv.getHeight());
		cv.scrollTo(tv.getLeft(), tv.getHeight());
		super.onResume();
	}
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_log);
	}
	@Override
	protected void setListener() {

	}
	@Override
	public void onClick(View v) {

	}
}

/*
 * Lets the user choose a chat font size with a seek bar and previews it live on three sample text
 * views. The bar runs from 0 to 20, and adding 10 maps it to sizes 10 to 30. SPutil holds the
 * saved size, which init reads once and the listener writes back only when the finger is lifted.
 */
package com.evvonex.im.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.SPutil;

public class FontSizeChooseActivity extends BaseActivity {

	private LinearLayout ll_about_back;

	private TextView tv_content;

	private TextView tv_contents;

	private TextView tv_contentss;

	private SeekBar seekbar;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.fontsize_choose);
	}

	@Override
	protected void findViewById() {
		ll_about_back = (LinearLayout) findViewById(R.id.ll_about_back);

		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_contents = (TextView) findViewById(R.id.tv_contents);
		tv_contentss = (TextView) findViewById(R.id.tv_contentss);

		seekbar = (SeekBar) findViewById(R.id.seekbar);
		// A range of 0–20 plus the offset of 10 gives font sizes from 10 to 30.
		seekbar.setMax(20);
		init();
	}

	private void init() {
		int progress = SPutil.getInstance().getFontSize();
		// Example: a stored size of 16 puts the thumb at 6, and all three previews at size 16.
		seekbar.setProgress(progress-10);
		tv_content.setTextSize(progress);
		tv_contents.setTextSize(progress);
		tv_contentss.setTextSize(progress);
	}

	@Override
	protected void setListener() {
		ll_about_back.setOnClickListener(this);

		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Saving on release rather than in onProgressChanged writes the preference once
				// per drag, e.g. stopping at 8 stores 18.
				SPutil.getInstance().setFontSize(seekBar.getProgress()+10);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				int values = seekbar.getProgress();
				tv_content.setTextSize(values+10);
				tv_contents.setTextSize(values+10);
				tv_contentss.setTextSize(values+10);

			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_about_back:// 返回
			finish();
			break;
		}
	}

}

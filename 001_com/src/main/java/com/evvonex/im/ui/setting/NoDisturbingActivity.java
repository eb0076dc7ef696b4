/*
 * Offers three exclusive do-not-disturb modes and stores the chosen one through SPutil.
 * loadViewLayout reads the stored mode into vertype, findViewById marks the matching row, and each
 * row click updates vertype, writes it back and redraws the marks.
 */
package com.evvonex.im.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;

public class NoDisturbingActivity extends BaseActivity {
	private LinearLayout ll_nodisturbing_iv_return;
	private RelativeLayout rl_allday, rl_only_night, rl_close;
	private ImageView iv_allday_paint, iv_only_night_paint, iv_close_paint;
	// 1: 全天免打扰, 2: 仅夜间免打扰, 0: 关闭
	int vertype;

	@Override
	protected void onDestroy() {

		super.onDestroy();
		ImageUtil.Recycle_ImageView(iv_allday_paint);
		ImageUtil.Recycle_ImageView(iv_only_night_paint);
		ImageUtil.Recycle_ImageView(iv_close_paint);

	}

	@Override
	protected void loadViewLayout() {

		setContentView(R.layout.personinfo_no_disturbing_popu);
		vertype = SPutil.getInstance().getNoDisturbing();
	}

	@Override
	protected void findViewById() {
		ll_nodisturbing_iv_return = (LinearLayout) findViewById(R.id.ll_nodisturbing_iv_return);
		rl_allday = (RelativeLayout) findViewById(R.id.rl_allday);
		rl_only_night = (RelativeLayout) findViewById(R.id.rl_only_night);
		rl_close = (RelativeLayout) findViewById(R.id.rl_close);
		iv_allday_paint = (ImageView) findViewById(R.id.iv_allday_paint);
		iv_only_night_paint = (ImageView) findViewById(R.id.iv_only_night_paint);
		iv_close_paint = (ImageView) findViewById(R.id.iv_close_paint);
		// Has to run here, because it needs both the view references just found and the vertype
		// read earlier in loadViewLayout.
		initCheckedView();
	}

	/**
	 * Only the image whose code matches vertype becomes visible. A stored value other than 0, 1 or
	 * 2 leaves all three invisible rather than gone, so the rows keep their layout.
	 */
	private void initCheckedView() {
		iv_allday_paint.setVisibility(vertype == 1 ? View.VISIBLE
				: View.INVISIBLE);
		iv_only_night_paint
				.setVisibility(vertype == 2 ? View.VISIBLE
						: View.INVISIBLE);
		iv_close_paint
				.setVisibility(vertype == 0 ? View.VISIBLE
						: View.INVISIBLE);
	}

	@Override
	protected void setListener() {

		ll_nodisturbing_iv_return.setOnClickListener(this);
		rl_allday.setOnClickListener(this);
		rl_only_night.setOnClickListener(this);
		rl_close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_nodisturbing_iv_return:
			finish();
			break;
		case R.id.rl_allday:
			if (vertype != 1) {
				vertype = 1;
			}
			break;
		case R.id.rl_only_night:
			if (vertype != 2) {
				vertype = 2;
			}
			break;
		case R.id.rl_close:
			if (vertype != 0) {
				vertype = 0;
			}
			break;

		default:
			break;
		}
		// Runs after every click, including the return row after finish(), so vertype is written
		// back and the marks redrawn even when nothing changed.
		SPutil.getInstance().setNoDisturbing(vertype);
		initCheckedView();

	}

}

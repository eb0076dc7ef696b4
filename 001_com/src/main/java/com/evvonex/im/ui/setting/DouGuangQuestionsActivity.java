/*
 * Shows a fixed help list: two string arrays from resources go to QuestionsAdapter for the
 * ListView, and the back row closes the screen with a slide-out animation.
 */
package com.evvonex.im.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.QuestionsAdapter;

public class DouGuangQuestionsActivity extends BaseActivity implements
		View.OnClickListener {
	private String[] titles;
	private String[] questions;
	private LinearLayout ll_iv_doudou_back;
	private ListView lv;
	private QuestionsAdapter adapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_douguang_questions);

	}

	@Override
	protected void findViewById() {
		ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);

		titles = getResources().getStringArray(R.array.titles);// 标题数组
		questions = getResources().getStringArray(R.array.questions);// 问题数组

		adapter = new QuestionsAdapter(this, titles, questions);
		lv = (ListView) findViewById(R.id.douodu_transaction_lv);
		lv.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		ll_iv_doudou_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_doudou_back:
			finish();
			// Called right after finish so the screen closes with these animations instead of the
			// default ones.
			overridePendingTransition(R.anim.back_right_in,
					R.anim.back_right_out);
			break;
		}
	}
}

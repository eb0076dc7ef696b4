/*
 * Shows one of two bundled HTML documents in a WebView: "xieyi" extra 1 gives the privacy policy
 * and any other value gives the service terms. The language of an English locale selects the
 * second file of each pair, and every other language loads the first.
 */
package com.evvonex.im.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;

/**
 * 注册的协议
 * 
 */
public class ServerInstructionActivity extends BaseActivity
{
	private LinearLayout ll_instruction_iv_return;
	private TextView instruction_tv_title;
	private int type;
	private WebView wv_instruction;
	String path = "file:///android_asset/privacyPolicy.html";
	String pathEg = "file:///android_asset/privacyPolicy2.html";
	String path1 = "file:///android_asset/serviceTerms.html";
	String path1Eg = "file:///android_asset/serviceTerms2.html";
	private String htmlPath;

	@Override
	protected void loadViewLayout()
	{
		// A missing extra gives 0, which selects the service terms.
		type = getIntent().getIntExtra("xieyi", 0);
		setContentView(R.layout.activity_instruction);
	}

	@Override
	protected void findViewById()
	{
		ll_instruction_iv_return = (LinearLayout) findViewById(R.id.ll_instruction_iv_return);
		instruction_tv_title = (TextView) findViewById(R.id.instruction_tv_title);
		wv_instruction = (WebView) findViewById(R.id.wv_instruction);
		String language = this.getResources().getConfiguration().locale.getLanguage().trim(); 

		if (type == 1)
		{
			// 隐私政策
			instruction_tv_title.setText(R.string.regist_xieyi_iv03);
			htmlPath = path;
			// Only the exact code "en" switches files; for example "fr" keeps the first file.
			if (language.trim().equals("en")) {
				htmlPath = pathEg;
			}
		} else
		{
			instruction_tv_title.setText(R.string.regist_xieyi_iv02);
			htmlPath = path1;
			if (language.trim().equals("en")) {
				htmlPath = path1Eg;
			}
		}
		WebSettings websettings = wv_instruction.getSettings();
		// Single-column layout fits the document to the screen width.
		websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv_instruction.loadUrl(htmlPath);
	}

	@Override
	protected void setListener()
	{
		ll_instruction_iv_return.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_instruction_iv_return: // 返回
			finish();
			break;
		}
	}

}

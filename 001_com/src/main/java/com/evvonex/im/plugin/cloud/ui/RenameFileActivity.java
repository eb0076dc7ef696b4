/*
 * Lets the user rename one cloud file. setViews reads the CloudFileInfo from the "fileInfo" extra,
 * HTML-decodes its name into the edit box and opens the soft keyboard. The text watcher enables
 * the clear and confirm buttons only while the trimmed text is non-empty. On confirm, doRename
 * sends the escaped name through RequestHelper. On success it saves the updated info locally and
 * returns RESULT_OK with the file id and the plain new name. findViews fills the view fields that
 * setViews and setListener use, so it must run before them.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutCloudRenameBinding;
import com.evvonex.im.db.CloudFileManager;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.ui.fragment.MyFileFragment;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.model.ResultCallBack;

public class RenameFileActivity extends BaseBindingActivity implements View
		.OnClickListener {

	private static final String TAG = RenameFileActivity.class.getSimpleName();

	private Button btn_confirm;
	private EditText et_file_name;
	private LinearLayout ll_delete;

	private ImageView iv_back;
	private TextView tv_title;
	private ImageView iv_upload;
	private ImageView iv_search;

	/**
	 * Set in loadContentLayout, and findViews reads its views, so the layout must be inflated
	 * first.
	 */
	private LayoutCloudRenameBinding binding;

	/**
	 * Filled from the intent in setViews; doRename overwrites its name with the escaped text
	 * before sending the request.
	 */
	private CloudFileInfo fileInfo;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:

				doRename();
				break;
			case R.id.ll_delete:
				// Clearing the text fires onTextChanged, which hides this clear button and makes
				// confirm unclickable.
				et_file_name.setText("");
				break;
			case R.id.iv_back:
				InputMethodManager imm = (InputMethodManager) getSystemService
						(Context
								.INPUT_METHOD_SERVICE);
				// The keyboard is hidden through the edit box's window token before the screen
				// closes.
				imm
						.hideSoftInputFromWindow(et_file_name.getWindowToken(), 0);
				finish();
				break;
		}
	}

	/**
	 * Validates and sends the rename. The 20-character limit is checked on the trimmed text,
	 * before HTML escaping, so the escaped name sent to the server can be longer. For
	 * example, "a&b" passes as 3 characters but is sent as "a&amp;b".
	 */
	private void doRename() {
		if (et_file_name.getText().toString().trim().length() > 20) {
			ToastUtil.showShort(R.string.cloud_create_folder_length_illegal);
			return;
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(Context
				.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_file_name.getWindowToken(), 0);

		String fileName = Html.escapeHtml(et_file_name.getText().toString()
				.trim());
		// The in-memory info takes the new name before the server answers, but it is written to
		// the local store only in onSuccess.
		fileInfo.setFileName(fileName);

		RequestHelper.renameFile(fileInfo.getFileId(), fileName, new
				ResultCallBack<com.evvonex.imsdk.bean.CloudFileInfo, Void, Void>() {
					@Override
					public void onSuccess(com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo, Void aVoid, Void aVoid2) {
						ToastUtil.showShort(R.string.cloud_file_rename_success);
						// Saves the locally edited fileInfo; the cloudFileInfo the server returned
						// is not used.
						CloudFileManager.getInstance().insertOrUpdate(fileInfo);
						Intent intent = new Intent(RenameFileActivity.this,
								MyFileFragment.class);
						intent.putExtra("fileId", fileInfo.getFileId());
						// Reads the edit box again, so the caller gets the unescaped text: typing
						// "a&b" returns "a&b" here while fileInfo holds "a&amp;b".
						intent.putExtra("fileName", et_file_name.getText()
								.toString().trim());
						setResult(RESULT_OK, intent);
						finish();
					}

					@Override
					public void onError(int errorCode, String message) {
						ToastUtil.showShort(R.string.cloud_file_rename_failed);
					}
				});
	}

	@Override
	protected void setToolBar() {
		toolbar.setVisibility(View.GONE);
	}

	@Override
	protected void loadContentLayout() {
		// Passing true attaches the inflated layout to contentLayout, so its views are on screen
		// and also reachable through binding.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
				.layout_cloud_rename, contentLayout, true);
	}

	@Override
	protected void findViews() {
		btn_confirm = binding.btnConfirm;
		et_file_name = binding.etFileName;
		ll_delete = binding.llDelete;

		// The title-bar views are looked up by id on the whole window instead of through binding.
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_upload = (ImageView) findViewById(R.id.iv_upload);
		iv_search = (ImageView) findViewById(R.id.iv_search);
	}

	@Override
	protected void setViews() {

		tv_title.setText(R.string.cloud_file_operate_rename);

		iv_upload.setVisibility(View.GONE);
		iv_search.setVisibility(View.GONE);

		//调用系统软键盘（输入文件名）
		(new Handler()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs about 100 ms after setViews on the handler of the thread that created it.
				// SHOW_FORCED asks for the keyboard even though the box got no touch.
				InputMethodManager imm = (InputMethodManager) getSystemService
						(Context
								.INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_file_name, InputMethodManager
						.SHOW_FORCED);
			}
		}, 100);

		fileInfo = (CloudFileInfo) getIntent().getSerializableExtra("fileInfo");
		// Stored names are HTML-escaped, so they are decoded for editing: "a&amp;b" shows as "a&b"
		// and doRename escapes it again.
		et_file_name.setText(Html.fromHtml(fileInfo.getFileName()).toString());
	}

	@Override
	protected void setListener() {

		iv_back.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		ll_delete.setOnClickListener(this);
		et_file_name.addTextChangedListener(new EditChangedListener());
	}

	private class EditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
		                              int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int
				count) {
			// Emptiness is checked after trimming, so a name of only spaces also turns confirm
			// light blue and unclickable.
			if (TextUtils.isEmpty(et_file_name.getText().toString().trim())) {
				ll_delete.setVisibility(View.INVISIBLE);
				btn_confirm.setTextColor(Color.parseColor("#a9e7ff"));
				btn_confirm.setClickable(false);
			} else {
				ll_delete.setVisibility(View.VISIBLE);
				btn_confirm.setTextColor(Color.WHITE);
				btn_confirm.setClickable(true);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

}

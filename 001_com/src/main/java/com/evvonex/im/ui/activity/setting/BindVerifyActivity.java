/*
 * Second step of phone binding: takes the registry id and the country-prefixed account from the
 * intent that BindActivity.handlerResult sends. It submits them with the typed code through
 * bindPhone and opens AccountSafeActivity on success. The next button starts light-coloured and
 * unclickable, and onTextChanged enables it only while the code field holds text.
 */
package com.evvonex.im.ui.activity.setting;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutBindVerifyBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;

public class BindVerifyActivity extends BaseBindingActivity implements View.OnClickListener, TextWatcher {

	private static final String TAG = BindVerifyActivity.class.getSimpleName();
	private EditText et_verify_code;
	private Button bt_verify_next;
	/**
	 * Zero when the extra is missing, and verifyAndBindCode refuses that value.
	 */
	private long registryId;
	/**
	 * Already carries the country prefix BindActivity added, e.g. "008613800138000", so it is sent
	 * unchanged.
	 */
	private String bindAccount;
	private LayoutBindVerifyBinding binding;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮
		case R.id.id_bt_title_leftbutton:
			finish();
			break;
		//确定下一步
		case R.id.bt_verify_next:
			verifyAndBindCode();
			break;
		default:
			break;
		}
	}

    //验证验证码和绑定
	private void verifyAndBindCode() {
		String verifyCode = binding.etVerifyCode.getText().toString().trim();
		// Rejects an empty code and a missing registry id; the button state only covers the first
		// of these.
		if (TextUtils.isEmpty(verifyCode) || registryId <= 0) {
            ToastUtil.showShort(R.string.fail_enterVerifyCode);
		} else {
			final long time_bindPhone_start = System.currentTimeMillis();
			RequestHelper.bindPhone(bindAccount, verifyCode, registryId, new RequestCallBack(true, context) {
				@Override
				public void handleSuccess(Object obj, Object obj1, Object obj2) {
					TrackLog.save(BindPhoneNumberActivity.class.getSimpleName() + "_RequestHelper.bindPhone()_handleSuccess:"
							+ time_bindPhone_start + "," + System.currentTimeMillis()
							+ "," + (System.currentTimeMillis() - time_bindPhone_start));
					AccountSafeActivity.start(BindVerifyActivity.this);
				}

				@Override
				public void handleFailure(int errorCode, String errorMsg) {
					TrackLog.save(BindPhoneNumberActivity.class.getSimpleName() + "_RequestHelper.bindPhone()_handleFailure:"
							+ time_bindPhone_start + "," + System.currentTimeMillis()
							+ "," + (System.currentTimeMillis() - time_bindPhone_start) + "," + errorCode);
					super.handleFailure(errorCode, errorMsg);
					ToastUtil.showShort( R.string.bind_verifycode_error);
				}
			});
		}
	}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the field itself rather than charSequence. Empty text restores the light colour
        // and disables the button; any text makes it white and clickable.
        if (TextUtils.isEmpty(et_verify_code.getText())){
            bt_verify_next.setTextColor(Color.parseColor("#a9e7ff"));
            bt_verify_next.setClickable(false);
        }else{
            bt_verify_next.setTextColor(Color.WHITE);
            bt_verify_next.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
	protected void setToolBar() {
        toolbar.setTitle(getString(R.string.bind_verify_code_title));
	}

	@Override
	protected void loadContentLayout() {
		binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_bind_verify,contentLayout,true);
	}

	@Override
	protected void findViews() {
		et_verify_code = binding.etVerifyCode;
		bt_verify_next = binding.btVerifyNext;
	}

	@Override
	protected void setViews() {
		// Extras set by BindActivity.handlerResult; a missing registryId reads as 0.
		registryId = getIntent().getLongExtra("registryId",0);
		bindAccount = getIntent().getStringExtra("bindAccount");
	}

	@Override
	protected void setListener() {
		bt_verify_next.setOnClickListener(this);
        et_verify_code.addTextChangedListener(this);
        // The initial state matches an empty field, because onTextChanged only runs on edits.
        bt_verify_next.setTextColor(Color.parseColor("#a9e7ff"));
        bt_verify_next.setClickable(false);
	}
}

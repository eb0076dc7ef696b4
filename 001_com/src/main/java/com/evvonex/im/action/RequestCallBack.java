/*
 * Base adapter for SDK ResultCallBack results. onSuccess and onError first close any loading
 * dialog, then route to the subclass's handleSuccess or to handleFailure. handleFailure turns an
 * error code into user feedback: a network toast, an account dialog for codes 1304 and 115, or a
 * localized string looked up by a resource name built from the code. Constructor arguments decide
 * whether code toasts appear and whether a loading dialog opens at construction.
 */
package com.evvonex.im.action;

import android.content.Context;
import android.text.TextUtils;

import com.evvonex.im.R;
import com.evvonex.im.listener.FileDownloadListener;
import com.evvonex.im.ui.view.toast.LinkdoodLoadingDialog;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.ResourceUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.VIMLog;

/**
 * net request callback.
 */
public abstract class RequestCallBack<X, Y, Z> implements ResultCallBack<X, Y, Z> {

	private final String TAG = RequestCallBack.class.getSimpleName();

	public FileDownloadListener fileDownloadListener;

	/**
	 * When false, handleFailure skips the code-based toast. The no-network toast and the 1304/115
	 * dialog do not depend on this flag.
	 */
	private boolean toast;

	private LinkdoodLoadingDialog linkdoodLoadingDialog;

	private Context mContext;

	// 增加添加描述的错误信息
	private String errorTips;

	public RequestCallBack() {

	}

	public RequestCallBack(FileDownloadListener fileDownloadListener) {
		this.fileDownloadListener = fileDownloadListener;
	}

	public RequestCallBack(boolean toast) {
		this.toast = toast;
	}

	/**
	 * With a null context nothing is set, so toast stays false and no dialog opens. With a
	 * context, needToast controls both the error toast and showing the dialog immediately.
	 */
	public RequestCallBack(boolean needToast, Context context, String dialogShowData) {
		if (context != null) {
			this.mContext = context;
			this.toast = needToast;
			if (needToast) {
				linkdoodLoadingDialog = new LinkdoodLoadingDialog(context, dialogShowData);
				linkdoodLoadingDialog.show();
			}
		}
	}

	public RequestCallBack(boolean isToast, FileDownloadListener fileDownloadListener) {
		this.toast = isToast;
		this.fileDownloadListener = fileDownloadListener;
	}

	public RequestCallBack(boolean toast, int errorId) {
		this(toast);
		this.errorTips = ResourceUtils.getString(errorId);
	}

	public RequestCallBack(boolean toast, String errorTips) {
		this(toast);
		this.errorTips = errorTips;
	}

	public RequestCallBack(boolean needToast, Context context) {
		this(needToast, context, "");
	}

	/**
	 * @param toast
	 *            the toast to set
	 */
	public void setToast(boolean toast) {
		this.toast = toast;
	}

	public void onFinish(boolean isFinish) {
	}

	@Override
	public void onSuccess(X x, Y y, Z z) {
		dismissDialog();
		handleSuccess(x, y, z);
	}

	@Override
	public void onError(int error, String msg) {
		VIMLog.e(TAG, " 请求失败 {code=" + error + ",msg=" + msg + "}");
		dismissDialog();
		handleFailure(error, msg);
	}

	/**
	 * The reference is nulled after dismissing, so a second call does nothing. Exceptions from
	 * dismiss are logged and swallowed.
	 */
	private void dismissDialog() {
		if (linkdoodLoadingDialog != null) {
			try {
				linkdoodLoadingDialog.dismiss();
			} catch (Exception e) {
				VrvLog.e(TAG, "dismissDialog Exception:" + e.toString());
			}
			linkdoodLoadingDialog = null;
		}
	}

	public void handleFailure(int error, final String msg) {
		// Code -1 with no connection shows the network-settings toast whatever the toast flag is.
		if (-1 == error && !NetworkUtil.isNetworkConnected()) {
			ToastUtil.showShort(R.string.setting_network);
		} else {
			if (1304 == error || 115 == error) {// 强制下线
				SaveLog.save("--------------》账号被强制退出返回码1304或115..", 0);
				// mContext is set only by the context constructors; the other constructors leave
				// it null here.
				DialogUtil.accountSafeTips(mContext);
			} else if (toast && -1 != error && -2 != error) {
				String toast = "";
				String codeID = "CODE_" + error;
				// Example: error 404 looks up "CODE_404", while error -5 looks up "CODE1_5",
				// because a negative code uses abs() with a different prefix.
				if (error < 0) {
					codeID = "CODE1_" + Math.abs(error);
				}
				int resCodeID = ResourceUtils.getIdentifier(codeID, "string");
				// If no resource exists (id <= 0), the generic undefined-error text is used with
				// the code appended, e.g. "…，code = 404".
				if (resCodeID <= 0) {
					toast = ResourceUtils.getString(R.string.undefined_error) + "，code = " + error;
				} else {
					toast = ResourceUtils.getString(resCodeID);
				}
				if (!TextUtils.isEmpty(errorTips)) {
					// errorTips is prepended with no separator.
					toast = errorTips + toast;
				}
				ToastUtil.showShort(toast);
			}

		}
	}

	/**
	 * callback.
	 */
	public abstract void handleSuccess(X x, Y y, Z z);

}

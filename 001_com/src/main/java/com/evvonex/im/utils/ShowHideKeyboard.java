/*
 * Shows or hides the soft keyboard for whichever EditText holds focus in the activity that IMApp
 * reports as current. Both calls do nothing when there is no such activity or the focused view is
 * not an EditText.
 */
package com.evvonex.im.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evvonex.im.IMApp;

public class ShowHideKeyboard {
	/**
	 * 显示键盘
	 */
	public void showKeyBoard() {
		EditText edit = hasFocus();
		if (edit != null) {
			// Makes the field focusable and focuses it before asking the input method to show,
			// because showSoftInput acts on the focused view.
			edit.setFocusable(true);
			edit.setFocusableInTouchMode(true);
			edit.requestFocus();
			edit.findFocus();

			InputMethodManager imm = (InputMethodManager) IMApp
					.getAppContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(edit, 0);
		}
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideKeyBoard() {
		EditText edit = hasFocus();
		if (edit != null) {
			InputMethodManager imm = (InputMethodManager) IMApp
					.getAppContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// The field's window token tells the input method which window's keyboard to close.
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	/**
	 * 判断布局的焦点是否在EditText上
	 * 
	 * @return 获得焦点的EditText，没有则为null
	 */
	private static EditText hasFocus() {
		EditText cur = null;
		Activity activity = IMApp.getInstance().getCurrentActivity();
		if (activity == null) {
			return null;
		}
		View view = activity.getCurrentFocus();
		if (view instanceof EditText) {
			cur = (EditText) view;
		}
		return cur;
	}
}

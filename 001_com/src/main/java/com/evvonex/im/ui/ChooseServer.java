/*
 * Shows a popup of server sources for the login or register screen and applies the one chosen.
 * setViewListener or showChooseServerView opens it; each call to instancePopwindow inflates a
 * fresh CsPopupWindow, fills its labels by type, and makes this object the click listener of its
 * four rows. A row click closes the popup and then starts QR scanning for a result, writes a fixed
 * server name into the attached input view, or opens the build page in a web view. The shadow view
 * is shown while the popup is up and hidden on each close.
 */
package com.evvonex.im.ui;

import com.evvonex.im.ui.view.ServerInputView;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.EnterServerView;
import com.evvonex.im.ui.view.ServerInputView;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.zxing.activity.CaptureActivity;

public class ChooseServer implements View.OnClickListener {

	/**
	 * Must come from the three-argument constructor; it is cast to Activity when the scan row is
	 * chosen.
	 */
	private Context ctx;
	private LinearLayout shadowView;
	private CsPopupWindow popupWindow;
	private TextView tv_unit_server, tv_im_server, tv_im_server_com,
			tv_im_server_build;

	// EnterServerView, or the ServerInputView of activity_login (old LoginActivity)
	private View enterServerView;

	public static final int LOGIN_TYPE = 1;
	public static final int REGISTER_TYPE = 2;
	/**
	 * Only LOGIN_TYPE and REGISTER_TYPE change the labels; any other value keeps the layout's own
	 * texts and visibility.
	 */
	private int type;

	public ChooseServer(Context ctx, View enterServerView,
			LinearLayout shadowView) {
		this.ctx = ctx;
		this.enterServerView = enterServerView;
		this.shadowView = shadowView;
	}

	/**
	 * Leaves ctx and the views null, so instancePopwindow and the show methods need an object from
	 * the other constructor.
	 */
	public ChooseServer() {
	}

	public void instancePopwindow(int type) {
		View view = LayoutInflater.from(ctx).inflate(R.layout.server_choose,
				null);
		// Width comes from the lg_width dimension; height wraps the content.
		popupWindow = new CsPopupWindow(view, (int) ctx.getResources()
				.getDimension(R.dimen.lg_width),
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// Must be set before any dismiss, because CsPopupWindow.dismiss hides the shadow first.
		popupWindow.setShadowView(shadowView);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		tv_unit_server = (TextView) view.findViewById(R.id.tv_unit_server);
		tv_im_server = (TextView) view.findViewById(R.id.tv_im_server);
		tv_im_server_com = (TextView) view.findViewById(R.id.tv_im_server_com);
		tv_im_server_build = (TextView) view
				.findViewById(R.id.tv_im_server_build);
		setListener(tv_unit_server, tv_im_server, tv_im_server_com,
				tv_im_server_build);
		this.type = type;
		// Both types share the build-row label and the server-row choice; they differ only in the
		// unit-row text.
		if (this.type == LOGIN_TYPE) {
			tv_unit_server.setText(ctx.getString(R.string.login_tip_unit));
			tv_im_server_build.setText(ctx
					.getString(R.string.login_tip_unit_build));
			myJudge(tv_im_server, tv_im_server_com);
		} else if (this.type == REGISTER_TYPE) {
			tv_unit_server.setText(ctx.getString(R.string.reg_tip_unit));
			tv_im_server_build.setText(ctx
					.getString(R.string.login_tip_unit_build));
			myJudge(tv_im_server, tv_im_server_com);
		}
	}

	/**
	 * Null views are skipped, so a layout lacking one row still gets listeners on the others.
	 */
	private void setListener(View... view) {
		for (View v : view) {
			if (v != null) {
				v.setOnClickListener(this);
			}
		}
	}

	/**
	 * Picks the server rows by time zone and isZh: zone GMT+08:00 with isZh true shows only
	 * tv_im_server, the same zone with false shows both, another zone with true shows only
	 * tv_im_server, and another zone with false shows only tv_im_server_com.
	 */
	private void myJudge(TextView tv_im_server, TextView tv_im_server_com) {
		// Exact string match, so a zone reported in any other form takes the else branch.
		if (Utils.getCurrentTimeZone().equals("GMT+08:00")) {
			if (ServerInputView.isZh()) {
				tv_im_server.setVisibility(View.VISIBLE);
				tv_im_server_com.setVisibility(View.GONE);
			} else {
				tv_im_server.setVisibility(View.VISIBLE);
				tv_im_server_com.setVisibility(View.VISIBLE);
				tv_im_server_com.setText(ctx.getString(R.string.login_tip_im,
						ctx.getString(R.string.im_server_com)));
			}
			tv_im_server.setText(ctx.getString(R.string.login_tip_im,
					ctx.getString(R.string.im_server)));
		} else {
			if (ServerInputView.isZh()) {
				tv_im_server.setVisibility(View.VISIBLE);
				tv_im_server_com.setVisibility(View.GONE);
				tv_im_server.setText(ctx.getString(R.string.login_tip_im,
						ctx.getString(R.string.im_server)));
			} else {
				tv_im_server.setVisibility(View.GONE);
				tv_im_server_com.setVisibility(View.VISIBLE);
				tv_im_server_com.setText(ctx.getString(R.string.login_tip_im,
						ctx.getString(R.string.im_server_com)));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The scanner gets request code 3 and extra islogin=1; its result goes back to the host
		// activity's onActivityResult.
		if (v.getId() == R.id.tv_unit_server) {
			popupWindow.dismiss();
			Intent intent = new Intent(ctx, CaptureActivity.class);
			intent.putExtra("islogin", 1);
			((Activity) ctx)
					.startActivityForResult(intent, 3);
			shadowView.setVisibility(View.GONE);
		} else if (v.getId() == R.id.tv_im_server) {
			popupWindow.dismiss();
			showServerContent(ctx.getString(R.string.im_server));
			shadowView.setVisibility(View.GONE);
		} else if (v.getId() == R.id.tv_im_server_com) {
			popupWindow.dismiss();
			showServerContent(ctx.getString(R.string.im_server_com));
			shadowView.setVisibility(View.GONE);
		} else if (v.getId() == R.id.tv_im_server_build) {
			popupWindow.dismiss();
			Intent intent = new Intent(ctx, WebViewActivity.class);
			intent.putExtra("url", Global.URL);
			ctx.startActivity(intent);
			shadowView.setVisibility(View.GONE);
		}
	}

	/**
	 * Any non-null view other than EnterServerView is cast to ServerInputView, so the constructor
	 * must get one of those two types; null is ignored.
	 */
	private void showServerContent(String str) {
		if (enterServerView instanceof EnterServerView) {
			((EnterServerView) enterServerView).setServerUrl(str);
		} else if (enterServerView != null) {
			((ServerInputView) enterServerView).setServerUrl(str);
		}
	}

	/**
	 * Reads the server string held by Utils.getChooseServerQrCode and shows it in the input view,
	 * if one is attached.
	 */
	public void setServerContent() {

		String result = Utils.getChooseServerQrCode(ctx);
		if (enterServerView != null) {
			showServerContent(result);
		}
	};

	private void setServerContentDefault() {
		String serverUrl = Utils.getMainCountServerUrl();
		if (!TextUtils.isEmpty(serverUrl)) {
			Utils.saveChooseServerQrCode(ctx, serverUrl);
		}
	};

	/**
	 * Rebuilds the popup on every call, then shows it centred on showAtView and reveals the
	 * shadow.
	 */
	public void showChooseServerView(int type, View showAtView) {
		instancePopwindow(type);
		this.popupWindow.showAtLocation(showAtView, Gravity.CENTER, 0, 0);
		shadowView.setVisibility(View.VISIBLE);
	}

	/**
	 * Each given view opens the popup with the same type and anchor; every view passed must be
	 * non-null.
	 */
	public void setViewListener(final int type, final View showAtView,
			View... clickViews) {
		for (View v : clickViews) {
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					showChooseServerView(type, showAtView);
				}
			});
		}
	}

	static class CsPopupWindow extends PopupWindow {
		private static final String TAG = CsPopupWindow.class.getSimpleName();

		private View shadowView;

		public CsPopupWindow(View contentView, int width, int height,
				boolean focusable) {
			super(contentView, width, height, focusable);
		}

		public View getShadowView() {
			return shadowView;
		}

		public void setShadowView(View shadowView) {
			this.shadowView = shadowView;
		}

		@Override
		public void showAtLocation(View parent, int gravity, int x, int y) {
			// Exceptions from showing are logged and swallowed, so callers go on with the popup
			// not shown.
			try {
				super.showAtLocation(parent, gravity, x, y);
			} catch (Exception e) {
				ImLog.w(TAG, "showAtLocation e == " + e);
			}
		}

		@Override
		public void dismiss() {
			// The shadow is hidden before the window; any exception here is only logged.
			try {
				shadowView.setVisibility(View.GONE);
				super.dismiss();
			} catch (Exception e) {
				ImLog.w(TAG, "dismiss e == " + e);
			}
		}
	}

}

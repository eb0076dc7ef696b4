/*
 * Shows a full-width, focusable popup that holds a press-to-record button, and uploads each
 * finished recording through the JavaScript bridge. The constructor inflates the layout and sets
 * up the window. It adds a touch listener that closes the popup when the finger is lifted above
 * the inner panel. It also connects the record button's finish listener to JsRegisterManager,
 * passing it the caller's response callback; showing the popup is left to the caller.
 */
package com.evvonex.im.jssdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elvilio.jsbridge.WVJBWebView;
import com.evvonex.im.R;
import com.evvonex.im.utils.jssdk.JsRegisterManager;

import java.io.File;

public class AudioRecordPopup extends PopupWindow {

	private View mMenuView;
	private JssdkAudioRecorderButton btn_record;
	
	public AudioRecordPopup(final Activity context, final WVJBWebView.WVJBResponseCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_record_dialog, null);
        btn_record = (JssdkAudioRecorderButton) mMenuView.findViewById(R.id.id_btn_record);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xE0FFFFFF);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_record_pop));

        // Returning true consumes every touch on the root view. A release above the top edge of
        // pop_layout dismisses the popup; for example, with the panel top at 120 px, a release at
        // y=80 closes it and a release at y=200 does not.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

        	@Override
        	public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        btn_record.setAudioFinishRecorderListener(new JssdkAudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                // An empty path or a missing file is dropped, and in that case this listener never
                // answers the callback; otherwise the upload gets the same callback the popup was
                // built with.
                if (!TextUtils.isEmpty(filePath)) {
                    if (new File(filePath).exists()) {
                        JsRegisterManager.getInstance().uploadRecordFile(filePath, callback);
                    }
                }
            }

            // The time-limit signal is ignored here, so only onFinish leads to an upload.
            @Override
            public void onShouldStop(String filePath) {

            }
        });
	}
}

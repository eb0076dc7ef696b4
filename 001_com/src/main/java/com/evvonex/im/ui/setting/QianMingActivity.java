/*
 * Shows a signature passed in the "qianming" intent extra in a text view, and closes the screen
 * when the back row is tapped.
 */
package com.evvonex.im.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;

/**
 * 签名
 */
public class QianMingActivity extends BaseActivity {
    private LinearLayout ll_iv_feedback_back;
    TextView tv_feedback;
    TextView tv_personal_qianming;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qian_ming);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String qm = getIntent().getStringExtra("qianming");
        // The text is read again from the launching intent on every resume, so tv_feedback must
        // already be bound by findViewById, and a missing extra leaves the text empty.
        tv_feedback.setText(qm);
    }

    @Override
    protected void findViewById() {
        ll_iv_feedback_back = (LinearLayout) findViewById(R.id.ll_iv_feedback_back);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
    }

    @Override
    protected void setListener() {
        ll_iv_feedback_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_feedback_back:
                // The back row is the only view given this listener, so every other id falls
                // through to default and does nothing.
                finish();
                break;
            default:
                break;
        }
    }
}

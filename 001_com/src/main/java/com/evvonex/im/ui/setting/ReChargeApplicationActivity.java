/*
 * Checks a typed recharge amount and, when it passes, shows a pay-password dialog whose confirm
 * callback submits the recharge through Utils.addBillRecord with type "4". The screen switches
 * between two states: onResume shows the info panel and the next button, while myListener, the
 * Utils.myReChargeOrWithDrawListener callback, hides them and shows the review panel. The shared
 * toast field is replaced by every message, so the back paths cancel whichever toast was shown
 * last.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.setting.PayUI.DialogWidget;
import com.evvonex.im.ui.setting.PayUI.PayPasswordView;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;

/**
 * 斗豆充值主界面
 */
public class ReChargeApplicationActivity extends BaseActivity implements View.OnClickListener, Utils.myReChargeOrWithDrawListener {

    /**
     * 充值金额
     */
    private EditText doudou_recharge_doudouCount;
    /**
     * 充值按钮
     */
    private Button doudou_recharge_button_next;
    /**
     * 说明文本框
     */
    private LinearLayout doudou_recharge_info;
    /**
     * 审核中显示控件
     */
    private LinearLayout activity_recharge_next_shenhe;
    /**
     * 返回按钮
     */
    private LinearLayout ll_iv_doudou_back;
    /**
     * 斗豆明细
     */
    private ImageView doudou_recharge_mingxi;
    /**
     * 充值金额
     */
    private String rechargeCount;
    /**
     * 吐司
     */
    private Toast toast;
    /**
     * 密码输入弹出框
     */
    private DialogWidget mDialogWidget;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recharge);
        //判断是否有密码
        Utils.myPassWordOrInit(ReChargeApplicationActivity.this);
    }

    @Override
    protected void findViewById() {
        doudou_recharge_doudouCount = (EditText) findViewById(R.id.doudou_recharge_doudouCount);
        doudou_recharge_button_next = (Button) findViewById(R.id.doudou_recharge_button_next);
        doudou_recharge_info = (LinearLayout) findViewById(R.id.doudou_recharge_info);
        activity_recharge_next_shenhe = (LinearLayout) findViewById(R.id.activity_recharge_next_shenhe);
        doudou_recharge_mingxi = (ImageView) findViewById(R.id.doudou_recharge_mingxi);
        ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);
        // A placeholder toast keeps the field non-null, so the back button and onBackPressed can
        // call cancel() before any message has been shown.
        toast = new Toast(this);
    }

    /**
     * Runs on every return to the screen, so a review panel switched on by myListener is reset to
     * the input state each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新
        doudou_recharge_info.setVisibility(View.VISIBLE);
        doudou_recharge_button_next.setVisibility(View.VISIBLE);
        activity_recharge_next_shenhe.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        doudou_recharge_button_next.setOnClickListener(this);
        doudou_recharge_mingxi.setOnClickListener(this);
        ll_iv_doudou_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_doudou_back:
                this.toast.cancel();
                finish();
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                break;
            case R.id.doudou_recharge_mingxi:
                //明细
                Intent intent = new Intent(this, MingXiActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            // Empty input, zero, or anything that is not plain digits (parseAmount gives 0 for
            // "abc" or "1.5") is rejected first. Text longer than five characters or worth more
            // than 50000 then counts as too large, so "000010" is refused by its length although
            // its value is 10, and "60000" is refused by its value.
            case R.id.doudou_recharge_button_next:
                //判断金额
                rechargeCount = doudou_recharge_doudouCount.getText().toString();
                //非空判断
                if ("".equals(rechargeCount) || parseAmount(rechargeCount) == 0) {
                    this.toast = Toast.makeText(getApplicationContext(), getString(R.string.doudou_recharge_money), Toast.LENGTH_SHORT);
                    this.toast.show();
                } else if (rechargeCount.length() > 5 || parseAmount(rechargeCount) > 50000) {
                    //单次金额过大
                    this.toast = Toast.makeText(getApplicationContext(), getString(R.string.doudou_recharge_single_count), Toast.LENGTH_SHORT);
                    this.toast.show();
                } else {
                    //判断完毕，进行弹出框操作
                    mDialogWidget = new DialogWidget(this, getDecorViewDialog());
                    mDialogWidget.setOutSideTouch(true);
                    mDialogWidget.show();
                }
                break;
        }
    }

    /**
     * Parses the field as a long. On failure an all-digit string can only have overflowed, so it
     * maps to Long.MAX_VALUE and fails the 50000 limit, while any other text maps to 0 and fails
     * the zero check; for example "99999999999999999999" gives Long.MAX_VALUE and "12a" gives 0.
     */
    static long parseAmount(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return text.matches("\\d+") ? Long.MAX_VALUE : 0;
        }
    }

    /**
     * 弹出密码输入框
     */
    protected View getDecorViewDialog() {
        // The dialog shows the amount with leading zeros stripped, so "00120" appears as "120",
        // but the unstripped rechargeCount is what is sent on confirm.
        return PayPasswordView.getInstance(getString(R.string.pay_name), rechargeCount.replaceFirst("^0*", ""), this, new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                // The recharge is submitted only when Global.HONGBAO_FLAG_PASSWORD is set;
                // otherwise a toast asks for the pay password to be set up. The dialog closes in
                // either case.
                if (Global.HONGBAO_FLAG_PASSWORD) {
                    Utils.addBillRecord(ReChargeApplicationActivity.this,"4",password,rechargeCount);
                } else {
                    //密码不符合规范
                    toast = Toast.makeText(getApplicationContext(), getString(R.string.hongbao_init_password), Toast.LENGTH_SHORT);
                    toast.show();
                }
                //消失
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }

            @Override
            public void onCancelPay() {
                //消失
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        }).getView();
    }
    /**
     * Called back through Utils.myReChargeOrWithDrawListener, and leaves only the review panel
     * visible until the next onResume.
     */
    @Override
    public void myListener() {
        doudou_recharge_info.setVisibility(View.GONE);
        doudou_recharge_button_next.setVisibility(View.GONE);
        activity_recharge_next_shenhe.setVisibility(View.VISIBLE);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the latest toast so that it does not stay on screen after the activity closes.
        toast.cancel();
    }
}

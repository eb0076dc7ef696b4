/*
 * Takes a withdrawal amount, checks it against the balance passed in the "balance" extra, and
 * submits it as a negative bill record after the pay password is entered. loadViewLayout passes
 * this activity to Utils.myPassWordOrInit and reads the balance, and findViewById shows it, using
 * "0" when it is not positive. Next checks the input and then opens a password dialog. On confirm,
 * if the password flag is set, Utils.addBillRecord is called with type "3" and the negated amount.
 * myListener, the Utils listener callback, swaps the form for the review panel, and onResume swaps
 * it back.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.setting.PayUI.DialogWidget;
import com.evvonex.im.ui.setting.PayUI.PayPasswordView;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;

/**
 * 提现申请
 */
public class WithdrawApplicationActivity extends BaseActivity implements View.OnClickListener, Utils.myReChargeOrWithDrawListener {
    private LinearLayout doudou_withdraw_info;//提现信息布局
    private TextView activity_withdraw_shenyu_count;//可提现余额
    private EditText activity_withdraw_tixian_count;//输入提现金额
    private ImageView doudou_withdraw_mingxi;//明细
    private Button doudou_withdraw_button_next;///下一步
    private LinearLayout activity_recharge_next_shenhe;
    private LinearLayout ll_iv_doudou_back;//返回
    /**
     * Must be a string that Long.parseLong accepts; a null or non-numeric value makes findViewById
     * throw.
     */
    private String balance;//余额
    private String withDrawCount;//要提现的金额

    private DialogWidget mDialogWidget;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdraw);
        Utils.myPassWordOrInit(this);
        // Read here so it is set before findViewById parses it.
        balance = getIntent().getStringExtra("balance");

    }

    @Override
    protected void findViewById() {
        activity_withdraw_shenyu_count = (TextView) findViewById(R.id.activity_withdraw_shenyu_count);
        activity_withdraw_tixian_count = (EditText) findViewById(R.id.activity_withdraw_tixian_count);
        doudou_withdraw_button_next = (Button) findViewById(R.id.doudou_withdraw_button_next);
        doudou_withdraw_info = (LinearLayout) findViewById(R.id.doudou_withdraw_info);
        activity_recharge_next_shenhe = (LinearLayout) findViewById(R.id.activity_recharge_next_shenhe);
        ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);
        doudou_withdraw_mingxi = (ImageView) findViewById(R.id.doudou_withdraw_mingxi);


        // A zero or negative balance shows as "0", so "-5" shows "0" and "120" shows "120".
        if ((Long.parseLong(balance) <= 0)) {
            activity_withdraw_shenyu_count.setText("0");
        } else {
            activity_withdraw_shenyu_count.setText(balance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        doudou_withdraw_info.setVisibility(View.VISIBLE);
        // Each return to this screen shows the input form again, even after the review panel was
        // shown.
        activity_recharge_next_shenhe.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        doudou_withdraw_button_next.setOnClickListener(// 提现
                this);
        ll_iv_doudou_back.setOnClickListener(this);
        doudou_withdraw_mingxi.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_doudou_back:
                finish();
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                break;
            case R.id.doudou_withdraw_mingxi:
                Intent intentRecharge = new Intent(this, MingXiActivity.class);
                // Type "3" asks MingXiActivity for withdrawal details.
                intentRecharge.putExtra("type", "3");//3代表提现
                startActivity(intentRecharge);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.doudou_withdraw_button_next:
                withDrawCount = activity_withdraw_tixian_count.getText().toString();
                // The empty check comes first, so parseAmount never sees an empty string; an
                // amount that parses to 0 is rejected the same way.
                if ("".equals(withDrawCount)||ReChargeApplicationActivity.parseAmount(withDrawCount) == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.doudou_withdraw_money), Toast.LENGTH_SHORT).show();
                } else if (ReChargeApplicationActivity.parseAmount(withDrawCount) > Long.parseLong(balance)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.doudou_withdraw_money_more), Toast.LENGTH_SHORT).show();
                } else {
                    // getDecorViewDialog reads withDrawCount, which was set just above, to build
                    // the dialog content.
                    mDialogWidget = new DialogWidget(this, getDecorViewDialog());
                    mDialogWidget.setOutSideTouch(true);
                    mDialogWidget.show();
                }
                break;
        }
    }

    protected View getDecorViewDialog() {
        // Leading zeros are stripped for display only, so "0050" is shown as "50".
        return PayPasswordView.getInstance(getString(R.string.pay_name_withdraw), withDrawCount.replaceFirst("^0*", ""), this, new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                // The global password flag is checked when the user confirms, not when the dialog
                // opens.
                if (Global.HONGBAO_FLAG_PASSWORD) {//已初始化密码
                    // The amount is sent negated, so an input of "50" is recorded as "-50".
                    long withMoney = -Long.parseLong(withDrawCount);
                    Utils.addBillRecord(WithdrawApplicationActivity.this, "3", password, "" + withMoney);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.hongbao_init_password), Toast.LENGTH_SHORT).show();
                }
                // Both outcomes dismiss and drop the dialog, so the next tap on Next builds a
                // fresh one.
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        }).getView();
    }

    /**
     * 提现接口回调
     */
    @Override
    public void myListener() {
        // Hides the input form and shows the review panel in its place.
        doudou_withdraw_info.setVisibility(View.GONE);
        activity_recharge_next_shenhe.setVisibility(View.VISIBLE);
    }
}

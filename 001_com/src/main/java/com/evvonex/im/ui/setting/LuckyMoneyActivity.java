/*
 * Shows the user's wallet balance and opens the wallet screens: recharge, withdrawal, red packets,
 * and, from a settings popup, transaction details, password change and security questions. On the
 * first window focus change it creates the loading popup and posts the wallet request. The
 * response callback parses balance and creditMoney, stores them in fields, and sends their sum
 * through handler, which writes it to doudou_count and closes the loading popup. Every other
 * outcome closes the loading popup, with a toast on a network error, a parse error or code 2. The
 * settings popup is built anew on each settings tap around the single popupView inflated in
 * findViewById.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 交易明细
     */
    private TextView doudou_transaction;
    /**
     * 修改密码
     */
    private TextView doudou_password;
    /**
     * 密保问题
     */
    private TextView doudou_questions;
    /**
     * 取消
     */
    private TextView doudou_cancel;
    /**
     * 外面的布局
     */
    private LinearLayout pop_out;
    /**
     * 布局
     */
    private RelativeLayout activity_doudou_hongbao;
    /**
     * 布局view
     */
    private View view;
    /**
     * pop阴影
     */
    private LinearLayout ll_pop_bg;

    /**
     * 返回箭头
     */
    private LinearLayout ll_iv_doudou_back;
    /**
     * 标题
     */
    private TextView tv_doudou_title;
    /**
     * 往所埙兑换余额
     */
    private TextView activity_doudou_money;
    /**
     * 兑换余额
     */
    private TextView doudou_count;
    /**
     * 设置
     */
    private ImageView bt_submit;
    /**
     * popwindow
     */
    private PopupWindow popupWindow;
    /**
     * pop的View
     */
    private View popupView;
    /**
     * 储蓄图片
     */
    private ImageView doudou_icon;
    /**
     * 充值申请
     */
    private RadioButton doudou_recharge_application;
    /**
     * 提现申请
     */
    private RadioButton doudou_withdraw_application;
    private MyPopWindow warningPop;
    /**
     * 斗光余额
     */
    private String douDouBalance = "0";
    /**
     * 剩余嗖币
     */
    private String creditMoney = "0";
    /**
     * 成功
     */
    public int DOUDOU_GET_SUCCEED = 1;
    /**
     * loading
     */
    private PopWindowInterface loadingPop;

    /**
     * true until the loading pop has been shown
     */
    private boolean popShow = true;

    /**
     * Sets the layout and also inflates a second, detached copy of it into view. That copy is only
     * handed to PopWindowInterface later, while the on-screen views come from setContentView.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hongbao);//为了得到view
        view = getLayoutInflater().inflate(R.layout.activity_hongbao, null);
        Utils.myPassWordOrInit(this);
    }

    /**
     * The first load runs here rather than in loadViewLayout. popShow is cleared at once, so later
     * focus changes, such as coming back from a child screen, neither create a second loading
     * popup nor repeat the request.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (popShow) {
            loadingPop = new PopWindowInterface(this, view);
            popShow = false;
            getQianBaoInfo();
        }
    }

    @Override
    protected void findViewById() {
        ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);
        tv_doudou_title = (TextView) findViewById(R.id.tv_doudou_title);
        activity_doudou_money = (TextView) findViewById(R.id.activity_doudou_money);
        doudou_count = (TextView) findViewById(R.id.doudou_count);
        bt_submit = (ImageView) findViewById(R.id.bt_submit);
        doudou_icon = (ImageView) findViewById(R.id.doudou_icon);
        doudou_recharge_application = (RadioButton) findViewById(R.id.doudou_recharge_application);
        doudou_withdraw_application = (RadioButton) findViewById(R.id.doudou_withdraw_application);
        activity_doudou_hongbao = (RelativeLayout) findViewById(R.id.activity_doudou_hongbao);
        // The menu layout is inflated once, and its children are looked up through popupView, not
        // the activity. Every PopupWindow built by initPopupWindow reuses this same view, so the
        // listeners set on these children stay valid across rebuilds.
        popupView = LayoutInflater.from(this).inflate(R.layout.doudou_popwindow, null);
        pop_out = (LinearLayout) popupView.findViewById(R.id.pop_out);
        doudou_transaction = (TextView) popupView.findViewById(R.id.doudou_transaction);
        doudou_password = (TextView) popupView.findViewById(R.id.doudou_password);
        doudou_questions = (TextView) popupView.findViewById(R.id.doudou_questions);
        ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);
        doudou_cancel = (TextView) popupView.findViewById(R.id.doudou_cancel);
    }

    @Override
    protected void setListener() {
        doudou_recharge_application.setOnClickListener(this);
        doudou_withdraw_application.setOnClickListener(this);
        activity_doudou_hongbao.setOnClickListener(this);
        ll_iv_doudou_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        doudou_transaction.setOnClickListener(this);
        doudou_password.setOnClickListener(this);
        doudou_questions.setOnClickListener(this);
        doudou_cancel.setOnClickListener(this);
        // A tap on pop_out closes the menu. It gets its own listener because the activity's
        // onClick has no case for it.
        pop_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopwindow();
            }
        });
    }

    /**
     * 跳到充值申请
     */
    private void showWarning(View v) {
        // Opens ReChargeApplicationActivity with the same slide-in animation as the other forward
        // screens.
        Intent intent = new Intent(LuckyMoneyActivity.this,ReChargeApplicationActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismiss, then rebuild, so repeated taps do not stack two windows around popupView.
            case R.id.bt_submit://pop显示
                hidePopwindow();
                initPopupWindow();
                break;
            case R.id.ll_iv_doudou_back:
                finish();
                // overridePendingTransition only takes effect right after finish() or
                // startActivity(), which is why each navigation case calls it directly after one
                // of them.
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                break;
            case R.id.doudou_recharge_application://充值申请
                showWarning(v);
                break;
            case R.id.doudou_withdraw_application://提现申请
                Intent intent_with = new Intent(this, WithdrawApplicationActivity.class);
                // Passes only the raw wallet balance, not the sum shown in doudou_count. With
                // balance "100" and creditMoney "20" the screen shows 120 but the extra is "100".
                // Before any successful response the extra is "0".
                intent_with.putExtra("balance", douDouBalance);
                startActivity(intent_with);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.activity_doudou_hongbao://红包
                Intent intent_hongbao = new Intent(this, DouDouHongBaoActivity.class);
                startActivity(intent_hongbao);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.doudou_transaction://交易明细
                Intent intent = new Intent(this, TransactionActivity.class);
                hidePopwindow();
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.doudou_password://修改密码
                startActivity(new Intent(this, PassWordActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                hidePopwindow();
                break;
            case R.id.doudou_questions://密保问题
                startActivity(new Intent(this, DouGuangQuestionsActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                hidePopwindow();
                break;
            case R.id.doudou_cancel://取消
                hidePopwindow();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏pop
     */
    private void hidePopwindow() {
        // popupWindow stays null until the first settings tap, so the menu items and the cancel
        // button can call this at any time.
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * 弹出pop设置交易明细，修改密码，密保密码
     */
    private void initPopupWindow() {
        // The previous window is dismissed first so that it no longer shows popupView, which the
        // new window takes as its content.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        // parent is a fresh, detached inflation, used only as the anchor argument of
        // showAtLocation below.
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_hongbao, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window, and
        // showAtLocation centres it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击弹出框以外的区域电机返回弹出框会隐藏
        popupWindow.setFocusable(true);
        //设置弹出框显示时的背景不允许设置为null不然不能达到点击弹出框以外区域隐藏的效果
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //设置弹出框弹出的动画
        popupWindow.setAnimationStyle(R.style.PopupAnimation2);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * The handler is created during field initialisation on the thread that builds the activity,
     * so handleMessage runs on that thread's looper and may touch views. It acts only on what ==
     * 1, the value of DOUDOU_GET_SUCCEED, and ignores other codes.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://红包成功
                    Bundle bundle = msg.getData();
                    // This balance is the summed string built in getQianBaoInfo, not the raw
                    // wallet balance.
                    doudou_count.setText(bundle.getString("balance"));
                    if (loadingPop != null)
                        loadingPop.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取钱包信息
     */
    private void getQianBaoInfo() {
        // Identity travels in headers: the user id, the session ticket stored for that id, and an
        // SDK-Id of "0". params carries no body fields.
        RequestParams params = new RequestParams();
        params.addHeader("userid", "" + IMApp.getApp().getUserID());
        params.addHeader("ticket", SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
        params.addHeader("SDK-Id", "0");
        // The client timeout is Global.SHORT_READ_TIME_OUT narrowed to int.
        HttpUtils http = new HttpUtils((int) Global.SHORT_READ_TIME_OUT);
        http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE + "wallets/getWalletsByUserId.do", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String sendHongBao = responseInfo.result;
                try {
                    JSONObject obj = new JSONObject(sendHongBao);
                    String retCode = obj.getString("retCode");
                    // retCode arrives as a string and is parsed to an int. Only code 1 updates the
                    // count. Code 2 shows a toast, and every code closes the loading pop.
                    switch (Integer.parseInt(retCode)) {
                        case 1:
                            JSONObject retData = obj.getJSONObject("retData");
                            // Both strings are stored in the fields before they are parsed. If
                            // either amount is not a whole number, the fields already hold the new
                            // strings, doudou_count keeps its old text, and the catch below runs.
                            douDouBalance = retData.getString("balance");
                            creditMoney = retData.getString("creditMoney");
                            Message mess = Message.obtain();
                            Bundle bundle = new Bundle();
                            // The displayed total is the two amounts parsed as long and added:
                            // "150" and "50" give "200". A decimal such as "1.5" throws
                            // NumberFormatException.
                            bundle.putString("balance", "" + (Long.parseLong(douDouBalance) + Long.parseLong(creditMoney)));
                            bundle.putString("creditMoney", creditMoney);
                            // what is DOUDOU_GET_SUCCEED, which is 1, and it must match case 1 in
                            // handler. Otherwise neither the count nor the loading popup is
                            // updated on success.
                            mess.what = DOUDOU_GET_SUCCEED;
                            mess.setData(bundle);
                            handler.sendMessage(mess);
                            break;
                        case 2:
                            Toast.makeText(LuckyMoneyActivity.this, getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
                        default:
                            if (loadingPop != null)
                                loadingPop.dismiss();
                            break;
                    }
                } catch (JSONException | NumberFormatException e) {
                    // Covers a malformed body, a missing retCode, retData or amount key, and a
                    // retCode or amount that is not an integer. The user sees the same
                    // server-error toast as for code 2.
                    e.printStackTrace();
                    Toast.makeText(LuckyMoneyActivity.this, getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
                    if (loadingPop != null)
                        loadingPop.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network or HTTP failure shows a different toast string from the server-error
                // one, then closes the loading popup.
                Toast.makeText(LuckyMoneyActivity.this, getString(R.string.hongbao_wifi_exception), Toast.LENGTH_SHORT).show();
                if (loadingPop != null)
                    loadingPop.dismiss();
            }
        });
    }
}

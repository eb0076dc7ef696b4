/*
 * Lists transaction details of the kind named by the "type" extra in an expandable list. On the
 * first window focus change it creates a loading popup and calls Utils.getMingXiList with this
 * activity as listener. myZhangDanMingListenerListener then binds the result to MyMingXiAdapter,
 * expands every group and closes the popup. Group clicks are consumed, so the groups stay
 * expanded.
 */
package com.evvonex.im.ui.setting;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.MyMingXiAdapter;
import com.evvonex.im.ui.setting.HongBaoUtils.ZhangDanMingXi;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class MingXiActivity extends BaseActivity implements Utils.ZhangDanMingListener {
    /**
     * 返回
     */
    private LinearLayout ll_iv_doudou_back;
    /**
     * 标题
     */
    private TextView tv_doudou_title;
    /**
     * 明细列表
     */
    private ExpandableListView douodu_transaction_lv;

    private MyMingXiAdapter adapter;

    private String type;
    private PopWindowInterface loadingPop;
    /**
     * true until the loading pop has been shown
     */
    private boolean popShow = true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_doudou_transaction);
        // type is read before the views are looked up and may be null when the extra is absent. It
        // is passed unchanged to the request.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void findViewById() {
        ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);
        tv_doudou_title = (TextView) findViewById(R.id.tv_doudou_title);
        tv_doudou_title.setText(getString(R.string.doudou_mingxi));
        adapter = new MyMingXiAdapter(this);
        douodu_transaction_lv = (ExpandableListView) findViewById(R.id.douodu_transaction_lv);
        douodu_transaction_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the click, so a tap on a group header never collapses
                // it.
                return true;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // popShow makes the load run only on the first focus change. The inflated view is a
        // detached copy of the layout, handed to PopWindowInterface.
        if (popShow) {
            View view = getLayoutInflater().inflate(R.layout.activity_doudou_transaction, null);
            loadingPop = new PopWindowInterface(this, view);
            Utils.getMingXiList(1, 200, type, this, loadingPop);
            popShow = false;
        }
    }

    @Override
    protected void setListener() {
        ll_iv_doudou_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_doudou_back:
                finish();
                overridePendingTransition(R.anim.back_right_out, R.anim.back_right_in);
                break;
            default:
                break;
        }
    }

    @Override
    public void myZhangDanMingListenerListener(ArrayList<Map<String, ArrayList<ZhangDanMingXi>>> list_min) {
        adapter.setList_min(list_min);
        douodu_transaction_lv.setAdapter(adapter);
        // Right after setAdapter every group is collapsed, so getCount(), which counts visible
        // rows, equals the number of groups. The bound is read once, before expanding adds child
        // rows.
        int groupCount = douodu_transaction_lv.getCount();
        for (int i = 0; i < groupCount; i++) {
            douodu_transaction_lv.expandGroup(i);
        }
        if (loadingPop != null)
            loadingPop.dismiss();
    }
}

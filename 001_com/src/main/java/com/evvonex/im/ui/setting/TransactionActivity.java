/*
 * Shows the signed-in user's transaction records in an expandable list whose groups stay open.
 * View setup builds the adapter and at once POSTs a request for page 1 with a limit of 200,
 * sending the user id, session ticket and SDK-Id as headers. On retCode 1 the callback walks each
 * key of retData.data and uses Gson to turn each array element into a Transaction. It wraps each
 * key's list in its own one-entry map, hands that list of maps to the adapter, then expands every
 * group. The success, other-code, JSON-error and network-failure paths each dismiss the loading
 * popup, which is built on the first window focus change; the last three also show a toast.
 */
package com.evvonex.im.ui.setting;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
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
import com.evvonex.im.ui.adapter.MyTransactionAdapter;
import com.evvonex.im.ui.setting.HongBaoUtils.Transaction;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout   ll_iv_doudou_back;
    private MyTransactionAdapter adapter;//交易记录
    private ExpandableListView douodu_transaction_lv;//交易记录列表
    /**
     * These are static, so the most recently parsed records are shared by every instance of this
     * screen. map and list_mingxi are reassigned for each key while parsing, and the adapter only
     * ever reads them through list_min.
     */
    private static Map<String, ArrayList<Transaction>> map;//显示从回调中获取的数据
    private static ArrayList<Transaction> list_mingxi;
    /**
     * Holds one entry per key of retData.data, in the order the JSON object yields its keys, and
     * each entry is a map holding just that key.
     */
    private static ArrayList<Map<String, ArrayList<Transaction>>> list_min;
    private PopWindowInterface loadingPop;
    /**
     * Lets onWindowFocusChanged build the loading popup only on the first focus change, not on
     * every later gain or loss of focus.
     */
    private boolean popShow=true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_doudou_transaction);
    }

    @Override
    protected void findViewById() {
        ll_iv_doudou_back=(LinearLayout)findViewById(R.id.ll_iv_doudou_back);
        douodu_transaction_lv = (ExpandableListView) findViewById(R.id.douodu_transaction_lv);
        // Consuming every group click stops groups from collapsing, which keeps them open after
        // the loop that expands them once data arrives.
        douodu_transaction_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //分组始终展开，拦截点击
                return true;
            }
        });
        adapter = new MyTransactionAdapter(this);
        // The request starts during view setup, before the first focus change has created the
        // popup, so the response may arrive while loadingPop is still null.
        getTransationList(1,200,this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (popShow){
            View view=getLayoutInflater().inflate(R.layout.activity_doudou_transaction, null);
            loadingPop=new PopWindowInterface(this,view);
            popShow=false;
        }
    }

    @Override
    protected void setListener() {
        ll_iv_doudou_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_iv_doudou_back:
                finish();
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                break;
        }
    }


    //获取交易列表
    public void getTransationList(int page, int limit, final Context context) {
        /**
         * 请求头部
         */
        RequestParams params = new RequestParams();
        params.addHeader("userid", IMApp.getApp().getUserID() + "");
        params.addHeader("ticket", SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
        params.addHeader("SDK-Id", "0");
        // Page and limit are sent as decimal strings; nothing in this class ever asks for a page
        // other than 1.
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("limit", "" + limit);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                Global.HONGBAO_URL_BASE + "bills/getBillsByPage.do",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        int retAcode;
                        String qiangHongBaoRecord = responseInfo.result;
                        try {
                            JSONObject obj = new JSONObject(qiangHongBaoRecord);
                            String retCode = obj.getString("retCode");
                            retAcode = Integer.parseInt(retCode);
                            switch (retAcode) {
                                case 1:
                                    // A fresh list on each success means a repeat call replaces
                                    // the earlier groups instead of appending to them.
                                    list_min = new ArrayList<>();
                                    JSONObject retData = obj.getJSONObject("retData");//得到retData内容
                                    // Neither value is kept, but getString throws JSONException
                                    // when a key is absent, so a response without count or
                                    // totalPage ends in the error toast.
                                    retData.getString("count");
                                    retData.getString("totalPage");
                                    JSONObject data = retData.getJSONObject("data");
                                    Iterator it = data.keys();//得key值
                                    while (it.hasNext()) {
                                        // Each key gets its own map, so data {"k1":[a,b],"k2":[c]}
                                        // becomes list_min = [{k1:[a,b]}, {k2:[c]}], with two
                                        // groups.
                                        map = new TreeMap<>();
                                        list_mingxi = new ArrayList<>();
                                        String key = (String) it.next();
                                        JSONArray arr = data.getJSONArray(key);
                                        for (int i = 0; i < arr.length(); i++) {
                                            Gson gson = new Gson();
                                            Transaction record = new Transaction();
                                            // Each array element is turned back into JSON text and
                                            // mapped by Gson onto Transaction's fields.
                                            record = gson.fromJson(arr.get(i).toString(), Transaction.class);
                                            list_mingxi.add(record);
                                        }
                                        map.put(key, list_mingxi);
                                        list_min.add(map);
                                    }
                                    // The list is given to the adapter before setAdapter, so the
                                    // view reads the new data as soon as it is attached.
                                    adapter.setList_min(list_min);
                                    douodu_transaction_lv.setAdapter(adapter);
                                    // Before any group is expanded, the flat item count equals the
                                    // group count. It is read once before the loop, so the
                                    // expansions inside the loop do not move its bound.
                                    int groupCount = douodu_transaction_lv.getCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        douodu_transaction_lv.expandGroup(i);
                                    }
                                    hideLodingPop();
                                    break;
                                default:
                                    hideLodingPop();
                                    // Any retCode other than 1 gets the server-exception message.
                                    Toast.makeText(context, context.getResources().getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideLodingPop();
                            Toast.makeText(context, context.getResources().getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideLodingPop();
                        // A transport or HTTP failure gets a separate network message rather than
                        // the server one.
                        Toast.makeText(context, context.getResources().getString(R.string.hongbao_wifi_exception), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The null check covers a response that arrives before the first focus change has created the
     * popup.
     */
    private void hideLodingPop(){
        if (loadingPop!=null){
            loadingPop.dismiss();
        }
    }
}

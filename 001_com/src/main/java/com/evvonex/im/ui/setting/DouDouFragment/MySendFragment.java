/*
 * Shows the signed-in user's sent red-packet history: a header with the user's name, avatar and
 * two totals, above a list of sent records. onCreateView builds the list and header, then starts
 * two independent requests. RedPackController posts to the totalSend endpoint and, on retCode 1,
 * passes the totals to initData. Utils.getQiangHongBaoSendList delivers records to
 * myDouDouHongBaoSendListener. The loading popup closes in initData or on any failed or rejected
 * totals reply, not when the list arrives.
 */
package com.evvonex.im.ui.setting.DouDouFragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.ui.adapter.MyHongBaoAdapter;
import com.evvonex.im.ui.setting.HongBaoUtils.MySendHongBao;
import com.evvonex.im.ui.setting.HongBaoUtils.RoundImageView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MySendFragment extends Fragment implements Utils.DouDouHongBaoSendListener {
    private View v, headView;
    private RoundImageView iv_doudou_hongbao;
    private TextView tv_whosend_doudou_hongbao;
    private TextView doudou_send_count;
    private TextView doudou_send_hongbao_count;
    private ListView lv;
    private MyHongBaoAdapter adapter;
    private PopWindowInterface loadingPop;
    /**
     * Given to the adapter on construction; MyReceiveFragment passes "my_receive" to the same
     * adapter class.
     */
    private String flag = "my_send";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Both layouts are inflated without a parent; the root is returned as the fragment's view
        // and anchors the loading popup.
        v = inflater.inflate(R.layout.item_doudou_hongbao_fragment, null);
        headView = inflater.inflate(R.layout.item_hongbao_mysend_title, null);
        iv_doudou_hongbao = (RoundImageView) headView.findViewById(R.id.iv_doudou_hongbao);
        tv_whosend_doudou_hongbao = (TextView) headView.findViewById(R.id.tv_whosend_doudou_hongbao);
        doudou_send_count = (TextView) headView.findViewById(R.id.doudou_send_count);
        doudou_send_hongbao_count = (TextView) headView.findViewById(R.id.doudou_send_hongbao_count);
        iv_doudou_hongbao.setBorderWidth(0);
        loadingPop = new PopWindowInterface(getActivity(), v);
        lv = (ListView) v.findViewById(R.id.listView);
        // The header is added before any adapter is set, which happens only in the list callback.
        lv.addHeaderView(headView);
        lv.setSelection(0);
        initView();
        // The totals request and the list request run at the same time; 1 and 200 are passed
        // through unchanged, with this fragment as listener.
        RedPackController();
        Utils.getQiangHongBaoSendList(1, 200, this, getActivity());
        return v;
    }

    private void initView() {
        // Created here but attached to the list only when sent records arrive.
        adapter = new MyHongBaoAdapter(getActivity(), flag);
    }

    /**
     * Fills the header with the display name from the local buddy table plus a localized suffix,
     * the avatar with moren_icon as fallback, and the two totals as raw strings. An SQLException
     * is logged and the remaining steps still run.
     */
    private void initData(String totalPack, String totalMoney) {
        try {
            String sendPersonName = BuddyShowDao.queryForUserID(IMApp.getApp().getUserID()).getName(true);
            tv_whosend_doudou_hongbao.setText(sendPersonName + getActivity().getString(R.string.douodu_send_all));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ImageUtil.setTaskImage(iv_doudou_hongbao, IMApp.getApp().getUserID(), R.drawable.moren_icon);
        doudou_send_count.setText(totalMoney);
        doudou_send_hongbao_count.setText(totalPack);
        // The popup closes here, on a successful totals reply, because the list callback never
        // dismisses it.
        loadingPop.dismiss();
    }

    /**
     * Sends only headers and no body parameters: the user id, the session ticket stored for that
     * user, and SDK-Id "0".
     */
    private void RedPackController() {
        RequestParams params = new RequestParams();//请求参数
        params.addHeader("userid", "" + IMApp.getApp().getUserID());//登陆用户ID
        params.addHeader("ticket", SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));//秘钥
        params.addHeader("SDK-Id", "0");
        final HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE + "RedPackController/totalSend.do", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // After detachment getActivity is null, and the toasts and strings below
                        // need it, so the reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        String sendHongBao = responseInfo.result;
                        try {
                            JSONObject obj = new JSONObject(sendHongBao);
                            String retCode = obj.getString("retCode");
                            // retCode is read as a string and compared as an int: "1" fills the
                            // header, and any other value, such as "0", shows the server-error
                            // toast and dismisses the popup.
                            switch (Integer.parseInt(retCode)) {
                                case 1:
                                    JSONObject retData = obj.getJSONObject("retData");
                                    String totalPack = retData.getString("totalPack");
                                    String totalMoney = retData.getString("totalMoney");
                                    // The value is discarded, but getString still throws
                                    // JSONException when the key is absent, so a reply without
                                    // totalLuck goes to the catch and the header is not filled.
                                    retData.getString("totalLuck");
                                    initData(totalPack, totalMoney);
                                    break;
                                default:
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
                                    loadingPop.dismiss();
                                    break;
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing retData field lands here. The header
                            // stays unfilled, the server-error toast is shown and the popup hidden.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
                            loadingPop.dismiss();

                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The check comes before dismissal, so a reply to a detached fragment
                        // leaves the popup as it is.
                        if (getActivity() == null) {
                            return;
                        }
                        loadingPop.dismiss();
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.hongbao_wifi_exception), Toast.LENGTH_SHORT).show();
                    }
                });


    }

    @Override
    public void myDouDouHongBaoSendListener(ArrayList<MySendHongBao> list) {
        // setList_send stores the sent records, and the adapter is attached again on each
        // delivery; the popup is left to the totals request.
        adapter.setList_send(list);
        lv.setAdapter(adapter);
    }
}

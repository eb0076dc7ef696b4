/*
 * Shows the signed-in user's received red-packet history: a header with the user's name, avatar
 * and three totals, above a list of records. onCreateView builds the list and header, then starts
 * two independent requests. RedPackController posts to the totalTack endpoint and, on retCode 1,
 * passes the three totals to initData. Utils.getQiangHongBaoList reports the records back through
 * myDouDouHongBaoReceiveListener. The loading popup is dismissed when the record list arrives, or
 * when the totals request fails or returns another code.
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
import com.evvonex.im.ui.setting.HongBaoUtils.QianHongBaoRecord;
import com.evvonex.im.ui.setting.HongBaoUtils.RoundImageView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiveFragment extends Fragment implements Utils.DouDouHongBaoReceiveListener {

    /**
     * Root view and list header; the header joins the list before any adapter exists and appears
     * once the adapter is set.
     */
    private View v, headView;
    private RoundImageView iv_doudou_hongbao;
    private TextView tv_whosend_doudou_hongbao;
    private TextView doudou_send_count;
    private TextView doudou_receive_hongbao_count;
    private TextView douodu_receive_shouqimax;
    private ListView lv;
    private MyHongBaoAdapter adapter;
    private PopWindowInterface loadingPop;
    /**
     * Handed to the adapter on construction; MySendFragment passes "my_send" to the same adapter
     * class.
     */
    private String flag = "my_receive";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Both layouts are inflated without a parent; the root is returned as the fragment's view
        // and also anchors the loading popup.
        v = inflater.inflate(R.layout.item_doudou_hongbao_fragment, null);
        headView = inflater.inflate(R.layout.item_hongbao_myreceive_title, null);
        iv_doudou_hongbao = (RoundImageView) headView.findViewById(R.id.iv_doudou_hongbao);
        tv_whosend_doudou_hongbao = (TextView) headView.findViewById(R.id.tv_whosend_doudou_hongbao);
        doudou_send_count = (TextView) headView.findViewById(R.id.doudou_send_count);
        doudou_receive_hongbao_count = (TextView) headView.findViewById(R.id.doudou_receive_hongbao_count);
        douodu_receive_shouqimax = (TextView) headView.findViewById(R.id.douodu_receive_shouqimax);
        iv_doudou_hongbao.setBorderWidth(0);
        loadingPop = new PopWindowInterface(getActivity(), v);
        lv = (ListView) v.findViewById(R.id.listView);
        // The header must be in place before setAdapter, which runs later in the list callback.
        lv.addHeaderView(headView);
        lv.setSelection(0);
        initView();
        // The totals request and the list request run at the same time; 1 and 200 are passed
        // through unchanged, with this fragment as listener.
        RedPackController();
        Utils.getQiangHongBaoList(1, 200, this, getActivity());
        return v;
    }

    private void initView() {
        // Built at creation but attached to the list only in myDouDouHongBaoReceiveListener.
        adapter = new MyHongBaoAdapter(getActivity(), flag);
    }

    /**
     * Fills the header with the user's display name from the local buddy table plus a localized
     * suffix, the avatar with moren_icon as fallback, and the three totals as the server's raw
     * strings. An SQLException leaves the name line as inflated, and the image and totals are
     * still set.
     */
    private void initData(String totalPack, String totalMoney, String totalLuck) {
        try {
            String sendPersonName = BuddyShowDao.queryForUserID(IMApp.getApp().getUserID()).getName(true);
            tv_whosend_doudou_hongbao.setText(sendPersonName + getActivity().getString(R.string.douodu_receive_all));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ImageUtil.setTaskImage(iv_doudou_hongbao, IMApp.getApp().getUserID(), R.drawable.moren_icon);
        doudou_send_count.setText(totalMoney);
        doudou_receive_hongbao_count.setText(totalPack);
        douodu_receive_shouqimax.setText(totalLuck);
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
        http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE + "RedPackController/totalTack.do", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The reply can arrive after the fragment is detached; getActivity is then
                        // null, and the code below needs it for strings and toasts.
                        if (getActivity() == null) {
                            return;
                        }
                        String sendHongBao = responseInfo.result;
                        try {
                            JSONObject obj = new JSONObject(sendHongBao);
                            String retCode = obj.getString("retCode");
                            // retCode arrives as a string and is compared as an int: "1" fills the
                            // header, while any other value, such as "0", shows the server-error
                            // toast and hides the popup.
                            switch (Integer.parseInt(retCode)) {
                                case 1:
                                    JSONObject retData = obj.getJSONObject("retData");
                                    String totalPack = retData.getString("totalPack");
                                    String totalMoney = retData.getString("totalMoney");
                                    String totalLuck = retData.getString("totalLuck");
                                    // initData leaves the popup open; the list callback is what
                                    // dismisses it on this path.
                                    initData(totalPack, totalMoney, totalLuck);
                                    break;
                                default:
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.hongbao_server_exception), Toast.LENGTH_SHORT).show();
                                    loadingPop.dismiss();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Dismissal comes before the detachment check, so the popup hides even
                        // when no toast can be shown.
                        loadingPop.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.hongbao_wifi_exception), Toast.LENGTH_SHORT).show();
                    }
                });


    }


    @Override
    public void myDouDouHongBaoReceiveListener(ArrayList<QianHongBaoRecord> list) {
        // Each delivery replaces the adapter's list and attaches the adapter again, which also
        // brings up the header; loadingPop is null-checked before dismissal.
        adapter.setList(list);
        lv.setAdapter(adapter);
        if (loadingPop != null) {
            loadingPop.dismiss();
        }
    }

}

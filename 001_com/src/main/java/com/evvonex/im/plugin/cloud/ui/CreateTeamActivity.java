/*
 * Creates a cloud team named by the user and holding the ids passed in the launching intent.
 * initSelectIds, run from setViews, splits the "selectIds" extra into user and group lists with
 * ChatMsgApi.isGroup. doCreate wraps the trimmed name and both lists in a CreateTeamRequest and
 * posts it as JSON through xUtils with the user headers from CloudRequestParams. On a reply code
 * of 1 it stores the team locally via CloudTeamManager, broadcasts a team refresh and closes.
 * Every other outcome shows a failure toast and leaves the screen open.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutCloudCreateTeamBinding;
import com.evvonex.im.db.CloudTeamManager;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;
import com.evvonex.im.plugin.cloud.model.request.CloudRequestParams;
import com.evvonex.im.plugin.cloud.model.request.CreateTeamRequest;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 创建团队界面
 */
public class CreateTeamActivity extends BaseBindingActivity implements View.OnClickListener {

    private static final String TAG = CreateTeamActivity.class.getSimpleName();
    private LayoutCloudCreateTeamBinding binding;
    private Button btn_create;
    private EditText et_team_name;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_upload;
    private ImageView iv_search;
    /**
     * Filled only by initSelectIds and sent unchanged as the request's user and group lists.
     */
    private List<Long> userIds = new ArrayList<>();
    private List<Long> groupIds = new ArrayList<>();

    private void initSelectIds() {
        // Precondition: the launcher must supply "selectIds"; without it the array is null and
        // reading its length throws.
        long[] selectIds = getIntent().getLongArrayExtra("selectIds");
        for (int i = 0; i < selectIds.length; i++) {
            // Each id goes to exactly one list, e.g. a group id and a user id give one entry in
            // each.
            if (ChatMsgApi.isGroup(selectIds[i])) {
                groupIds.add(Long.valueOf(selectIds[i]));
            } else {
                userIds.add(Long.valueOf(selectIds[i]));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_team_name.getWindowToken(), 0);
                finish();
                break;
            case R.id.btn_create:
                doCreate();
                break;
            default:
                break;
        }
    }


    // 创建团队
    private void doCreate() {
        // Final so the callback can hand the same trimmed name to handlerCreateTeamResult.
        final String teamName = et_team_name.getText().toString().trim();
        CreateTeamRequest teamRequest = new CreateTeamRequest();
        teamRequest.setTeamName(teamName);
        teamRequest.setUserIds(userIds);
        teamRequest.setGroupIds(groupIds);
        // The request object becomes the JSON body, and the user id and login ticket go in the
        // headers.
        CloudRequestParams params = new CloudRequestParams(CloudConstant.HTTP_URL_TEAM_CREATE, teamRequest);
        // Asynchronous post; the raw reply text reaches onSuccess.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The code is read as text and parsed, e.g. a reply code of 1 gives "1", which
                    // passes; non-numeric text throws and lands in the outer catch.
                    String retCode = obj.getString("code");
                    if (Integer.valueOf(retCode) == 1) {
                        // Needs a teamId in the reply; if it is missing, getLong throws and the
                        // failure toast is shown.
                        handlerCreateTeamResult(teamName, obj);
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            String code = jsonObject.getString("code");
                            if (Integer.valueOf(code) == 1) {
                                handlerCreateTeamResult(teamName, obj);
                                ToastUtil.showShort(R.string.cloud_create_success);
                                // A team refresh broadcast is sent, then the screen closes.
                                Intent intent = new Intent("com.evvonex.im.ACTION_CLOUD_REFRESH_TEAM");
                                sendBroadcast(intent);
                                finish();
                            } else {
                                ToastUtil.showShort(R.string.cloud_create_failed);
                            }
                        } catch (Exception e) {
                            ToastUtil.showShort(R.string.cloud_create_failed);
                        }
                    } else {
                        ToastUtil.showShort(R.string.cloud_create_failed);
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(R.string.cloud_create_failed);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors only show the toast; the name and selection stay for
                // another try.
                ToastUtil.showShort(R.string.cloud_create_failed);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 存储团队信息
    private void handlerCreateTeamResult(String teamName, JSONObject obj) throws Exception {
        // The stored record uses the current user as creator and the device clock in milliseconds
        // as creation time, not values from the reply.
        long userId = RequestHelper.getUserID();
        CloudTeamInfo info = new CloudTeamInfo();
        info.setTeamId(obj.getLong("teamId"));
        info.setTeamName(teamName);
        info.setCreatedAt(System.currentTimeMillis());
        info.setCreateId(userId);
        CloudTeamManager.getInstance().insertOrUpdate(info);
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_cloud_create_team, contentLayout, true);
    }

    @Override
    protected void findViews() {
        btn_create = binding.btnCreate;
        et_team_name = binding.etTeamName;
        // Header views are looked up by id, not from the binding.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_upload = (ImageView) findViewById(R.id.iv_upload);
        iv_search = (ImageView) findViewById(R.id.iv_search);
    }

    @Override
    protected void setViews() {
        // Upload and search icons of the shared header are hidden here.
        iv_upload.setVisibility(View.GONE);
        iv_search.setVisibility(View.GONE);
        tv_title.setText(R.string.cloud_team_name_set);
        et_team_name.requestFocus();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 显示软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_team_name, InputMethodManager.SHOW_FORCED);
            }
        }, 100);

        // This is the only call to initSelectIds, so the id lists are built here alone.
        initSelectIds();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        btn_create.setOnClickListener(this);
        et_team_name.addTextChangedListener(new EditChangedListener());
        btn_create.setTextColor(Color.parseColor("#a9e7ff"));
        // Placed after setOnClickListener, which would otherwise make the button clickable again;
        // it starts disabled until a name is typed.
        btn_create.setClickable(false);
    }

    // 监听输入框文字变化
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A name of only spaces trims to empty and keeps create disabled.
            if (TextUtils.isEmpty(et_team_name.getText().toString().trim())) {
                btn_create.setTextColor(Color.parseColor("#a9e7ff"));
                btn_create.setClickable(false);
            } else {
                btn_create.setTextColor(Color.WHITE);
                btn_create.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

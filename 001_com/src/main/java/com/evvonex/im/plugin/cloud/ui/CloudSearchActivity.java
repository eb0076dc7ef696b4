/*
 * Lets the user search their cloud files by keyword and open a result in the file preview screen.
 * Pressing Done with non-blank text calls doSearch, which queries the server for the current user
 * and converts the reply to the local file model. It stores the result in mCloudFileInfoList, the
 * same list that backs the adapter and that onItemClick indexes. The text watcher and the clear
 * button switch between the result list and the tips text. loadContentLayout creates the binding
 * that findViews then reads.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutCloudSearchBinding;
import com.evvonex.im.plugin.cloud.adapter.FileAdapter;
import com.evvonex.im.plugin.cloud.listener.IOperateListener;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;
import com.evvonex.im.plugin.cloud.util.CloudUtil;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.file.FilePreviewActivity;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.model.ResultCallBack;

import java.util.List;

/**
 * 搜索点击后进入搜索界面
 */
public class CloudSearchActivity extends BaseBindingActivity implements View.OnClickListener, TextView.OnEditorActionListener, IOperateListener, AdapterView.OnItemClickListener {

    private static final String TAG = CloudSearchActivity.class.getSimpleName();
    private LayoutCloudSearchBinding binding;
    private ImageView iv_back;
    private EditText et_search;
    private ImageView iv_clear;
    private TextView tv_tips;
    private ListView lv_search;
    /**
     * Local-model copy of the last non-empty result; positions in the list view map directly onto
     * it.
     */
    private List<CloudFileInfo> mCloudFileInfoList;
    private FileAdapter adapter;

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            finish();
        }
        if (v == iv_clear) {
            // Clearing fires the text watcher first, which sets the empty-result text; the lines
            // below then replace it with the search tips, so the tips text is what remains.
            et_search.setText("");
            lv_search.setVisibility(View.GONE);
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(R.string.cloud_file_search_tips);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action starts a search; whitespace-only input trims to empty and sends
        // nothing.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String keyWord = et_search.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                doSearch(keyWord);
            }
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void doSearch(String keyWord) {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog("");
        RequestHelper.searchFiles(RequestHelper.getUserID(), keyWord, new ResultCallBack<List<com.evvonex.imsdk.bean.CloudFileInfo>, Void, Void>() {
            @Override
            public void onSuccess(List<com.evvonex.imsdk.bean.CloudFileInfo> cloudFileInfos, Void aVoid, Void aVoid2) {
                dismissLoadingDialog();
                // A null or empty reply is treated the same: the list is hidden, the empty text
                // and a toast are shown, and mCloudFileInfoList keeps its previous contents.
                if (cloudFileInfos != null && !cloudFileInfos.isEmpty()) {
                    mCloudFileInfoList = CloudFileInfo.cover2List(cloudFileInfos);
                    lv_search.setVisibility(View.VISIBLE);
                    tv_tips.setVisibility(View.GONE);
                    // A fresh adapter is built on every successful search, with this activity as
                    // its operation listener.
                    adapter = new FileAdapter(getApplicationContext(), mCloudFileInfoList, CloudSearchActivity.this, false, true);
                    lv_search.setAdapter(adapter);
                } else {
                    lv_search.setVisibility(View.GONE);
                    tv_tips.setVisibility(View.VISIBLE);
                    tv_tips.setText(R.string.cloud_file_search_empty);
                    showCustomToast(R.string.cloud_file_search_empty_tips);
                }
            }

            @Override
            public void onError(int i, String s) {
                // On failure only the dialog goes away; the list and tips keep whatever state they
                // had.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void doOperate(CloudTeamInfo info) {

    }

    @Override
    public void doOperate(CloudFileInfo info) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is valid here because the adapter was built on this same list.
        CloudFileInfo fileInfo = mCloudFileInfoList.get(position);
        MsgFile msgFile = CloudUtil.toFileMsg(fileInfo);
        FilePreviewActivity.start(this, msgFile);
    }

    @Override
    protected void setToolBar() {
        // The layout supplies its own back view, so the shared toolbar is hidden.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates into the base content area and attaches it; findViews reads its views from this
        // binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_cloud_search, contentLayout, true);
    }

    @Override
    protected void findViews() {
        iv_back = binding.ivBack;
        et_search = binding.etSearch;
        iv_clear = binding.ivCleartext;
        tv_tips = binding.tvTips;
        lv_search = binding.lvSearch;
    }

    @Override
    protected void setViews() {
        // The keyboard is requested 100 ms later instead of at once, while the screen is still
        // being set up.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 显示软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        et_search.setOnEditorActionListener(this);
        // The watcher keeps the clear icon in step with the text.
        et_search.addTextChangedListener(new SearchTextWatcher());
        iv_clear.setOnClickListener(this);
        lv_search.setOnItemClickListener(this);
    }

    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text hides the clear icon and the result list and shows the empty-result
            // message; any other length only shows the clear icon.
            if (s.length() <= 0) {
                iv_clear.setVisibility(View.GONE);
                lv_search.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                tv_tips.setText(R.string.cloud_file_search_empty);
            } else {
                iv_clear.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

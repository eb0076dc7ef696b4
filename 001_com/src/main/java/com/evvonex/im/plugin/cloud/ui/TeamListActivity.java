/*
 * Lets the user share one cloud file into a chosen team. setViews reads the file from the
 * "fileInfo" extra and the user's saved sort mode. It then loads teams from the local database and
 * sorts them by time (mode 1) or by name. The first team with id 0 is moved to the top, and the
 * list is shown with pull actions off. Tapping a row builds a CloudAddFileInfo from that team and
 * the file and sends it with RequestHelper.addFile. On success the returned file is saved locally,
 * a file-refresh broadcast goes out and the screen closes.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutCloudTeamListBinding;
import com.evvonex.im.plugin.cloud.adapter.TeamAdapter;
import com.evvonex.im.plugin.cloud.compare.NameCompare;
import com.evvonex.im.plugin.cloud.compare.TimeCompare;
import com.evvonex.im.plugin.cloud.db.CloudFileInfoDBHelper;
import com.evvonex.im.plugin.cloud.db.CloudTeamInfoDBHelper;
import com.evvonex.im.plugin.cloud.listener.IOperateListener;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;
import com.evvonex.im.plugin.cloud.util.CloudSPUtil;
import com.evvonex.im.plugin.cloud.view.listview.XListView;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.model.ResultCallBack;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TeamListActivity extends BaseBindingActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, IOperateListener {

	private static final String TAG = TeamListActivity.class.getSimpleName();

	private LayoutCloudTeamListBinding binding;

	private XListView lv_team;
	private ImageView iv_back;

	private ImageView iv_upload, iv_search;
	private TextView tv_title;

	private List<CloudTeamInfo> mCloudTeamInfoList;

	private TeamAdapter adapter;

	private CloudFileInfo fileInfo;

	/**
	 * 1 sorts by time, any other value by name; setViews replaces the default with the user's
	 * saved mode.
	 */
	private int sortMode = 1;

	@Override
	public void onClick(View v) {
		if (v == iv_back) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int
			position, long id) {
		// List positions are taken as one ahead of mCloudTeamInfoList indexes, so position 1 maps
		// to index 0.
		CloudTeamInfo teamInfo = mCloudTeamInfoList.get(position - 1);
		doForward(teamInfo);
	}

	private void doForward(CloudTeamInfo teamInfo) {

		CloudAddFileInfo cloudAddFileInfo = new CloudAddFileInfo();

		// The chosen team's id goes into PID and the current user is both owner and uploader. The
		// other fields, including encrypted size and key, come from the file being shared.
		cloudAddFileInfo.setPID(teamInfo.getTeamId());
		cloudAddFileInfo.setFileCode(teamInfo.getTeamCode());
		cloudAddFileInfo.setOwnerID(RequestHelper.getUserID());
		// The type is narrowed to a byte, so values above 127 wrap, e.g. 200 becomes -56.
		cloudAddFileInfo.setFileType((byte) fileInfo.getFileType());
		cloudAddFileInfo.setFileCode(fileInfo.getFileCode());
		cloudAddFileInfo.setFileName(fileInfo.getFileName());
		cloudAddFileInfo.setFileSuffix(fileInfo.getFileSuffix());
		cloudAddFileInfo.setFilePath(fileInfo.getFilePath());
		cloudAddFileInfo.setFileSize(fileInfo.getFileSize());
		cloudAddFileInfo.setEncryptFileSize(fileInfo.getEncryptFileSize());
		cloudAddFileInfo.setEncryptKey(fileInfo.getSecretKey());
		cloudAddFileInfo.setUploaderID(RequestHelper.getUserID());
		cloudAddFileInfo.setUploaderName(RequestHelper.getAccountInfo().getName());
		cloudAddFileInfo.setMd5Hash(fileInfo.getMd5Hash());
		RequestHelper.addFile(cloudAddFileInfo, new ResultCallBack<com.evvonex.imsdk.bean.CloudFileInfo, Void, Void>() {
			@Override
			public void onSuccess(com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo, Void aVoid, Void aVoid2) {

				showCustomToast(R.string.cloud_file_operate_share_success);
				// The SDK bean is converted to the local model before it is stored.
				CloudFileInfo info = CloudFileInfo.cover2CloudFileInfo(cloudFileInfo);
				CloudFileInfoDBHelper.getInstance().saveOrUpdate(info);

				Intent intent = new Intent(
						"com.evvonex.im.ACTION_CLOUD_REFRESH_FILE");
				sendBroadcast(intent);
				finish();
			}

			@Override
			public void onError(int errorCode, String message) {
				showCustomToast(R.string.cloud_file_operate_share_failed);
			}
		});
	}

	private void loadTeamFromDB() {

		List<CloudTeamInfo> list = CloudTeamInfoDBHelper.getInstance()
				.queryAll();

		// If queryAll returns null, the list stays null and no adapter is set, so the screen shows
		// no rows.
		if (list != null) {
			handlerResult(list);
		}
	}

	private void handlerResult(List<CloudTeamInfo> list) {
		// Keeps the database list itself; the sorts below reorder it in place, and the adapter is
		// built over it.
		mCloudTeamInfoList = list;

		if (sortMode == 1) {
			sortByTime();
		} else {
			sortByName();
		}
	}

	private void sortByName() {
		// Sorts and then moves the id-0 team, so that team stays first whatever the comparator
		// does.
		Collections.sort(mCloudTeamInfoList, new NameCompare());
		publicSort();
		adapter = new TeamAdapter(getApplicationContext(),
				mCloudTeamInfoList, TeamListActivity.this, true);
		lv_team.setAdapter(adapter);
	}

	private void sortByTime() {
		Collections.sort(mCloudTeamInfoList, new TimeCompare());
		publicSort();
		adapter = new TeamAdapter(getApplicationContext(),
				mCloudTeamInfoList, TeamListActivity.this, true);
		lv_team.setAdapter(adapter);
	}

	private void publicSort() {
		// Moves the first team whose id is 0 to index 0, e.g. [A(5), B(0), C(7)] becomes [B, A,
		// C]. The break is needed because adding to the list during iteration would make the next
		// it.next() throw ConcurrentModificationException.
		Iterator<CloudTeamInfo> it = mCloudTeamInfoList.iterator();
		while (it.hasNext()) {
			CloudTeamInfo value = it.next();
			long key = value.getTeamId();
			if (key == 0) {
				it.remove();
				mCloudTeamInfoList.add(0, value);
				break;
			}
		}
	}

	/**
	 * Required by IOperateListener, which the adapter receives as this activity; row taps are
	 * handled in onItemClick instead.
	 */
	@Override
	public void doOperate(CloudFileInfo info) {

	}

	@Override
	public void doOperate(CloudTeamInfo info) {

	}

	@Override
	protected void setToolBar() {
		toolbar.setVisibility(View.GONE);
	}

	@Override
	protected void loadContentLayout() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
				.layout_cloud_team_list, contentLayout, true);
	}

	@Override
	protected void findViews() {
		lv_team = binding.lvTeam;

		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_upload = (ImageView) findViewById(R.id.iv_upload);
		iv_search = (ImageView) findViewById(R.id.iv_search);
	}

	@Override
	protected void setViews() {

		iv_upload.setVisibility(View.GONE);
		iv_search.setVisibility(View.GONE);
		tv_title.setText(R.string.cloud_team_select_title);

		// Both pull actions are off because rows come only from the local database.
		lv_team.setPullLoadEnable(false);
		lv_team.setPullRefreshEnable(false);

		fileInfo = (CloudFileInfo) getIntent().getSerializableExtra("fileInfo");

		// The sort mode is stored per user id, so each account keeps its own ordering.
		sortMode = CloudSPUtil.getInstance().getSortMode
				(RequestHelper.getUserID());

		//从数据库获取数据
		loadTeamFromDB();
	}

	@Override
	protected void setListener() {
		iv_back.setOnClickListener(this);
		lv_team.setOnItemClickListener(this);
	}

}

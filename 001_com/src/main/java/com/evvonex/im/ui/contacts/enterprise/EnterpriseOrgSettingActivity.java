/*
 * Settings screen for an organization, opened with the enterprise id in the "eid" extra. Its
 * create-group row opens GroupChatSelectedActivity for that enterprise.
 */
package com.evvonex.im.ui.contacts.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.contacts.group.GroupChatSelectedActivity;

/**
 * 组织界面设置，创群
 */

public class EnterpriseOrgSettingActivity extends BaseActivity {
	private View card;
	private View createGroup;
	private long eid;
	private LinearLayout back;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_contacts_enterprise_setting);
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// getExtras must not be null, because the bundle is read without a check.
		eid=bundle.getLong("eid");
	}

	@Override
	protected void findViewById() {
		createGroup = this.findViewById(R.id.org_ll_cregrop);
		back = (LinearLayout) findViewById(R.id.ll_org_setting_back);
	}

	@Override
	protected void setListener() {
		this.createGroup.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_org_setting_back:
			this.finish();
			break;
		case R.id.org_ll_cregrop:
			// Passes isCreat and isOrg as true and the stored eid under the key enterpriseId; the
			// back row only finishes this screen.
			Intent intent = new Intent(this, GroupChatSelectedActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isCreat", true);
			bundle.putBoolean("isOrg", true);
			bundle.putLong("enterpriseId", eid);
			intent.putExtras(bundle);
			this.startActivity(intent);
			break;
		}
	}

}

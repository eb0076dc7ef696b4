/*
 * Shows a read-only list of members passed in the launching intent, or a notice when that list is
 * empty. setViews reads the list, turns off the list's pull-to-refresh and load-more, then fills
 * it through CheckPersonAdapter in "OneDu" mode. The cancel view closes the screen with a
 * slide-back animation.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityOneduContactsBinding;
import com.evvonex.im.plugin.cloud.view.listview.XListView;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.CheckPersonAdapter;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.List;

public class OneDuContactsActivity extends BaseBindingActivity implements View.OnClickListener {

    private CheckPersonAdapter adapter;
    /**
     * Replaced by the intent's "list" extra in setViews, so this initial empty list is discarded.
     */
    private List<Member> list = new ArrayList<>();
    private XListView onedu_listView;
    private View view;
    private ImageView cancel;
    private TextView onedu_mind;
    private ActivityOneduContactsBinding binding;
    private boolean flag = true;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OneDuContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.activity_onedu_contacts, contentLayout, true);
    }

    @Override
    protected void findViews() {
        onedu_listView=binding.oneduListView;
        cancel=binding.cancel;
        onedu_mind=binding.oneduMind;
    }

    @Override
    protected void setViews() {
        // The caller must put a serializable List<Member> under "list"; start adds no extras.
        list= (List<Member>) getIntent().getSerializableExtra("list");
        onedu_listView.setPullLoadEnable(false);
        onedu_listView.setPullRefreshEnable(false);
        initOneCPersons();
    }

    @Override
    protected void setListener() {
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                // Set right after finish so the slide-back animation applies to this exit.
                overridePendingTransition(R.anim.back_right_in,R.anim.back_right_out);
                break;
        }

    }
    private void initOneCPersons() {
        // An empty list shows the notice, and no adapter is set.
        if(list.size()==0){
            onedu_mind.setVisibility(View.VISIBLE);
        }else{
            adapter = new CheckPersonAdapter(this, list);
            adapter.setFlag("OneDu");
            onedu_listView.setAdapter(adapter);
        }
    }

}

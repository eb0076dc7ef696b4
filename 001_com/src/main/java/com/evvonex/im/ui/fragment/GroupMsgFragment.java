/*
 * Shows a list of group members and opens a member's personal info page when a row is tapped. Data
 * can arrive through refleashData before or after the view is built. It is kept in myresultlist
 * and pushed to the adapter if one exists. initView, run from onActivityCreated, replays any kept
 * list into the new adapter.
 */
package com.evvonex.im.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvonex.im.R;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.adapter.MsgTypeAdapter;
import com.evvonex.imsdk.model.Member;

import java.util.List;

public class GroupMsgFragment extends BaseFragment {
    /**
     * Set only by the one-argument constructor; otherwise it stays 0.
     */
    private int type;//页面类型
    private ListView listView;
    public MsgTypeAdapter mAdapter;
    private List<Member> myresultlist;


    /**
     * The framework re-creates fragments through this public no-argument constructor, so a
     * re-created instance has type 0.
     */
    public GroupMsgFragment(){
    }

    @SuppressLint("ValidFragment")
    public GroupMsgFragment(int type){
        this.type=type;
    }

    @Override
    public void update() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msgtype_fragment_view, container, false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        initView();
    }

    protected void initView() {
        listView = (ListView) getView().findViewById(R.id.listview);
        mAdapter =new MsgTypeAdapter(getActivity());
        listView.setAdapter(mAdapter);
        // Replays data that arrived through refleashData before the adapter existed.
        if(myresultlist!=null && myresultlist.size()>0){
            mAdapter.refleashData(myresultlist);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Member groupMember = mAdapter.getItem(position);
                // Opens the personal info page for the tapped member's ID.
                PersonalInfoActivity.start(GroupMsgFragment.this.getContext(),groupMember.getID());
            }
        });
    }

    public void refleashData(List<Member> resultlist){
        // A null or empty list is ignored, so it never clears data already shown.
        if(resultlist==null || resultlist.size()==0){
            return;
        }
        myresultlist = resultlist;
        // Until initView creates the adapter, the list is only kept for replay.
        if(mAdapter != null){
            mAdapter.refleashData(resultlist);
        }
    }
}

package com.evvonex.im.ui.adapter;

import android.content.Context;

import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * The members to remind, all ticked or some: the ticked ones are those in selectList.
 */
public class GroupSelectMemberAllAdapter extends GroupSelectMemberAdapter {
    private List<Member> selectList;

    public GroupSelectMemberAllAdapter(Context context, List<Member> selectList) {
        super(context, true, new ArrayList<Member>(), null);
        this.selectList = selectList;
    }

    public void notifyUpdate(List<Member> members) {
        memberList = members;
        notifyDataSetChanged();
    }

    @Override
    protected boolean isSelected(Member member) {
        return selectList.contains(member);
    }
}

/*
 * Shows group members as CheckBox rows built in code, with no layout, in a RecyclerView, and ticks
 * each member whose ID is in the selection list. Subclasses can replace memberList and override
 * isSelected to decide which rows are ticked. Taps reach the listener through
 * bindOnItemClickListener, not through the check box.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evvonex.imsdk.model.Member;

import java.util.List;

/**
 * The members of a group to pick from, by name; with several to pick, each has its check box.
 */
public class GroupSelectMemberAdapter extends BaseRecyclerAdapter<GroupSelectMemberAdapter.MemberHolder> {
    protected Context context;
    private boolean isMulti;
    protected List<Member> memberList;
    private List<Long> selectIdList;

    public GroupSelectMemberAdapter(Context context, boolean isMulti, List<Member> memberList, List<Long> selectIdList) {
        this.context = context;
        this.isMulti = isMulti;
        this.memberList = memberList;
        this.selectIdList = selectIdList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(new CheckBox(context));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        CheckBox row = (CheckBox) holder.itemView;
        Member member = memberList.get(position);
        row.setText(member.getName());
        // The box does not toggle itself when tapped, so its tick changes only when the row is
        // bound again and isSelected gives a different answer.
        row.setClickable(false);
        if (!isMulti) {
            // In single-pick mode the check-box drawable is removed, so only the name shows.
            row.setButtonDrawable(0);
        }
        row.setChecked(isSelected(member));
        bindOnItemClickListener(holder, position);
    }

    protected boolean isSelected(Member member) {
        // A null selection list means no row is ticked.
        return selectIdList != null && selectIdList.contains(member.getID());
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    public Member getItem(int position) {
        return memberList.get(position);
    }

    /**
     * The first member whose name (pinyin) starts with the letter, "#" for the others; -1 when none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < memberList.size(); i++) {
            String pinyin = memberList.get(i).getPinyin();
            // Example: pinyin "zhang" gives 'Z', and "3abc" or an empty pinyin gives '#'. The
            // section is compared as a char code, so index letters must be uppercase.
            char first = TextUtils.isEmpty(pinyin) || !Character.isLetter(pinyin.charAt(0)) ? '#' : Character.toUpperCase(pinyin.charAt(0));
            if (first == section) {
                return i;
            }
        }
        return -1;
    }

    static class MemberHolder extends BaseRecyclerViewHolder {
        MemberHolder(CheckBox itemView) {
            super(itemView);
        }
    }
}

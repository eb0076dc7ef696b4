/*
 * Lets the user pick group members whose avatars are combined into a preview group head image, and
 * returns the picked avatar paths to the caller. setViews reads groupID and currentindex from the
 * intent, wires the list and requests the member list. showList then turns the members into
 * letter-sorted rows. Each tap toggles a position in selectPositionList, with maxTips capping the
 * count for the current layout type. showImagePre then loads the chosen avatars asynchronously and
 * combines them. The confirm menu item returns the urls array built by the last preview.
 */
package com.evvonex.im.ui.activity.group;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutChatGroupHeadimgBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.ImageGeneralUtil;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.searchtool.CharacterNameComparator;
import com.evvonex.im.utils.searchtool.CharacterParserUtil;
import com.evvonex.im.utils.searchtool.GetSearchNameSort;
import com.evvonex.im.utils.searchtool.SearchContentSortModel;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatGroupChooseHeadImgActivity extends BaseBindingActivity implements View.OnClickListener {

    private String TAG = ChatGroupChooseHeadImgActivity.class.getSimpleName();


    private TextView mDialogText;

    private List<SearchContentSortModel> mAllContactList;
    private IndexSideBar indexBar;
    private PickContactAdapter contactAdapter;
    private RecyclerView lv_selectFriends;
    private CharacterNameComparator pinyinComparator;
    private GetSearchNameSort contactChangeUtil;
    private CharacterParserUtil characterParserUtil;

    /**
     * Holds row positions, not member IDs, so each entry indexes into mAllContactList in its
     * sorted order; reloading or re-sorting that list would make stored positions point at other
     * members.
     */
    private ArrayList<Integer> selectPositionList = new ArrayList<>();// 选中的位置
    private ImageView groupicon_preview;


    /**
     * Count of selected rows. refreshChecked and refreshUnChecked keep it equal to
     * selectPositionList.size(), and maxTips compares it against the cap.
     */
    private int total = 0;
    /**
     * Layout type taken from the intent. 0 closes the screen, 2, 3 and 4 map to caps of 4, 9 and 6
     * in maxTips, and any other nonzero value has no cap.
     */
    private int currentindex = 0;
    private long groupID = 0;

    /**
     * Avatar paths in tap order, rebuilt on every preview and sent back by setResult.
     */
    private String[] urls;

    private Bitmap combineBitmap = null;

    /**
     * The most recent loader. The bitmap callback compares against it to drop stale results, and
     * onDestroy releases its bitmaps.
     */
    private ImageGeneralUtil imageGeneralUtil = null;

    /**
     * Selection cap used when currentindex is 2.
     */
    private int TYPE_FORE = 4;

    /**
     * Selection cap used when currentindex is 3.
     */
    private int TYPE_NINE = 9;

    /**
     * Selection cap used when currentindex is 4.
     */
    private int TYPE_SIX = 6;
    private LayoutChatGroupHeadimgBinding binding;

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.cloud_team_select_contacts);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_chat_group_headimg, contentLayout, true);
    }

    @Override
    protected void findViews() {
        indexBar = binding.idSideBarSelectGroupmember;
        lv_selectFriends = binding.idLvSelectGroupmember;
        mDialogText = binding.chatDialog;
        groupicon_preview = binding.groupiconPreview;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_makesure, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The result is set before finish so the caller receives it; with no selection no result
        // is set.
        if (id == R.id.action_ok) {
            setResult();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void setViews() {
        mAllContactList = new ArrayList<>();
        pinyinComparator = new CharacterNameComparator();
        contactChangeUtil = new GetSearchNameSort();
        characterParserUtil = new CharacterParserUtil();

        groupID = getIntent().getLongExtra("groupID", 0);
        currentindex = getIntent().getIntExtra("currentindex", 0);


        // 0 is also the default when the extra is absent. The else branch is then skipped, so
        // contactAdapter stays null, which setListener checks.
        if (currentindex == 0) {
            VrvLog.d(TAG, "预览传的类型错误，currentindex--" + currentindex);
            finish();
        } else {

            if (selectPositionList == null) {
                selectPositionList = new ArrayList<>();
            } else {
                // Starts each setup with no selection.
                selectPositionList.clear();
            }
            contactAdapter = new PickContactAdapter();
            lv_selectFriends.setLayoutManager(new LinearLayoutManager(context));
            lv_selectFriends.setAdapter(contactAdapter);


            // Links the letter side bar to the list so it can scroll to a section.
            indexBar.setListView(lv_selectFriends);
            getPersonList();
        }
    }

    @Override
    protected void setListener() {
        // Null when setViews closed the screen early, so there is nothing to listen to.
        if (contactAdapter == null) {
            return;
        }
        contactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // Deselecting is never blocked. Selecting first asks maxTips, e.g. with
                // currentindex 2 and total 4 a toast appears and the tap is ignored without
                // refreshing.
                if (selectPositionList.contains(position)) {
                    refreshUnChecked(position);
                } else {
                    if (maxTips()) {
                        return;
                    } else {
                        refreshChecked(position);
                    }
                }
                // Rebinds every row so checkboxes redraw from selectPositionList, then rebuilds
                // the preview for the new selection.
                contactAdapter.notifyDataSetChanged();
                showImagePre();
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });
    }

    // 获取列表
    private void getPersonList() {
        final long time_getMemberList_start = System.currentTimeMillis();
        // Logs the start time, the current time and the elapsed milliseconds before the request is
        // sent.
        TrackLog.save(ChatGroupChooseHeadImgActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleSuccess:"
                + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start));
        // Asynchronous request: success fills the list, and failure logs the error code with
        // elapsed time before passing it to the base callback.
        RequestHelper.getMemberList(groupID,
                new RequestCallBack<List<Member>, Void, Void>() {

                    @Override
                    public void handleSuccess(List<Member> result, Void resultDetail, Void resultDetail2) {
                        showList(result);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorDesc) {
                        TrackLog.save(ChatGroupChooseHeadImgActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleFailure:"
                                + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start) + "," + errorCode);

                        super.handleFailure(errorCode, errorDesc);
                    }
                });

    }

    /**
     * Builds one SearchContentSortModel per member: a sort key from getSelling on the name, a sort
     * letter derived from that key, and the member itself. It clears first so a repeated result
     * replaces rather than appends.
     */
    private void showList(List<Member> list) {
        mAllContactList.clear();
        for (int i = 0; i < list.size(); i++) {
            String userName = list.get(i).getName();

            String userSortKey = characterParserUtil.getSelling(userName);

            SearchContentSortModel sortModel = new SearchContentSortModel();
            String sortLetter = contactChangeUtil.getSortLetterBySortKey(userSortKey);
            // When the sort key yields no letter, the raw name is tried instead; a null that
            // remains is shown as "#" by the adapter.
            if (sortLetter == null) {
                sortLetter = contactChangeUtil.getSortLetterBySortKey(userName);
            }
            sortModel.sortLetters = sortLetter;
            sortModel.groupMember = list.get(i);
            sortModel.sortKey = userSortKey;
            mAllContactList.add(sortModel);
        }

        // Sorting makes members with the same letter adjacent, which getPositionForSection relies
        // on to find the first row of each group.
        Collections.sort(mAllContactList, pinyinComparator);
        contactAdapter.notifyDataSetChanged();
    }


    private void showImagePre() {
        if (selectPositionList.size() > 0) {
            VrvLog.d(TAG, "显示预览，选中数量=" + selectPositionList.size() + "类型=" + currentindex);
            groupicon_preview.setVisibility(View.VISIBLE);
            // A new loader per call is stored as the latest. The captured local lets the callback
            // detect that a newer selection has replaced it.
            final ImageGeneralUtil util = new ImageGeneralUtil();
            imageGeneralUtil = util;
            urls = new String[selectPositionList.size()];

            // Paths are taken in selection order, so tile order in the combined image follows tap
            // order.
            for (int i = 0; i < selectPositionList.size(); i++) {
                String path = mAllContactList.get(selectPositionList.get(i)).groupMember.getAvatar();
                urls[i] = path;
            }

            util.getBitMapBuffer(urls, this, new ImageGeneralUtil.BitmpasCallback() {
                @Override
                public void bitmapsCallback() {
                    // Posts the combine step to the UI thread, where the preview view is updated.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops results from an older tap once a newer showImagePre has
                            // started, so a slow load cannot overwrite the current preview.
                            if (util != imageGeneralUtil) {
                                return;
                            }
                            try {

                                // Combines the loaded bitmaps using the group ID, the layout type
                                // and the selected count.
                                combineBitmap =
                                        util.getGroupConbineImage(getApplicationContext(),
                                                util.bitmaps,
                                                String.valueOf(groupID), currentindex, selectPositionList.size());
                                if (combineBitmap != null) {
                                    groupicon_preview.setImageBitmap(combineBitmap);
                                }
                            } catch (Exception e) {
                                // On failure the previous preview image stays in place.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } else {
            // Hides the preview when the last selection is removed.
            groupicon_preview.setVisibility(View.GONE);
        }
    }

    private void setResult() {
        // urls was rebuilt after every change, so it matches the current selection whenever that
        // selection is nonempty.
        if (selectPositionList.size() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("urls", urls));
        }
    }

    /**
     * 选中刷新
     */
    private void refreshChecked(int position) {
        // The guard keeps total in step with the list, even if a position is offered twice.
        if (!(selectPositionList.contains(position))) {
            total++;
            selectPositionList.add(Integer.valueOf(position));
        }
    }

    /**
     * 未选中刷新
     */
    private void refreshUnChecked(int position) {
        if (selectPositionList.contains(Integer.valueOf(position))) {
            total--;
            // Integer.valueOf makes this call remove(Object), removing the value; passing the int
            // would remove by index instead.
            selectPositionList.remove(Integer.valueOf(position));
        }
    }

    /**
     * 选中后提示
     */
    public boolean  maxTips() {
        // Returns true and shows a toast when the selection is already at the cap; total > cap - 1
        // means total >= cap. Example: currentindex 3 with total 9 shows the tip with 9 and blocks
        // a tenth pick.
        boolean isTrue = true;
        if (currentindex == 2) {
            if (total > TYPE_FORE - 1) {
                ToastUtil.showShort(String.format(getString(R.string.group_image_tips), String.valueOf(TYPE_FORE)));
                return isTrue;
            } else {
                return false;
            }
        } else if (currentindex == 3) {
            if (total > TYPE_NINE - 1) {
                ToastUtil.showShort(String.format(getString(R.string.group_image_tips), String.valueOf(TYPE_NINE)));
                return isTrue;
            } else {
                return false;
            }

        } else if (currentindex == 4) {
            if (total > TYPE_SIX - 1) {
                ToastUtil.showShort(String.format(getString(R.string.group_image_tips), String.valueOf(TYPE_SIX)));
                return isTrue;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Adapter over mAllContactList whose sections are the character codes of each row's sort
     * letter.
     */
    private class PickContactAdapter extends BaseRecyclerAdapter implements
            SectionIndexer {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(context, R.layout.layout_select_friends_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            bindOnItemClickListener(viewHolder, position);

            SearchContentSortModel gm = mAllContactList.get(position);
            // Section is the character code of the row's sort letter, e.g. 65 for "A".
            int section = getSectionForPosition(position);

            // 根据position获取首字母的Char ascii值
            if (position == getPositionForSection(section)) {
                // The letter header is shown only on the first row of its group, found by scanning
                // from the top.
                viewHolder.tvCatalog.setVisibility(View.VISIBLE);
                viewHolder.tvCatalog.setText(gm.sortLetters);
            } else {
                viewHolder.tvCatalog.setVisibility(View.GONE);
            }

            // The raw name is set first and may be replaced below for app members.
            String gmName = gm.groupMember.getName();
            viewHolder.tvNick.setText(gmName);
            // App members may carry a JSON name with "name" and "name_en"; the one matching the
            // device language is used. If that key is absent, the raw name is shown.
            if (ChatMsgApi.isApp(gm.groupMember.getID())) {
                if (JsonUtils.isJson(gmName)) {
                    try {
                        JSONObject name_js = new JSONObject(gmName);
                        if (name_js.has("name") && Utils.isZhLanguage(ChatGroupChooseHeadImgActivity.this)) {
                            viewHolder.tvNick.setText(name_js.getString("name"));
                        } else if (name_js.has("name_en") && !Utils.isZhLanguage(ChatGroupChooseHeadImgActivity.this)) {
                            viewHolder.tvNick.setText(name_js.getString("name_en"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 设置联系人头像
            String protraitUrl = "";
            if (gm.groupMember.getAvatar() == null) {
                protraitUrl = "";
            } else {
                protraitUrl = gm.groupMember.getAvatar();
            }
            // The tag caches the bound path so rebinding the same row does not reload the image. A
            // null avatar becomes "" so the comparison works and the default icon is used.
            if (!protraitUrl.equals(viewHolder.ivAvatar.getTag())) {
                viewHolder.ivAvatar.setTag(protraitUrl);
                if (!TextUtils.isEmpty(protraitUrl)) {
                    // The avatar value is treated as a local file path.
                    viewHolder.ivAvatar.setImageURI("file://" + protraitUrl);
                } else {
                    viewHolder.ivAvatar
                            .setImageResource(R.mipmap.buddy_icon);
                }
            }

            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // Not clickable, so taps reach the row listener and the check state comes only from
            // selectPositionList.
            viewHolder.checkBox.setClickable(false);
            viewHolder.checkBox.setButtonDrawable(R.drawable.check_blue);
            viewHolder.checkBox.setChecked(selectPositionList.contains(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list.
            return (mAllContactList == null || mAllContactList.size() == 0) ? 0
                    : mAllContactList.size();
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Section 42 maps to the top row. Any other section scans for the first row whose
            // uppercased first letter equals the section code, and -1 is returned when none
            // matches.
            if (sectionIndex == 42) {
                return 0;
            } else {
                for (int i = 0; i < getItemCount(); i++) {
                    String sortStr = getSortLetter(mAllContactList.get(i));
                    char firstChar = sortStr.toUpperCase(Locale.CHINESE)
                            .charAt(0);
                    if (firstChar == sectionIndex) {
                        return i;
                    }
                }
                return -1;
            }
        }

        @Override
        public int getSectionForPosition(int position) {
            // Character code of the row's sort letter, or of "#" when it has none.
            return getSortLetter(mAllContactList.get(position)).charAt(0);
        }

        /**
         * 获取首字母
         */
        private String getSortLetter(SearchContentSortModel item) {
            if (item.sortLetters == null) {
                return "#";
            } else {
                return item.sortLetters;
            }
        }
    }

    /**
     * Caches the views of one layout_select_friends_item row so binding does not look them up
     * again.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {

        TextView tvCatalog;
        SimpleDraweeView ivAvatar;
        TextView tvNick;
        CheckBox checkBox;
        RelativeLayout id_rl_chatroom_item;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvCatalog = (TextView) itemView
                    .findViewById(R.id.tv_friend_Catalog);
            tvNick = (TextView) itemView.findViewById(R.id.tv_friend_name);
            ivAvatar = (SimpleDraweeView) itemView
                    .findViewById(R.id.iv_friend_head);
            checkBox = (CheckBox) itemView.findViewById(R.id.id_friend_checkbox);
            id_rl_chatroom_item = (RelativeLayout) itemView.findViewById(R.id.id_rl_chatroom_item);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bitmaps held by the latest loader only.
        if (imageGeneralUtil != null) {
            imageGeneralUtil.destroyGroupBitmap();
        }
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Lists the buddies that BuddyUtils.isApp accepts, loaded from BuddyDao, and opens ChatActivity
 * with the tapped entry's ID under "chatId". A search bar can replace the title. Tapping the
 * search image hides the title and shows an edit field and a result list. Each text change fills
 * searchtables from SearchUtil.searchRobot, and afterTextChanged rebuilds the result adapter from
 * it. onResume reloads the list and puts the search bar back in its closed state, the same views
 * hideSearchView restores. The view fields are assigned in findViewById, so it must run before
 * setListener and onResume use them.
 */
package com.evvonex.im.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.SelectConversationAdapter;
import com.evvonex.im.ui.adapter.SearchAdpter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.SearchUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RobotListActivity extends BaseActivity
{

    private static final String TAG = RobotListActivity.class.getSimpleName();
    private LinearLayout ll_secret_back;
    private ListView robotListView;
    private SelectConversationAdapter adapter;
    private RelativeLayout rl_group_title, rl_group_searth_image, rl_group_searth_edit;
    private EditText group_search_et;
    private TextView bt_group_search_quxiao;
    private ImageView seek_del;
    private ListView lv_group_search;
    /**
     * Results of the latest search. Each text change replaces this list; the result adapter reads
     * it, and the touch listener checks it to close an empty search.
     */
    List<BuddyShow> searchtables = new ArrayList<BuddyShow>();
    /**
     * Buddies shown in the main list; getData clears and refills it. The item click indexes it by
     * position, so it must hold the same items as the adapter.
     */
    private List<Buddy> robotList = new ArrayList<Buddy>();

    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.activity_robot_list);
    }

    @Override
    protected void findViewById()
    {
        ll_secret_back = (LinearLayout) findViewById(R.id.ll_secret_back);
        robotListView = (ListView) findViewById(R.id.robot_list);
        rl_group_title = (RelativeLayout) findViewById(R.id.rl_group_content);
        rl_group_searth_image = (RelativeLayout) findViewById(R.id.rl_group_searth_image);
        rl_group_searth_edit = (RelativeLayout) findViewById(R.id.rl_group_searth_edit);
        bt_group_search_quxiao = (TextView) findViewById(R.id.bt_group_search_quxiao);
        group_search_et = (EditText) findViewById(R.id.group_search_et);
        seek_del = (ImageView) findViewById(R.id.seek_del);
        lv_group_search = (ListView) findViewById(R.id.lv_group_search);
        // INVISIBLE keeps the result list's space in the layout while the search bar is closed,
        // unlike GONE.
        lv_group_search.setVisibility(View.INVISIBLE);
        lv_group_search.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                VrvLog.i("GroupActivity", "Click the one of search result and open ChatActivity");
                // Items come from the SearchAdpter built over searchtables, so each one is a
                // BuddyShow, and its self ID is used as the chat ID.
                BuddyShow currentbuddy = (BuddyShow) lv_group_search.getItemAtPosition(position);
                long buddyID = currentbuddy.getSelfID();
                Intent chaIntent = new Intent(RobotListActivity.this, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("chatId", buddyID);
                chaIntent.putExtras(bundle);
                startActivity(chaIntent);
            }

        });
    }

    @Override
    protected void setListener()
    {
        group_search_et.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                VrvLog.e(TAG, "Click the search EditText view and set delete search for content icon VISIBLE or GONE");
                // With focus the delete icon shows; afterTextChanged hides it again when the text
                // is empty.
                if (hasFocus)
                {
                    seek_del.setVisibility(View.VISIBLE);
                }
                else
                {
                    seek_del.setVisibility(View.GONE);
                }
            }

        });
        bt_group_search_quxiao.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                hideSearchView();
            }
        });
        lv_group_search.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // Touching the result list while it has no results closes the search and consumes
                // the touch. With results it returns false so item clicks still reach the list.
                if (searchtables.size() == 0)
                {
                    hideSearchView();
                    return true;
                }
                return false;
            }

        });
        ll_secret_back.setOnClickListener(this);
        robotListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                Intent chaIntent = new Intent(RobotListActivity.this, ChatActivity.class);
                Bundle bundle = new Bundle();
                // The position maps straight into robotList because getData builds the adapter
                // from that same list.
                bundle.putLong("chatId", robotList.get(position).getBuddyID());
                chaIntent.putExtras(bundle);
                startActivity(chaIntent);
            }
        });

        rl_group_searth_image.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                VrvLog.e(TAG, "Click search view and set gone ,and set the rl_group_searth_edit is visible ");
                rl_group_title.setVisibility(View.GONE);
                rl_group_searth_image.setVisibility(View.GONE);
                rl_group_searth_edit.setVisibility(View.VISIBLE);
                lv_group_search.setVisibility(View.VISIBLE);
                VrvLog.e(TAG, "Search EditText set focus and show the soft input keybord");
                // The field is made focusable and given focus before the keyboard is toggled, so
                // the keyboard opens for it; this uses the input method manager held statically by
                // MainActivity.
                group_search_et.setFocusable(true);
                group_search_et.setFocusableInTouchMode(true);
                group_search_et.requestFocus();
                MainActivity.imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        group_search_et.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                try
                {
                    // If the query throws, searchtables keeps the previous results, and
                    // afterTextChanged shows those again.
                    searchtables = SearchUtil.searchRobot(s.toString());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                Log.i(TAG, "beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Order matters: the icon is first made visible, then hidden when the text is
                // empty. Typing "a" shows it; deleting back to "" hides it.
                if (s != null)
                {
                    seek_del.setVisibility(View.VISIBLE);
                }
                if ("".equals(group_search_et.getText().toString()))
                {
                    seek_del.setVisibility(View.GONE);
                }
                // onTextChanged runs before afterTextChanged for the same edit, so the new adapter
                // sees the results of the current text.
                lv_group_search.setAdapter(new SearchAdpter(RobotListActivity.this, searchtables));

            }
        });

    }

    /**
     * Closes the search. Clearing the text first fires the TextWatcher, which searches with an
     * empty string and rebuilds the result adapter. Then the title views come back and the
     * keyboard is hidden.
     */
    private void hideSearchView()
    {
        VrvLog.i("GroupActivity", " hide Search View and Hide keyboard input method");
        group_search_et.setText("");
        rl_group_searth_edit.setVisibility(View.GONE);
        rl_group_searth_image.setVisibility(View.VISIBLE);
        rl_group_title.setVisibility(View.VISIBLE);
        lv_group_search.setVisibility(View.INVISIBLE);
        MainActivity.imm.hideSoftInputFromWindow(group_search_et.getWindowToken(), 0);
    }

    /**
     * 当activity重新显示的时候通知加载数据
     */
    @Override
    protected void onResume()
    {
        VrvLog.i("GroupActivity", " onResume ");
        // Reloads the robots on every resume so changes made in other screens appear. It then
        // resets the search bar as hideSearchView does, but without touching the keyboard.
        getData();
        group_search_et.setText("");
        rl_group_searth_edit.setVisibility(View.GONE);
        rl_group_searth_image.setVisibility(View.VISIBLE);
        rl_group_title.setVisibility(View.VISIBLE);
        lv_group_search.setVisibility(View.INVISIBLE);
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.ll_secret_back:// 左上角返回键
            finish();
            // Called after finish so the back animation replaces the default exit transition.
            overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
            break;
        default:
            break;

        }
    }

    private void getData()
    {
        // Cleared before the query, so a failed load leaves an empty list rather than old entries.
        robotList.clear();

        try
        {
            List<Buddy> buddys = BuddyDao.getAll();

            // A null or empty result from the DAO leaves robotList empty; only buddies whose ID
            // BuddyUtils.isApp accepts are added.
            if (buddys != null && !buddys.isEmpty())
            {
                for (Buddy buddy : buddys)
                {
                    if (BuddyUtils.isApp(buddy.getBuddyID()))
                    {
                        robotList.add(buddy);
                    }
                }
            }
        }
        catch (Exception e)
        {
            VrvLog.e(TAG, "getData failed!", e);
        }
        // The adapter is rebuilt even after a failure. The height is set after setAdapter so it is
        // based on the current items.
        adapter = new SelectConversationAdapter(getApplicationContext(), robotList);
        robotListView.setAdapter(adapter);
        Utils.setListViewHeight(robotListView);
    }

}

package com.evvonex.im.ui.multiserver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavik.manager.account.AccountManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.LoginOrRegistActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ServerActivity extends BaseActivity {

    /**
     * An account whose ext1 equals either domain counts as already being on the IM server, which
     * hides the ll_im_server entry.
     */
    private static final String IM_SERVER_DOMAIN_COM = "im.messenger-com.example";
    private static final String IM_SERVER_DOMAIN_CN = "im.messenger-cn.example";

    private MyGridAdapter gridAdapter;

    private LinearLayout ll_back;
    private ListView listView;
    private ImageView img_icon_0;
    private TextView tv_account_0;
    private TextView tv_main_state;
    private TextView tv_unread_count;
    private ImageView addImg;
    private ImageView iv_im_server;

    private TextView tv_server_name;

    private LinearLayout ll_im_server;

    private static Account currentAccount;

    private List<Account> list = new ArrayList<>();
    private PopWindowInterface popw = null;
    private boolean changeDefault;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ServerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_server);
        Global.serverActivity = this;
    }

    @Override
    protected void findViewById() {
        ll_back = (LinearLayout) findViewById(R.id.ll_server_back);
        listView = (ListView) findViewById(R.id.grid_server);

        img_icon_0 = (ImageView) findViewById(R.id.img_icon);
        tv_account_0 = (TextView) findViewById(R.id.tv_account);
        tv_main_state = (TextView) findViewById(R.id.conver_message);
        tv_main_state.setText(R.string.net_status_online);
        tv_main_state.setTextColor(Color.BLACK);
        addImg = (ImageView) findViewById(R.id.img_add);
        tv_unread_count = (TextView) findViewById(R.id.tv_unread_count);
        tv_unread_count.setVisibility(View.GONE);
        iv_im_server = (ImageView) findViewById(R.id.iv_im_server);
        tv_server_name = (TextView) findViewById(R.id.tv_server_name);
        ll_im_server = (LinearLayout) findViewById(R.id.ll_im_server);

        // Must run before initImServerView, which reads currentAccount and list loaded here.
        setViews();
        initImServerView();
    }

    /**
     * Checks the current account first, then the secondary ones. The entry is shown only when no
     * account uses either IM domain, and the title uses the first element of Utils.typeOfServer().
     */
    private void initImServerView() {
        List<Account> accountList = new ArrayList<>();
        accountList.add(currentAccount);
        accountList.addAll(list);
        boolean result = false;
        for (Account account : accountList) {
            if (IM_SERVER_DOMAIN_CN.equals(account.getExt1())
                    || IM_SERVER_DOMAIN_COM.equals(account.getExt1())) {
                result = true;
                break;
            }
        }

        if (!result) {
            ll_im_server.setVisibility(View.VISIBLE);
        } else {
            ll_im_server.setVisibility(View.GONE);
        }

        tv_server_name.setText(getString(R.string.im_server_title, Utils.typeOfServer().get(0)));
    }

    @Override
    protected void noticeMultiServerView() {
        setViews();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        addImg.setOnClickListener(this);
        ll_im_server.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // changeDefault is set when an account item is opened. Returning from it also reloads the
        // current account, not just the secondary list.
        if (changeDefault) {
            refreshCurAccount();
            refreshlistView();
            changeDefault = false;
        } else {
            refreshlistView();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_server_back:
                this.finish();
                break;

            case R.id.img_add:
                isFullAccount();
                break;
            // Passes the first server type as the login domain, with isDefault false so the login
            // adds an extra account instead of replacing the default one.
            case R.id.ll_im_server:
                Intent intent = new Intent(ServerActivity.this, LoginOrRegistActivity.class);
                intent.putExtra("domain", Utils.typeOfServer().get(0));
                intent.putExtra("isDefault", false);
                ServerActivity.this.startActivity(intent);
                break;
            default:
                break;

        }
    }

    private void showDeleteAccountThenAddAccountTips() {
        // A new popup is built only when none is showing, so repeated taps do not stack popups.
        if (popw == null || !popw.isshow()) {
            List<String> lists = new ArrayList<>();
            lists.add(getString(R.string.plase_delete_then_add_account));
            popw = new PopWindowInterface(IMApp.getApp(), lists,
                    getWindow().getDecorView(), 2);
            popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {
                @Override
                public void dealdata(boolean suer) {
                    if (suer) {
                        popw.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 添加帐号，判断帐号个数
     */
    private boolean isFullAccount() {
        try {
            int account_count = 0;
            String ext5 = currentAccount.getExt5();
            ImLog.d("MultiAccount", "********isFullAccount******:currentAccount ext5 = " + ext5);
            if (!TextUtils.isEmpty(ext5)) {
                account_count = ext5.split(",").length;
            }

            if (ll_im_server.getVisibility() == View.VISIBLE) {
                account_count++;
            }
            if (account_count < 5) {
                Account account = null;

                Intent intent = new Intent(ServerActivity.this,
                        LoginOrRegistActivity.class);
                intent.putExtra("isDefault", false);
                intent.putExtra("account", account);
                startActivity(intent);
                return false;
            } else {
                showDeleteAccountThenAddAccountTips();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void setViews() {
        refreshCurAccount();
        list = getSecondAccountList(currentAccount);
        final LinearLayout ll_grid = (LinearLayout) findViewById(R.id.ll_grid_server);
        gridAdapter = new MyGridAdapter();
        ViewTreeObserver observer = ll_grid.getViewTreeObserver();
        // The adapter is attached only after the first layout pass. The listener removes itself,
        // so this happens once per setViews call.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                listView.setAdapter(gridAdapter);

            }
        });
        ImageUtil.setTaskImage(iv_im_server, 0L, R.drawable.tuijian_icon);
        setIconOffline(iv_im_server);
    }

    class MyGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.activity_server_listitem, null);
                viewHolder = new ViewHolder();
                viewHolder.infoLl = (RelativeLayout) convertView
                        .findViewById(R.id.ll_info);
                viewHolder.iconImg = (ImageView) convertView
                        .findViewById(R.id.img_icon);
                viewHolder.accountTv = (TextView) convertView
                        .findViewById(R.id.tv_account);
                viewHolder.tv_state = (TextView) convertView
                        .findViewById(R.id.conver_message);
                viewHolder.tv_unread_count = (TextView) convertView
                        .findViewById(R.id.tv_unread_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The guard covers a list that was replaced by refreshlistView after the ListView
            // asked for this position.
            if (position < list.size()) {
                final Account account = list.get(position);
                ImageUtil.setTaskImage(viewHolder.iconImg, account.getUserID(), R.drawable.tuijian_icon);
                viewHolder.accountTv.setText(Utils.getNickName(account));
                viewHolder.infoLl.setVisibility(View.VISIBLE);

                boolean onLine = AccountManager.getIsOnline(account.getUserID());
                if (!onLine) {
                    viewHolder.tv_state.setText(getString(R.string.net_status_offline));
                    setIconOffline(viewHolder.iconImg);
                } else {
                    viewHolder.tv_state.setText(getString(R.string.net_status_online));
                    viewHolder.tv_state.setTextColor(Color.BLACK);
                    setIconOnline(viewHolder.iconImg);
                }

                final Account acc = list.get(position);
                // The unread badge is updated only for accounts whose ext0 is "1", which
                // setCurrentAccount uses to mark non-current accounts.
                if (acc.getExt0().equals("1")) {
                    long unreadMsg = Utils.getAccountUnreadMsg(list.get(position));
                    if (unreadMsg > 0) {
                        viewHolder.tv_unread_count.setVisibility(View.VISIBLE);
                        viewHolder.tv_unread_count.setText(unreadMsg + "");
                    } else {
                        viewHolder.tv_unread_count.setVisibility(View.GONE);
                    }
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Utils.isFastDoubleClick filters out a rapid second tap, so the item
                        // screen opens once.
                        if (!Utils.isFastDoubleClick()) {
                            ServerItemActivity.start(ServerActivity.this, account);
                            changeDefault = true;
                        }
                    }
                });

            }

            return convertView;
        }
    }

    private class ViewHolder {
        ImageView iconImg;
        TextView accountTv;
        TextView tv_state;
        RelativeLayout infoLl;
        TextView tv_unread_count;
    }

    /**
     * Exceptions are swallowed, and the previously cached account is returned unchanged.
     */
    public static Account getCurrentAccount() {
        try {
            currentAccount = AccountDao.getCurAccount();
        } catch (Exception e) {
        }
        return currentAccount;
    }

    /**
     * Marks every stored account "1" before marking the chosen one "0", so at most one account
     * holds ext0 "0". Synchronized so two callers cannot interleave these writes.
     */
    public static synchronized void setCurrentAccount(Account account)  {
        try {
            List<Account> list =AccountDao.queryAll();
            for(Account temp : list){
                temp.setExt0("1");
                AccountDao.insertOrUpdate(temp);
            }
            account.setExt0("0");
            AccountDao.insertOrUpdate(account);
            currentAccount = account;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null. A failed or null query gives an empty list.
     */
    public static List<Account> getSecondAccountList(Account currentAccount) {
        List<Account> list = new ArrayList<>();
        try {
            list = AccountDao.getSecondaryAccount(currentAccount);
        } catch (Exception e) {
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    private void refreshCurAccount() {
        getCurrentAccount();
        if (currentAccount != null) {
            ImageUtil.setTaskImage(img_icon_0, currentAccount.getUserID(),
                    R.drawable.tuijian_icon);
            tv_account_0.setText((!TextUtils.isEmpty(currentAccount
                    .getName()) ? currentAccount.getName() : currentAccount
                    .getUserName())
                    + "@"
                    + currentAccount.getExt1());
        }

    }

    /**
     * Reads the secondary list for the cached currentAccount, which is not reloaded here.
     */
    private void refreshlistView() {
        list = getSecondAccountList(currentAccount);
        gridAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetInvalidated();
        listView.invalidateViews();

    }

    /**
     * Saturation 0 renders the icon in grayscale for offline accounts. setIconOnline uses 1 to
     * restore full color on recycled rows.
     */
    public static void setIconOffline(ImageView icon) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter matrixColorFilter = new ColorMatrixColorFilter(matrix);
        icon.setColorFilter(matrixColorFilter);
    }

    public static void setIconOnline(ImageView icon) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1);
        ColorMatrixColorFilter matrixColorFilter = new ColorMatrixColorFilter(matrix);
        icon.setColorFilter(matrixColorFilter);
    }

}

/*
 * Lists signed-in accounts, each with an avatar, a "name@server" label and an offline state, and
 * signs child accounts in. autoLogin first tries a login without a password and, on failure, falls
 * through to login. login asks for a password in a dialog and logs in with it. Both success paths
 * cast the context to TransmitShareServerActivity and call its updateView, so the adapter must be
 * hosted by that activity.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.TransmitShareServerActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AuthService;

import java.util.List;

public class TransmitMultiAccountAdapter extends BaseRecyclerAdapter<TransmitMultiAccountAdapter.MultiServerViewHolder> {
    /**
     * Two menu labels, loaded once from string resources in the constructor.
     */
    private String[] menus = new String[2];
    private Activity context;
    private List<Account> accountList;

    public TransmitMultiAccountAdapter(Activity context, List<Account> accountList) {
        this.context = context;
        this.accountList = accountList;
        menus[0] = context.getString(R.string.login_child_account);
        menus[1] = context.getString(R.string.switchAccount);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiServerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_server_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The click handler is bound before the null check, so a null account entry still gets one
        // but keeps the recycled holder's views.
        bindOnItemClickListener(holder, position);
        Account account = accountList.get(position);
        if (account != null) {
            MultiServerViewHolder multiServerViewHolder = (MultiServerViewHolder) holder;
            UserInfoConfig.loadHeadByGender(account.getAvatar(), multiServerViewHolder.imgIcon, (byte) account.getGender());
            // The label is the account name, "@", and the account's server name with
            // ".chatserver.example" removed. For example, name "ops" on "alpha.chatserver.example"
            // shows as "ops@alpha".
            multiServerViewHolder.name.setText(account.getName() + "@" + coverServerName(PreLoginUtils.getElogo(account.getServerInfo(), account.getID())));
            // Passes true when the account is offline. The offline state is set on every bind of a
            // non-null account, including recycled holders.
            ImageUtil.setIconOffline(!account.isOnline(), multiServerViewHolder.imgIcon);
        }
    }

    private String coverServerName(String serverName) {
        // replace removes every occurrence of the text, not only a trailing one. A null or empty
        // name gives "".
        return StringUtil.isEmpty(serverName) ? "" : serverName.replace(".chatserver.example", "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return accountList == null ? 0 : accountList.size();
    }


    /**
     * 自动登录接口，登录失败则弹出对话框输入密码手动登录
     */
    public void autoLogin(final AuthService service, final Account account) {
        // Tries a login using the stored account ID and server info. On failure, the password
        // prompt opens instead.
        RequestHelper.autoLoginChild(service, account.getID(), account.getServerInfo(), new RequestCallBack<Long, Void, Void>(true, context) {

            @Override
            public void handleSuccess(Long userid, Void aVoid, Void aVoid2) {
                ((TransmitShareServerActivity) context).updateView();
            }

            @Override
            public void handleFailure(int state, String message) {
                login(service, account);
            }
        });
    }

    public void login(final AuthService service, final Account account) {
        MaterialDialog.ButtonCallback callback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // The password is trimmed, so leading and trailing spaces are never sent.
                String password = dialog.getInputEditText().getText().toString().trim();
                long time_loginChild_start = System.currentTimeMillis();
                // Logs in by account name with the user type instead of the ID. Elapsed time is
                // logged as start, end and difference on both outcomes.
                RequestHelper.loginChild(service, account.getAccount(), password, account.getServerInfo(), account.getUserType(), new RequestCallBack<Long, Void, Void>(true, context) {
                    @Override
                    public void handleSuccess(Long userid, Void aVoid, Void aVoid2) {
                        TrackLog.save(TransmitMultiAccountAdapter.class.getSimpleName() + "_RequestHelper.loginChild()_handleSuccess:" + time_loginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_loginChild_start));
                        ((TransmitShareServerActivity) context).updateView();
                    }

                    @Override
                    public void handleFailure(int state, String message) {
                        TrackLog.save(TransmitMultiAccountAdapter.class.getSimpleName() + "_RequestHelper.loginChild()_handleFailure:" + time_loginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_loginChild_start) + "," + state);
                        super.handleFailure(state, message);
                    }
                });
            }
        };
        // The dialog opens at once with an empty prefill, and the login request starts only from
        // its positive button.
        DialogUtil.buildInputDialog(context, context.getString(R.string.enter_password),
                context.getString(R.string.enter_password_hint), "", 30,
                InputType.TYPE_CLASS_TEXT, true, false, null, callback)
                .show();
    }

    static final class MultiServerViewHolder extends BaseRecyclerViewHolder {
        LinearLayout llRoot;
        TextView name;
        CustomImageView imgIcon;

        public MultiServerViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img);
        }
    }
}

/*
 * Shows a RecyclerView list of accounts. Each row has an avatar chosen by gender and dimmed when
 * the account is offline, the name joined by "@" to the server label from PreLoginUtils.getElogo,
 * and an action button. For an online account the button opens ContactTwoActivity. For an offline
 * one it looks up the account's SDKClient and runs autoLogin, which falls back to login, a
 * password dialog, when the automatic attempt fails. Both login paths call updateView on
 * RegisterInviteActivity after success, so the Activity passed in must be that class. Each request
 * records its start time, end time and elapsed milliseconds through TrackLog.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.RegisterInviteActivity;
import com.evvonex.im.ui.activity.setting.ContactTwoActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AuthService;
import com.evvonex.imsdk.model.SDKClient;

import java.util.List;

public class RegisterInviteAdapter extends BaseRecyclerAdapter<RegisterInviteAdapter.MultiServerViewHolder> {

    private Activity context;

    private List<Account> accountList;

    public RegisterInviteAdapter(Activity context, List<Account> accountList) {
        this.context = context;
        this.accountList = accountList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiServerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_server_item_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The row click listener is bound before the null check, so even a null entry keeps the
        // base adapter's item click.
        bindOnItemClickListener(holder, position);
        final Account account = accountList.get(position);
        // A null account leaves the holder's views and button listener as they were last bound.
        if (account != null) {
            final MultiServerViewHolder viewHolder = (MultiServerViewHolder) holder;
            UserInfoConfig.loadHeadByGender(account.getAvatar(), viewHolder.imgIcon, (byte) account.getGender());
            ImageUtil.setIconOffline(!account.isOnline(), viewHolder.imgIcon);

            viewHolder.name.setText(account.getName() + "@" + PreLoginUtils.getElogo(account.getServerInfo(), account.getID()));
            viewHolder.mBtn.setText(context.getString(R.string.add_server_invite));

            viewHolder.mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (account.isOnline()) {
                        Intent intent = new Intent(context, ContactTwoActivity.class);
                        // The next screen gets the server label under "serverName" and the numeric
                        // account id under "userId".
                        intent.putExtra("serverName", PreLoginUtils.getElogo(account.getServerInfo(), account.getID()));
                        intent.putExtra("userId", account.getID());
                        context.startActivity(intent);
                    } else {
                        // If no client is registered for this account id, the click does nothing.
                        SDKClient client = ClientManager.indexByID(account.getID());
                        if (client != null) {
                            autoLogin(client.getAuthService(), account);
                        }
                    }

                }
            });
        }
    }

    /**
     * Tries to sign the account in again without asking the user. A failure, whatever its code,
     * goes on to login so the user can type a password.
     */
    public void autoLogin(final AuthService authService, final Account account) {
        final long time_autoLoginChild_start = System.currentTimeMillis();
        RequestHelper.autoLoginChild(authService, account.getID(), account.getServerInfo(), new RequestCallBack<Long, Void, Void>(true, context) {
            @Override
            public void handleSuccess(Long aLong, Void aVoid, Void aVoid2) {
                // Logged as start,end,elapsed. A start of 1000 and an end of 1350 gives
                // "1000,1350,350". The clock is read twice, so the end and elapsed values may
                // differ by a millisecond.
                TrackLog.save(RegisterInviteAdapter.class.getSimpleName() + "_RequestHelper.autoLoginChild()_handleSuccess:" + time_autoLoginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_autoLoginChild_start));
                ((RegisterInviteActivity) context).updateView();
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(RegisterInviteAdapter.class.getSimpleName() + "_RequestHelper.autoLoginChild()_handleFailure:" + time_autoLoginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_autoLoginChild_start) + "," + code);
                // The failure message is not shown here; the password dialog appears in its place.
                login(authService, account);
            }
        });
    }

    /**
     * Shows a password input dialog. Only the positive button sends a request, using the account
     * name, the typed password, and the account's server info and user type.
     */
    public void login(final AuthService authService, final Account account) {
        MaterialDialog.ButtonCallback calback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);

                // Trimming drops leading and trailing spaces, so a password that begins or ends
                // with spaces is sent without them.
                String pwd = dialog.getInputEditText().getText().toString().trim();
                final long time_loginChild_start = System.currentTimeMillis();
                RequestHelper.loginChild(authService, account.getAccount(), pwd, account.getServerInfo(), account.getUserType(), new RequestCallBack<Long, Void, Void>(true, context) {
                    @Override
                    public void handleSuccess(Long aLong, Void aVoid, Void aVoid2) {
                        TrackLog.save(RegisterInviteAdapter.class.getSimpleName() + "_RequestHelper.loginChild()_handleSuccess:" + time_loginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_loginChild_start));
                        ((RegisterInviteActivity) context).updateView();
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        TrackLog.save(RegisterInviteAdapter.class.getSimpleName() + "_RequestHelper.loginChild()_handleFailure:" + time_loginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_loginChild_start) + "," + code);
                        // Unlike the automatic attempt, a failed password login goes to the base
                        // RequestCallBack handling, with no further retry here.
                        super.handleFailure(code, msg);
                    }
                });
            }
        };

        MaterialDialog dialog = DialogUtil.buildInputDialog(
                context,
                context.getString(R.string.enter_password),
                context.getString(R.string.enter_password_hint),
                "",
                30,
                1,
                true,
                false,
                null,
                calback);

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null account list counts as empty.
        return accountList == null ? 0 : accountList.size();
    }

    static final class MultiServerViewHolder extends BaseRecyclerViewHolder {
        TextView name;
        CustomImageView imgIcon;
        TextView mBtn;

        public MultiServerViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tv_name);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img);
            mBtn = (TextView) itemView.findViewById(R.id.tv_operate);
        }
    }
}

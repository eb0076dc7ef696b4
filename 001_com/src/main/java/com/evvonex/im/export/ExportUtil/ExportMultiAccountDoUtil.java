/*
 * Runs the post-upgrade data migration for a main account and its child accounts. doMultiDialog
 * first checks whether an export is needed and whether there is enough free space. It then has
 * ExportDoUtil confirm and transfer the main account, picks out the child accounts that need
 * import, and hands them to chileLogin. chileLogin logs each child in and transfers its data one
 * at a time through nested asynchronous callbacks. The children share three pieces of state: the
 * childAccount list (consumed from the front), the childDo result map and the static childDoNum,
 * which childDo's size must reach before the final state is reported. autoLoginForeAccount
 * separately logs in the stored foreground user.
 */
package com.evvonex.im.export.ExportUtil;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.export.LastDb.model.User;
import com.evvonex.im.notify.NotificationHelper;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.AuthService;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;

import java.io.File;
import java.util.ArrayList;

public class ExportMultiAccountDoUtil {

  private static String TAG = ExportMultiAccountDoUtil.class.getSimpleName();

  // 1-全部完成  2-主导入失败  3-子导入失败  4-主用户取消忽略  5 主账号不需要  6 空间不足
  public static final int STATE_S = 1;
  public static final int STATE_F = 2;
  public static final int STATE_F_S = 3;
  public static final int STATE_C = 4;
  /**
   * STATE_C and STATE_U skip the result dialog in doMultiDialog's wrapper and go straight to the
   * caller, while STATE_L is sent before the wrapper exists.
   */
  public static final int STATE_U = 5;
  public static final int STATE_L = 6;

  public interface MultiTransferCallBack {
    void result(int trans_result, String error);
  }

  public interface AutoLoginCallBack {
    void result(boolean isSuccess, String error);
  }

  /**
   * Number of children expected to record into childDo. doMultiDialog sets it and chileLogin
   * lowers it for entries that never record, because the final result fires only when the two
   * counts match.
   */
  public static int childDoNum = 0;

  //true，可以执行数据迁移
  public static boolean isFreeSize() {
    // Free space in MB is available blocks times block size divided by 1024*1024; for example
    // 1,000,000 blocks of 4096 bytes give about 3906 MB.
    File sdcardDir = Environment.getExternalStorageDirectory();
    StatFs sf = new StatFs(sdcardDir.getPath());
    long availCount = sf.getAvailableBlocks();
    long blockSize = sf.getBlockSize();

    // Fixed allowance, in the same MB units as msg_b, added on top of the size of the old-version
    // data.
    double msg_n = 644;

    File beforeVersionFiles = new File(ExportTypeFormatUtil.FILEDIR_BEFORE);
    double msg_b = ExportFileUtil.getFileSize(beforeVersionFiles);//默认单位为M

    // The cast applies to availCount, so the product is computed in float rather than long. The
    // test is strict: with 200 MB of old data, 200 + 644 = 844 < 3906 returns true, and an exact
    // tie returns false.
    return msg_b + msg_n < (float) availCount * blockSize / (1024 * 1024);
  }

  //前台账号自动登陆
  public static void autoLoginForeAccount(final AutoLoginCallBack autoLoginCallBack) {
    // Every failure branch logs a short tag and reports false with an empty error, so the callback
    // is invoked exactly once on each path.
    User foreUser = ExportMultiAccountData.getInstance().getForeGround();
    if (foreUser != null) {
      final long foreUserId = foreUser.getUserId();
      final String foreTicket = foreUser.getTicket();
      final String foreServer = foreUser.getServerName();
      // Login needs a positive id plus a non-empty ticket and server name; otherwise it fails
      // without contacting the SDK.
      if (foreUserId > 0 && !TextUtils.isEmpty(foreTicket) && !TextUtils.isEmpty(foreServer)) {
        // Prefers the app's existing client and creates a new one only when none is registered.
        SDKClient client = IMAPPClientManager.getInstance().getIMAPPSDKClient();
        if (client == null) {
          client = ClientManager.createClient();
        }
        if (client != null) {
          AuthService authService = client.getAuthService();
          if (authService != null) {
            authService.exportAutoLogin(foreUserId, (byte) foreUser.getUserType(), foreUser.getUserName(), foreServer, foreTicket, new ResultCallBack<Long, Void, Void>() {
              @Override
              public void onSuccess(Long aLong, Void aVoid, Void aVoid2) {
                ExportLogUtil.save(0, TAG, "autoLoginForeAccount: autoLogin s");
                autoLoginCallBack.result(true, "");
                // The listener is bound to the client looked up by this user id, and only after
                // the caller has already been told of success.
                NotificationHelper.getInstance().setNotifyListener(ClientManager.indexByID(foreUserId));
              }

              @Override
              public void onError(int i, String s) {
                ExportLogUtil.save(0, TAG, "autoLoginForeAccount: autoLogin f");
                autoLoginCallBack.result(false, "");
              }
            });
          } else {
            ExportLogUtil.save(0, TAG, "autoLoginForeAccount: server !exist");
            autoLoginCallBack.result(false, "");
          }
        } else {
          ExportLogUtil.save(0, TAG, "autoLoginForeAccount: client !exist");
          autoLoginCallBack.result(false, "");
        }
      } else {
        ExportLogUtil.save(0, TAG, "autoLoginForeAccount: account f");
        autoLoginCallBack.result(false, "");
      }
    } else {
      ExportLogUtil.save(0, TAG, "autoLoginForeAccount: account !exist");
      autoLoginCallBack.result(false, "");
    }
  }

  //升级弹窗
  public static void doMultiDialog(final Context context, final MultiTransferCallBack multiTransferCallBack) {

    // The export flag is checked before free space, so a device that needs no export never reaches
    // the storage check.
    if (!ExportMultiAccountData.getInstance().getExportAccount()) {
      //无需导入多账号数据
      ExportLogUtil.save(0, TAG, "doMultiDialog: unneed export");
      multiTransferCallBack.result(STATE_U, "");
    } else if (!isFreeSize()) {
      ExportLogUtil.save(0, TAG, "doMultiDialog: !isFreeSize ");
      multiTransferCallBack.result(STATE_L, "");
    } else {
      //最后返回dialog
      final MultiTransferCallBack multiTransferCallBackDialog = new MultiTransferCallBack() {
        @Override
        public void result(final int state, final String errorCode) {

          // The dialog is built for every state but shown only for STATE_S, STATE_F and STATE_F_S;
          // for those states the caller hears the result only after the confirm click.
          MaterialDialog resultDialog = new MaterialDialog.Builder(context)
              .title(R.string.transfer_title)
              .content("")
              .positiveText(R.string.confirm)
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  dialog.dismiss();
                  multiTransferCallBack.result(state, errorCode);
                }
              })
              .build();
          String tips = "";
          switch (state) {
            case STATE_S:
              resultDialog.show();
              tips = context.getString(R.string.transfer_finish);
              break;
            case STATE_F:
              resultDialog.show();
              tips = context.getString(R.string.transfer_failed);
              break;
            case STATE_F_S:
              resultDialog.show();
              tips = context.getString(R.string.transfer_failed_sub);
              break;
            case STATE_C:
            case STATE_U:
              // These states need no user acknowledgement, so they are forwarded at once and the
              // built dialog stays hidden.
              multiTransferCallBack.result(state, errorCode);
              break;
          }

          ExportLogUtil.save(0, TAG, "multiTransferCallBackDialog: 最后的返回 " + state);
          // Content is set after show(), updating the visible dialog. Being non-cancelable, the
          // confirm button is the only way to close it and reach the caller.
          resultDialog.setContent(tips);
          resultDialog.setCancelable(false);
          resultDialog.setCanceledOnTouchOutside(false);
        }
      };
      //忽略二次弹窗
      ExportDoUtil.transferReconfirm(context, RequestHelper.getUserID(), new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
          //忽略
          multiTransferCallBackDialog.result(STATE_C, "");
        }
      }, new ExportDoUtil.TransferCallBack() {
        // trans_result 1 means the main import succeeded, 2 means it failed, and any other value
        // is treated as not needed.
        @Override
        public void result(int trans_result, String error) {
          //主导入
          if (trans_result == 1) {
            ExportLogUtil.save(0, TAG, "doMultiDialog: main import succeed");
            //开始子账号登陆

            LongSparseArray<String> childAccountId = ExportMultiAccountData.getInstance().getChildAccountId();

            // Keeps only the child ids for which isShowActivity is true, with their strings;
            // chileLogin transfers a child only when its entry here is non-empty.
            LongSparseArray<String> needAccount = new LongSparseArray<>();
            if (childAccountId != null) {
              int size = childAccountId.size();

              if (size > 0) {
                //遍历后台有的账号
                for (int i = 0; i < size; i++) {
                  long tempId = childAccountId.keyAt(i);
                  if (ExportDoUtil.isShowActivity(tempId)) {
                    needAccount.put(tempId, childAccountId.valueAt(i));
                  }
                }

                // chileLogin removes entries from this list as it goes, so it is shared mutable
                // state for the whole child sequence.
                final ArrayList<User> childAccount = ExportMultiAccountData.getInstance().getChildAccount();//取子账号

                final LongSparseArray<String> needAccountFinal = needAccount;

                final LongSparseArray<Boolean> childDo = new LongSparseArray<>();
                // Set from all known child ids rather than needAccount, because every logged-in
                // child records into childDo whether or not it imports.
                childDoNum = size;
                // When any child needs import, the user must confirm before logins start;
                // otherwise the children are logged in straight away under a generic progress
                // message.
                if (needAccount.size() > 0) {
                  //需要导入数据 接着登陆 加入dialog
                  MaterialDialog dialog = DialogUtil.buildExportDialog(context, context.getString(R.string.transfer_upgrade), context.getString(R.string.transfer_operation_sub_tips), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                      ExportLogUtil.save(0, TAG, "doMultiDialog: login sub st");
                      MaterialDialog newChildDialog = DialogUtil.buildProgressDialog(context, context.getString(R.string.transfer_doing_sub));
                      chileLogin(childAccount, needAccountFinal, context, multiTransferCallBackDialog, childDo, newChildDialog, false);
                    }
                  });
                  dialog.setCanceledOnTouchOutside(false);
                  dialog.setCancelable(false);
                  dialog.show();
                } else {
                  //不需要需要导入数据 登陆完成就显示成功
                  ExportLogUtil.save(0, TAG, "doMultiDialog: sub unneed export login sta");
                  MaterialDialog newChildDialog = DialogUtil.buildProgressDialog(context, context.getString(R.string.transfer_doing));
                  chileLogin(childAccount, needAccountFinal, context, multiTransferCallBackDialog, childDo, newChildDialog, false);
                }
              } else {
                ExportLogUtil.save(0, TAG, "doMultiDialog: no sub ");
                // No child ids at all means the main import alone decides the outcome.
                multiTransferCallBackDialog.result(STATE_S, "");
              }
            } else {
              ExportLogUtil.save(0, TAG, "doMultiDialog: no sub ");
              multiTransferCallBackDialog.result(STATE_S, "");
            }
          } else if (trans_result == 2) {
            ExportLogUtil.save(0, TAG, "doMultiDialog: main import failed");
            multiTransferCallBackDialog.result(STATE_F, "");
          } else {
            ExportLogUtil.save(0, TAG, "doMultiDialog: mian unneed export");
            multiTransferCallBackDialog.result(STATE_U, "");
          }
        }
      });
    }
  }

  //子账号登陆
  public static void chileLogin(final ArrayList<User> childAccount,
      final LongSparseArray<String> needAccount,
      final Context context,
      final MultiTransferCallBack multiTransferCallBack,
      final LongSparseArray<Boolean> childDo,
      final MaterialDialog dialog,
      final boolean isCancel) {
    // Each call handles the head of the list and recurses from the async callback, so children run
    // strictly one after another. Every branch removes index 0 first, which guarantees progress
    // and ends the recursion on an empty list.
    if (childAccount != null && childAccount.size() > 0) {
      User child = childAccount.get(0);
      if (child != null) {
        final long userId = child.getUserId();
        if (userId > 0) {
          final String ticket = child.getTicket();
          final String server = child.getServerName();
          if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(server)) {
            // Reuses a client already registered for this user id before creating a new one.
            SDKClient mSDKClient = ClientManager.indexByID(userId);
            if (mSDKClient == null) {
              mSDKClient = ClientManager.createClient();
            }
            if (mSDKClient != null) {
              AuthService authService = mSDKClient.getAuthService();
              if (authService != null) {
                // The same progress dialog is reused for every child, and calling show() again
                // reopens it if an earlier step dismissed it.
                dialog.setContent(server + context.getString(R.string.transfer_auto_login_sub));
                dialog.show();
                authService.exportAutoLogin(userId, (byte) child.getUserType(), child.getUserName(), server, ticket, new ResultCallBack<Long, Void, Void>() {
                  @Override
                  public void onSuccess(Long aLong, Void aVoid, Void aVoid2) {
                    SettingConfig.setChildLoginSuccess();
                    NotificationHelper.getInstance().setNotifyListener(ClientManager.indexByID(userId));
                    // A child is transferred only when needAccount holds a non-empty value for its
                    // id; a child that only logs in counts as succeeded.
                    if (!TextUtils.isEmpty(needAccount.get(userId))) {

                      //需要导入
                      //替换dialog
                      dialog.setContent(server + context.getString(R.string.transfer_auto_login_sub));
                      ExportDoUtil.transfer(context, userId, new ExportDoUtil.TransferCallBack() {
                        @Override
                        public void result(int trans_result, String error) {
                          // Only trans_result 2 counts as failure; every other value is recorded
                          // as success.
                          childDo.put(userId, trans_result != 2);
                          // Removing the id means needAccount's final size, logged at the end,
                          // counts children whose transfer never ran.
                          needAccount.remove(userId);
                          childAccount.remove(0);
                          chileLogin(childAccount, needAccount, context, multiTransferCallBack, childDo, dialog, isCancel);
                        }
                      }, dialog, context.getString(R.string.transfer_upgrade), server);
                    } else {
                      //不需要导入
                      childDo.put(userId, true);
                      childAccount.remove(0);
                      chileLogin(childAccount, needAccount, context, multiTransferCallBack, childDo, dialog, isCancel);
                    }
                  }

                  @Override
                  public void onError(int i, String s) {
                    // A failed login closes the dialog but is still recorded as success, so it
                    // cannot turn the final result into STATE_F_S.
                    dialog.dismiss();
                    //登陆失败也继续
                    childDo.put(userId, true);
                    childAccount.remove(0);
                    chileLogin(childAccount, needAccount, context, multiTransferCallBack, childDo, dialog, isCancel);
                  }
                });
              } else {
                // A missing auth service, missing client or empty ticket or server is likewise
                // recorded as success and skipped.
                childDo.put(userId, true);
                childAccount.remove(0);
                chileLogin(childAccount, needAccount, context, multiTransferCallBack, childDo, dialog, isCancel);
              }
            } else {
              childDo.put(userId, true);
              childAccount.remove(0);
              chileLogin(childAccount, needAccount, context, multiTransferCallBack, childDo, dialog, isCancel);
            }
          } else {
            childDo.put(userId, true);
            childAccount.remove(0);
            chileLogin(childAccount, needAccount, context, multiTransferCallBack, childDo, dialog, isCancel);
          }
        } else {
          // Entries without a positive id never write to childDo, so the expected count drops to
          // keep the completion check reachable.
          childDoNum--;
          childAccount.remove(0);
          chileLogin(childAccount, needAccount, context, multiTransferCallBack, childDo, dialog, isCancel);
        }
      } else {
        childDoNum--;
        childAccount.remove(0);
        chileLogin(childAccount, needAccount, context, multiTransferCallBack, childDo, dialog, isCancel);
      }
    } else {
      //结束 判断子账号状态
      int size = childDo.size();
      // Example: childDoNum 3 with one child whose id is 0 becomes 2; two recorded results make
      // size 2, so the result is reported. If the counts differ, no result is sent.
      if (size == childDoNum) {
        //全部执行完成
        ExportLogUtil.save(0, TAG, "chileLogin: return " + needAccount.size());
        if (dialog != null) {
          dialog.dismiss();
        }
        //只有用一条失败就表示失败
        for (int i = 0; i < size; i++) {
          if (!childDo.valueAt(i)) {
            multiTransferCallBack.result(STATE_F_S, "");
            return;
          }
        }
        // isCancel is passed unchanged through the recursion. doMultiDialog always passes false,
        // so STATE_C comes from here only when another caller passes true.
        if (!isCancel) {
          multiTransferCallBack.result(STATE_S, "");
        } else {
          //忽略
          multiTransferCallBack.result(STATE_C, "");
        }
      }
    }
  }
}

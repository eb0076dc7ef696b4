/*
 * Decides whether and how to offer an app upgrade, then drives the prompt, download and install of
 * the new package. Update data enters from two places: a prelogin result through
 * checkUpdateConfig(int, PreloginResult), or the embedded handler once a config download finishes.
 * initUpdateParameter copies the version, description, package URL and hash into fields and into
 * Global, so it must run before VerifyandUpload reads them. VerifyandUpload then picks a path from
 * the result code: a "no update" notice, a forced exit with a notification, a suggestion
 * notification, an install prompt for an already downloaded package, or a download through
 * DownloadManager or UpdateApk. All callers share one instance, so they also share the target
 * activity, the manual flag, the last result and the single popup reference, which keeps two
 * prompts from stacking.
 */
package com.evvonex.im.upgrademodule;

import com.evvonex.im.utils.VersionUtil;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.PreLoginBiz;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.UpdateConfig;
import com.evvonex.im.net.handler.UpdateMsgHandler;
import com.evvonex.im.receiver.DownloadActionBroadcastReceiver;
import com.evvonex.im.ui.LoginMobileActivity;
import com.evvonex.im.ui.LoginOrRegistActivity;
import com.evvonex.im.ui.RegistActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.PreloginResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NormalUpdateUtils
{
    private static String      TAG         = NormalUpdateUtils.class.getSimpleName();

    /**
     * Created eagerly when the class loads. The instance field initializers call IMApp.getApp(),
     * so the application object must already exist the first time this class is touched.
     */
    private static NormalUpdateUtils instance    = new NormalUpdateUtils();

    public static final int    UPDATE_SUGGEST      = 0;

    public static final int    UPDATE_FORCE        = 1;

    public static final int    UPDATE_NONEED       = 5;

    /**
     * The starting value of result until a config arrives. VerifyandUpload treats it like any code
     * other than NONEED, FORCE or SUGGEST, so it falls through to the default "no new version"
     * popup.
     */
    public static final int    NORESPONSECODE      = -5;

    private String             maxVersion          = null;

    /**
     * Filled from the config's force version. It is only logged and defaulted in this class and
     * never compared against anything here.
     */
    private String             minVersion          = null;

    /**
     * The version label inserted into the suggest and force prompt texts and into the update
     * notifications.
     */
    private String             versionName         = null;

    /**
     * Starts as a string resource and is replaced by the config description in
     * initUpdateParameter. It is shown at the top of the suggest and force popups.
     */
    private String             UpgradeInfo         = IMApp.getApp().getString(R.string.release_add_info);

    /**
     * Compared against the current version code as text. When the two match, the whole prompt path
     * is skipped. It is only assigned when the config lists more than one package, so otherwise it
     * keeps its earlier value.
     */
    private String             oriVersion          = null;

    /**
     * Counts config re-requests after download errors and is reset only on DOWNLOAD_DONE. With
     * RECONNECTMAX at 1, the count goes 0 to 1 to 2 over two retries; on the third error, 2 > 1
     * stops retrying and closes the popup.
     */
    private int                preDownLoadCount    = 0;

    private int                RECONNECTMAX        = 1;

    /**
     * The single popup shared by every branch. Most branches build a new one only when this is
     * null or not showing, so at most one upgrade dialog is up at a time.
     */
    private PopWindowInterface pop;

    private NormalUpdateUtils()
    {}

    public static NormalUpdateUtils getInstance()
    {
        return instance;
    }

    /**
     * The last update code stored by checkUpdateConfig(int, PreloginResult). getUpdateCode and the
     * no-argument checkUpdateConfig read it back.
     */
    private int    result      = NORESPONSECODE;

    private boolean isImCoreServiceUpdate = false;

    /**
     * Receives config download outcomes, with the outcome type carried in arg2 rather than in
     * what. Types other than the two handled here are ignored after the superclass runs.
     */
    private UpdateMsgHandler uphandler = new UpdateMsgHandler()
    {
        public void handleMessage(Message msg)
        {

            super.handleMessage(msg);
            int type = msg.arg2;
            ImLog.i(TAG, "type--------->>>" + type);
            switch (type)
            {
                case Global.ERROR_CODE_DOWNLOAD_CONFIG:
                    // Retries only while a network is active. Without one, retrying is pointless,
                    // so the user gets a toast and any open popup is closed.
                    if (NetStatusUtil.havActiveNet(IMApp.getApp()))
                    {
                        if (preDownLoadCount > RECONNECTMAX)
                        {
                            if (null != pop && pop.isshow())
                                pop.dismiss();
                            break;
                        }
                        VrvLog.i(TAG, "uphandler, ERROR_CODE_DOWNLOAD_CONFIG");
                        // Passes this same handler, so the retried download reports back into this
                        // switch and is counted again.
                        NetUtils.downloadUpdateConfig(this);
                        preDownLoadCount++;
                    }
                    else
                    {
                        ToastUtil.showMessageShort(IMApp.getApp(),
                                R.string.network_interruption);
                        if (null != pop && pop.isshow())
                            pop.dismiss();
                    }

                    break;
                case Global.DOWNLOAD_DONE:
                {
                    VrvLog.i(TAG, "uphandler, DOWNLOAD_DONE");
                    // A successful download clears the retry budget, so later failures get their
                    // full set of retries again.
                    preDownLoadCount = 0;
                    if (null != pop && pop.isshow())
                        pop.dismiss();
                    String temp = msg.getData().getString(Global.HANDLER_MSG_KEY);
                    // Parses the downloaded text with the handler's inherited parse, then re-runs
                    // the decision with the stored result code through the no-argument
                    // checkUpdateConfig.
                    parse(temp);
                    checkUpdateConfig();
                    break;
                }
            }
        }
    };

    /**
     * Sets the target activity and manual flag on the shared singleton and returns it, so the
     * settings affect every later caller until changed again. A null activity falls back to the
     * app's current activity.
     */
    public static NormalUpdateUtils getupdateutils(Activity cur,
            boolean isManual)
    {
        VrvLog.i(TAG, "特定activity升级" + cur);
        if (cur != null)
        {
            instance.at = cur;
        }
        else
        {
            instance.at = IMApp.getApp().getCurActivity();
        }
        instance.isManual = isManual;
        return instance;
    }

    private Activity at = IMApp.getApp().getCurActivity();

    /**
     * When true, a NONEED result shows a one-time "already latest" popup and the flag is cleared.
     * While it stays true, it also stops the suggest-update notification.
     */
    private boolean  isManual = false;

    /**
     * Returns the stored code without re-checking anything. It stays NORESPONSECODE until
     * checkUpdateConfig(int, PreloginResult) has run.
     */
    public int getUpdateCode()
    {
        return result;
    }

    /**
     * Only starts a prelogin call for the current account with an empty second argument and the
     * app's handler. It neither changes result nor shows anything itself.
     */
    public void getUpdateConfig()
    {
        PreLoginBiz.preLogin(IMApp.getApp().getUserProfile().getAccount(), "",
                (IMApp.getApp().getExcpHandler()));
    }
    
    /**
     * Re-runs VerifyandUpload with whatever code was stored last, without parsing any new config.
     */
    public int checkUpdateConfig()
    {
        VerifyandUpload(result);
        return result;
       
    }
    

    /**
     * Stores the code first, so getUpdateCode reflects it even for non-update results. Only FORCE
     * and SUGGEST parse the prelogin result and reload parameters; other codes keep the version
     * fields from earlier runs.
     */
    public int checkUpdateConfig(int upType, PreloginResult ret)
    {
        result = upType;
        if (result == UPDATE_FORCE || result == UPDATE_SUGGEST)
        {
            uphandler.parsePreloginRet(ret);
            UpdateConfig uc = uphandler.getUpdateConfig();
            initUpdateParameter(uc);
        }
        VerifyandUpload(result);
        return result;
    }
    
    /**
     * Assumes the config package list is non-empty: get(0) on an empty list throws. With two or
     * more entries, entry 1 supplies the URL, the hash and oriVersion. With one entry, entry 0
     * supplies the URL and hash, and oriVersion is left unchanged.
     */
    public void initUpdateParameter(UpdateConfig uc)
    {
        maxVersion = uc.getVersion();
        minVersion = uc.getForceVerison();
        UpgradeInfo = uc.getDescription();
        versionName = uc.getVersionName();
        VrvLog.i(TAG, "maxVersion==" + maxVersion + ",minVersion==" + minVersion
                + ",versionName==" + versionName);
        if (uc.getList().size() > 1)
        {
            oriVersion = uc.getList().get(1).getOriVersion();
            Global.UPDATA_APK_STRURL = uc.getList().get(1).getUrl();
            Global.HashCode = uc.getList().get(1).getHashCode();
        }
        else
        {
            Global.UPDATA_APK_STRURL = uc.getList().get(0).getUrl();
            Global.HashCode = uc.getList().get(0).getHashCode();
        }
        VrvLog.i(TAG, "Global.UPDATA_APK_STRURL==" + Global.UPDATA_APK_STRURL);
        VrvLog.i(TAG, "Global.HashCode==" + Global.HashCode);
        // Fills a missing force version with zeros that match the segment count of the latest
        // version. For example, "3.2" splits into 2 parts and gives "0.0", while "3.2.1" gives
        // "0.0.0". The split pattern escapes the dot because split takes a regex.
        if (TextUtils.isEmpty(minVersion) && !TextUtils.isEmpty(maxVersion))
        {
            if (maxVersion.split("\\.").length == 2)
            {
                minVersion = "0.0";
            }
            else
            {
                minVersion = "0.0.0";
            }
        }
        // Persists the description so it can be read outside this instance.
        SPutil.getInstance().setUpdateMessage(UpgradeInfo);
    }

    // 校验安装包完整性
    private boolean checkFileIntegrity(File file)
    {
        // Returns true only when Global.HashCode is set and equals the file's MD5 exactly, so case
        // matters. On a mismatch the file is deleted, while a null server hash returns false and
        // keeps the file.
        boolean correctZip = false;
        String filemd5 = VersionUtil.getMD5(file);
        VrvLog.d(TAG, "localMd5 == " + filemd5 + "  \n serverMd5 == "
                + Global.HashCode);
        if (null != Global.HashCode)
        {
            if (Global.HashCode.equals(filemd5))
            {
                correctZip = true;
            }
            else
            {
                if (!file.delete())
                {
                    VrvLog.e(TAG,
                            "File delete failed!Path:" + file.getAbsolutePath());
                }
            }
        }
        return correctZip;
    }

    /**
     * Deletes every entry in the folder whose name differs from the given name. A path that is not
     * a directory leaves the array empty, and an empty or null name deletes nothing.
     */
    private void deleteOtherApk(File fileDir, String newVersionName)
    {
        File[] files = new File[0];
        if (fileDir.isDirectory())
        {
            files = fileDir.listFiles();
        }
        for (int i = 0; i < files.length; i++)
        {
            if (!TextUtils.isEmpty(newVersionName)
                    && !newVersionName.equals(files[i].getName()))
            {
                files[i].delete();
                VrvLog.d(TAG, "删除多余的文件：" + files[i].getName());
            }
        }
    }

    /**
     * The main decision for a result code. Nothing happens unless no popup is showing, the code is
     * FORCE or the current screen allows dialogs, and a download is not already running while the
     * user ignores updates. For example, SUGGEST while a login screen is in front does nothing.
     */
    public void VerifyandUpload(int verfiycode)
    {
        final UpdateApk updat = new UpdateApk(at);
        // The cached package that the later steps probe, install or delete.
        final File fileapk = new File(Global.ROOTPATH + "/" + Global.APKNAME);
        boolean IgnoreUpdate = IMApp.getApp().getUserProfile()
                .isIgnoreUpdate();
        // Captured once here, before the force branch may exit the app, and reused for the FORCE
        // case in the switch.
        boolean isBackground = !IMApp.getApp().isTopActivity();
        if (((null == pop) || (null != pop && !pop.isshow()))
                && ((verfiycode == UPDATE_FORCE) || (verfiycode != UPDATE_FORCE && isShowUploadDialog()))
                && !(Global.ISDOWNLOAD && IgnoreUpdate))
        {
            if (verfiycode == UPDATE_NONEED)
            {
                // No update is needed, so any leftover downloaded package is removed.
                if (fileapk.exists())
                {
                    fileapk.delete();
                }
                // The "already latest" popup is considered only when the back-to-front flag in
                // SPutil is not set.
                if (!SPutil.getIsBackToFront())
                {
                    if (isManual)
                    {
                        isManual = false;
                        if (null == pop || !pop.isshow())
                        {
                            List<String> lists = new ArrayList<String>();
                            lists.add(IMApp.getApp().getString(
                                    R.string.version_prompt1));
                            lists.add(IMApp.getApp().getString(
                                    R.string.pop_common_tip));
                            pop = new PopWindowInterface(IMApp.getApp(), lists,
                                    at.getWindow().getDecorView(), true);
                            pop.initNoramlPopView(new PopWindowInterface.NoramlPopinterface()
                            {

                                @Override
                                public void dealdata(boolean b)
                                {
                                    if (b)
                                    {
                                        pop.dismiss();
                                    }
                                }
                            });
                            // Records the time of this manual check in the user profile as the
                            // ignore-update time.
                            IMApp.getApp().getUserProfile()
                                    .setIgnoreUpdateTime(
                                            System.currentTimeMillis());
                            VrvLog.i(TAG, "manual update apk is noneed");
                        }
                    }
                    SPutil.setIsBackToFront(false);
                }
            }
            else
            {
                // 强制升级且应用在后台时，退出应用并通知升级
                if ((verfiycode == UPDATE_FORCE) && isBackground)
                {
                    VrvLog.e(TAG, "UPDATE_FORCE");
                    // Exits the app, and if the app is still in front afterwards, opens the
                    // login/registration screen. FLAG_ACTIVITY_NEW_TASK is required because the
                    // start uses the application context, not an activity. Execution then
                    // continues into the version check below.
                    Utils.ExitImApp(IMApp.getApp());
                    if (IMApp.getApp().isTopActivity())
                    {
                        VrvLog.i(TAG, "force update and isBackground apk");
                        Intent intent = new Intent(IMApp.getApp(),
                                LoginOrRegistActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IMApp.getApp().startActivity(intent);
                    }
                    IMApp.getApp().getNotifier().notifyUpdate(versionName, true);
                }
                else if (!IgnoreUpdate && !isManual && verfiycode == UPDATE_SUGGEST)// 应用内提示后台推荐升级
                {
                    VrvLog.i(TAG, "notify suggest update apk");
                    if (!IgnoreUpdate && (null == pop || !pop.isshow()))
                    {
                        IMApp.getApp().getNotifier()
                                .notifyUpdate(versionName, false);

                    }
                }
                // If the version code lookup throws, 0 is used, so the comparison below is against
                // "0".
                int curversion = 0;
                try
                {
                    curversion = IMApp.getApp().getVersionCode();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Skips all prompting when the package's original version equals this build's
                // version code, or when UpdateApk.check() returns true. For example, oriVersion
                // "120" with version code 120 stops here.
                if ((oriVersion == null || !oriVersion.equals(String.valueOf(curversion)))
                        && !updat.check())
                {
                    ImLog.i(TAG, "升级-1：当前前台的Activity------" + at);
                    // Needs a live activity to attach the popup. It re-resolves the current one
                    // and gives up if there is none or the app is not in front.
                    if (at == null || at.isFinishing())
                    {
                        at = IMApp.getApp().getCurActivity();
                        if (at == null || at.isFinishing()) // 页面真的退出了
                        {
                            return;
                        }
                        else
                        // 程序位于后台
                        {
                            if (!IMApp.getApp().isTopActivity())
                            {
                                ImLog.i(TAG, "升级-2：当前应用不在前台~");
                                return;
                            }
                        }
                    }
                    ImLog.i(TAG, "升级-2：verfiycode------（code-5：退出）"
  + verfiycode);
                    // Clears any visible popup so the prompt built below replaces it.
                    if (null != pop && pop.isshow())
                    {
                        pop.dismiss();
                        pop = null;
                    }
                    ImLog.i(TAG, "升级-3：IgnoreUpdate------ 是否忽略升级 "
+ IgnoreUpdate);

                    // Keeps only the file named Global.APKNAME in the external update folder and
                    // deletes the rest.
                    String filedri = Environment.getExternalStorageDirectory()
                            + Global.DATAPATH + "/update";
                    File file = new File(filedri);
                    deleteOtherApk(file, Global.APKNAME);

                    // 检查已经下载的安装包
                    if (updat.directopenfile(fileapk))
                    {
                        IMApp.getApp()
                                .getUserProfile()
                                .setIgnoreUpdateTime(System.currentTimeMillis());
                    }
                    else
                    {
                        if (fileapk.exists())
                        {
                            fileapk.delete();
                        }
                    }
                    // When a usable package is already on disk and updates are not ignored, the
                    // user is offered an install instead of a download.
                    if (!IgnoreUpdate && updat.directopenfile(fileapk))
                    {
                        String sure_add_text = at.
                                   getString(R.string.pop_common_content);
                        List<String> update_list = new ArrayList<String>();
                        update_list.add(sure_add_text);
                        update_list
                                .add(at.getString(R.string.pop_common_tip));
                        update_list
                                .add(at.getString(R.string.pop_common_ok_1));
                        update_list.add(at.getString(R.string.pop_common_cancel));
                        if ((null == pop || !pop.isshow()))
                        {
                            pop = new PopWindowInterface(IMApp.getApp(),
                                    update_list,
                                    at.getWindow().getDecorView(),
                                    2);
                        }
                        // Confirming closes the popup and opens the cached package. Declining only
                        // records the ignore time.
                        pop.initSelectedPopView(new PopWindowInterface.SelectedPopinterface()
                        {

                            @Override
                            public void dealdata(boolean b)
                            {
                                if (b)
                                {
                                    pop.dismiss();
                                    updat.openFile(fileapk);
                                }
                                else
                                {
                                    IMApp.getApp().getUserProfile()
                                            .setIgnoreUpdateTime(
                                                    System.currentTimeMillis());
                                }
                            }
                        });
                    }
                    else
                    {
                        // Reached when no openable package exists or updates are ignored. Each
                        // case re-checks its own conditions before showing anything.
                        switch (verfiycode)
                        {
                            case UPDATE_SUGGEST:
                                if (!IgnoreUpdate && verfiycode == UPDATE_SUGGEST)
                                {
                                    // Reads the download preference, defaulting to 3 when unset. A
                                    // stored 1 or the default 3, together with the network type
                                    // 200 and no running download, starts the download silently
                                    // instead of showing the popup.
                                    SharedPreferences preferences = IMApp
                                            .getApp()
                                            .getApplicationContext()
                                            .getSharedPreferences(
                                                    "UpdateSettings",
                                                   Context.MODE_PRIVATE);
                                    int flag = preferences.getInt(
                                            "downloadType", 3);
                                    int networkType = NetUtils
                                            .getNetworkType();
                                    if (null == pop || !pop.isshow())
                                    {
                                        List<String> lists = new ArrayList<String>();
                                        lists.add(UpgradeInfo);
                                        String updateMessage = at.
getString(R.string.pop_new_version_tip,
                                                versionName);
                                        lists.add(updateMessage);
                                        // The confirm button label shows whether a download is
                                        // already running, so pressing it again does not start a
                                        // second one.
                                        if (Global.ISDOWNLOAD)
                                        {
                                            lists.add(at.getString(
                                                    R.string.pop_new_downing));
                                        }
                                        else
                                        {
                                            lists.add(at.getString(
                                                    R.string.pop_update));
                                        }
                                        lists.add(at.getString(
                                                R.string.pop_new_version_cancel));
                                        if ((flag == 1 || flag == 3)
                                                && networkType == 200
                                                && !Global.ISDOWNLOAD)// WiFi下可选择，自动下载
                                        {
                                            VrvLog.d(TAG, "WiFi下自动下载");
                                            // The popup list built above is not shown on this
                                            // path, and the download id returned here is not
                                            // checked.
                                            startDownload();
                                        }
                                        else
                                        {
                                            pop = new PopWindowInterface(
                                                    IMApp.getApp(), lists, at
                                                 .getWindow().getDecorView(),
                                                    2);
                                            pop.initSelectedPopView(new PopWindowInterface.SelectedPopinterface()
                                            {

                                                @Override
                                                public void dealdata(
                                                        boolean b)
                                                {
                                                    if (b)
                                                    {
                                                        // With a download already running, confirming does
                                                        // nothing beyond the log line.
                                                        if (!Global.ISDOWNLOAD)
                                                        {
                                                            pop.dismiss();
                                                            // startDownload returns -1 when DownloadManager did
                                                            // not take the request, so the fallback downloads
                                                            // through UpdateApk with a wait dialog. On success,
                                                            // a completion receiver is registered on the
                                                            // application context for ACTION_DOWNLOAD_COMPLETE.
                                                            if (startDownload() == -1)
                                                            {
                                                                VrvLog.i(TAG, "UPDATE_FORCE,isBackground == true, download apk ");
                                                                Global.ISDOWNLOAD = true;
                                                                IMApp.getApp()
                                                                    .getUserProfile()
                                                                    .setIgnoreUpdateTime(
                                                                    System.currentTimeMillis());
                                                                updat.downloadTheFile(Global.UPDATA_APK_STRURL);
                                                                updat.showWaitDialog(0);
                                                            }
                                                            else
                                                            {
                                                                IntentFilter filter = new IntentFilter();
                                                                filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                                                                IMApp.getApp().getApplicationContext().registerReceiver(new DownloadActionBroadcastReceiver(), filter);
                                                            }
                                                        }
                                                        VrvLog.i(TAG, "UPDATE_SUGGEST, download apk ");
                                                    }
                                                    else
                                                    {
                                                        VrvLog.i(TAG, "UPDATE_SUGGEST, cancel ");
                                                        IMApp.getApp().getUserProfile()
                                                                .setIgnoreUpdateTime(
                                                                System.currentTimeMillis());
                                                    }
                                                }
                                            });
                                        }
                                    VrvLog.i(TAG, "UPDATE_SUGGEST apk ");
                                    }
                                }
                                break;
                            case UPDATE_FORCE:
                                // The force prompt appears only in the foreground. The background
                                // case was already handled above by exiting and notifying.
                                if ((null == pop || !pop.isshow())
                                        && !isBackground )
                                {
                                    List<String> lists = new ArrayList<String>();
                                    lists.add(UpgradeInfo + at.getString(
                                            R.string.force_update_text));
                                    lists.add(at.getString(
                                            R.string.force_update_tip,
                                            versionName));
                                    if (updat.directopenfile(fileapk))// 自动已下载
                                    {
                                        lists.add(at.getString(
                                                R.string.pop_click_open));
                                        // The force popup shows only the open action, so the user
                                        // can only install.
                                        pop = new PopWindowInterface(
                                                IMApp.getApp(), lists,
                                                at.getWindow().getDecorView(),
                                                false,
                                                0);
                                        pop.initNoramlPopView(new PopWindowInterface.NoramlPopinterface()
                                        {

                                            @Override
                                            public void dealdata(boolean b)
                                            {
                                                if (b)
                                                {
                                                    pop.dismiss();
                                                    updat.openFile(fileapk);
                                                }
                                            }
                                        });
                                        VrvLog.i(TAG, "UPDATE_FORCE,isBackground == false, open apk ");
                                    }
                                    else
                                    {
                                        lists.add(at.getString(
                                                R.string.pop_click_download));
                                        pop = new PopWindowInterface(
                                                IMApp.getApp(), lists,
                                                at.getWindow().getDecorView(),
                                                false,
                                                0);
                                        pop.initNoramlPopView(new PopWindowInterface.NoramlPopinterface()
                                        {

                                            @Override
                                            public void dealdata(boolean b)
                                            {
                                                if (b)
                                                {
                                                    pop.dismiss();
                                                    // Checks the file again at click time, so a package
                                                    // that appeared since the popup opened is installed
                                                    // instead of downloaded again.
                                                    if (updat.directopenfile(fileapk))
                                                    {
                                                        VrvLog.i(TAG, "UPDATE_FORCE,isBackground == true, open apk ");
                                                        updat.openFile(fileapk);
                                                    }
                                                    else
                                                    {
                                                        VrvLog.i(TAG, "UPDATE_FORCE,isBackground == true, download apk ");
                                                        updat.downloadTheFile(Global.UPDATA_APK_STRURL);
                                                        updat.showWaitDialog(1);
                                                        // The shared download flag feeds the gate at the top
                                                        // of VerifyandUpload and the button labels in the
                                                        // suggest prompt.
                                                        Global.ISDOWNLOAD = true;
                                                    }
                                                }
                                            }
                                        });
                                        VrvLog.i(TAG, "UPDATE_FORCE ");
                                    }
                                }
                                break;
                            default:
                                // Covers codes other than SUGGEST and FORCE, such as
                                // NORESPONSECODE. Unless updates are ignored, it shows a "no new
                                // version" notice and records the ignore time.
                                if (!IgnoreUpdate &&
                                        (null == pop || !pop.isshow()))
                                {
                                    List<String> lists = new ArrayList<String>();
                                    lists.add(at.getString(
                                            R.string.pop_no_newversion));
                                    lists.add(at.getString(
                                            R.string.pop_common_tip));
                                    pop = new PopWindowInterface(
                                            IMApp.getApp(),
                                            lists, at.getWindow()
                                                     .getDecorView(), true);
                                    pop.initNoramlPopView(new PopWindowInterface.NoramlPopinterface()
                                    {

                                        @Override
                                        public void dealdata(boolean b)
                                        {
                                            if (b)
                                            {
                                                pop.dismiss();
                                            }
                                        }
                                    });
                                    VrvLog.i(TAG, "UPDATE_SUGGEST, verion error no need update ");
                                    IMApp.getApp().getUserProfile()
                                            .setIgnoreUpdateTime(
                                                    System.currentTimeMillis());
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 方法描述：开始下载最新版本
     */
    private long startDownload()
    {
        // Returns the DownloadManager id, or -1 when no name is available or enqueue throws
        // IllegalArgumentException. Global.ISDOWNLOAD is set only after a successful enqueue.
        Context curContext = IMApp.getApp().getApplicationContext();
        long id = -1;
        DownloadManager dm = (DownloadManager) curContext
                .getSystemService(curContext.DOWNLOAD_SERVICE);
        String uriPath = Global.UPDATA_APK_STRURL;
        String uriName = null;
        // Takes the file name from the URL's last segment; for example, "a/b/app.apk" gives
        // "app.apk". A URL without a slash leaves the name null.
        if (!TextUtils.isEmpty(uriPath) && uriPath.contains("/"))
        {
            uriName = uriPath.substring(uriPath.lastIndexOf("/") + 1,
                    uriPath.length());
        }
        if (!TextUtils.isEmpty(Global.APKNAME) || !TextUtils.isEmpty(uriName))
        {
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(uriPath));
            request.setMimeType(Global.OPENAPK_MINETYPE);
            // Saves into the "update" folder under Global.IMPATH in public external storage, using
            // Global.APKNAME unless it is null, in which case the URL file name is used.
            request.setDestinationInExternalPublicDir(Global.IMPATH
                    + "/update",
                    (Global.APKNAME == null ? uriName : Global.APKNAME));
            request.allowScanningByMediaScanner();
            request.setDescription(curContext
                    .getString(R.string.download_description));
            request.setVisibleInDownloadsUi(true);
            request.setTitle(Global.APKNAME == null ? uriName
                    : Global.APKNAME);
            try
            {
                id = dm.enqueue(request);
                Global.ISDOWNLOAD = true;
            }
            catch (IllegalArgumentException e)
            {
                id = -1;
            }
        }
        return id;
    }

    // 检测当前界面类型是否适合升级提示框的的弹出
    private boolean isShowUploadDialog()
    {
        // Returns true when there is no current activity, or when it is none of the three login
        // and registration screens. Forced updates skip this check in VerifyandUpload.
        Activity activity = IMApp.getApp().getCurActivity();

        return null == activity || (!(activity instanceof LoginMobileActivity)
                && !(activity instanceof RegistActivity)
                && !(activity instanceof LoginOrRegistActivity));
    }
}

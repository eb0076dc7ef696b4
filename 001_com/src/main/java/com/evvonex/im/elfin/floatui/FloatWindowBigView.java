/*
 * Shows a floating-window panel in one of two modes, chosen by which constructor is called. The
 * one-argument constructor builds a grid: a messages entry with the unread count, the rows
 * FloatConfigInfoDao.getSelect returns, an add entry, then empty padding cells. Each tap is
 * dispatched on the entry's open mode. The two-argument constructor inflates a download prompt
 * instead. Confirming it runs doDownloadTheFile on a new thread, which posts progress, completion
 * or error codes to mHandler and then hands the saved file to an ACTION_VIEW intent. Each instance
 * only assigns the views of its own mode, so grid methods and download methods belong to separate
 * instances.
 */
package com.evvonex.im.elfin.floatui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.FloatConfigInfo;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.database.dao.FloatConfigInfoDao;
import com.evvonex.im.ent3app.DownLoadManager;
import com.evvonex.im.ent3app.StartApp;
import com.evvonex.im.ui.LoginOrRegistActivity;
import com.evvonex.im.ui.privacy.LoginGesturePwd;
import com.evvonex.im.ui.setting.SettingActivity;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.DownAppUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FloatWindowBigView extends LinearLayout
{
    private static final String TAG = FloatWindowBigView.class.getSimpleName();
    
    private RelativeLayout titleLayout;
    
    public static int viewWidth;
    
    public static int viewHeight;
    
    private Context context;
    
    private GridView gridView;
    
    private Button settingBt;
    /**
     * Backing list for GridViewAdapter. It is filled by initAdapterData before the adapter is
     * attached, and getView, getItem and getCount read it by position.
     */
    private List<FloatConfigInfo> infos = new ArrayList<FloatConfigInfo>();;
    
    public FloatWindowBigView(Context context)
    {
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.float_window_big, this);
        titleLayout = (RelativeLayout)findViewById(R.id.bigfloat_title_layout);
        settingBt = (Button)findViewById(R.id.bigfloat_setting_bt);
        gridView = (GridView)findViewById(R.id.bigfloat_grid);
        
        // Fills infos before setAdapter, so the adapter's first count already includes every cell.
        initAdapterData();
        
        GridViewAdapter adapter = new GridViewAdapter(context);
        gridView.setAdapter(adapter);
        setListeners(context);
    }
    
    /**
     * Rebuilds infos in a fixed order: messages at index 0, saved selections next, the add cell
     * after them, then empty cells until there are nine. If getSelect throws, the list holds
     * messages, add and seven empty cells. If getSelect returns eight or more rows, no padding is
     * added and the grid grows past nine.
     */
    private void initAdapterData()
    {
        infos.clear();
        FloatConfigInfo msgInfo = new FloatConfigInfo();
        msgInfo.setEntapp(false);
        try
        {
            // If the query throws, the unread count is left as the object's default. The badge in
            // getView appears only for counts above zero.
            msgInfo.setUnRead((int)ConversationDao.queryForUnreadMsgCount());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        msgInfo.setTitle(getContext().getString(R.string.tv_msg));
        // isEntapp is false here, so getView resolves this name as a drawable resource in the
        // app's own package.
        msgInfo.setIcon("main_classic_msg_press");
        // The grid click handler passes this class name to Class.forName for entries whose open
        // mode is "activity".
        msgInfo.setTag(MainActivity.class.getCanonicalName());
        msgInfo.setSelect(true);
        msgInfo.setOpenMode("activity");
        infos.add(0, msgInfo);
        
        try
        {
            infos.addAll(FloatConfigInfoDao.getSelect());
        }
        catch (Exception e)
        {
            ImLog.e(TAG, e.toString());
        }
        
        FloatConfigInfo info = new FloatConfigInfo();
        info.setEntapp(false);
        info.setTitle(getContext().getString(R.string.tv_add));
        info.setIcon("float_big_add_bg");
        info.setTag(FloatWindowConfigActivity.class.getCanonicalName());
        info.setSelect(true);
        info.setOpenMode("activity");
        // Inserting at infos.size() appends, which keeps the add cell after every saved entry.
        infos.add(infos.size(), info);
        
        // pad the grid with empty cells up to nine entries
        while (infos.size() < 9)
        {
            FloatConfigInfo emptyInfo = new FloatConfigInfo();
            // The "NULL" open mode makes the click handler only log; no title or icon is set on
            // padding cells.
            emptyInfo.setOpenMode("NULL");
            infos.add(emptyInfo);
        }
    }
    
    /**
     * Adapter over the outer infos list. Each cell's view tag is set to its FloatConfigInfo, so
     * the item click listener reads the entry from the clicked view rather than from the position.
     */
    private class GridViewAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        
        public GridViewAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount()
        {
            return infos.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return infos.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.float_window_big_grid_item, null);
            }
            TextView titleTv = ((TextView)convertView.findViewById(R.id.bigfloat_item_tx));
            TextView totalTv = ((TextView)convertView
                    .findViewById(R.id.bigfloat_item_img_total));
            ImageView iconIv = ((ImageView)convertView.findViewById(R.id.bigfloat_item_img));
            FloatConfigInfo info = infos.get(position);
            titleTv.setText(info.getTitle());
            // The badge is hidden explicitly when the count is not above zero, so a recycled cell
            // does not keep the previous entry's badge.
            if (info.getUnRead() > 0)
            {
                totalTv.setVisibility(VISIBLE);
                totalTv.setText(info.getUnRead() + "");
            }
            else
            {
                totalTv.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(info.getIcon()))
            {
                int defaultImg = R.drawable.ic_launcher;
                
                // Enterprise apps load their icon through ImageUtil.setTaskImage with the launcher
                // icon as fallback. Other entries look up their icon name as a drawable id.
                if (info.isEntapp())
                {
                    ImageUtil.setTaskImage(iconIv, info.getIcon(), defaultImg);
                }
                else
                {
                    String iconName = String.valueOf(info.getIcon());
                    int imgSource = getResources().getIdentifier(iconName, "drawable",
                            context.getPackageName());
                    // getIdentifier returns 0 when no resource has that name, so the launcher icon
                    // is used instead.
                    if (imgSource == 0)
                    {
                        imgSource = defaultImg;
                    }
                    iconIv.setImageResource(imgSource);
                }
            }
            // The item click listener casts this tag back to FloatConfigInfo. That is why every
            // call must set it, including calls for recycled views.
            convertView.setTag(info);
            return convertView;
        }
        
    }
    
    /**
     * Handler() with no looper binds to the thread that creates the view, so messages sent from
     * the download thread run here. UPDATE_PROGRESS with arg1 45 sets the bar to 45 and the text
     * to "45%". Only the download-mode instance has those views.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case UPDATE_PROGRESS:
                    progress.setProgress(msg.arg1);
                    selectedalert.setText(msg.arg1 + "%");
                    break;
                case UPDATE_OK:
                    // Also sent from startLoadFile's catch, so a failed download closes the window
                    // too.
                    TalkWindowManager.removeBigWindow(context);
                    break;
                case UPDATE_ERROR:
                    ToastUtil.showMessageShort(context, R.string.tip_sdcard_no_upgrade);
                    break;
                default:
                    break;
            }
        };
    };
    
    private static final int UPDATE_PROGRESS = 1;
    private static final int UPDATE_OK = 2;
    private static final int UPDATE_ERROR = 10;
    
    /**
     * Wires the grid-mode click targets. Title and settings clicks first collapse to the small
     * window through removeBigFloatView. Grid clicks start their target without touching the
     * window, except the memo branch.
     */
    private void setListeners(final Context context)
    {
        titleLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                removeBigFloatView(context);
                
                Intent intent = new Intent();
                // When isRightPrivateKey is false, the login screen opens. Otherwise, a stored
                // non-empty gesture password routes through LoginGesturePwd in prompt-login mode,
                // flagged as coming from the floating window; without one, MainActivity opens
                // directly.
                if (IMApp.getApp().getUserProfile().isRightPrivateKey())
                {
                    // If the lookup throws, gesture_pwd stays null and the else branch opens
                    // MainActivity.
                    String gesture_pwd = null;
                    try
                    {
                        gesture_pwd = AccountDao.getSelf().getGesturePwd();
                    }
                    catch (SQLException e)
                    {
                        e.printStackTrace();
                    }
                    if (gesture_pwd != null && gesture_pwd.length() != 0)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("privacy_tag", LoginGesturePwd.PRIVACY_PROMPT_LOGIN);
                        bundle.putBoolean(LoginGesturePwd.IS_FLOATING_WINDOW, true);
                        intent = new Intent(context, LoginGesturePwd.class);
                        intent.putExtras(bundle);
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK. Every intent this class starts sets it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    else
                    {
                        intent.setClass(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                else
                {
                    intent.setClass(context, LoginOrRegistActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        
        settingBt.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                removeBigFloatView(context);
                
                Intent intent = new Intent();
                intent.putExtra("type_entra_activity_key",
                        "type_entra_activity_value");
                intent.setClass(context, SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                FloatConfigInfo configInfo = (FloatConfigInfo)view.getTag();
                String openMode = configInfo.getOpenMode();
                // Dispatches on the open mode string: "activity", "apk", "web" or "NULL". Any
                // other value does nothing.
                if (openMode.equals("activity"))
                {
                    try
                    {
                        // For the fixed entries this loads MainActivity or
                        // FloatWindowConfigActivity. An unknown class name is logged and nothing
                        // opens.
                        Class<?> cls = Class.forName(configInfo.getTag());
                        Intent intent = new Intent();
                        intent.setClass(context, cls);
                        intent.putExtra("type_entra_activity_key",
                                "type_entra_activity_value");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    catch (ClassNotFoundException e)
                    {
                        ImLog.e(TAG, e.toString());
                    }
                }
                else if (openMode.equals("apk"))
                {
                    // Enterprise apps are looked up by enterprise id and app id, and the record is
                    // passed with the clicked view to DownAppUtils.run3app.
                    if (configInfo.isEntapp())
                    {
                        try
                        {
                            EntAppInfo appInfo = EntAppInfoDao.queryAppID(
                                    configInfo.getEnterpriseID(), configInfo.getAppID());
                            DownAppUtils.run3app(context, appInfo, view);
                        }
                        catch (SQLException e)
                        {
                            ImLog.e(TAG, e.toString());
                        }
                    }
                    else if (configInfo.getTitle().toString().equals(context.getString(R.string.tv_memo)))
                    {
                        TalkWindowManager.removeBigWindow(context);
                        boolean install = StartApp.isInstall("com.evvonex.memorandum", context);
                        if (install)
                        {
                            // Launches the installed package through an explicit component with
                            // ACTION_MAIN.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName componentName = new ComponentName("com.evvonex.memorandum",
                                    "com.evvonex.memorandum.ui.SplashscreenActivity");
                            intent.setComponent(componentName);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        else
                        {
                            // memo app missing: show the download prompt window
                            TalkWindowManager.createBigWindow(context, 0);
                        }
                    }
                }
                else if (openMode.equals("web"))
                {
                    try
                    {
                        // Uses the same lookup as the enterprise "apk" branch, then passes the
                        // record to DownAppUtils.openWebView.
                        EntAppInfo appInfo = EntAppInfoDao.queryAppID(
                                configInfo.getEnterpriseID(), configInfo.getAppID());
                        DownAppUtils.openWebView(context, appInfo);
                    }
                    catch (SQLException e)
                    {
                        ImLog.e(TAG, e.toString());
                    }
                }
                else if (openMode.equals("NULL"))
                {
                    ImLog.i(TAG, "--->this is empty info");
                }
            }
        });
    }
    
    /**
     * Removes the big window before creating the small one. Title, settings, touch-down and back
     * all use this same swap.
     */
    private void removeBigFloatView(Context context)
    {
        TalkWindowManager.removeBigWindow(context);
        TalkWindowManager.createSmallWindow(context);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        
        // Reached only for touches no child consumed, so taps on the buttons or grid do not
        // collapse the window here. The event still goes to super afterwards.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                TalkWindowManager.removeBigWindow(getContext());
                TalkWindowManager.createSmallWindow(getContext());
                break;
        }
        
        return super.onTouchEvent(event);
    }
    
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        switch (event.getKeyCode())
        {
            // Swaps to the small window and still passes the key event on to super.
            case KeyEvent.KEYCODE_BACK:
                TalkWindowManager.removeBigWindow(getContext());
                TalkWindowManager.createSmallWindow(getContext());
                break;
            
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }
    
    private TextView edition_title;
    private TextView selectedalert;
    private LinearLayout ll_downloadinfo;
    private TextView selectedconfrim;
    private TextView selectedcancle;
    private LinearLayout ll_downloading;
    private ProgressBar progress;
    private TextView cancle_down;
    /**
     * Set by the download thread as soon as the connection is opened, so the cancel button on the
     * UI thread can disconnect it.
     */
    private URLConnection mconn;
    private String mUrl;
    private String mApk;
    /**
     * Appended to the external storage root to form the folder the download is saved in.
     */
    public String mSdDir = "/memorandum";
    
    /**
     * Download-mode constructor. It starts in the prompt state; confirm starts the download,
     * cancel closes the window, and cancel_down disconnects any open connection first.
     */
    public FloatWindowBigView(Context context, int flag)
    {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pop_download, this);
        edition_title = ((TextView)findViewById(R.id.edition_title));
        selectedalert = ((TextView)findViewById(R.id.aletmsg));
        ll_downloadinfo = ((LinearLayout)findViewById(R.id.ll_downloadinfo));
        selectedconfrim = ((TextView)findViewById(R.id.confrim));
        selectedcancle = ((TextView)findViewById(R.id.cancle));
        ll_downloading = ((LinearLayout)findViewById(R.id.ll_downloading));
        progress = ((ProgressBar)findViewById(R.id.progress));
        cancle_down = ((TextView)findViewById(R.id.cancle_down));
        
        showdownloadInfoView();
        
        mUrl = "https://downloads.example/at011/appfile/20140811/1020/a_0Ku0_0f26000001f2003b.apk";
        mApk = "a_0Ku0_0f26000001f2003b.apk";
        
        this.selectedconfrim.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // The download starts only when havActiveNet reports a network. Otherwise the
                // click does nothing and the prompt stays.
                if (NetStatusUtil.havActiveNet(IMApp.getApp()))
                {
                    FloatWindowBigView.this.startLoadFile();
                }
                
            }
        });
        this.selectedcancle.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                TalkWindowManager.removeBigWindow(context);
                
            }
        });
        this.cancle_down.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (FloatWindowBigView.this.mconn != null)
                {
                    // The cast holds because doDownloadTheFile opens only URLs that
                    // URLUtil.isNetworkUrl accepts, which are http or https.
                    HttpURLConnection conn = (HttpURLConnection)FloatWindowBigView.this.mconn;
                    conn.disconnect();
                }
                TalkWindowManager.removeBigWindow(context);
            }
        });
    }
    
    /**
     * Switches to the downloading view on the calling thread, then runs the network and file work
     * on a new thread. Android rejects network I/O on the main thread.
     */
    private void startLoadFile()
    {
        showdownloadingView();
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                try
                {
                    File myTempFile = FloatWindowBigView.this.doDownloadTheFile(
                            FloatWindowBigView.this.mUrl, FloatWindowBigView.this.mApk);
                    if (myTempFile != null)
                    {
                        // A null result comes from a non-network URL or unmounted storage. In that
                        // case no viewer is opened.
                        FloatWindowBigView.this.openFile(myTempFile);
                    }
                }
                catch (Exception e)
                {
                    // Any failure while downloading is logged, and UPDATE_OK then closes the
                    // window.
                    ImLog.e(TAG, e.toString());
                    mHandler.sendEmptyMessage(UPDATE_OK);
                }
            }
        };
        new Thread(runnable).start();
    }
    
    private void openFile(File file)
    {
        try
        {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String type = DownLoadManager.getMIMEType(file);
            intent.setDataAndType(Uri.fromFile(file), type);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void showdownloadingView()
    {
        this.edition_title.setText(R.string.tv_app_download);
        this.selectedalert.setText("");
        // 0 is View.VISIBLE and 8 is View.GONE: the progress bar and downloading row show, and the
        // prompt row hides.
        this.progress.setVisibility(0);
        this.ll_downloadinfo.setVisibility(8);
        this.ll_downloading.setVisibility(0);
    }
    
    private void showdownloadInfoView()
    {
        this.edition_title.setText(R.string.pop_common_tip);
        this.selectedalert.setText(R.string.tv_app_info);
        // Initial prompt state, the reverse of showdownloadingView: the progress bar and
        // downloading row hide, and the prompt buttons show.
        this.progress.setVisibility(8);
        this.ll_downloadinfo.setVisibility(0);
        this.ll_downloading.setVisibility(8);
    }
    
    /**
     * Downloads the file to external storage, reporting progress through mHandler.
     * Returns null when the url is not a network url or no storage is mounted.
     */
    private File doDownloadTheFile(String url, String apk) throws Exception
    {
        String melody_url;
        String apk_name;
        File myTempFile = null;
        melody_url = url;
        apk_name = apk;
        if (!URLUtil.isNetworkUrl(melody_url)) return myTempFile;
        URL myURL = new URL(melody_url);
        URLConnection conn = myURL.openConnection();
        // Stored before connect(), so a cancel during connection setup can already reach it.
        this.mconn = conn;
        conn.connect();
        InputStream is = conn.getInputStream();
        if (is == null)
        {
            throw new RuntimeException("stream is null");
        }
        try
        {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state skips to
        // UPDATE_ERROR and returns null.
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            String path = Environment.getExternalStorageDirectory().toString();
            
            String packpath = path + this.mSdDir;
            File newfilePath = new File(packpath);
            if (!newfilePath.exists())
            {
                // mkdir creates only this last folder; its parent is the storage root.
                newfilePath.mkdir();
            }
            
            myTempFile = new File(packpath + "/" + apk_name);
            if (myTempFile.exists())
            {
                // Any earlier file with the same name is removed before writing.
                myTempFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(myTempFile);
            boolean complete = false;
            try
            {
            
            byte[] buf = new byte[1024];
            // getContentLength is -1 when the server sends no length. The loop then writes data
            // but skips progress messages.
            int length = conn.getContentLength();
            int site = 0;
            for (;;)
            {
                int ch = is.read(buf);
                // read returns -1 at end of stream; a 0 return is also treated as the end.
                if (ch <= 0) break;
                fos.write(buf, 0, ch);
                site = site + ch;
                if (length <= 0) continue;
                // One message per chunk of up to 1024 bytes. With a length of 1,048,576, after
                // 262,144 bytes percent is 0.25 and arg1 is 25.
                float percent = (float)site / length;
                int xpos = (int)(percent * 100.0F);
                Message mess = this.mHandler.obtainMessage();
                mess.what = UPDATE_PROGRESS;
                mess.arg1 = xpos;
                mess.arg2 = 0;
                this.mHandler.sendMessage(mess);
            }
            // Sent once every byte is written. The window closes, and the caller then opens the
            // file.
            this.mHandler.sendEmptyMessage(UPDATE_OK);
            fos.flush();
            complete = true;
            }
            finally
            {
                fos.close();
                // complete is still false only if reading or writing threw. The partial file is
                // deleted and the exception reaches startLoadFile's catch.
                if (!complete)
                {
                    myTempFile.delete();
                }
            }
            try
            {
                is.close();
                return myTempFile;
            }
            catch (Exception e)
            {
                return myTempFile;
            }
        }
        // Reached only when external storage is not mounted.
        this.mHandler.sendEmptyMessage(UPDATE_ERROR);
        return null;
        }
        finally
        {
            // Runs on every exit, including the returns above, so the stream is closed and an HTTP
            // connection is disconnected each time.
            try
            {
                is.close();
            }
            catch (Exception e)
            {
                ImLog.e(TAG, e.toString());
            }
            if (conn instanceof HttpURLConnection)
            {
                ((HttpURLConnection)conn).disconnect();
            }
        }
    }
}

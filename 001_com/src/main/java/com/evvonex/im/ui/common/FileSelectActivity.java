/*
 * Shows a folder's contents as a list so the user can browse local storage and pick a file.
 * onCreate reads the title, a limit folder, a browse-only flag and the start folder from the
 * intent; getData builds rows for mDir, and MyAdapter draws them from mData. Tapping a folder or
 * the back row resets mDir and rebuilds the list. Tapping a file either decrypts and opens it in
 * browse-only mode, or encrypts a copy and, once the user confirms in a popup, returns the file's
 * path as the activity result. The folder last shown is saved to the user profile on pause.
 */
package com.evvonex.im.ui.common;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 
 * @Description:本机选择文件界面
 */
public class FileSelectActivity extends ListActivity
{

    private static final String TAG = FileSelectActivity.class.getSimpleName();
    /**
     * Rows of the current folder in display order; list positions index straight into it, and
     * MyAdapter reads it directly.
     */
    private List<FileData> mData;
    /**
     * This default is overwritten in onCreate by the intent's data path.
     */
    private String mDir = CommonUtil.getSDCardPath();
    /**
     * getData offers no back row while mDir equals this folder by string comparison, which keeps
     * browsing from climbing above it.
     */
    private String mLimitDir = CommonUtil.getSDCardPath();
    /**
     * When true, file rows are opened for viewing instead of being offered for sending.
     */
    private boolean isExplorer = false;
    private PopWindowInterface popw;
    private static final int decryptType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        // The extras and the data Uri are both read without checks; an empty explorer_limit keeps
        // the SD card path as the limit.
        Bundle b = it.getExtras();
        String title = b.getString("explorer_title");
        String limit = b.getString("explorer_limit");
        isExplorer = b.getBoolean("explorer_type", false);
        if (!TextUtils.isEmpty(limit))
        {
            mLimitDir = limit;
        }
        Uri result = it.getData();
        mDir = result.getPath();
        setTitle(title);

        mData = getData();
        MyAdapter adapter = new MyAdapter(this);
        setListAdapter(adapter);

        WindowManager wm1 = getWindowManager();
        Display d1 = wm1.getDefaultDisplay();
        WindowManager.LayoutParams p1 = getWindow().getAttributes();
        // The window is sized to 95% of the display in each direction, e.g. 1080 x 1920 becomes
        // 1026 x 1824 after truncation.
        p1.height = (int)(d1.getHeight() * 0.95);
        p1.width = (int)(d1.getWidth() * 0.95);
        getWindow().setAttributes(p1);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stores the folder being shown when the screen is left, so a later launch can start
        // there.
        IMApp.getApp().getUserProfile().setResentPath(mDir);
    }

    /**
     * Builds rows for mDir: an optional back row first, then the sorted visible entries. When
     * listFiles returns null, for a missing or unreadable folder, only the back row is produced,
     * or nothing at the limit folder.
     */
    private List<FileData> getData()
    {
        List<FileData> list = new ArrayList<FileData>();
        Map<String, FileData> map = new TreeMap<String, FileData>();
        File f1 = new File(mDir);
        File[] files = f1.listFiles();
        if (!mDir.equals(mLimitDir))
        {
            // The back row's type is neither the folder nor the file label, so the adapter gives
            // it the up icon and a click on it navigates to the parent like a folder.
            if (!mDir.equals("/"))
            {
                FileData fData = new FileData();
                fData.name = "Back to ../";
                fData.path = f1.getParent();
                fData.type = "返回";
                list.add(fData);
            }
        }
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                String name = file.getName();
                if (name == null)
                {
                    continue;
                }
                // Entries whose names start with a dot are skipped.
                if (name.startsWith("."))
                {
                    continue;
                }
                FileData fData = new FileData();
                // These four names change only the text shown, not the path; the shown text is
                // also what the sort key is built from.
                if (name.equals("file"))
                {
                    name = getString(R.string.chat_multi_1);
                }
                if (name.equals("music"))
                {
                    name = getString(R.string.chat_multi_10);
                }
                if (name.equals("picture"))
                {
                    name = getString(R.string.chat_multi_0);
                }
                if (name.equals("word"))
                {
                    name = getString(R.string.chat_multi_11);
                }
                fData.name = name;
                fData.path = file.getPath();
                if (file.isDirectory())
                {
                    // Type holds a localized label that the adapter and the click handler compare
                    // via getString, so all three places must use the same string resources.
                    fData.type = getString(R.string.chat_multi_12);
                }
                else
                {
                    fData.type = getString(R.string.chat_multi_1);
                    // Size, time and absolute path are filled only for files; folders keep getPath
                    // and leave size and time null.
                    fData.fileSize = CommonUtil.changeBite(files[i].length());
                    fData.time = Utils.formatFullTime(file.lastModified());
                    fData.path = file.getAbsolutePath();
                }
                // A TreeMap keyed by the upper-cased name gives a case-insensitive order with
                // folders and files mixed. A name whose upper-case key is taken goes in under its
                // own spelling and sorts by plain String order. If that spelling is also taken, its
                // path is appended to the key so the earlier entry stays.
                if (!map.containsKey(fData.name.toUpperCase()))
                {
                    map.put(fData.name.toUpperCase(), fData);
                }
                else
                {
                    map.put(map.containsKey(fData.name) ? fData.name + fData.path : fData.name, fData);
                }
            }

            // The TreeMap yields keys in ascending order, and they are appended after the back row
            // added earlier.
            Set<String> set = map.keySet();
            for (String key : set)
            {
                list.add(map.get(key));
            }
        }

        return list;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        // The position maps straight into mData because the back row, when present, is item 0 in
        // both the list and mData.
        FileData fData = mData.get(position);
        VrvLog.d(TAG,"path == "+fData.path);
        // Decides by type label: only file rows are opened or sent, while folders and the back row
        // navigate.
        if (getString(R.string.chat_multi_1).equals(fData.type))
        {
            if (isExplorer)
            {
                // A decrypted copy already present at the derived path is reused; otherwise the
                // file is decrypted there first. A failure is only printed, and then nothing
                // opens.
                String transDecryptPath = FileUtil.transDecryptPath(fData.path);
                if (ImageUtil.fileIsExists(transDecryptPath))
                {
                    Intent itOpenFile = FileUtil.openFile(transDecryptPath);
                    startActivity(itOpenFile);
                }
                else
                {
                    try
                    {
                        EncryptUtils.decrypt(fData.path, transDecryptPath);
                        Intent itOpenFile = FileUtil.openFile(transDecryptPath);
                        startActivity(itOpenFile);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                sendFile(v, fData);
            }
        }
        else
        {
            // Navigation replaces mData and sets a fresh adapter, since MyAdapter reads mData
            // directly and gets no change notice.
            mDir = fData.path;
            mData = getData();
            MyAdapter adapter = new MyAdapter(this);
            setListAdapter(adapter);
        }
    }

    private void sendFile(View v, FileData fData)
    {
        // The encrypted copy is written before the size check; an encryption failure is printed
        // and the flow carries on to the popup anyway.
        String fileEncryptPath = FileUtil.transEncryptPath(fData.path);
        try
        {
            InputStream ins = new FileInputStream(new File(fData.path));
            EncryptUtils.encrypt(ins, fileEncryptPath);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        File selectFile = new File(fData.path);
        if (null == selectFile)
        {
            return;
        }
        // Files below Global.MAXUPLOADFILESIZE get a confirmation popup; larger ones only a toast.
        if (selectFile.length() < Global.MAXUPLOADFILESIZE)
        {
            // A tap while the popup is already showing does nothing, so only one popup exists at a
            // time.
            if (popw == null || !popw.isshow())
            {

                List<String> lists = new ArrayList<String>();
                lists.add(getString(R.string.pop_select_file_size_sent,
                    CommonUtil.changeBite(selectFile.length())));
                lists.add(getString(R.string.pop_friendly_tip));
                lists.add(getString(R.string.send));
                popw = new PopWindowInterface(this, lists, v);

                popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface()
                {
                    @Override
                    public void dealdata(boolean b)
                    {
                        // Only a positive choice finishes; the path returned is the original file,
                        // not the encrypted copy.
                        if (b)
                        {
                            popw.dismiss();
                            finishWithResult(fData.path);
                        }
                    }
                });
            }
        }
        else
        {
            ToastUtil.showMessage(this, getString(R.string.tip_file_more_15m), decryptType);
        }

    }

    private void finishWithResult(String path)
    {
        // The caller receives the chosen path under the key "path" with RESULT_OK; the exit
        // animation is set right after finish so it applies to this transition.
        Bundle conData = new Bundle();
        conData.putString("results", "Thanks Thanks");
        conData.putString("path", path);
        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        FileSelectActivity.this.finish();
        overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
    }

    public void openFileFromt(ImageView view, String file)
    {
        // Takes the text after the last dot of the whole path and lower-cases it, e.g.
        // /sd/report.PDF gives pdf. With no dot at all, lastIndexOf returns -1, the whole path
        // becomes the extension, matches nothing and gets the generic icon.
        String end = file.substring(file.lastIndexOf(".") + 1, file.length());
        if (end == null)
        {
            view.setImageResource(R.drawable.fileformat_icon);
        }
        else
        {
            end = end.toLowerCase();
            if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg")
                || end.equals("bmp"))
            {
                // Image files go through ImageUtil.setTaskImage instead of getting a fixed icon.
                ImageUtil.setTaskImage(view, file, 60, 60, R.drawable.fileformat_pic);
            }
            else if (end.equals("apk"))
            {
                view.setImageResource(R.drawable.fileformat_apk);
            }
            else if (end.equals("exe"))
            {
                view.setImageResource(R.drawable.fileformat_exe);
            }
            else if (end.equals("xls"))
            {
                view.setImageResource(R.drawable.fileformat_excel);
            }
            else if (end.equals("doc") || end.equals("rtf"))
            {
                view.setImageResource(R.drawable.fileformat_doc);
            }
            else if (end.equals("rar") || end.equals("zip") || end.equals("gz") || end.equals("tar"))
            {
                view.setImageResource(R.drawable.fileformat_rar);
            }
            else if (end.equals("txt") || end.equals("log"))
            {
                view.setImageResource(R.drawable.fileformat_txt);
            }
            else if (end.equals("mpg") || end.equals("mp4") || end.equals("mpeg") || end.equals("3gp")
                || end.equals("3gpp") || end.equals("rm") || end.equals("wmv") || end.equals("avi")
                || end.equals("mov"))
            {
                view.setImageResource(R.drawable.fileformat_asf);
            }
            else if (end.equals("mp3") || end.equals("wav") || end.equals("ra") || end.equals("ram")
                || end.equals("amr"))
            {
                view.setImageResource(R.drawable.fileformat_aiff);
            }
            else if (end.equals("ppt"))
            {
                view.setImageResource(R.drawable.fileformat_ppt);
            }
            else if (end.equals("bat"))
            {
                view.setImageResource(R.drawable.fileformat_bat);
            }
            else if (end.equals("dll"))
            {
                view.setImageResource(R.drawable.fileformat_dll);
            }
            else if (end.equals("html"))
            {
                view.setImageResource(R.drawable.fileformat_html);
            }
            else if (end.equals("pdf"))
            {
                view.setImageResource(R.drawable.fileformat_pdf);
            }
            else
            {
                // Any other extension, such as docx, xlsx or pptx, lands here with the generic
                // icon.
                view.setImageResource(R.drawable.fileformat_icon);
            }
        }
    }

    /**
     * Draws the rows of mData; getItem and getItemId return fixed placeholders, so the click
     * handler works from the position and mData.
     */
    public class MyAdapter extends BaseAdapter
    {

        private LayoutInflater mInflater;

        public MyAdapter(Context context)
        {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            return mData.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            // A recycled row brings its ViewHolder in the tag, which saves the findViewById calls.
            if (convertView == null)
            {

                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.adapter_file_select, null);
                holder.title = (TextView)convertView.findViewById(R.id.title);
                holder.info = (TextView)convertView.findViewById(R.id.info);
                holder.fileSize = (TextView)convertView.findViewById(R.id.filesize);
                holder.img = (ImageView)convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            }
            else
            {

                holder = (ViewHolder)convertView.getTag();
            }

            FileData fData = mData.get(position);
            holder.title.setText(fData.name);
            // Folder rows hide the size line and file rows show size and date. The back row
            // empties the size text but keeps whatever visibility the recycled view had.
            if (getString(R.string.chat_multi_12).equals(fData.type))
            {
                holder.img.setImageResource(R.drawable.icon_dir);
                holder.fileSize.setVisibility(View.GONE);
            }
            else
            {
                if (getString(R.string.chat_multi_1).equals(fData.type))
                {
                    openFileFromt(holder.img, fData.path);
                    holder.fileSize.setVisibility(View.VISIBLE);
                    holder.fileSize.setText(fData.fileSize.toString() + "  " + fData.time);
                }
                else
                {
                    holder.img.setImageResource(R.drawable.icon_up);
                    holder.fileSize.setText("");
                }
            }
            return convertView;
        }

    }

    /**
     * Caches one row's views, stored as that row's tag.
     */
    public final class ViewHolder
    {
        public TextView title;
        public TextView info;
        public TextView fileSize;
        public ImageView img;
    }

    /**
     * One list row; time and fileSize are set only for files.
     */
    public final class FileData
    {
        public String name;
        public String path;
        public String type;
        public String time;
        public String fileSize;
    }

}

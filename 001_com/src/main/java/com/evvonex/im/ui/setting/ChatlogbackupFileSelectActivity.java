/*
 * Browses the device's folders, starting at the path in the launching intent's data URI, and hands
 * a chosen file back to the caller. onCreate reads the title, the explorer flag and the start
 * path. getData turns the current folder into the FileData rows in mData, and MyAdapter draws
 * those rows; every move to another folder replaces mData and sets a fresh adapter. Taps on folder
 * or up rows, and the back key, change mDir and reload. Tapping a file in explorer mode, tapping
 * the exit row, or pressing back at the top finishes with the three selected* fields as extras.
 */
package com.evvonex.im.ui.setting;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ChatlogbackupFileSelectActivity extends ListActivity
{
    private Intent intent;
    /**
     * Start value only; onCreate replaces mDir with the intent's path before the first listing.
     */
    private String mDir = CommonUtil.getSDCardPath();
    /**
     * Listing mLimitDir, or "/", shows an exit row instead of an up row.
     */
    private String mLimitDir = CommonUtil.getSDCardPath();
    private static final String TAG = ChatlogbackupFileSelectActivity.class.getSimpleName();
    private List<FileData> mData;
    /**
     * Comes from the explorer_type extra, default false; only when true does tapping a file pick
     * it and finish.
     */
    private boolean isExplorer = false;
    private String selectedfilepath = "";
    /**
     * Stays 0 until a file is picked, then becomes 1 for a PDF or -1 otherwise; it is sent to the
     * caller as the string "0", "1" or "-1".
     */
    private int selectedfileispdf = 0;
    private String selectedfilename = "";

    private static final int decryptType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extras and the data URI are both dereferenced, so the launching intent must carry
        // them or onCreate throws a NullPointerException.
        String title = extras.getString("explorer_title");
        isExplorer = extras.getBoolean("explorer_type", false);
        Uri uri = intent.getData();
        VrvLog.d(TAG, "Receive initial path:" + uri.toString().trim());
        mDir = uri.getPath();
        setTitle(title);
        mData = getData(mDir);
        MyAdapter adapter = new MyAdapter(this);
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View view, int position, long id)
    {
        // Position indexes mData directly, since the adapter's getItem returns null.
        final FileData fData = mData.get(position);

        // mDir follows the tapped row before its type is checked.
        mDir = fData.path;
        // Rows typed with the chat_multi_1 string are files; getData gives that type to every
        // entry that is not a directory.
        if (fData.type.equals(getString(R.string.chat_multi_1)))
        {
            if (isExplorer)
            {
                selectedfilename = fData.name.toString().trim();
                selectedfilepath = fData.path.toString().trim();
                // The path must end in ".pdf", ignoring case: "/sdcard/a.Pdf" gives 1, "/sdcard/apdf"
                // gives -1.
                if (selectedfilepath.trim().toUpperCase().endsWith(".PDF"))
                    selectedfileispdf = 1;
                else
                    selectedfileispdf = -1;

                Intent intent = new Intent();
                intent.putExtra("selectedfilepath", selectedfilepath);
                intent.putExtra("selectedfileispdf", String.valueOf(selectedfileispdf).trim());
                intent.putExtra("selectedfilename", selectedfilename);
                // Every exit uses result code 0, the value of Activity.RESULT_CANCELED, so the
                // caller can tell a pick apart only by the extras.
                setResult(0, intent);
                finish();
            }

        }
        else if (fData.type.equals(getString(R.string.chatlogbackup_selectfile_exit)))
        {
            // Returns whatever was picked before, which is "", "0" and "" when nothing was.
            Intent intent = new Intent();
            intent.putExtra("selectedfilepath", selectedfilepath);
            intent.putExtra("selectedfileispdf", String.valueOf(selectedfileispdf).trim());
            intent.putExtra("selectedfilename", selectedfilename);
            setResult(0, intent);
            finish();

        }
        else
        {
            // Reached for folder rows and for the up row, whose path is the parent folder, so both
            // reload the list at the new mDir.
            mDir = fData.path;
            mData = getData(mDir);
            MyAdapter adapter = new MyAdapter(this);
            setListAdapter(adapter);
        }
    }

    /**
     * Builds the rows for one folder: exactly one header row first, then the folder's visible
     * entries ordered by their map keys.
     */
    private List<FileData> getData(String datapath)
    {
        List<FileData> list = new ArrayList<FileData>();
        Map<String, FileData> map = new TreeMap<String, FileData>();
        File root = new File(datapath);
        FileData fData;
        // listFiles gives null when datapath is not a readable folder; the list then holds only
        // the header row.
        File[] files = root.listFiles();

        // Below the limit folder the header is an up row pointing at the parent, and at mLimitDir
        // or "/" it is an exit row; the two conditions are exact opposites, so exactly one header
        // is added.
        if (!datapath.equals(mLimitDir) && !datapath.equals("/"))
        {
            fData = new FileData();
            fData.name = getString(R.string.chatlogbackup_selectfile_returnalayer);
            fData.path = root.getParent();
            fData.type = getString(R.string.chatlogbackup_selectfile_returnalayer);
            list.add(fData);
        }
        if (datapath.equals(mLimitDir) || datapath.equals("/"))
        {
            fData = new FileData();
            fData.name = getString(R.string.chatlogbackup_selectfile_exit);
            fData.path = root.getPath();
            fData.type = getString(R.string.chatlogbackup_selectfile_exit);
            list.add(fData);
        }
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                String name = file.getName();
                // Hidden entries, whose names start with ".", are left out.
                if (name != null && !name.startsWith("."))
                {
                    fData = new FileData();
                    // Entries named file, music, picture and word are shown under string
                    // resources; only the label changes, the path keeps the real name, and the
                    // label also becomes the sort key.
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
                    // Folders keep getPath, while files also get size, modified time and
                    // getAbsolutePath, which the adapter prints and the click handler returns.
                    if (file.isDirectory())
                    {
                        fData.type = getString(R.string.chat_multi_12);
                    }
                    else
                    {
                        fData.type = getString(R.string.chat_multi_1);
                        fData.fileSize = CommonUtil.changeBite(files[i].length());
                        fData.time = Utils.formatFullTime(file.lastModified());
                        fData.path = file.getAbsolutePath();
                    }
                    // Keys are upper-cased so sorting ignores case, and directories and files are
                    // mixed together. On a case-insensitive clash the second entry is keyed by its
                    // own name, or by its name and path when that name is taken too.
                    if (!map.containsKey(fData.name.toUpperCase()))
                    {
                        map.put(fData.name.toUpperCase(), fData);
                    }
                    else
                    {
                        map.put(map.containsKey(fData.name) ? fData.name + fData.path : fData.name, fData);
                    }
                }
            }
            // TreeMap keys come out in ascending String order. The upper-cased keys sort together,
            // but a clash key in its own case sorts by raw char codes: with "Notes" and "notes",
            // the second is keyed "notes", and lower-case letters come after every upper-case one,
            // so it lands after the upper-cased keys.
            Set<String> keys = map.keySet();
            for (String s : keys)
            {
                list.add(map.get(s));
            }
        }
        return list;
    }

    /**
     * 更具文件后缀显示文件格式图标
     * 
     * @param img
     * @param sFile
     */
    public void openFileFromt(ImageView img, String sFile)
    {
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole path
        // is kept, e.g. "/sdcard/README" becomes "/sdcard/readme", which matches no case and gets
        // the generic icon.
        String end = sFile.substring(sFile.lastIndexOf(".") + 1, sFile.length());
        if (end == null)
        {
            img.setImageResource(R.drawable.fileformat_icon);
        }
        else
        {
            end = end.toLowerCase();
            // Image suffixes have their view filled through ImageUtil.setTaskImage with 60, 60 and
            // the picture icon, rather than getting a fixed icon.
            if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp"))
            {
                ImageUtil.setTaskImage(img, sFile, 60, 60, R.drawable.fileformat_pic);
            }
            else if (end.equals("apk"))
            {
                img.setImageResource(R.drawable.fileformat_apk);
            }
            else if (end.equals("exe"))
            {
                img.setImageResource(R.drawable.fileformat_exe);
            }
            else if (end.equals("xls"))
            {
                // Matching is exact on the lower-cased suffix, so only "xls" matches here; "xlsx"
                // falls through to the generic icon, as do "docx" and "pptx" below.
                img.setImageResource(R.drawable.fileformat_excel);
            }
            else if (end.equals("doc") || end.equals("rtf"))
            {
                img.setImageResource(R.drawable.fileformat_doc);
            }
            else if (end.equals("rar") || end.equals("zip") || end.equals("gz") || end.equals("tar"))
            {
                img.setImageResource(R.drawable.fileformat_rar);
            }
            else if (end.equals("txt") || end.equals("log"))
            {
                img.setImageResource(R.drawable.fileformat_txt);
            }
            else
            {
                if (end.equals("mpg") || end.equals("mp4") || end.equals("mpeg") || end.equals("3gp")
                        || end.equals("3gpp") || end.equals("rm") || end.equals("wmv") || end.equals("avi")
                        || end.equals("mov"))
                {
                    img.setImageResource(R.drawable.fileformat_asf);
                }
                else if (end.equals("mp3") || end.equals("wav") || end.equals("ra") || end.equals("ram")
                        || end.equals("amr"))
                {
                    img.setImageResource(R.drawable.fileformat_aiff);
                }
                else if (end.equals("ppt"))
                {
                    img.setImageResource(R.drawable.fileformat_ppt);
                }
                else if (end.equals("bat"))
                {
                    img.setImageResource(R.drawable.fileformat_bat);
                }
                else if (end.equals("dll"))
                {
                    img.setImageResource(R.drawable.fileformat_dll);
                }
                else if (end.equals("html"))
                {
                    img.setImageResource(R.drawable.fileformat_html);
                }
                else if (end.equals("pdf"))
                {
                    img.setImageResource(R.drawable.fileformat_pdf);
                }
                else
                {
                    img.setImageResource(R.drawable.fileformat_icon);
                }
            }

        }
    }

    /**
     * Holds a row's child views on its tag so a recycled row skips the findViewById lookups.
     */
    public final class ViewHolder
    {
        public ImageView img;
        public TextView title;
        public TextView info;
        public TextView fileSize;
    }

    /**
     * One list row. type holds one of four resource strings (folder, file, up, exit) that drives
     * both click handling and the icon; fileSize and time are set only for files.
     */
    public final class FileData
    {
        public String name;
        public String path;
        public String type;
        public String fileSize;
        public String time;
    }

    /**
     * Reads the activity's mData directly, so a new adapter is set after every reload instead of
     * notifying this one.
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
        public Object getItem(int arg0)
        {
            // Returns null here and id 0 below; callers index mData by position instead.
            return null;
        }

        @Override
        public long getItemId(int arg0)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.adapter_file_select, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                holder.fileSize = (TextView) convertView.findViewById(R.id.filesize);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            }
            else
            {
                // This convertView was inflated by this method earlier, so its tag is the
                // ViewHolder.
                holder = (ViewHolder) convertView.getTag();
            }
            FileData fData = mData.get(position);
            holder.title.setText(fData.name);
            // Folders get the folder icon and no size line, files get a suffix icon plus size and
            // time, and the up and exit rows fall to the last branch with the up icon.
            if (getString(R.string.chat_multi_12).equals(fData.type))
            {
                holder.img.setImageResource(R.drawable.icon_dir);
                holder.fileSize.setVisibility(View.GONE);
            }
            else if (getString(R.string.chat_multi_1).equals(fData.type))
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
            return convertView;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // Only the first back event is taken here; held-key repeats and other keys go to the
        // default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            // Back closes when mDir equals the external storage root after trimming, or has no
            // parent. Anywhere else it moves up one level, including above mLimitDir.
            if (mDir.trim().equals(Environment.getExternalStorageDirectory().toString())
                    || new File(mDir).getParent() == null)
            {
                Intent intent = new Intent();
                intent.putExtra("selectedfilepath", selectedfilepath);
                intent.putExtra("selectedfileispdf", String.valueOf(selectedfileispdf).trim());
                intent.putExtra("selectedfilename", selectedfilename);
                setResult(0, intent);
                finish();
            }
            else
            {
                File nowfile = new File(mDir);
                // The new mDir and the new listing both come from the old folder's parent, so one
                // press goes up one level.
                mDir = nowfile.getParent().toString().trim();
                mData = getData(nowfile.getParent().toString().trim());
                MyAdapter adapter = new MyAdapter(this);
                setListAdapter(adapter);
            }
            // Back is consumed here, so the default handling, which would finish without these
            // extras, does not run.
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}

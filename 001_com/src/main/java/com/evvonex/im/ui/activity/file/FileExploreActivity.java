/*
 * Lets the user pick one file and returns its absolute path to the caller under the FILE_DATA
 * extra with RESULT_OK. setViews builds a main list of folder entries; choosing one hides that
 * list and fills a second list from a cached list in fileMap, a background listing or a file array
 * built earlier. Opening subfolders pushes "/name" segments on nowPathStack, and joining the stack
 * gives the directory to list. Back pops segments and restores the scroll row saved per path in
 * positionMap. cacherootpath swaps an entry's label root for a real parent directory, and a system
 * picker started with request code 8 gives a second way to pick.
 */
package com.evvonex.im.ui.activity.file;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.FolderModle;
import com.evvonex.im.databinding.ActivityFileExploreBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.FileAdapter;
import com.evvonex.im.ui.adapter.MainFileAdapter;
import com.evvonex.im.utils.FileSortFactory;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.PopupWindowUtil;
import com.evvonex.im.utils.QueryAsyncTask;
import com.evvonex.im.utils.StorageList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileExploreActivity extends BaseBindingActivity
{
    /**
     * Key of the result extra holding the chosen path; both the list pick and the system-picker
     * pick set it.
     */
    public static final String FILE_DATA = "file_data";
    private FileAdapter fileAdapter;
    private ActivityFileExploreBinding binding;
    private ListView listView;
    private ListView mainlistview;
    /**
     * The caller receives the picked path in its own onActivityResult under the requestCode it
     * passed here.
     */
    public static void startForResult(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, FileExploreActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Backs fileAdapter; showChangge clears and refills it with only the non-null files that
     * exist.
     */
    private ArrayList<File> data = new ArrayList<File>();
    /**
     * The bottom element is the chosen entry's rootpath and each element above is a "/name"
     * segment; getPathString joins them from bottom to top.
     */
    private Stack<String> nowPathStack;
    private String[] strs;
    /**
     * File path of the chosen main-list entry; back at a stack top equal to it leaves the file
     * list.
     */
    private String rootpath;
    /**
     * Path last passed to showChangge; it is the key that the scroll listener writes to
     * positionMap.
     */
    private String currentpath;
    private TextView showtv;
    /**
     * Holds the first visible row per currentpath, read only when showChangge is called with
     * isback true.
     */
    private Map<String, Integer> positionMap = new HashMap<>();
    /**
     * When not null, rootpath inside a joined path is replaced by this directory before listing;
     * itemClick resets it to null each time an entry opens.
     */
    private String cacherootpath;
    /**
     * Runs the background listings started by itemClick; onDestroy shuts it down.
     */
    private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);
    private List<File> myFileList;
    /**
     * Caches the listings made in itemClick, keyed by entry path, so reopening an entry or going
     * back to its root can skip relisting.
     */
    private Map<String, List<File>> fileMap = new HashMap<>();
    private List<FolderModle> folderModleList = new ArrayList<>();
    private MainFileAdapter mainFileAdapter = null;
    private ImageView id_iv_title_rightbutton;
    private TextView id_iv_title_rightTxt;
    /**
     * True right after an entry marked AddRent opens; the first folder click then passes that
     * folder to FileUtils.addRentFile and clears the flag.
     */
    private boolean isAddRentFile;
    private PopupWindow popupWindow;
    @Override
    protected void setToolBar()
    {
        toolbar.setTitle(R.string.filesPreview);
    }

    @Override
    protected void loadContentLayout()
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_file_explore, contentLayout, true);
    }

    @Override
    protected void findViews()
    {
        // The base toolbar is hidden and the title-bar views found below are used instead.
        showToolBar(View.GONE);
        mainlistview = binding.mainLv;
        listView = binding.lv;
        showtv = binding.showtv;
        ((TextView) findViewById(R.id.id_tv_title_appname)).setText(R.string.filesPreview);
        ImageView id_iv_title_leftbutton = (ImageView) findViewById(R.id.id_bt_title_leftbutton);
        id_iv_title_leftbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        id_iv_title_rightbutton = (ImageView) findViewById(R.id.id_iv_title_rightbutton);
        // Hidden at first; showGoneMore keeps exactly one of this button and the text button
        // visible.
        id_iv_title_rightbutton.setVisibility(View.GONE);
        id_iv_title_rightbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The popup layout is inflated again on each click, and the popupWindow field then
                // points at the newest popup.
                ViewGroup popupWindow_view = (ViewGroup) getLayoutInflater()
                        .inflate(R.layout.view_popwindow_sortflod, null,
                                false);


                if (popupWindow_view != null) {
                    popupWindow = PopupWindowUtil.showPopupwindow(popupWindow_view,
                            id_iv_title_rightbutton, 0, 0);
                }

                // Sort by name
                popupWindow_view.findViewById(R.id.sortname_lay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before re-sorting so the popup closes even if the adapter
                        // redraws the list.
                        popupWindow.dismiss();
                        fileAdapter.setSortWay(1);
                    }
                });

                // Sort by time
                popupWindow_view.findViewById(R.id.sorttime_lay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        fileAdapter.setSortWay(9);
                    }
                });

                // Sort by size
                popupWindow_view.findViewById(R.id.sortsize_lay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        fileAdapter.setSortWay(5);
                    }
                });
            }
        });



        id_iv_title_rightTxt = (TextView) findViewById(R.id.id_iv_title_righttext);
        // Opens the system picker with request code 8, which onActivityResult handles by returning
        // the picked path.
        id_iv_title_rightTxt.setVisibility(View.VISIBLE);
        id_iv_title_rightTxt.setText(R.string.file_system);
        id_iv_title_rightTxt.setTextSize(12);
        id_iv_title_rightTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FileUtils.selectFile(activity, 8);
            }
        });

        // The adapter shares the data list and the loading dialog with this activity.
        fileAdapter = new FileAdapter(this, data,mLoadingDialog);
        listView.setAdapter(fileAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Called on every scroll, so the map always holds the latest first row for the
                // directory now shown.
                positionMap.put(currentpath, firstVisibleItem);
            }
        });
        listView.setOnItemClickListener(new FileItemClickListener());
    }

    /**
     * true shows the sort button and hides the text button; false does the reverse.
     */
    private void showGoneMore(boolean show){

        if(show){
            id_iv_title_rightbutton.setVisibility(View.VISIBLE);
            id_iv_title_rightTxt.setVisibility(View.GONE);
        }else{
            id_iv_title_rightbutton.setVisibility(View.GONE);
            id_iv_title_rightTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener()
    {
    }

    @Override
    protected void setViews()
    {
        // Builds the main list in a fixed order: two entries whose path is a string resource, four
        // entries with file arrays built here, then one entry per storage volume.
        nowPathStack = new Stack<>();
        positionMap.clear();
        showtv.setText(R.string.file_manager);
        StorageList storageList = new StorageList(this);
        // May return null; the else branch below then adds the primary external storage as the
        // only volume entry.
        strs = storageList.getVolumePaths();

        FolderModle folderModle = new FolderModle();
        folderModle.setFilename(getResources().getString(R.string.dd_useing_flod));
        // The path is the same resource string as the name; itemClick compares the path with this
        // string to choose the background branch.
        folderModle.setFilePath(getResources().getString(R.string.dd_useing_flod));
        folderModleList.add(folderModle);
        FolderModle folderModle2 = new FolderModle();
        folderModle2.setFilename(getResources().getString(R.string.dd_useing_file));
        folderModle2.setFilePath(getResources().getString(R.string.dd_useing_file));
        // This entry's files come from FileUtils.fileCacheFile here, so opening it needs no
        // further listing.
        folderModle2.setFiles(FileUtils.fileCacheFile());
        folderModleList.add(folderModle2);
        File rootfile = Environment.getExternalStorageDirectory();
        FolderModle folderModle3 = new FolderModle();
        folderModle3.setFilename(getResources().getString(R.string.dd_file));
        folderModle3.setFilePath("/ZensaFen/collect/");
        List<File> myFile = new ArrayList<>();
        // The directory is read once here; files added later do not show until the activity is
        // created again.
        FileUtils.getAllFile(myFile, new File(rootfile, "/ZensaFen/collect/"));
        folderModle3.setFiles(myFile.toArray(new File[myFile.size()]));
        folderModleList.add(folderModle3);
        FolderModle folderModle4 = new FolderModle();
        folderModle4.setFilename(getResources().getString(R.string.dd_image));
        folderModle4.setFilePath("/ZensaFen/camera/");
        List<File> myFile1 = new ArrayList<>();
        FileUtils.getAllFile(myFile1,new File(rootfile,"/ZensaFen/camera/"));
        folderModle4.setFiles(myFile1.toArray(new File[myFile1.size()]));
        folderModleList.add(folderModle4);



        FolderModle folderModle5 = new FolderModle();
        folderModle5.setFilename(getResources().getString(R.string.wx_file));
        // This path is only used as the title, rootpath and scroll key; the files come from the
        // two directories read below.
        folderModle5.setFilePath("/ZensaFen/MicroMsg/WeiXin/");
        List<File> myFile2 = new ArrayList<>();
        FileUtils.getAllFile(myFile2,new File(rootfile,"/tencent/MicroMsg/WeiXin/"));
        FileUtils.getAllFile(myFile2,new File(rootfile,"/tencent/MicroMsg/Download/"));
        folderModle5.setFiles(myFile2.toArray(new File[myFile2.size()]));
        folderModleList.add(folderModle5);

        FolderModle folderModle6 = new FolderModle();
        folderModle6.setFilename(getResources().getString(R.string.phone_img));
        folderModle6.setFilePath("/ZensaFen/DCIM/Camera/");
        List<File> myFile3 = new ArrayList<>();
        // Both spellings of the folder are read, since on a case-sensitive file system they can be
        // different directories.
        FileUtils.getAllFile(myFile3,new File(rootfile,"/DCIM/Screenshots/"));
        FileUtils.getAllFile(myFile3,new File(rootfile,"/DCIM/screenshots/"));
        FileUtils.getAllFile(myFile3,new File(rootfile,"/DCIM/Camera/"));
        folderModle6.setFiles(myFile3.toArray(new File[myFile3.size()]));
        folderModleList.add(folderModle6);

        FolderModle folderModle7;
        if(strs != null) {
            String myrootpath = Environment.getExternalStorageDirectory().toString();
            int cardindex = 0;
            // Volumes that are null, missing, unreadable or empty are skipped and not counted.
            // With strs = [primary, empty card, card B], primary gets cardindex 1 and the
            // phone_in_sdcard label, the empty card is skipped, and card B becomes "SDCARD2".
            for (int i = 0; i < strs.length; i++) {
                String path = strs[i];
                if (path == null)
                    continue;
                File file = new File(path);
                if (!file.exists() || file.listFiles() == null || file.listFiles().length <= 0)
                    continue;
                cardindex++;
                // The volume matching the primary external storage path gets the phone_in_sdcard
                // label; every other kept volume gets a numbered label.
                if (myrootpath.equals(path)) {
                    folderModle7 = new FolderModle();
                    folderModle7.setFilename(getResources().getString(R.string.phone_in_sdcard));
                    folderModle7.setFilePath(path);
                    // Marks the entry to be listed live from disk and to have its first opened
                    // folder passed to addRentFile.
                    folderModle7.setAddRent(true);
                    folderModleList.add(folderModle7);
                } else {
                    folderModle7 = new FolderModle();
                    folderModle7.setFilename("SDCARD" + cardindex);
                    folderModle7.setFilePath(path);
                    folderModle7.setAddRent(true);
                    folderModleList.add(folderModle7);
                }
            }
        }else{
            String myrootpath = Environment.getExternalStorageDirectory().toString();
            folderModle7 = new FolderModle();
            folderModle7.setFilename(getResources().getString(R.string.phone_in_sdcard));
            folderModle7.setFilePath(myrootpath);
            folderModle7.setAddRent(true);
            folderModleList.add(folderModle7);
        }
        mainFileAdapter = new MainFileAdapter(this, folderModleList);
        mainlistview.setAdapter(mainFileAdapter);
        mainlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final FolderModle folderModle1 = mainFileAdapter.getItem(position);
                itemClick(folderModle1);
            }
        });
    }

    /**
     * Opens a main-list entry. The dd_useing_flod entry and AddRent entries are listed live, from
     * cache or in the background; every other entry shows the file array stored on it.
     */
    private void itemClick(final FolderModle folderModle1){
        mainlistview.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Each entry starts a fresh stack so the joined path begins at the new rootpath.
        nowPathStack.clear();
        rootpath = folderModle1.getFilePath();
        isAddRentFile = folderModle1.isAddRent();
        if(getResources().getString(R.string.dd_useing_flod).equals(folderModle1.getFilePath()) || folderModle1.isAddRent()){
            myFileList = fileMap.get(folderModle1.getFilePath());
            if(myFileList == null)
                myFileList = new ArrayList<File>();
            // An AddRent entry with a non-empty cached list is shown at once. The dd_useing_flod
            // entry always goes to the background branch, where getAllRecnetFile rebuilds its
            // list.
            if(folderModle1.isAddRent() && myFileList != null && myFileList.size() > 0){
                cacherootpath = null;
                nowPathStack.push(rootpath);
                showChangge(folderModle1.getFilename(),folderModle1.getFilePath(),myFileList.toArray(new File[myFileList.size()]),false);
            }else {
                // Shown here and dismissed in the runnable posted back to the handler once the
                // listing ends.
                mLoadingDialog.show();
                fixedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (folderModle1.isAddRent()) {
                            // listFiles returns null for an unreadable directory; nothing is
                            // cached then, and the list stays as it was before the task ran.
                            File[] myFileData = new File(folderModle1.getFilePath()).listFiles();
                            if (myFileData != null) {
                                for (File f : myFileData)
                                    myFileList.add(f);
                                //排序
                                Collections.sort(myFileList, FileSortFactory.getWebFileQueryMethod(1));
                                fileMap.put(folderModle1.getFilePath(), myFileList);
                            }
                        } else {
                            myFileList = FileUtils.getAllRecnetFile(strs);
                            fileMap.put(folderModle1.getFilePath(), myFileList);
                        }
                        // The handler is created on the UI thread, so the stack push and the list
                        // update below run there.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                cacherootpath = null;
                                nowPathStack.push(rootpath);
                                showChangge(folderModle1.getFilename(), folderModle1.getFilePath(), myFileList.toArray(new File[myFileList.size()]), false);
                            }
                        });
                    }
                });
            }
        }else {
            // A null file array is shown as an empty list.
            cacherootpath = null;
            nowPathStack.push(rootpath);
            File[] filedata = folderModle1.getFiles();
            if(filedata == null)
                filedata = new File[0];
            showChangge(folderModle1.getFilename(),folderModle1.getFilePath(),filedata,false);
    }
    }
    /**
     * itemClick posts its UI updates through this handler, and doSearch hands it to
     * QueryAsyncTask.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    QueryAsyncTask queryAsyncTask;
    AlertDialog searchDialog;
    TextView querytv;

    /**
     * Sets the sort state and title, refills data from myfiles, then picks the scroll row. Saved
     * rows apply only when isback is true; otherwise the list starts at the top.
     */
    private void showChangge(String filename, String filepath, File[] myfiles, boolean isback) {
        if (fileAdapter != null) {
                // Matched by filename, so only the two resource-named entry roots turn sorting
                // off. Subfolders opened inside them pass their path as filename and get sorting
                // back.
                if (getResources().getString(R.string.dd_useing_file).equals(filename) || getResources().getString(R.string.dd_useing_flod).equals(filename)) {
                    fileAdapter.noSort = true;
                    showGoneMore(false);
                } else {
                    fileAdapter.noSort = false;
                    showGoneMore(true);
                }
        }

        currentpath = filepath;
        // While cacherootpath is set the title is not changed, so it keeps showing the entry's
        // label instead of real directory paths.
        if (cacherootpath == null)
            showtv.setText(filepath);
        data.clear();
        // A null array, as returned by listFiles for an unreadable directory, gives an empty list.
        if (myfiles != null) {
            for (File f : myfiles)
                if (f != null && f.exists())
                    data.add(f);
        }

        fileAdapter.setfiledata(data);

        // Restore the scroll position when going back
        if (isback && positionMap.get(currentpath) != null)
            listView.setSelection(positionMap.get(currentpath));
        else
            listView.setSelection(0);
    }

    /**
     * Searches from the end for an AddRent entry whose path equals filepath1. If none matches, the
     * loop has stopped at index 0, so that first entry is returned; null comes back only when
     * folderModleList is empty.
     */
    private FolderModle getPointModle(String filepath1){
        FolderModle folderModle = null;
        for(int i =folderModleList.size() -1 ; i >= 0 ; i--){
            folderModle = folderModleList.get(i);
            if(folderModle.isAddRent()){
                if(filepath1.equals(folderModle.getFilePath()))
                    return folderModle;
            }
        }
        return folderModle;
    }

    /**
     * Works on a copy so nowPathStack keeps its contents. Popping and prepending rebuilds
     * bottom-to-top order: ["/storage/emulated/0", "/Download", "/a"] gives
     * "/storage/emulated/0/Download/a".
     */
    private String getPathString()
    {
        Stack<String> temp = new Stack<String>();
        temp.addAll(nowPathStack);
        String result = "";
        while (temp.size() != 0)
        {
            result = temp.pop() + result;
        }
        return result;
    }

    @Override
    public void onBackPressed()
    {
        String filepathname;
        // While ifSearching is set, back ends the search and relists the current joined path,
        // restoring its saved scroll row.
        if (ifSearching)
        {
            ifSearching = false;
            filepathname = getPathString();
            File[] myFileData = new File(filepathname).listFiles();
            showChangge(filepathname,filepathname,myFileData,true);
            return;
        }
        // An empty stack means no entry was opened, so back finishes the activity.
        if (nowPathStack != null && !nowPathStack.empty() && nowPathStack.peek() != null)
        {
            // At an entry root, back first returns to the main list; a second back finishes the
            // activity.
            if (nowPathStack.peek().equals(rootpath)) {
                if(mainlistview.getVisibility() == View.VISIBLE){
                    super.onBackPressed();
                }else {
                    mainlistview.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    showGoneMore(false);
                }
            }else {
                // Pops the segment, rebuilds the parent path and restores isAddRentFile from the
                // matching entry.
                nowPathStack.pop();
                filepathname = getPathString();
                FolderModle folderModle = getPointModle(filepathname);
                if(folderModle != null){
                    isAddRentFile = folderModle.isAddRent();
                }
                // fileMap is keyed by entry paths, so a hit happens only when the pop leads back
                // to a cached entry root.
                myFileList = fileMap.get(filepathname);
                if (myFileList != null && myFileList.size() > 0) {
                    showChangge(filepathname,filepathname,myFileList.toArray(new File[myFileList.size()]),true);
                } else {
                    if (cacherootpath != null) {
                        // Same swap as on the way in, so a path starting with a label such as the
                        // resource string becomes a real directory before listFiles.
                        filepathname = filepathname.replace(rootpath, cacherootpath);
                        File[] myFileData = new File(filepathname).listFiles();
                        showChangge(filepathname, filepathname, myFileData, true);
                    } else {
                        File[] myFileData = new File(filepathname).listFiles();
                        showChangge(filepathname, filepathname, myFileData, true);
                    }
                }

            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Marks a search as running, so that back ends the search. It shows a dialog and starts
     * QueryAsyncTask on the current joined path.
     */
    private void doSearch(String query)
    {
        ifSearching = true;
        searchDialog = new AlertDialog.Builder(this).create();
        searchDialog.show();
        searchDialog.getWindow().setContentView(R.layout.query_dialog);
        querytv = (TextView) searchDialog.getWindow().findViewById(R.id.query_tv);
        queryAsyncTask = new QueryAsyncTask(getPathString(), query, handler);
        queryAsyncTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK is handled; case 8 matches the request code passed to
        // FileUtils.selectFile.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 8:
                    Uri selectFile = data.getData();
                    if (selectFile != null)
                    {
                        // Turns the content Uri into a file path and returns it under the same
                        // extra as a pick from the list.
                        String path = FileUtils.getPathByUri4kitkat(context, selectFile);
                        Intent intent = new Intent();
                        intent.putExtra(FILE_DATA, path);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    boolean ifSearching = false;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // shutdownNow interrupts listing tasks that are still running and drops queued ones.
        fixedThreadPool.shutdownNow();
    }

    /**
     * A file ends the activity with its absolute path. A directory pushes its name, builds the
     * real path and lists it.
     */
    class FileItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            File file = fileAdapter.getItem(position);
            if (file.isFile())
            {
                Intent intent = new Intent();
                intent.putExtra(FILE_DATA, file.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            } else
            {
                // The leading slash lets getPathString join the segments into a path.
                nowPathStack.push("/" + file.getName());
                // For the recent entries, the parent of each folder opened straight from the entry
                // root becomes the real root for the label. Deeper clicks keep that value.
                if ((getResources().getString(R.string.dd_useing_file).equals(rootpath) || getResources().getString(R.string.dd_useing_flod).equals(rootpath))&& nowPathStack.size() == 2)//每次从根目录进入时保存
                {
                    // Example: with rootpath set to the label R, a click on
                    // /storage/emulated/0/Download gives the stack [R, "/Download"] of size 2, so
                    // this becomes "/storage/emulated/0" and "R/Download" is rewritten below to
                    // "/storage/emulated/0/Download".
                    cacherootpath = file.getParent();
                }
                if(isAddRentFile) {
                    // Cleared at once, so within one opening of an entry only its first folder
                    // click reaches addRentFile.
                    isAddRentFile = false;
                    FileUtils.addRentFile(file);
                }
                String filepathname = getPathString();

                if(cacherootpath != null){
                    filepathname = filepathname.replace(rootpath,cacherootpath);
                }
                // Null for an unreadable directory; showChangge then shows an empty list.
                File[] myFileData1 = new File(filepathname).listFiles();

                showChangge(filepathname,filepathname,myFileData1,false);
            }
        }
    }


}

/*
 * Lists the files of one folder, picked by type, in a swipe list whose menu action deletes a file.
 * DdFileActivity calls setType before adding the fragment. Once the activity is created, initData
 * fills arrayList from the folder, then initView builds a MyFileAdapter over that list and applies
 * the activity's current edit mode.
 */
package com.evvonex.im.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.adapter.MyFileAdapter;
import com.evvonex.im.ui.widget.dslv.SlideDragView;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DdfileFragment extends Fragment {
    /**
     * 0 is the audio folder, 1 the file folder, 2 the image files in the cache folder and 3 the
     * SDK log folder; any other value leaves the list empty.
     */
    private int type;

    private SlideDragView listView;

    /**
     * Passed to the adapter in initView; initData fills it before that.
     */
    private List<File> arrayList = new ArrayList<File>();
    /**
     * Public so DdFileActivity can read the selections and switch edit mode; it stays null until
     * initView runs.
     */
    public MyFileAdapter mAdapter;
    private TextView lefttv, titlesctv;

    @SuppressLint("ValidFragment")
    public void setType(int type, TextView lefttv, TextView titlesctv) {
        this.type = type;
        this.lefttv = lefttv;
        this.titlesctv = titlesctv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.myfile_fragment_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initView();

    }

    private void initData() {
        // Cleared so that a repeated onActivityCreated does not list the files twice.
        arrayList.clear();
        switch (type) {
            case 0:
                File voicefile = new File(ConfigApi.getAudioPath());
                // listFiles returns null when the path is not a directory or cannot be read, so a
                // missing folder gives an empty list.
                if (voicefile.listFiles() != null) {
                    List<File> voicefileList = new ArrayList<File>(Arrays.asList(voicefile.listFiles()));
                    arrayList.addAll(voicefileList);
                }
                break;
            case 1:
                File filefile = new File(ConfigApi.getFilePath());
                if (filefile.listFiles() != null) {
                    arrayList.addAll(new ArrayList<File>(Arrays.asList(filefile.listFiles())));
                }
                break;
            case 2:
                File picfile = new File(ConfigApi.getCachePath());
                File[] cacheFile = picfile.listFiles();
                if (cacheFile != null) {
                    for (int i = 0; i < cacheFile.length; i++) {
                        // Matching is by name suffix and is case-sensitive: "a.jpg" is kept but
                        // "a.JPG" is not.
                        if (cacheFile[i].getName().endsWith(".jpg") || cacheFile[i].getName().endsWith(".jpeg")
                                || cacheFile[i].getName().endsWith(".bmp")
                                || cacheFile[i].getName().endsWith(".png")
                                || cacheFile[i].getName().endsWith(".ico")) {
                            arrayList.add(cacheFile[i]);
                        }
                    }
                }
                break;
            case 3:
                File logfile = new File(ConfigApi.getRootPath() + "/SDKLog/");
                if (logfile.listFiles() != null) {
                    arrayList.addAll(new ArrayList<File>(Arrays.asList(logfile.listFiles())));
                }
                break;
            default:
                break;
        }

    }

    protected void initView() {
        listView = (SlideDragView) getView().findViewById(R.id.listview);
        // The casts need the fragment to be hosted by DdFileActivity.
        mAdapter = new MyFileAdapter((DdFileActivity) getActivity(), listView, arrayList, lefttv);
        listView.setAdapter(mAdapter);
        listView.setOnMenuItemClickListener(new SlideDragView.OnMenuItemClickListener() {

            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition) {
                // Deletes the file of the swiped row through the adapter.
                mAdapter.deleteFile(mAdapter.getItem(itemPosition));
                return 0;
            }
        });
        // Applies the activity's current edit mode, so a list first shown during edit mode starts
        // in check mode.
        mAdapter.check(((DdFileActivity) getActivity()).isCheck);
        mAdapter.selectType();
    }
}

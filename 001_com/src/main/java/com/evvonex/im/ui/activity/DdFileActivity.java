/*
 * Hosts four DdfileFragment file lists, types 0 to 3, in one container and switches between them
 * by tab. isCheck is the shared edit-mode flag: tapping the right title text toggles it and pushes
 * it to every adapter that exists, and each fragment also reads it when its view is built.
 * changeSelectType sums the selections of all lists to set the title count and show or hide the
 * delete button. Only the first two fragments are added at start; the others are added the first
 * time their tab is clicked.
 */
package com.evvonex.im.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;

/**
 * 类名称：DdFileActivity
 * 类描述：文件列表
 */
public class DdFileActivity extends FragmentActivity {
    /**
     * Indexed by tab number 0-3, matching each fragment's type and currentTabIndex.
     */
    private DdfileFragment[] fragments;
    private TextView titlesctv;

    /**
     * Edit-mode flag that each DdfileFragment reads when it builds its adapter, so lists shown
     * later start in the same mode.
     */
    public boolean isCheck = false;

    private  TextView righttv,lefttv;
    private ImageView leftiv;

    private Button deletebtn = null;

    private Button button1, button2, button3, button4;

    /**
     * currentTabIndex is the fragment on screen; index is the tab just clicked and keeps its old
     * value if onTabClicked gets an unknown view.
     */
    private int currentTabIndex;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doudou_file_view);

        // initView must run first, because initFragment hands lefttv and titlesctv to the
        // fragments.
        initView();
        initFragment();

    }

    private void initView() {
        titlesctv = (TextView) findViewById(R.id.id_tv_title_appname);
        titlesctv.setText(R.string.myfiles);
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.id_iv_title_rightbutton).setVisibility(View.INVISIBLE);
        leftiv = (ImageView) findViewById(R.id.id_bt_title_leftbutton);
        lefttv = (TextView) findViewById(R.id.id_left_tv);
        righttv = (TextView) findViewById(R.id.id_iv_title_righttext);
        righttv.setText(getResources().getString(R.string.edit));

        // 切换编辑模式
        righttv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The back icon's visibility marks the mode: visible means normal mode, so this
                // branch enters edit mode and swaps the icon for lefttv.
                if (leftiv.getVisibility() == View.VISIBLE) {
                    leftiv.setVisibility(View.INVISIBLE);
                    lefttv.setVisibility(View.VISIBLE);
                    righttv.setText(R.string.cloud_file_cancel);
                    isCheck = true;

                    // A fragment whose view is not yet created has a null adapter; it picks up
                    // isCheck itself when its view is built.
                    for (int i = 0; i < fragments.length; i++) {
                        if (fragments[i] != null && fragments[i].mAdapter != null) {
                            fragments[i].mAdapter.check(isCheck);
                        }
                    }

                    fragments[currentTabIndex].mAdapter.selectType();

                } else {
                    titlesctv.setText(R.string.myfiles);
                    leftiv.setVisibility(View.VISIBLE);
                    lefttv.setVisibility(View.INVISIBLE);
                    righttv.setText(R.string.edit);

                    isCheck = false;

                    for (int i = 0; i < fragments.length; i++) {

                        if (fragments[i] != null && fragments[i].mAdapter != null) {
                            // Leaving edit mode drops the selections in every list, so the count
                            // in changeSelectType falls to zero.
                            fragments[i].mAdapter.selectarrayList.clear();
                            fragments[i].mAdapter.check(isCheck);
                        }
                    }

                    fragments[currentTabIndex].mAdapter.selectType();
                }
                changeSelectType();
            }
        });
        lefttv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                fragments[currentTabIndex].mAdapter.isSelectAll();
            }
        });

        deletebtn = (Button) findViewById(R.id.delete_btn);
        deletebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Deletes the selected files of every list, not only the shown one; each File is
                // deleted from storage and then removed from its adapter's list.
                for (int i = 0; i < fragments.length; i++) {
                    DdfileFragment ddfileFragment = fragments[i];
                    if (ddfileFragment != null && ddfileFragment.mAdapter != null) {
                        for (int j = 0; j < ddfileFragment.mAdapter.selectarrayList.size(); j++) {
                            ddfileFragment.mAdapter.selectarrayList.get(j).delete();
                        }
                        ddfileFragment.mAdapter.arrayList.removeAll(ddfileFragment.mAdapter.selectarrayList);
                        ddfileFragment.mAdapter.selectarrayList.clear();
                        changeSelectType();
                        ddfileFragment.mAdapter.notifyDataSetChanged();
                    }
                }
                // Simulates a tap on the right text; in edit mode this takes the branch that
                // leaves edit mode and resets the title and selections.
                righttv.performClick();

            }
        });
    }

    private void initFragment() {
        button1 = (Button) findViewById(R.id.line_btn1);
        button2 = (Button) findViewById(R.id.line_btn2);
        button3 = (Button) findViewById(R.id.line_btn3);
        button4 = (Button) findViewById(R.id.line_btn4);

        DdfileFragment fm1 = new DdfileFragment();// 视频

        // setType must come before the fragment is added, since the fragment reads the type and
        // both views once its view is created.
        fm1.setType(0, lefttv,titlesctv);

        DdfileFragment fm2 = new DdfileFragment();// 文件
        fm2.setType(1, lefttv,titlesctv);
        DdfileFragment fm3 = new DdfileFragment();// 图片

        fm3.setType(2, lefttv,titlesctv);

        DdfileFragment fm4 = new DdfileFragment();// 日志

        fm4.setType(3, lefttv,titlesctv);

        fragments = new DdfileFragment[]{fm1, fm2, fm3, fm4};

        // Only the first two fragments are added now, the second one hidden; tabs 2 and 3 are
        // added in onTabClicked on first use.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[0])
                .add(R.id.fragment_container, fragments[1]).hide(fragments[1]).show(fragments[0]).commit();

    }

    public void onTabClicked(View view) {
        switch (view.getId()) {
            // Maps each tab view id to a fragment index.
            case R.id.vedio_btn:

                index = 0;
                break;
            case R.id.file_btn:

                index = 1;
                break;
            case R.id.picture_btn:

                index = 2;
                break;
            case R.id.log_btn:

                index = 3;
                break;

        }

        if (currentTabIndex != index) {

            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Added on first use; a fragment that is only hidden keeps its view and adapter.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();

        }

        currentTabIndex = index;
        // commit() runs later, so a fragment added just now has no adapter yet, and the title
        // falls back to the plain file-list name.
        if (fragments[currentTabIndex].mAdapter != null) {
            fragments[currentTabIndex].mAdapter.selectType();
        } else {
            titlesctv.setText(R.string.myfiles);
        }
        changeBtn();
    }

    /**
     * Hides all four indicator buttons, then shows only the one for the current tab.
     */
    private void changeBtn() {
        button1.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.INVISIBLE);
        button3.setVisibility(View.INVISIBLE);
        button4.setVisibility(View.INVISIBLE);
        if (currentTabIndex == 0) {
            button1.setVisibility(View.VISIBLE);
        } else if (currentTabIndex == 1) {
            button2.setVisibility(View.VISIBLE);
        } else if (currentTabIndex == 2) {
            button3.setVisibility(View.VISIBLE);
        } else if (currentTabIndex == 3) {
            button4.setVisibility(View.VISIBLE);
        }
    }

    // 供每个fragment删除文件时调用
    public void changeSelectType() {
        // Sums selections over every created adapter. Example: 2 files selected in one list and 1
        // in another put "3" into the file_select_count title and show the delete button, but only
        // while isCheck is true.
        int totalselectCount = 0;
        for (int i = 0; i < fragments.length; i++) {
            DdfileFragment ddfileFragment = fragments[i];
            if (ddfileFragment != null && ddfileFragment.mAdapter != null) {
                totalselectCount += ddfileFragment.mAdapter.selectarrayList.size();
            }
        }

        if (!isCheck) {
            deletebtn.setVisibility(View.GONE);
        } else {
            if (totalselectCount > 0) {
                titlesctv.setText(String.format(getString(R.string.file_select_count),String.valueOf(totalselectCount)));
                deletebtn.setVisibility(View.VISIBLE);
            } else {
                titlesctv.setText(R.string.myfiles);
                deletebtn.setVisibility(View.GONE);
            }

        }

    }

}

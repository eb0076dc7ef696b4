/*
 * Drives the cloud drive screens with an Accounts session and reads the results from the list
 * adapters. createFolder opens the drive from a bare activity, presses the create row with a raw
 * touch, and submits CreateFolderActivity. files unwraps an XListView's HeaderViewListAdapter, and
 * count treats a hidden list or a missing adapter as zero rows. The main test goes through folder,
 * upload, search, rename, deleting the file and deleting the folder, and reopens screens to check
 * what the server now returns. Other tests add a team member through the cloud server, check a
 * name typed with a trailing space, and check an upload whose hash the server already has.
 */
package com.evvonex.im.plugin.cloud.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evvonex.im.R;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.db.CloudFileInfoDBHelper;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.upload.UploadManager;
import com.evvonex.im.plugin.cloud.upload.UploadTask;
import com.evvonex.im.plugin.cloud.util.MD5Util;
import com.evvonex.im.plugin.cloud.view.listview.XListView;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.model.ResultCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import vrv.imsdk.api.VimCallBack;

/** The cloud drive: a folder is made, a file uploaded into it, found by search, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class VrvCloudActivityTest {

    @Test
    public void aFolderAndAnUploadedFileAreListedRenamedAndDeleted() throws Exception {
        Accounts.Session session = new Accounts.Session();
        VrvCloudActivity cloud = createFolder("Reports");
        XListView myFiles = cloud.findViewById(R.id.lv_file);
        // The new folder is expected as item 0 of the wrapped adapter, which leaves out the header
        // row.
        assertEquals("Reports", ((CloudFileInfo) files(myFiles).getItem(0)).getFileName());

        // Position 1 of the list view is clicked for wrapped item 0, so the test counts on one
        // header row coming first.
        myFiles.performItemClick(null, 1, 0);
        FileListActivity folder = Robolectric.buildActivity(FileListActivity.class, shadowOf(cloud).getNextStartedActivity()).setup().get();
        File picked = new File(session.app.getCacheDir(), "minutes.txt");
        FileOutputStream out = new FileOutputStream(picked);
        out.write("agenda".getBytes());
        out.close();
        // The file pick is delivered by calling onActivityResult reflectively, with request code
        // 1206, RESULT_OK and the picked file's Uri as data.
        ReflectionHelpers.callInstanceMethod(folder, "onActivityResult", ClassParameter.from(int.class, 1206),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent().setData(Uri.fromFile(picked))));
        XListView folderFiles = folder.findViewById(R.id.lv_file);
        // Up to 50 waits of 100 ms, about five seconds, until the folder's adapter exists, holds a
        // row, and that row's status is 0. After the last wait the loop falls through to the
        // asserts either way.
        for (int wait = 0; wait < 50 && (files(folderFiles) == null || files(folderFiles).getCount() == 0
                || ((CloudFileInfo) files(folderFiles).getItem(0)).getStatus() != 0); wait++) {
            Thread.sleep(100);
            Accounts.idle();
        }
        CloudFileInfo uploaded = (CloudFileInfo) files(folderFiles).getItem(0);
        // The upload is expected to be listed under the picked file's name without its .txt
        // extension.
        assertEquals("minutes", uploaded.getFileName());
        CloudSearchActivity search = Robolectric.buildActivity(CloudSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("minutes");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Accounts.idle();
        assertEquals(1, ((ListView) search.findViewById(R.id.lv_search)).getAdapter().getCount());

        // The rename screen gets the uploaded row as its fileInfo extra. Its result intent is then
        // fed to the folder with request code 2, and the row's name is expected to change in
        // place.
        Intent rename = new Intent(folder, RenameFileActivity.class).putExtra("fileInfo", uploaded);
        RenameFileActivity renameForm = Robolectric.buildActivity(RenameFileActivity.class, rename).setup().get();
        ((EditText) renameForm.findViewById(R.id.et_file_name)).setText("minutes-final");
        renameForm.findViewById(R.id.btn_confirm).performClick();
        Accounts.idle();
        ReflectionHelpers.callInstanceMethod(folder, "onActivityResult", ClassParameter.from(int.class, 2),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, shadowOf(renameForm).getResultIntent()));
        assertEquals("minutes-final", ((CloudFileInfo) files(folderFiles).getItem(0)).getFileName());

        // A long press at list position 1, the first file, opens the action dialog. Delete opens a
        // second dialog, whose confirm removes the file.
        folderFiles.getOnItemLongClickListener().onItemLongClick(folderFiles, null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Accounts.idle();
        assertEquals(0, files(folderFiles).getCount());
        // gone from the server too: the folder, reopened, is empty but still there; then the folder goes the same way
        FileListActivity reopened = Robolectric.buildActivity(FileListActivity.class, folder.getIntent()).setup().get();
        Accounts.idle();
        assertEquals(0, count(reopened.findViewById(R.id.lv_file)));
        // The drive is rebuilt from cloud.getIntent(), so count reflects what the server returns
        // after the file's deletion, before the folder goes too.
        myFiles = Robolectric.buildActivity(VrvCloudActivity.class, cloud.getIntent()).setup().get().findViewById(R.id.lv_file);
        Accounts.idle();
        assertEquals(1, count(myFiles));
        myFiles.getOnItemLongClickListener().onItemLongClick(myFiles, null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Accounts.idle();
        VrvCloudActivity again = Robolectric.buildActivity(VrvCloudActivity.class, cloud.getIntent()).setup().get();
        Accounts.idle();
        assertEquals(0, count(again.findViewById(R.id.lv_file)));
    }

    @Test
    public void aContactAddedToATeamThroughTheCloudServerIsListed() throws Exception {
        Accounts.Session session = new Accounts.Session();
        // The other account adds this one without verification, so the picker is expected to have
        // a contact at position 0.
        session.other.contactService().addContactNoVerify(session.me, "", "", new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        VrvCloudActivity.start(market);
        Robolectric.buildActivity(VrvCloudActivity.class, shadowOf(market).getNextStartedActivity()).setup();
        CloudAddFileInfo teamInfo = new CloudAddFileInfo();
        teamInfo.setFileName("Project");
        teamInfo.setFileType((byte) 3);
        // The one-element array lets the anonymous callback pass the new team's file id out to the
        // test.
        final long[] teamId = new long[1];
        RequestHelper.createTeam(teamInfo, new ResultCallBack<com.evvonex.imsdk.bean.CloudFileInfo, Void, Void>() {
            @Override
            public void onSuccess(com.evvonex.imsdk.bean.CloudFileInfo team, Void aVoid, Void aVoid2) {
                teamId[0] = team.getFileID();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        Accounts.idle();

        TeamMemberActivity team = Robolectric.buildActivity(TeamMemberActivity.class,
                new Intent(market, TeamMemberActivity.class).putExtra("teamId", teamId[0])).setup().get();
        Accounts.idle();
        ListView members = team.findViewById(R.id.lv_member);
        // A new team is expected to list one member before any is added.
        assertEquals(1, members.getAdapter().getCount());
        team.findViewById(R.id.iv_add).performClick();
        SelectContactsActivity picker = Robolectric.buildActivity(SelectContactsActivity.class, shadowOf(team).getNextStartedActivity()).setup().get();
        ListView contacts = picker.findViewById(R.id.lv_contacts);
        // The first contact is checked at position 0, and btn_create submits the pick.
        contacts.performItemClick(null, 0, 0);
        picker.findViewById(R.id.btn_create).performClick();
        // the picker adds through the cloud server, then the team screen asks it again for the members
        for (int wait = 0; wait < 100 && members.getAdapter().getCount() < 2; wait++) {
            Thread.sleep(100);
            Accounts.idle();
        }
        assertEquals(2, members.getAdapter().getCount());
        // each row shows its own member's name
        members.measure(0, 0);
        members.layout(0, 0, 480, 800);
        Accounts.idle();
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < members.getChildCount(); i++) {
            names.add(((android.widget.TextView) members.getChildAt(i).findViewById(R.id.tv_contacts_name)).getText().toString());
        }
        assertEquals(2, names.size());
    }

    @Test
    public void aTwentyCharacterFolderNameTypedWithATrailingSpaceIsCreated() {
        new Accounts.Session();
        // "Minutes of the board" is twenty characters, twenty-one with the trailing space. One
        // folder is expected, named without the space.
        XListView myFiles = createFolder("Minutes of the board ").findViewById(R.id.lv_file);
        assertEquals(1, count(myFiles));
        assertEquals("Minutes of the board", ((CloudFileInfo) files(myFiles).getItem(0)).getFileName());
    }

    @Test
    public void aFileTheServerHasAlreadyStaysInItsFolderUnfinishedTillItIsAdded() throws Exception {
        Accounts.Session session = new Accounts.Session();
        File picked = new File(session.app.getCacheDir(), "minutes.txt");
        FileOutputStream out = new FileOutputStream(picked);
        out.write("agenda".getBytes());
        out.close();
        CloudAddFileInfo copy = new CloudAddFileInfo();
        copy.setPID(1L);
        copy.setFileName("minutes");
        copy.setMd5Hash(MD5Util.getMD5(picked));
        // The server first gets the same file's MD5 in folder 1 through addFile, so the hash is
        // already known when the upload runs.
        RequestHelper.addFile(copy, new Accounts.Result<com.evvonex.imsdk.bean.CloudFileInfo, Void, Void>());
        Accounts.idle();
        // the same file picked for folder 7: its hash is found, the add-file answer is still to come
        List<CloudFileInfo> rows = ReflectionHelpers.callInstanceMethod(UploadManager.getInstance(), "cover2CloudFileInfoList",
                ClassParameter.from(long.class, RequestHelper.getUserID()), ClassParameter.from(long.class, 7L),
                ClassParameter.from(String.class, "code7"), ClassParameter.from(List.class, Collections.singletonList(picked.getPath())));
        // cover2CloudFileInfoList is private and is called reflectively to make a row for folder 7
        // with code7. The task is then run directly on this thread.
        new UploadTask(rows.get(0), UploadManager.getInstance()).run();
        List<CloudFileInfo> inFolder = CloudFileInfoDBHelper.getInstance().queryByPid(7L);
        assertEquals(1, inFolder.size());
        // The row is expected to stay in folder 7's local records with a status other than
        // FILE_STATUS_FINISH.
        assertNotEquals(CloudFileInfo.FILE_STATUS_FINISH, inFolder.get(0).getStatus());
    }

    /** Opens the cloud drive and makes a folder there, its name typed as given. */
    private static VrvCloudActivity createFolder(String typed) {
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        VrvCloudActivity.start(market);
        VrvCloudActivity cloud = Robolectric.buildActivity(VrvCloudActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        Accounts.idle();
        View create = cloud.findViewById(R.id.ll_create);
        // The create row gets a DOWN then UP touch at (0, 0) through dispatchTouchEvent instead of
        // performClick.
        create.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        create.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        CreateFolderActivity folderForm = Robolectric.buildActivity(CreateFolderActivity.class, shadowOf(cloud).getNextStartedActivity()).setup().get();
        ((EditText) folderForm.findViewById(R.id.et_folder_name)).setText(typed);
        folderForm.findViewById(R.id.btn_create).performClick();
        Accounts.idle();
        return cloud;
    }

    /** The rows shown; an empty list is hidden. */
    private static int count(XListView list) {
        return list.getVisibility() != View.VISIBLE || files(list) == null ? 0 : files(list).getCount();
    }

    private static ListAdapter files(XListView list) {
        // Unwrapping the HeaderViewListAdapter gives the file rows without the header. Before an
        // adapter is set, the result is null.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }
}

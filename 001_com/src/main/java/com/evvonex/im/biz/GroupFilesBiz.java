/*
 * Keeps a local copy of a group's file list in step with the server, one page at a time. A single
 * or batch delete goes to the server; on success it fetches the group's per-page timestamps, and
 * each page that StampPageDao reports as needing an update is reloaded through getGroupFiles. That
 * method upserts each returned file, passes the seen ids to deleteNotInIDs for that page, and
 * records the page stamp. Each public method runs its work inside a ThriftMethon started by
 * execute, tells the handler the server code through parseResult, and passes exceptions to
 * doException.
 */
package com.evvonex.im.biz;

import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.GroupFileBean;
import com.evvonex.im.database.dao.GroupFileDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.GroupNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.GroupFile;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonListResult;
import com.evvonex.im.thrift.GroupFileQueryResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.log.ImLog;

import java.util.ArrayList;
import java.util.List;

public class GroupFilesBiz extends AbstractBiz{

    private static final String TAG = GroupFilesBiz.class.getSimpleName();

    /**
     * 删除群文件（单个）
     * @param gid
     * @param fileid
     * @param handler
     */
    public static void deleteGroupFile(final long gid, final long fileid, final IMHandler handler) {
        // The ThriftMethon is built with GROUP_FILE_DEL and a tag; all network and database work
        // happens in its run body, which only starts when execute is called at the end.
        ThriftMethon deleteGroupFile_ThriftMethon = new ThriftMethon(MessageCode.GROUP_FILE_DEL, TAG + "@deleteGroupFile") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.i(TAG, "deleteGroupFile gid == " + gid + "  fileid == " + fileid);
                    CommonDataResult result = GroupNet.deleteGroupFile(mSessionTicket, gid, fileid);
                    ImLog.i(TAG, "deleteGroupFile result == " + result);
                    // A code of 0 starts a timestamp refetch so that pages changed by the deletion
                    // are reloaded. The handler still gets the delete result on the next line
                    // whatever the code is.
                    if(result.getCode() == 0) {
                        getAllGroupFilePagesTimestamp(gid, handler);
                    }
                    handler.parseResult(result.getCode(), result.getWhat(), MessageCode.GROUP_FILE_DEL);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@deleteGroupFile");
                    e.printStackTrace();
                }
            }
        };
        deleteGroupFile_ThriftMethon.execute();
    }

    /**
     * Follows the same flow as deleteGroupFile, but sends the whole id list in one request and
     * reports the result under GROUP_FILE_DELS.
     */
    public static void batchDeleteGroupFile(final long gid, final List<Long> fileids, final IMHandler handler) {
        ThriftMethon batchDeleteGroupFile_ThriftMethon = new ThriftMethon(MessageCode.GROUP_FILE_DELS, TAG + "@batchDeleteGroupFile") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.i(TAG, "batchDeleteGroupFile gid == " + gid + "  fileids == " + fileids);
                    CommonDataResult result = GroupNet.batchDeleteGroupFile(mSessionTicket, gid, fileids);
                    ImLog.i(TAG, "batchDeleteGroupFile result == " + result);
                    if(result.getCode() == 0) {
                        getAllGroupFilePagesTimestamp(gid, handler);
                    }

                    handler.parseResult(result.getCode(), result.getWhat(), MessageCode.GROUP_FILE_DELS);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@batchDeleteGroupFile");
                    e.printStackTrace();
                }
            }
        };
        batchDeleteGroupFile_ThriftMethon.execute();
    }

    /**
     * Fetches one page of the group's files. The page is the 1-based number assigned by
     * getAllGroupFilePagesTimestamp, and stamp is that page's server timestamp, or 0 to skip
     * recording one.
     */
    public static void getGroupFiles(final long gid, final short page, final long stamp, final IMHandler handler) {
        ThriftMethon getGroupFiles_ThriftMethon = new ThriftMethon(MessageCode.GROUP_GET_FILE, TAG + "@getGroupFiles") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.i(TAG, "getGroupFiles gid == " + gid + "  page == " + page);
                    GroupFileQueryResult result = GroupNet.getGroupFiles(mSessionTicket, gid, page);
                    ImLog.i(TAG, "getGroupFiles result == " + result);
                    // Only a code 0 response with a non-empty file list touches the database. An
                    // absent or empty list leaves the stored rows and the page stamp as they were,
                    // though the handler is still told the code.
                    if(result.getCode() == 0 && result.isSetFiles()) {
                        List<GroupFile> files = result.getFiles();
                        if(files != null && files.size() > 0) {
                            List<Long> hasIDs = new ArrayList<Long>(files.size());
                            GroupFileBean gfb;
                            for(GroupFile gf : files) {
                                long fid = gf.getFileID();
                                // Looks up an existing row by group and file id, so server fields
                                // are merged into it through update instead of creating a second
                                // row for the same file.
                                gfb = GroupFileDao.queryForBuddyID(gid, fid);
                                if(gfb != null) {
                                    gfb.update(gf);
                                } else {
                                    gfb = new GroupFileBean(gf);
                                }
                                GroupFileDao.insertOrUpdate(gfb);
                                // hasIDs gathers every file id from this response, whether the row
                                // was new or updated.
                                hasIDs.add(fid);
                            }
                            // Runs only after every file in this response is stored. It is given
                            // the group id, this page and all file ids seen in this response.
                            GroupFileDao.deleteNotInIDs(gid, page, hasIDs);

                            // A zero stamp skips this step. Otherwise the stamp is stored under
                            // the group's page name, so later needToUpdate checks for this page
                            // compare against it.
                            if(stamp != 0) {
                                String pageName = StampPageDao.getGroupFilePageName(gid);
                                StampPageDao.updatePage(pageName, page, stamp);
                            }
                        }
                    }
                    handler.parseResult(result.getCode(), result.getWhat(), MessageCode.GROUP_GET_FILE);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getGroupFiles");
                    e.printStackTrace();
                }
            }
        };
        getGroupFiles_ThriftMethon.execute();
    }

    /**
     * Asks the server for one timestamp per file page of the group and starts a getGroupFiles
     * request for each page the stamp store reports as stale.
     */
    public static void getAllGroupFilePagesTimestamp (final long gid, final IMHandler handler) {
        ThriftMethon getGFstamp_ThriftMethon = new ThriftMethon(MessageCode.GROUP_GET_FILESTAMP, TAG + "@getGFstamp") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.i(TAG, "getGFstamp gid == " + gid);
                    CommonListResult result = GroupNet.getAllGroupFilePagesTimestamp(mSessionTicket, gid);
                    ImLog.i(TAG, "getGFstamp result == " + result);
                    if(result.getCode() == 0 && result.isSetList_i64()) {
                        List<Long> stamps = result.getList_i64();
                        if(stamps != null && stamps.size() > 0) {
                            // List position i maps to page i+1. For stamps [100, 250, 300], page 1
                            // is checked against 100, page 2 against 250 and page 3 against 300.
                            short page = 1;
                            int psize = stamps.size();
                            String pageName = StampPageDao.getGroupFilePageName(gid);
                            for(int i = 0; i < psize; i++) {
                                long stamp = stamps.get(i);
                                boolean needUpdate = StampPageDao.needToUpdate(pageName, page, stamp);
                                if(needUpdate) {
                                    // Each stale page gets its own getGroupFiles request carrying
                                    // its stamp, which is stored once that page is saved. The page
                                    // counter advances even for skipped pages, so numbering stays
                                    // aligned with list position.
                                    getGroupFiles(gid, page, stamp, handler);
                                }
                                page++;
                            }
                        }
                    }
                    handler.parseResult(result.getCode(), result.getWhat(), MessageCode.GROUP_GET_FILESTAMP);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getGFstamp");
                    e.printStackTrace();
                }
            }
        };
        getGFstamp_ThriftMethon.execute();
    }


}

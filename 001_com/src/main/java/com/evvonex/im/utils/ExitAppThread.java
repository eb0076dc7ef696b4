/*
 * A watchdog that ends the process when database access stalls. One thread runs a small session
 * query about once a second and bumps a volatile counter after each attempt, whether it failed or
 * not. A second thread samples that counter every 3 seconds and calls System.exit(0) if it has not
 * moved since the previous sample. Both threads loop forever once exe() starts them.
 */
package com.evvonex.im.utils;

import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

/**
 * 监测数据库访问，卡死时让VM退出
 */
public class ExitAppThread {
    private static String TAG = ExitAppThread.class.getSimpleName();
    private MonitorThread monitorThread;
    private AccDbThread accDbThread;
    private boolean isPrintLog = false;
    private Thread mThread;
    
    public ExitAppThread(Thread t)
    {
    	// The given thread appears only in the monitor's optional log lines.
    	mThread = t;
    }

    public void exe() {
        VrvLog.e(TAG, TAG + "exe() start");

        accDbThread = new AccDbThread();
        accDbThread.start();

        monitorThread = new MonitorThread(accDbThread);
        monitorThread.start();

        VrvLog.e(TAG, TAG + "exe() end");

    }

    class AccDbThread extends Thread {
        /**
         * Written only by the query thread and read by the monitor; volatile makes each increment
         * visible across the two threads.
         */
        public volatile long loop = 1;
        @Override
        public void run() {
            while (true) {
                try {
                    if (isPrintLog) {
                        VrvLog.i(TAG, TAG + ",AccDbThread start");
                    }

                    // The query's result is discarded, because only whether it returns matters.
                    SessionDao.getDao().queryBuilder().where().eq("ext1", "11087654321").query();

                    loop++;
                    if (isPrintLog) {
                        VrvLog.i(TAG, TAG + ",AccDbThread end");
                    }

                    sleep(1000);

                } catch (Exception e) {
                    e.printStackTrace();
                    // A query that fails still answered: the database is not stuck.
                    loop++;
                    try {
                        sleep(1000);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    class MonitorThread extends Thread {
        /**
         * Starts at -10 so the first comparison can never match: loop starts at 1 and only
         * increases.
         */
        private long lastLoop = -10;
        private boolean isFirst = true;
        private AccDbThread accDbThread;

        MonitorThread(AccDbThread accDbThread) {
            this.accDbThread = accDbThread;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    if (isPrintLog) {
                        VrvLog.i(TAG, TAG + "主线程信息," + mThread.getId() + "," + mThread.getName() + "," +mThread.getState());
                        VrvLog.i(TAG, TAG + ",t1 start");
                    }

                    sleep(3000);

                    // Equal samples, for example 4 and 4, mean no query attempt finished during
                    // the last 3-second gap. A single query that blocks longer than that gap can
                    // therefore end the process.
                    if (lastLoop == accDbThread.loop) {
                        ImLog.i(TAG, TAG + ",db卡死");
                        //  表示卡死
                        System.exit(0);
                    }

                    if (isPrintLog) {
                        VrvLog.i(TAG, TAG + ",lastLoop==" + lastLoop + ",accDbThread.loop==" + accDbThread.loop);
                    }
                    // The sample is saved after the check, so each comparison covers exactly one
                    // sleep interval.
                    lastLoop = accDbThread.loop;

                    if (isPrintLog) {
                        VrvLog.i(TAG, TAG + ",t1 end");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}

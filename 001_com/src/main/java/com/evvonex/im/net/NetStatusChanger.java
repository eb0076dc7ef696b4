/*
 * Keeps the shared connection status code in Global.netStatus and pushes a matching localized
 * title to every open activity that implements INetStatus. init must run first with a context that
 * is the IMApp instance, because analysTitle reads resources from it and changeActivity casts it
 * to IMApp. changeAndShowError is the entry point: it stores the new code and refreshes titles
 * only when the code differs from the stored one. Each method that reads or writes the status is
 * synchronized on the class.
 */
package com.evvonex.im.net;

import android.content.Context;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.VrvLog;

import java.util.List;

/**
 * 网络装填改变
 */
public class NetStatusChanger {
    private static final boolean DEBUG=true ;
    private static final String TAG = NetStatusChanger.class.getSimpleName() ;
    private static Context sContext ;
    public static void init( Context ctx){
        NetStatusChanger.sContext = ctx ;
    }
    /**
     * 判断连接状态是否改变
     * 返回连接状态是否发生改变
     * @param code
     * @return
     */
    public synchronized static boolean changeStatus( String code ){
        if( DEBUG )
            VrvLog.i(TAG,"change(String code) start") ;
        boolean isChanged = false ;
        // code must be non-null. A repeated code reports no change, so changeAndShowError skips
        // the title refresh.
        if( ! code.equals(Global.netStatus )){
            Global.netStatus=code ;
            isChanged=true ;
        }

        return isChanged ;
    }

    /**
     * 获取当前状态
     * @return
     */
    public synchronized static String getCurrentNetStatus(){
        if( DEBUG )
        VrvLog.i(TAG,"getCurrentNetStatus() start") ;
        return Global.netStatus;
    }

    /**
     * 分析网络状态，通过code 得到当前的标题
     * @return
     */
    public synchronized static String analysTitle() {
        if( DEBUG )
            VrvLog.i(TAG,"analysTitle() start") ;
        String curStatus = NetStatusChanger.getCurrentNetStatus();
        // The stored status must be non-null. Codes outside "1" to "6" give an empty title, which
        // is still sent to the activities.
        String title="";
        if (curStatus.equals("1")) {    //在线
            title = sContext.getResources().getString(R.string.net_status_online);
        } else if (curStatus.equals("2")) {  //        无网
            title = sContext.getResources().getString(R.string.net_status_offline);
        } else if (curStatus.equals("3")) {  //      检查重连
            title = sContext.getResources().getString(R.string.net_status_reconnect);
        } else if (curStatus.equals("4")) {  //      存在问题了
            title = sContext.getResources().getString(R.string.net_status_server_error);
        } else if (curStatus.equals("6")) {
            title = sContext.getResources().getString(R.string.net_status_dislink);
        } else if (curStatus.equals("5")) {  //      没有用
            title = sContext.getResources().getString(R.string.net_status_nouse);
        }
        return title ;
    }

    /**
     * 改变当前所有activity的标题
     */
    public synchronized static void changeActivity() {
        if (DEBUG)
            VrvLog.i(TAG, "changeActivity() start");
        String title = analysTitle();
        // This cast throws ClassCastException if init was given any context other than IMApp.
        IMApp imApp = (IMApp) sContext;
        List list = imApp.getActivitys();
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                // Activities that do not implement INetStatus are skipped. The others all receive
                // the same title.
                if (list.get(i) instanceof INetStatus) {
                    //判断当前的状态
                    INetStatus iStatus = (INetStatus) list.get(i);
                    iStatus.showNetStatus(title);
                }
            }
        }
    }

    public static void changeAndSendBroadcast( String code ){

    }

    /**
     * 改变状态并展示错误
     * @param code
     */
    public static void changeAndShowError(String code){
        VrvLog.i(TAG,"changeAndShowError() start") ;
        // For example, "1" followed by "1" refreshes only once, while "1" followed by "2"
        // refreshes twice.
        if( changeStatus( code ) ){// 表示状态发生改变
            changeActivity();
        }
    }

}

/*
 * Static Thrift wrappers for push messages: sending or operating on a message, reading and
 * updating the push cursor, and fetching messages. Each call takes the session ticket and a
 * service type string that is passed to the server unchanged. Each one gets the inherited
 * no-argument client and returns the result or propagates the exception.
 */
package com.evvonex.im.net;

import com.evvonex.im.service.GetPushMsgsBean;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.thrift.APService.Client;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.GetPushMsgCursorResult;
import com.evvonex.im.thrift.GetPushMsgsResult;
import com.evvonex.im.thrift.QueryPushCursorBean;
import com.evvonex.im.thrift.SendMessageResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.UpdatePushCursorBean;

/**
 * 推送接口
 */
public class PushMessageNet extends AbstractNetHandle {

    /**
     * Unlike MessageNet.sendMessage, which uses the session-ticket client overload, this send path
     * uses the no-argument client.
     */
    public static SendMessageResult operPushMsg(SessionTicket mSessionTicket,String servicetype,
                                                PushMsgBean pushMsg)
            throws Exception {
        Client client = getClient();
        SendMessageResult ret = client.operPushMsg(mSessionTicket,servicetype, pushMsg);
        return ret;
    }

    public static GetPushMsgCursorResult getPushMsgCursor(SessionTicket mSessionTicket,String servicetype,
                                                          QueryPushCursorBean qPushCursor)
            throws Exception {
        Client client = getClient();
        GetPushMsgCursorResult ret = client.getPushMsgCursor(mSessionTicket,servicetype, qPushCursor);
        return ret;
    }

    /**
     * The request bean is sent as built. This method does no paging or filtering of its own.
     */
    public static GetPushMsgsResult getPushMsgs(SessionTicket mSessionTicket,String servicetype,
                                                GetPushMsgsBean gPushMsg)
            throws Exception {
        Client client = getClient();
        GetPushMsgsResult ret = client.getPushMsgs(mSessionTicket,servicetype, gPushMsg);
        return ret;
    }

    public static CommonDataResult updatePushMsgCursor(SessionTicket mSessionTicket,String servicetype,
                                                       UpdatePushCursorBean uPushCursor)
            throws Exception {

        Client client = getClient();
        // Returns the plain server result. Any cursor state kept on the device is not changed
        // here.
        CommonDataResult ret = client.updatePushMsgCursor(mSessionTicket,
                servicetype, uPushCursor);
        return ret;
    }
}

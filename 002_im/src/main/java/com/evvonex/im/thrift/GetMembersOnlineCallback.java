/*
 * Sends the result of an asynchronous getMembersOnline call to the requesting client through its
 * frame buffer. Each instance belongs to a single request. onComplete writes the value inside
 * getMembersOnline_result as a reply, and onError writes an INTERNAL_ERROR application exception
 * instead. When a write throws, the exception is logged and the frame buffer is closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetMembersOnlineCallback implements AsyncMethodCallback<GetBuddyOnlineResult> {
  GetMembersOnlineCallback(APService.AsyncProcessor.getMembersOnline outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getMembersOnline outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Sequence id from the request, echoed in the response so the client can match the two.
   */
  private final int seqid;

  public void onComplete(GetBuddyOnlineResult o) {
    APService.getMembersOnline_result result = new APService.getMembersOnline_result();
    result.success = o;
    try {
      // Message type 2 corresponds to Thrift's REPLY.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getMembersOnline_result result = new APService.getMembersOnline_result();
    msgType = TMessageType.EXCEPTION;
    // Only e.getMessage() is forwarded, so the client gets no stack trace and may get a null
    // message.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

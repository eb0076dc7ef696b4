/*
 * Writes the result of an asynchronous getGroupSet call to the requesting client's frame buffer.
 * The processor creates one instance per request with the frame buffer and sequence id. A
 * successful value goes out as a reply inside getGroupSet_result, and a failure goes out as an
 * INTERNAL_ERROR TApplicationException. A write error is logged and the frame buffer closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetGroupSetCallback implements AsyncMethodCallback<GroupSetResult> {
  GetGroupSetCallback(APService.AsyncProcessor.getGroupSet outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getGroupSet outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Sequence id of the incoming request, repeated in whichever reply is sent.
   */
  private final int seqid;

  public void onComplete(GroupSetResult o) {
    APService.getGroupSet_result result = new APService.getGroupSet_result();
    result.success = o;
    try {
      // Message type 2 is Thrift's REPLY value, so the client reads this as a normal return.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getGroupSet_result result = new APService.getGroupSet_result();
    msgType = TMessageType.EXCEPTION;
    // Stack trace and exception class are dropped; the client receives just the message, possibly
    // null.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

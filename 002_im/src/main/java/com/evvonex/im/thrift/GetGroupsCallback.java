/*
 * Delivers the outcome of an asynchronous getGroups call to the client through its frame buffer.
 * One instance handles one request. onComplete places the value in getGroups_result and writes it
 * as a reply, and onError writes an INTERNAL_ERROR application exception in its place. Either
 * write path logs a failure and closes the frame buffer.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetGroupsCallback implements AsyncMethodCallback<GetGroupResult> {
  GetGroupsCallback(APService.AsyncProcessor.getGroups outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getGroups outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Copied into the response so the client can pair it with the original request.
   */
  private final int seqid;

  public void onComplete(GetGroupResult o) {
    APService.getGroups_result result = new APService.getGroups_result();
    result.success = o;
    try {
      // The literal 2 is the value Thrift uses for TMessageType.REPLY.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getGroups_result result = new APService.getGroups_result();
    msgType = TMessageType.EXCEPTION;
    // The client sees only e.getMessage(), which may be null.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

/*
 * Writes the result of an asynchronous getOrgInfo call to the requesting client's frame buffer.
 * Each instance handles a single request. onComplete sends the value in getOrgInfo_result as a
 * normal reply, and onError sends a TApplicationException with code INTERNAL_ERROR. If writing
 * throws, the error is logged and the frame buffer closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetOrgInfoCallback implements AsyncMethodCallback<OrgInfoResult> {
  GetOrgInfoCallback(APService.AsyncProcessor.getOrgInfo outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getOrgInfo outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * The request's sequence id, echoed in the reply so the client can match it.
   */
  private final int seqid;

  public void onComplete(OrgInfoResult o) {
    APService.getOrgInfo_result result = new APService.getOrgInfo_result();
    result.success = o;
    try {
      // Message type 2 is Thrift's REPLY code.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getOrgInfo_result result = new APService.getOrgInfo_result();
    msgType = TMessageType.EXCEPTION;
    // The client receives just the message text, null if the exception has none.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

/*
 * Writes the result of an asynchronous getMyself call back to the client's frame buffer. Each
 * instance is tied to one request. onComplete puts the value in getMyself_result and sends it as a
 * reply. onError sends an INTERNAL_ERROR application exception instead. A failure while writing is
 * logged and the frame buffer is closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetMyselfCallback implements AsyncMethodCallback<GetMyselfResult> {
  GetMyselfCallback(APService.AsyncProcessor.getMyself outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getMyself outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Sequence id of the request, written into the reply so the client can match it.
   */
  private final int seqid;

  public void onComplete(GetMyselfResult o) {
    APService.getMyself_result result = new APService.getMyself_result();
    result.success = o;
    try {
      // Type 2 is the REPLY code in Thrift's TMessageType.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getMyself_result result = new APService.getMyself_result();
    msgType = TMessageType.EXCEPTION;
    // The client sees only the exception's message, which may be null.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

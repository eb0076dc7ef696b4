/*
 * Answers an asynchronous getHaveNewOfNews call by writing its outcome to the client's frame
 * buffer. Each instance is bound to one request through the frame buffer and sequence id. A
 * completed value is sent as a reply wrapped in getHaveNewOfNews_result. A failure is sent as an
 * INTERNAL_ERROR application exception, and if writing fails the error is logged and the frame
 * buffer closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetHaveNewOfNewsCallback implements AsyncMethodCallback<CommonDataResult> {
  GetHaveNewOfNewsCallback(APService.AsyncProcessor.getHaveNewOfNews outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getHaveNewOfNews outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Sequence id of the request, written back so the reply lines up with its call.
   */
  private final int seqid;

  public void onComplete(CommonDataResult o) {
    APService.getHaveNewOfNews_result result = new APService.getHaveNewOfNews_result();
    result.success = o;
    try {
      // Sent with message type 2, Thrift's REPLY code.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getHaveNewOfNews_result result = new APService.getHaveNewOfNews_result();
    msgType = TMessageType.EXCEPTION;
    // Only the message text of the failure is passed on; it is null if the exception was built
    // without one.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

/*
 * Delivers the outcome of an asynchronous getNoDisturbMode call to the client through its frame
 * buffer. The processor makes one instance per request with the frame buffer and sequence id. A
 * completed value is wrapped in getNoDisturbMode_result and sent as a reply. An error becomes an
 * INTERNAL_ERROR application exception. A write failure on either path is logged and the frame
 * buffer closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetNoDisturbModeCallback implements AsyncMethodCallback<CommonSettingServerResult> {
  GetNoDisturbModeCallback(APService.AsyncProcessor.getNoDisturbMode outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getNoDisturbMode outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Client's sequence id for the call, echoed so the response is matched to its request.
   */
  private final int seqid;

  public void onComplete(CommonSettingServerResult o) {
    APService.getNoDisturbMode_result result = new APService.getNoDisturbMode_result();
    result.success = o;
    try {
      // Message type 2 is Thrift's value for REPLY.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getNoDisturbMode_result result = new APService.getNoDisturbMode_result();
    msgType = TMessageType.EXCEPTION;
    // Only the message string is forwarded, and it is null when the exception was created without
    // one.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

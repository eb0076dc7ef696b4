/*
 * Sends the outcome of an asynchronous getNotifyMsgSize call, a Long, back to the client over its
 * frame buffer. One instance serves one request. onComplete stores the number in
 * getNotifyMsgSize_result and writes it as a reply, and onError writes an INTERNAL_ERROR
 * application exception instead. A failed write is logged and closes the frame buffer.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetNotifyMsgSizeCallback implements AsyncMethodCallback<Long> {
  GetNotifyMsgSizeCallback(APService.AsyncProcessor.getNotifyMsgSize outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getNotifyMsgSize outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Request sequence id, repeated in the reply so the client can pair them.
   */
  private final int seqid;

  public void onComplete(Long o) {
    APService.getNotifyMsgSize_result result = new APService.getNotifyMsgSize_result();
    result.success = o;
    // Unlike the object-valued callbacks, this result also sets its isset flag, so the number
    // counts as present when the struct is written.
    result.setSuccessIsSet(true);
    try {
      // The byte 2 equals TMessageType.REPLY.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getNotifyMsgSize_result result = new APService.getNotifyMsgSize_result();
    msgType = TMessageType.EXCEPTION;
    // Only the exception's message text, possibly null, reaches the client.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

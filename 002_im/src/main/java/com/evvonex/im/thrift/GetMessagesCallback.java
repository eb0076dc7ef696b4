/*
 * Returns the outcome of an asynchronous getMessages call to the client over its frame buffer. The
 * processor creates one instance per request. A successful value is sent as a reply in
 * getMessages_result, and a failure is sent as a TApplicationException coded INTERNAL_ERROR. If
 * sending fails, the error is logged and the frame buffer closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetMessagesCallback implements AsyncMethodCallback<MessageStorageResult> {
  GetMessagesCallback(APService.AsyncProcessor.getMessages outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getMessages outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * The request's sequence id, repeated in the reply to pair it with its call.
   */
  private final int seqid;

  public void onComplete(MessageStorageResult o) {
    APService.getMessages_result result = new APService.getMessages_result();
    result.success = o;
    try {
      // The byte 2 matches Thrift's TMessageType.REPLY.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getMessages_result result = new APService.getMessages_result();
    msgType = TMessageType.EXCEPTION;
    // Just the message text is sent on, and it is null for an exception built without one.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

/*
 * Sends the outcome of an asynchronous getGroupResponseForUserID call back to the client over its
 * nonblocking-server frame buffer. Each instance serves one request. onComplete wraps the value in
 * the generated result struct as a normal reply, and onError replies with an INTERNAL_ERROR
 * application exception instead. If either write fails, the error is logged and the frame buffer
 * is closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetGroupResponseForUserIDCallback implements AsyncMethodCallback<GroupResponseResult> {
  GetGroupResponseForUserIDCallback(APService.AsyncProcessor.getGroupResponseForUserID outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getGroupResponseForUserID outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * The request's sequence id, echoed in the reply so the client can match it to the call it made.
   */
  private final int seqid;

  public void onComplete(GroupResponseResult o) {
    APService.getGroupResponseForUserID_result result = new APService.getGroupResponseForUserID_result();
    result.success = o;
    try {
      // The byte 2 equals Thrift's TMessageType.REPLY.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getGroupResponseForUserID_result result = new APService.getGroupResponseForUserID_result();
    msgType = TMessageType.EXCEPTION;
    // Only the exception's message text reaches the client, and it is null when the exception
    // carries none.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

/*
 * Returns the result of an asynchronous getHiddenAccountNew call to the client over the
 * nonblocking server's frame buffer. The processor builds one instance per request. onComplete
 * sends the value in getHiddenAccountNew_result as an ordinary reply, and onError sends a
 * TApplicationException with code INTERNAL_ERROR. Any failure while writing is logged and the
 * frame buffer is then closed.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetHiddenAccountNewCallback implements AsyncMethodCallback<HiddenPWDResult> {
  GetHiddenAccountNewCallback(APService.AsyncProcessor.getHiddenAccountNew outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getHiddenAccountNew outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * The client's sequence id for this call, included in the reply so it can be matched.
   */
  private final int seqid;

  public void onComplete(HiddenPWDResult o) {
    APService.getHiddenAccountNew_result result = new APService.getHiddenAccountNew_result();
    result.success = o;
    try {
      // Type 2 is Thrift's REPLY message type.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getHiddenAccountNew_result result = new APService.getHiddenAccountNew_result();
    msgType = TMessageType.EXCEPTION;
    // Just the message string crosses the wire, and it can be null when the exception has no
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

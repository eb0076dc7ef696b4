/*
 * Writes the outcome of an asynchronous getIosReceiveNoticeSettings call back to the client. One
 * instance is created per request with its frame buffer and sequence id. A result value is wrapped
 * in getIosReceiveNoticeSettings_result and sent as a reply. An error is turned into an
 * INTERNAL_ERROR application exception and sent instead. A failed write is logged and closes the
 * frame buffer.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class GetIosReceiveNoticeSettingsCallback implements AsyncMethodCallback<CommonDataResult> {
  GetIosReceiveNoticeSettingsCallback(APService.AsyncProcessor.getIosReceiveNoticeSettings outer, AsyncProcessFunction fcal, AbstractNonblockingServer.AsyncFrameBuffer fb, int sq) {
    this.outer = outer;
    this.fcall = fcal;
    this.fb = fb;
    this.seqid = sq;

  }

  final APService.AsyncProcessor.getIosReceiveNoticeSettings outer;
  private final AsyncProcessFunction fcall;
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  /**
   * Request sequence id, carried into the reply so the client can tie it to the call.
   */
  private final int seqid;

  public void onComplete(CommonDataResult o) {
    APService.getIosReceiveNoticeSettings_result result = new APService.getIosReceiveNoticeSettings_result();
    result.success = o;
    try {
      // 2 here is the numeric value of TMessageType.REPLY.
      fcall.sendResponse(fb,result, (byte)2, seqid);
    } catch (Exception e) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      fb.close();
    }
  }

  public void onError(Exception e) {
    byte msgType = 2;
    TBase msg;
    APService.getIosReceiveNoticeSettings_result result = new APService.getIosReceiveNoticeSettings_result();
    msgType = TMessageType.EXCEPTION;
    // The client receives the failure's message alone, which is null when none was set.
    msg = (TBase)new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
    try {
      fcall.sendResponse(fb,msg,msgType,seqid);
    } catch (Exception ex) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      fb.close();
    }
  }
}

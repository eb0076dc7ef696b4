/*
 * Turns the outcome of an asynchronous verifyImageForLogin_im call on a non-blocking Thrift server
 * into either a reply or an exception message, written to the request's own frame buffer under the
 * request's sequence id.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;

class APService$AsyncProcessor$verifyImageForLogin_im$1 implements AsyncMethodCallback<GetVerifyResult> {
  final APService.AsyncProcessor.verifyImageForLogin_im owner;
  
  private final AsyncProcessFunction fcall;
  
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  
  /**
   * Sequence id of the incoming request; echoing it lets the client match this answer to its call.
   */
  private final int seqid;
  
  APService$AsyncProcessor$verifyImageForLogin_im$1(APService.AsyncProcessor.verifyImageForLogin_im owner, AsyncProcessFunction fcall, AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
    this.owner = owner;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }
  
  public void onComplete(GetVerifyResult response) {
    APService.verifyImageForLogin_im_result result = new APService.verifyImageForLogin_im_result();
    result.success = response;
    try {
      // Message type 2 is Thrift's REPLY; success returns here, so the frame buffer is closed only
      // when writing throws.
      this.fcall.sendResponse(this.fb, result, (byte)2, this.seqid);
      return;
    } catch (Exception exception) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", exception);
    } 
    this.fb.close();
  }
  
  public void onError(Exception error) {
    new APService.verifyImageForLogin_im_result();
    byte msgType = 3;
    // Any handler error is sent as a TApplicationException of type 6 (internal error) carrying
    // just the error's message, with message type 3, Thrift's EXCEPTION.
    TBase msg = (TBase)new TApplicationException(6, error.getMessage());
    try {
      this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
      return;
    } catch (Exception exception) {
      APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", exception);
    } 
    this.fb.close();
  }
}

/*
 * Callback that answers an asynchronous prelogin call: a handler result goes out as a REPLY inside
 * prelogin_result, and a handler failure goes out as an EXCEPTION message, both tagged with the
 * request's sequence id.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;

class Prelogin$AsyncProcessor$prelogin$1 implements AsyncMethodCallback<PreloginServerResult> {
  final Prelogin.AsyncProcessor.prelogin owner;
  
  private final AsyncProcessFunction fcall;
  
  private final AbstractNonblockingServer.AsyncFrameBuffer fb;
  
  private final int seqid;
  
  Prelogin$AsyncProcessor$prelogin$1(Prelogin.AsyncProcessor.prelogin owner, AsyncProcessFunction fcall, AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
    this.owner = owner;
    this.fcall = fcall;
    this.fb = fb;
    this.seqid = seqid;
  }
  
  public void onComplete(PreloginServerResult response) {
    Prelogin.prelogin_result result = new Prelogin.prelogin_result();
    result.success = response;
    try {
      // On success the method returns here; any exception from writing falls through to logging
      // and closing.
      this.fcall.sendResponse(this.fb, result, (byte)2, this.seqid);
      return;
    } catch (Exception exception) {
      Prelogin.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", exception);
    } 
    // Closing the frame buffer is the fallback when the response cannot be written.
    this.fb.close();
  }
  
  public void onError(Exception error) {
    new Prelogin.prelogin_result();
    byte msgType = 3;
    // The client receives an internal-error TApplicationException holding the error message, not
    // the original exception.
    TBase msg = (TBase)new TApplicationException(6, error.getMessage());
    try {
      this.fcall.sendResponse(this.fb, msg, msgType, this.seqid);
      return;
    } catch (Exception exception) {
      Prelogin.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", exception);
    } 
    this.fb.close();
  }
}

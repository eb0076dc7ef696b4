/*
 * Turns the completion of one asynchronous updateGroupSet call into a response on the request's
 * own frame buffer. A CommonDataResult is returned as a REPLY through updateGroupSet_result. An
 * exception is reported as an EXCEPTION carrying an INTERNAL_ERROR TApplicationException.
 */
package com.evvonex.im.thrift;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * Construct one per request; the stored sequence id and frame buffer tie every response to that
 * request.
 */
class UpdateGroupSetCallback implements AsyncMethodCallback<CommonDataResult> { 
      UpdateGroupSetCallback(APService.AsyncProcessor.updateGroupSet owner, org.apache.thrift.AsyncProcessFunction fcall, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        this.owner = owner;
        this.fcall = fcall;
        this.fb = fb;
        this.seqid = seqid;
      }

    public void onComplete(com.evvonex.im.thrift.CommonDataResult o) {
      APService.updateGroupSet_result result = new APService.updateGroupSet_result();
      result.success = o;
      try {
        fcall.sendResponse(fb,result, org.apache.thrift.protocol.TMessageType.REPLY,seqid);
        return;
      } catch (java.lang.Exception e) {
        APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      }
      // Only a throwing sendResponse reaches this close, and that exception has already been
      // logged.
      fb.close();
    }

    public void onError(java.lang.Exception e) {
      byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
      org.apache.thrift.TBase msg;
      APService.updateGroupSet_result result = new APService.updateGroupSet_result();
      msgType = org.apache.thrift.protocol.TMessageType.EXCEPTION;
      // The exception is reduced to its message text, so callers cannot tell failure kinds apart
      // by type.
      msg = (org.apache.thrift.TBase)new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR,e.getMessage());
      try {
        fcall.sendResponse(fb,msg,msgType,seqid);
        return;
      } catch (java.lang.Exception ex) {
        APService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      }
      fb.close();
    }

    private org.apache.thrift.AsyncProcessFunction fcall;
    private org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer fb;
    private int seqid;
    final APService.AsyncProcessor.updateGroupSet owner;
}

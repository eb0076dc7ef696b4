package com.evvonex.im.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;

/** The hold service of the push port: an empty request whose reply is the next APNotify call. */
public class APHold {
  public static class Client extends ServiceClient {
    public Client(TProtocol prot) {
      super(prot, prot);
    }

    /** One way: nothing is read back here; ApNotifyThread hands the reply to APNotify.Processor. */
    public void SendEmptyRequest(SendEmptyRequestReq req) throws TException {
      sendMessage("SendEmptyRequest", TMessageType.ONEWAY, req);
    }
  }
}

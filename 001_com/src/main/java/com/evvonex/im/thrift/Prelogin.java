package com.evvonex.im.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/** The prelogin service, which tells the client where to log in. */
public class Prelogin {
  public static class Client extends ServiceClient {
    public Client(TProtocol prot) {
      super(prot, prot);
    }

    public PreloginServerResult prelogin(PreloginParam param) throws TException {
      send("prelogin", param);
      return receive("prelogin", new PreloginServerResult());
    }
  }
}

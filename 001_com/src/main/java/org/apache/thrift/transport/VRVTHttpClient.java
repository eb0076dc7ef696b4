package org.apache.thrift.transport;

import org.apache.http.client.HttpClient;

/** THttpClient that keeps its HttpClient, so that shutdown() can release the client's connections. */
public class VRVTHttpClient extends THttpClient {
  private final HttpClient client;

  public VRVTHttpClient(String url) throws TTransportException {
    super(url);
    client = null;
  }

  public VRVTHttpClient(String url, HttpClient client) throws TTransportException {
    super(url, client);
    this.client = client;
  }

  public void shutdown() {
    if (client != null) {
      client.getConnectionManager().shutdown();
    }
  }
}

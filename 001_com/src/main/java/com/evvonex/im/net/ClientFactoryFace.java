/*
 * Builds Thrift clients for AbstractNetHandle, with one method for each of its three getClient
 * lookups; any of them may throw TTransportException.
 */
package com.evvonex.im.net;

import com.evlavik.manager.account.db.Session;
import com.evvonex.im.thrift.APService;

import org.apache.thrift.transport.TTransportException;

/**
 * thrift客户端生产工厂
 */
public interface ClientFactoryFace {
    public APService.Client getClient(Session mSession) throws TTransportException;

    public APService.Client getClient_g() throws TTransportException;

    public APService.Client getClient() throws TTransportException;

}

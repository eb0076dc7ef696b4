/*
 * Lets a request object render itself as an HTTP string entity or as JSON text.
 */
package com.evvonex.im.plugin.cloud.model.request;

import org.apache.http.entity.StringEntity;

/**
 * 自定义网络请求接口
 */
public interface IRequest {

    public StringEntity getStringEntity();

    public String getStringJson();

}

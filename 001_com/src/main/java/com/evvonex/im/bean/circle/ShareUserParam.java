package com.evvonex.im.bean.circle;

/**
 * Which page of the people told of shares to fetch.
 */
public class ShareUserParam {
}

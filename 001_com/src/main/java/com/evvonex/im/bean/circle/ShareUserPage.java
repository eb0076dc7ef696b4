package com.evvonex.im.bean.circle;

/**
 * A page of the people told of shares.
 */
public class ShareUserPage {
}

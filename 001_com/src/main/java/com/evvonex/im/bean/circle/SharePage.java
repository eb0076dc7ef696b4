package com.evvonex.im.bean.circle;

/**
 * A page of shares.
 */
public class SharePage {
}

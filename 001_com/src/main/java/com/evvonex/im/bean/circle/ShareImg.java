package com.evvonex.im.bean.circle;

/**
 * A picture of a share of the user.
 */
public class ShareImg {
}

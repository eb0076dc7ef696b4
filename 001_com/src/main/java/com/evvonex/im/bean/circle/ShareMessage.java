package com.evvonex.im.bean.circle;

/**
 * A message about a share.
 */
public class ShareMessage {
}

package com.evvonex.im.bean.circle;

/**
 * A count of the comments of a share.
 */
public class CommentStatisticBean {
}
